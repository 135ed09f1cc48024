package com.pelnefen.game.base.be;

/** Game SDK ad switches a host app may set. */
public class LetoAd {
    private static boolean disableLandingPage;

    public static boolean isDisableLandingPage() {
        return disableLandingPage;
    }

    public static void setDisableLandingPage(boolean disable) {
        disableLandingPage = disable;
    }
}
