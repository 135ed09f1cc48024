/*
 * Runs one download-app ad request for TmADManager off the main thread. It asks the manager's ad
 * module for up to 8 ads, and falls back to a single-position request when the multi-position
 * result is null or empty. It then picks one ad with getAdEntity and passes it, converted, to the
 * callback. It writes the manager's mAdList and mStyleAdEntity, which the manager's report methods
 * then use. Callbacks run on this worker thread, and no callback is made at all when the ad module
 * is null.
 */
package com.pelnefen.game.ad.tm;

import android.os.Bundle;

import com.pelnefen.game.base.be.bean.mgc.MgcAdBean;
import com.tmsdk.module.ad.AdConfig;
import com.tmsdk.module.ad.StyleAdEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DownloadAdThread extends Thread {
    final DownloadAdRunnable runnable;

    DownloadAdThread(DownloadAdRunnable downloadAdRunnable) {
        super();
        runnable = downloadAdRunnable;
    }

    @Override
    public void run() {
        if (null != runnable.manager.mAdManager) {
            // mAdList is shared with other loads; this load fills a new list and then replaces it.
            List<StyleAdEntity> adList = new ArrayList<>();

            List<AdConfig> adConfigs = new ArrayList<>();
            AdConfig.BUSINESS bussiness = AdConfig.BUSINESS.COIN_DOWNLOAD_APP_AD;
            Bundle mBundle = new Bundle();
            mBundle.putInt(AdConfig.AD_KEY.AD_NUM.name(), 8);
            AdConfig adConfig = new AdConfig(bussiness, mBundle);
            adConfigs.add(adConfig);

            //调用聚合接口1
            final HashMap<AdConfig, List<StyleAdEntity>> mapfinalHashMap =
                runnable.manager.mAdManager.getMultPositionAdByList(adConfigs, 5000);

            // Fallback path: mAdList is left unchanged, and the single ad found, or null, becomes
            // mStyleAdEntity.
            if (mapfinalHashMap == null || mapfinalHashMap.size() == 0) {
                //调用单广告位接口2
                runnable.manager.mStyleAdEntity = runnable.manager.mAdManager.getSimplePositionAd(adConfig, 5000);
                if (null != runnable.manager.mStyleAdEntity) {
                    List<MgcAdBean> videoAds = TmADManager.convertVideoAdList(runnable.manager.mStyleAdEntity);
                    if (runnable.callback != null) {
                        runnable.callback.onSuccess(videoAds);
                    }
                } else {
                    if (runnable.callback != null) {
                        runnable.callback.onFail(-1, "no ad");
                    }
                }
            } else {
                // Merges the ad lists of every config in the map.
                for (AdConfig adKey : mapfinalHashMap.keySet()) {
                    adList.addAll(mapfinalHashMap.get(adKey));
                }
                runnable.manager.mAdList = adList;

                // With no callback the merged list is still stored, but no ad is selected and
                // mStyleAdEntity keeps its old value.
                if (runnable.callback != null) {
                    // A map of empty lists leaves the list empty, which is reported as "no ad".
                    if (adList.size() == 0) {
                        runnable.callback.onFail(-1, "no ad");
                    } else {
                        //选择要展示的广告
                        runnable.manager.mStyleAdEntity = runnable.manager.getAdEntity(runnable.manager.mContext, adList);
                        final List<MgcAdBean> videoAds = TmADManager.convertVideoAdList(runnable.manager.mStyleAdEntity);
                        runnable.callback.onSuccess(videoAds);
                    }
                }
            }
        }
    }
}
