// Stand-in for Tencent TMSDK, a closed ad and coin-task service (its servers are not rebuilt): not the vendor's code.
package com.tmsdk.module.ad;

import com.tmsdk.ManagerCreator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Ad module: with no ad server, each position is filled with blank ads (AD_NUM of them): app ads
 * for the download business, video ads otherwise, with no media. The report calls are accepted.
 */
public class AdManager {
    private boolean ready;
    private int served;

    public void init() {
        ready = ManagerCreator.isSdkReady();
    }

    public HashMap<AdConfig, List<StyleAdEntity>> getMultPositionAdByList(List<AdConfig> configs, long timeoutMillis) {
        HashMap<AdConfig, List<StyleAdEntity>> result = new HashMap<>();
        if (!ready) return result;
        for (AdConfig config : configs) {
            List<StyleAdEntity> ads = new ArrayList<>();
            int n = config.options == null ? 1 : config.options.getInt(AdConfig.AD_KEY.AD_NUM.name(), 1);
            for (int i = 0; i < n; i++) ads.add(blank(config.business));
            result.put(config, ads);
        }
        return result;
    }

    public StyleAdEntity getSimplePositionAd(AdConfig config, long timeoutMillis) {
        return ready ? blank(config.business) : null;
    }

    private StyleAdEntity blank(AdConfig.BUSINESS business) {
        StyleAdEntity ad = new StyleAdEntity();
        int n = ++served;
        ad.mUniqueKey = "tm-" + n;
        ad.mMainTitle = "广告" + n;
        ad.mSubTitle = "";
        ad.mBtnText = business == AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD ? "下载" : "查看";
        ad.mAdType = business == AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD ? StyleAdEntity.AD_TYPE.APP : StyleAdEntity.AD_TYPE.VIDEO;
        if (ad.mAdType == StyleAdEntity.AD_TYPE.APP) ad.mPkgName = "com.tmsdk.blank.app" + n;
        return ad;
    }

    public void onAdDisplay(StyleAdEntity ad) {
    }

    public void onAdClick(StyleAdEntity ad) {
    }

    public void onAdAppDownloadStart(StyleAdEntity ad) {
    }

    public void onAdAppDownloadSucceed(StyleAdEntity ad, String path) {
    }

    public void onAdAppInstall(StyleAdEntity ad) {
    }

    public void onAdAppActive(StyleAdEntity ad) {
    }
}
