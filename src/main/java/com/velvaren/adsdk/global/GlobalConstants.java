package com.velvaren.adsdk.global;

/**
 * Screen size in pixels (set by AdCenter.onCreate) and the banner side spacing shared by all ads.
 */
public class GlobalConstants {
    public static int Width;
    public static int Height;
    public static int LEFT_AND_RIGHT_SPASE_DP;
}
