/*
 * Per-platform ad settings that can travel between Android components as a Parcelable.
 * writeToParcel packs them as one int, then an array of fifteen strings, then an array of nine
 * ints. The Parcel constructor reads them back by index in exactly that order, so adding or moving
 * a field means changing the write list and the read list together. Callers building a config fill
 * the public fields and the setters.
 */
package com.pelnefen.game.base.be.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One ad platform's settings, built from a policy strategy and handed to the ad classes. */
public class AdConfig implements Parcelable {
    public int type;
    public String id;
    public String platform;
    public String app_id;
    public String app_token;
    public String bannerToken;
    public String videoToken;
    public String url;
    private String appName, pack, banner_pos_id, splash_pos_id, video_pos_id, video_horizontal_pos_id,
            interstitial_pos_id, feed_pos_id;
    private int hb_max_coins, hb_min_coins, hb_rate, is_open_hb, skipVideoNum, task_success_coins,
            banner_width, banner_height, adType;

    public AdConfig() {
    }

    protected AdConfig(Parcel in) {
        type = in.readInt();
        String[] s = in.createStringArray();
        // Indexes match the array built in writeToParcel: s[1] is platform and s[14] is
        // feed_pos_id. A shorter array would throw ArrayIndexOutOfBoundsException.
        id = s[0]; platform = s[1]; app_id = s[2]; app_token = s[3]; bannerToken = s[4]; videoToken = s[5]; url = s[6];
        appName = s[7]; pack = s[8]; banner_pos_id = s[9]; splash_pos_id = s[10]; video_pos_id = s[11];
        video_horizontal_pos_id = s[12]; interstitial_pos_id = s[13]; feed_pos_id = s[14];
        int[] n = in.createIntArray();
        // Same ordering rule for the ints: n[0] is hb_max_coins and n[8], the last of nine, is
        // adType.
        hb_max_coins = n[0]; hb_min_coins = n[1]; hb_rate = n[2]; is_open_hb = n[3]; skipVideoNum = n[4];
        task_success_coins = n[5]; banner_width = n[6]; banner_height = n[7]; adType = n[8];
    }

    public String getPlatform() { return platform; }
    public void setPlatform(String platform) { this.platform = platform; }
    public void setApp_id(String app_id) { this.app_id = app_id; }
    public void setApp_token(String app_token) { this.app_token = app_token; }
    public void setAppName(String appName) { this.appName = appName; }
    public void setPack(String pack) { this.pack = pack; }
    public void setHb_max_coins(int v) { hb_max_coins = v; }
    public void setHb_min_coins(int v) { hb_min_coins = v; }
    public void setHb_rate(int v) { hb_rate = v; }
    public void setIs_open_hb(int v) { is_open_hb = v; }
    public void setBanner_pos_id(String v) { banner_pos_id = v; }
    public void setSplash_pos_id(String v) { splash_pos_id = v; }
    public void setInterstitial_pos_id(String v) { interstitial_pos_id = v; }
    public void setFeed_pos_id(String v) { feed_pos_id = v; }
    public String getVideo_pos_id() { return video_pos_id; }
    public void setVideo_pos_id(String v) { video_pos_id = v; }
    public String getVideo_horizontal_pos_id() { return video_horizontal_pos_id; }
    public void setVideo_horizontal_pos_id(String v) { video_horizontal_pos_id = v; }
    public void setSkipVideoNum(int v) { skipVideoNum = v; }
    public void setTask_success_coins(int v) { task_success_coins = v; }
    public void setBanner_width(int v) { banner_width = v; }
    public void setBanner_height(int v) { banner_height = v; }
    public void setAdType(int v) { adType = v; }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        // Null entries are allowed in the array and come back as null on read.
        dest.writeStringArray(new String[]{id, platform, app_id, app_token, bannerToken, videoToken, url, appName, pack,
                banner_pos_id, splash_pos_id, video_pos_id, video_horizontal_pos_id, interstitial_pos_id, feed_pos_id});
        dest.writeIntArray(new int[]{hb_max_coins, hb_min_coins, hb_rate, is_open_hb, skipVideoNum, task_success_coins,
                banner_width, banner_height, adType});
    }

    /**
     * Android looks up this static CREATOR to rebuild an AdConfig; newArray only allocates an
     * empty typed array.
     */
    public static final Creator<AdConfig> CREATOR = new Creator<AdConfig>() {
        @Override
        public AdConfig createFromParcel(Parcel in) { return new AdConfig(in); }

        @Override
        public AdConfig[] newArray(int size) { return new AdConfig[size]; }
    };
}
