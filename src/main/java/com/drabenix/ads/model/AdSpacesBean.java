/*
 * Value holders for an ad request. A buyer names the app id, the space id and the buyer id that a
 * worker loads for, and a forward entry carries two delay settings. Every field is final and is
 * set only in the constructors.
 */
package com.drabenix.ads.model;

/**
 * An ad space's buyers (who fills it) and its forwarding settings.
 */
public class AdSpacesBean {
    public static class BuyerBean {
        private final String appId;
        private final String spaceId;
        /**
         * Buyer id; Channel.fromId maps it to a channel, so "6666" gives DRABENIX.
         */
        private final String id;

        public BuyerBean(String appId, String spaceId, String id) {
            this.appId = appId;
            this.spaceId = spaceId;
            this.id = id;
        }

        public String getAppId() {
            return appId;
        }

        public String getSpaceId() {
            return spaceId;
        }

        public String getId() {
            return id;
        }
    }

    public static class ForwardBean {
        /**
         * Both values are stored as given; SplashAd passes 0 for each.
         */
        private final long sleepTime;
        private final long hotRequestDelay;

        public ForwardBean(long sleepTime, long hotRequestDelay) {
            this.sleepTime = sleepTime;
            this.hotRequestDelay = hotRequestDelay;
        }

        public long getSleepTime() {
            return sleepTime;
        }

        public long getHotRequestDelay() {
            return hotRequestDelay;
        }
    }
}
