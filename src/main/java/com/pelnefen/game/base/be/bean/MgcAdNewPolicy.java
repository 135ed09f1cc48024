/*
 * The Gson target for the data object of the policy server's answer. Fields are matched by name,
 * so each must equal its JSON key exactly, including SDKKEY and SDKTOKEN. A policy lists
 * strategies, and each strategy holds one platform's credentials, coin settings and a list of ad
 * entries with type, position id and show limits. A key missing from the JSON leaves its field at
 * null or zero.
 */
package com.pelnefen.game.base.be.bean;

import java.util.List;

/** The ad policy the policy server sends: strategies (platforms) with their ad entries and show windows. */
public class MgcAdNewPolicy {
    private String adstrategy;
    private int is_open_preloading;
    /**
     * Null when the JSON has no adstrategyinfo key, so check before iterating.
     */
    private List<AdStrategy> adstrategyinfo;

    public String getAdstrategy() { return adstrategy; }
    public int getIs_open_preloading() { return is_open_preloading; }
    public List<AdStrategy> getAdstrategyinfo() { return adstrategyinfo; }

    /**
     * Nested classes are static so that Gson can build them without an outer instance.
     */
    public static class AdStrategy {
        private String name, id, SDKKEY, SDKTOKEN, app_name, pack;
        private int jointype, is_open_hb, hb_max_coins, hb_min_coins, hb_rate;
        private List<Ads> ads;

        public String getName() { return name; }
        public int getJointype() { return jointype; }
        public String getId() { return id; }
        public String getSDKKEY() { return SDKKEY; }
        public String getSDKTOKEN() { return SDKTOKEN; }
        public String getApp_name() { return app_name; }
        public String getPack() { return pack; }
        public int getIs_open_hb() { return is_open_hb; }
        public int getHb_max_coins() { return hb_max_coins; }
        public int getHb_min_coins() { return hb_min_coins; }
        public int getHb_rate() { return hb_rate; }
        public List<Ads> getAds() { return ads; }

        public static class Ads {
            private int type, first_show_num, skip_ad_time, task_success_coins, banner_width, banner_height;
            private String posId, token, url;
            /**
             * Parsed from a JSON array of int arrays; it stays null when the key is absent.
             */
            private int[][] first_show_time;

            public int getType() { return type; }
            public String getPosId() { return posId; }
            public int getFirst_show_num() { return first_show_num; }
            /**
             * The only setter in the policy types, so first_show_num is the one parsed value
             * callers can change in place.
             */
            public void setFirst_show_num(int v) { first_show_num = v; }
            public int[][] getFirst_show_time() { return first_show_time; }
            public int getSkip_ad_time() { return skip_ad_time; }
            public String getToken() { return token; }
            public int getTask_success_coins() { return task_success_coins; }
            public String getUrl() { return url; }
            public int getBanner_width() { return banner_width; }
            public int getBanner_height() { return banner_height; }
        }
    }
}
