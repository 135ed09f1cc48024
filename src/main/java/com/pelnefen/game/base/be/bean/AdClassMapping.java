package com.pelnefen.game.base.be.bean;

/** Class names of one ad plug-in: its manager and one class per ad kind it supports. */
public class AdClassMapping {
    private String manager, banner, splash, video, interstitial, feed;

    public String getManager() { return manager; }
    public void setManager(String v) { manager = v; }
    public String getBanner() { return banner; }
    public void setBanner(String v) { banner = v; }
    public String getSplash() { return splash; }
    public void setSplash(String v) { splash = v; }
    public String getVideo() { return video; }
    public void setVideo(String v) { video = v; }
    public String getInterstitial() { return interstitial; }
    public void setInterstitial(String v) { interstitial = v; }
    public String getFeed() { return feed; }
    public void setFeed(String v) { feed = v; }
}
