/*
 * Requests native feed ads once, at construction, and wraps each returned response in a
 * FeedNativeView and a NativeModelData with its own id. The filled list goes to
 * listener.reqSuccess. Exposure and click events on each view go to listener and, with the view's
 * id, to nativeListener, tagged "bd", the zone id and "xxl". Load failures always go to
 * nativeListener, and to listener only when spareType is empty.
 */
package com.velvaren.adsdk.BDAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNativeManager;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.baidu.mobad.feeds.XAdNativeResponse;
import com.baidu.mobads.AdView;
import com.baidu.mobads.component.FeedNativeView;
import com.velvaren.adsdk.Interface.ModelListener;
import com.velvaren.adsdk.Interface.NativeModelListener;
import com.velvaren.adsdk.bean.NativeModelData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BdNativeModelAd {
    private Context mActivity;
    private String adZoneId;
    private String bdAppId;
    private NativeModelListener listener;
    private ModelListener nativeListener;
    private BaiduNativeManager baiduNativeManager;
    /**
     * Raw list that this class never clears, so reqSuccess receives this same list object with
     * every view appended so far.
     */
    private ArrayList beans = new ArrayList();
    private String spareType;
    private int errorTime;


    public BdNativeModelAd(Context mActivity, String adZoneId, String bdAppId, NativeModelListener listener, ModelListener nativeListener, String spareType, int errorTime) {
        this.mActivity = mActivity;
        this.adZoneId = adZoneId;
        this.bdAppId = bdAppId;
        this.listener = listener;
        this.nativeListener = nativeListener;
        this.spareType = spareType;
        this.errorTime = errorTime;
        loadAd();
    }

    private void loadAd() {
        AdView.setAppSid(mActivity, bdAppId);
        baiduNativeManager = new BaiduNativeManager(mActivity, adZoneId, true);
        baiduNativeManager.setCacheVideoOnlyWifi(false);
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1).build();
        baiduNativeManager.loadFeedAd(requestParameters, feedAdListener);
    }

    /**
     * Being a field initializer, it is already assigned when the constructor calls loadAd, because
     * Java runs instance initializers before the constructor body.
     */
    private BaiduNativeManager.FeedAdListener feedAdListener = new BaiduNativeManager.FeedAdListener() {
        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            if ("".equals(spareType)) {
                listener.reqError(nativeErrorCode.name());
            }
            // The error name is passed as both reason and detail, along with spareType and
            // errorTime.
            nativeListener.error("bd", nativeErrorCode.name(), spareType, adZoneId, nativeErrorCode.name(), errorTime);
        }

        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            // An empty list still reaches reqSuccess, carrying whatever beans already holds.
            for (int i = 0; i < list.size(); i++) {

                final FeedNativeView newAdView = new FeedNativeView(mActivity);
                if (newAdView.getParent() != null) {
                    ((ViewGroup) newAdView.getParent()).removeView(newAdView);
                }
                final NativeResponse nativeResponse = list.get(i);
                newAdView.setAdData((XAdNativeResponse) nativeResponse);

                newAdView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks on the view are passed back to the SDK response that filled it.
                        nativeResponse.handleClick(newAdView);
                    }
                });
                NativeModelData data = new NativeModelData(newAdView, null);
                // A random UUID with its hyphens removed, 36 characters down to 32, tags this ad
                // in its show and click reports.
                data.setNativeUuid(UUID.randomUUID().toString().replaceAll("-", ""));
                // Each view is registered before reqSuccess hands out the list.
                registerView(nativeResponse, data);
                beans.add(data);
            }
            listener.reqSuccess(beans);
        }

        @Override
        public void onLpClosed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {
            // A video download failure reaches listener regardless of spareType and is not sent to
            // nativeListener.
            listener.reqError("视频加载失败");
        }

    };

    private void registerView(final NativeResponse nativeResponse, final NativeModelData data) {
        nativeResponse.registerViewForInteraction(data.getView(), new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                // Exposure and click each notify both listeners with the same view and uuid.
                listener.onAdShow(data.getView());
                nativeListener.show("bd", 0, "", "", adZoneId, "xxl", data.getNativeUuid());
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdClick() {
                listener.onAdClick(data.getView());
                nativeListener.click("bd", 0, "", "", adZoneId, "xxl", data.getNativeUuid());

            }
        });
    }
}
