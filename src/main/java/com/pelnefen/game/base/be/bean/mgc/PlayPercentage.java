package com.pelnefen.game.base.be.bean.mgc;

import java.io.Serializable;
import java.util.List;

/** Trackers to report once playback reaches a share (0..1) of the video. */
public class PlayPercentage implements Serializable {
    public double checkpoint;
    public List<String> trackers;
}
