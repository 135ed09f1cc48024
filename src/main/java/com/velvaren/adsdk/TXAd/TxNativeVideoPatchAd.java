/*
 * Loads a batch of unified native ads for video patch placement and returns them to the
 * NativeAdVideoPatchListener, each wrapped in a NativeVideoPatchData. The constructor starts the
 * load. For each ad, the load callback starts video preloading and assigns a random id. It also
 * attaches an event listener that reports shows and clicks, keyed by that id, to the
 * NativeListener before forwarding them to the caller. A no-fill goes to both listeners.
 */
package com.velvaren.adsdk.TXAd;

import android.content.Context;

import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.VideoPreloadListener;
import com.qq.e.comm.util.AdError;
import com.velvaren.adsdk.Interface.NativeAdVideoPatchListener;
import com.velvaren.adsdk.Interface.NativeListener;
import com.velvaren.adsdk.Interface.NativeVideoPatchAdResponse;
import com.velvaren.adsdk.bean.NativeVideoPatchData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 腾讯广点通视频贴片广告
 */
public class TxNativeVideoPatchAd {
    private NativeUnifiedAD nativeUnifiedAD;

    /**
     * Placement type label sent with every show and click report.
     */
    private String videoPatch = "videoPatch";

    private String unionCodeZoneID;

    private int AD_COUNT;

    /**
     * These values are passed as they are to the SDK duration setters in loadAd.
     */
    private int minVideoDuration = 0;

    private int maxVideoDuration = 0;

    private Context mActivity;

    private NativeAdVideoPatchListener listener;

    private NativeListener nativeListener;

    public TxNativeVideoPatchAd(Context mActivity, NativeAdVideoPatchListener listener, NativeListener nativeListener, String unionCodeZoneID, int AD_COUNT) {
        this.mActivity = mActivity;
        this.listener = listener;
        this.nativeListener = nativeListener;
        this.unionCodeZoneID = unionCodeZoneID;
        this.AD_COUNT = AD_COUNT;
        // The request is sent during construction; results arrive only through the listeners.
        loadAd();
    }

    /**
     * 加载视频贴片广告
     */
    private void loadAd() {
        nativeUnifiedAD = new NativeUnifiedAD(mActivity, unionCodeZoneID, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> list) {
                // Built fresh per load callback. An empty SDK list skips the loop and yields
                // reqSuccess with an empty list, not an error.
                List<NativeVideoPatchAdResponse> nativeVideoPatchDataList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    NativeUnifiedADData data = list.get(i);
                    //预加载视频素材
                    data.preloadVideo(new VideoPreloadListener() {
                        @Override
                        public void onVideoCacheFailed(int retCode, String fileName) {
                        }

                        @Override
                        public void onVideoCached() {
                        }
                    });

                    final NativeVideoPatchData nativeVideoPatchData = new NativeVideoPatchData(mActivity, data, "tx");
                    // A 32-character hex id (a UUID with its four hyphens removed) links this ad's
                    // later show and click reports.
                    nativeVideoPatchData.setNative_uuid(UUID.randomUUID().toString().replaceAll("-", ""));

                    data.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                            // The id comes from the wrapper captured for this ad, so each listener
                            // reports its own ad.
                            nativeListener.show("tx", 0, "", "", unionCodeZoneID, videoPatch, nativeVideoPatchData.getNative_uuid());
                            listener.onADExposed();
                        }

                        @Override
                        public void onADClicked() {
                            nativeListener.click("tx", 0, "", "", unionCodeZoneID, videoPatch, nativeVideoPatchData.getNative_uuid());
                            listener.onADClicked();
                        }

                        @Override
                        public void onADError(AdError adError) {
                            // Errors on an ad's events go only to the NativeListener; the caller's
                            // listener is not told.
                            nativeListener.error("tx", adError.getErrorMsg(), unionCodeZoneID, adError.getErrorCode() + "");
                        }

                        @Override
                        public void onADStatusChanged() {
                        }
                    });
                    nativeVideoPatchDataList.add(nativeVideoPatchData);
                }
                // Sent once, after every ad in the batch has been wrapped and wired.
                listener.reqSuccess(nativeVideoPatchDataList);
            }

            @Override
            public void onNoAD(AdError adError) {
                // A no-fill is reported both to the NativeListener and to the caller.
                nativeListener.error("tx", adError.getErrorMsg(), unionCodeZoneID, adError.getErrorCode() + "");
                listener.reqError(adError.getErrorMsg());
            }
        });

        //设置最小视频长度
        nativeUnifiedAD.setMinVideoDuration(minVideoDuration);
        //设置最大视频时长
        nativeUnifiedAD.setMaxVideoDuration(maxVideoDuration);
        //设置下载确认策略
        nativeUnifiedAD.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        //设置视频播放策略
        nativeUnifiedAD.setVideoPlayPolicy(1);
        nativeUnifiedAD.setVideoADContainerRender(1);
        //开始广告请求
        nativeUnifiedAD.loadData(AD_COUNT);
    }

    /**
     * 设置最大视频播放长度
     *
     * @param maxVideoDuration
     */
    public void setMaxVideoDuration(int maxVideoDuration) {
        // Stores the value that loadAd passes to the SDK's maximum-duration setter.
        this.maxVideoDuration = maxVideoDuration;
    }

    /**
     * 设置最小视频播放长度
     *
     * @param minVideoDuration
     */
    public void setMinVideoDuration(int minVideoDuration) {
        // Stores the value that loadAd passes to the SDK's minimum-duration setter.
        this.minVideoDuration = minVideoDuration;
    }
}
