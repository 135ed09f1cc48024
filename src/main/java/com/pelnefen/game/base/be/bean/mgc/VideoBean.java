/*
 * A Serializable description of an ad's video: file or VAST source, size, duration, texts, end
 * page and tracker lists.
 */
package com.pelnefen.game.base.be.bean.mgc;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** The video of an ad: its file, texts, end page and trackers. */
public class VideoBean implements Serializable {
    public String videourl;
    public int xmltype;
    public String vastxml;
    public int width;
    public int height;
    public int duration;
    public String title;
    public String desc;
    public String iconurl;
    public String endhtml;
    public String endurl;
    public String endimg;
    public VideoExt ext;
    /**
     * These lists start empty rather than null, so callers can iterate them unless null is
     * assigned later.
     */
    public List<String> playmonurls = new ArrayList<>();
    public List<String> sptrackers = new ArrayList<>();
    public List<String> cptrackers = new ArrayList<>();
    public List<String> loadedtrackers = new ArrayList<>();
    /**
     * PlayPercentage is Serializable too, so these entries serialize with the bean.
     */
    public List<PlayPercentage> playPercentage = new ArrayList<>();
}
