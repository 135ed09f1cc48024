/*
 * A Serializable record of one ad from the ad server: its video, the app it promotes, its click
 * and deeplink targets, and tracker URL lists grouped by event. Every field is public and has no
 * initializer, so anything not filled stays null, zero or false.
 */
package com.pelnefen.game.base.be.bean.mgc;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/** One ad as the ad server gives it: its video, the app it promotes and the tracker URLs to report. */
public class MgcAdBean implements Serializable {
    /**
     * VideoBean must stay Serializable, or serializing this bean fails.
     */
    public VideoBean video;
    public String adId;
    public int adType;
    public String adTitle;
    public String adSubtitle;
    public String adIcon;
    public String adIconUrl;
    public String clickUrl;
    public int adActionType;
    public int finalAdFrom;
    public int width;
    public int height;
    public boolean hideVideoBottom;
    public boolean enableClickVideoPlaying;
    public String alternateClickUrl;
    public String deeplinkUrl;
    public String dappIconUrl;
    public String dappName;
    public String dappPkgName;
    public long dappSize;
    public String mgcClickReportUrl;
    public String mgcExposeReportUrl;
    public List<String> clickReportUrls;
    /**
     * Each string key maps to its own list of expose tracker URLs.
     */
    public Map<String, List<String>> exposeReportUrls;
    public List<String> dappStartDownloadReportUrls;
    public List<String> dappDownloadedReportUrls;
    public List<String> dappInstalledReportUrls;
    public List<String> dappOpenedReportUrls;
    public List<String> dappDeepLinkReportUrls;
    public List<String> landingPageShowReportUrls;
    public List<String> landingPageClickReportUrls;
    public List<String> landingPageCloseReportUrls;
}
