/*
 * A Serializable description of an ad video's cover and end card; every field is public and
 * defaults to null or zero.
 */
package com.pelnefen.game.base.be.bean.mgc;

import java.io.Serializable;

/** The ad video's cover and end card. */
public class VideoExt implements Serializable {
    public String preimgurl;
    public String endimgurl;
    public String endtitle;
    public String enddesc;
    public String endiconurl;
    public String endbutton;
    public String endbuttonurl;
    public String endhtml;
    public long endcomments;
    public int endrating;
}
