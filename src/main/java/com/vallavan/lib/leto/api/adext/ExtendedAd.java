package com.vallavan.lib.leto.api.adext;

/** The extended ad views a game opens. */
public class ExtendedAd {
    /** How a coin dialog looks: icon (URL or base64), title, button text and colour, the plain claim button, the balance line. */
    public static class SubjectConfig {
        public String icon;
        public String title;
        public String buttonText;
        public String buttonColor;
        public boolean showNormalClaim;
        public String normalClaimText;
        public boolean showMyCoin;
    }
}
