/*
 * Requests fixed-size template native ads from the ad SDK, renders each one, and hands the
 * rendered batch to the caller once every ad has either rendered or failed. The constructor starts
 * the load. The load listener passes each returned ad to renderAd. The render callbacks add
 * finished ads to the shared beans list, while number counts the ads still expected. Load failures
 * reach the NativeModelListener only when spareType is empty, but every error is reported to the
 * ModelListener tagged "tx".
 */
package com.velvaren.adsdk.TXAd;

import android.content.Context;
import android.view.View;

import com.qq.e.ads.cfg.BrowserType;
import com.qq.e.ads.cfg.DownAPPConfirmPolicy;
import com.qq.e.ads.nativ.express2.AdEventListener;
import com.qq.e.ads.nativ.express2.MediaEventListener;
import com.qq.e.ads.nativ.express2.NativeExpressAD2;
import com.qq.e.ads.nativ.express2.NativeExpressADData2;
import com.qq.e.ads.nativ.express2.VideoOption2;
import com.qq.e.comm.util.AdError;
import com.velvaren.adsdk.Interface.ModelListener;
import com.velvaren.adsdk.Interface.NativeModelListener;
import com.velvaren.adsdk.bean.NativeModelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 腾讯信息流自模板广告
 */
public class TxNativeModelAd2 {
    // 加载广告对象
    private NativeExpressAD2 mNativeExpressAD2;

    // 上下文
    private Context mActivity;

    // 开始时间
    private long start_time;

    // 监听器
    private NativeModelListener linstener;

    // 转化监听
    private ModelListener nativeListener;

    // AppId
    private String txAppId;

    // 广告id
    private String adZoneId;

    // 备用参数
    private String spareType;

    /**
     * Width and Height go to setAdSize; errorTime is passed unchanged into each error report.
     */
    private int Width, Height, errorTime;

    /**
     * adNum is the ad count asked of the SDK; number starts as the count actually returned and
     * drops by one per failed render, so it is the batch size being waited for.
     */
    private Integer adNum = 0, number = 0;

    // 返回数据
    private ArrayList beans = new ArrayList<>();

    /**
     * 自模板样式混出
     *
     * @param mActivity
     */
    public TxNativeModelAd2(Context mActivity, NativeModelListener linstener, ModelListener nativeListener, String txAppId, String adZoneId, int width, int Height, Integer adNum, String spareType, int errorTime) {
        this.mActivity = mActivity;
        this.linstener = linstener;
        this.nativeListener = nativeListener;
        this.txAppId = txAppId;
        this.adZoneId = adZoneId;
        this.Width = width;
        this.Height = Height;
        this.adNum = adNum;
        this.spareType = spareType;
        this.errorTime = errorTime;
        // The request is sent from here, so every field must already be assigned; results come
        // back only through the listeners.
        loadAd();
    }

    /**
     * 开始广告
     */
    private void loadAd() {
        // Elapsed time from this moment is put into the show and batch-ready strings.
        start_time = System.currentTimeMillis();
        // Clearing first keeps ads from an earlier load out of this batch's size check.
        beans.clear();
        mNativeExpressAD2 = new NativeExpressAD2(mActivity, adZoneId,
                new NativeExpressAD2.AdLoadListener() {
                    @Override
                    public void onLoadSuccess(List<NativeExpressADData2> list) {
                        // An empty result is handled like a no-fill: the caller hears of it only
                        // without a spare platform, while the error report is always sent with
                        // spareType.
                        if (list == null || list.isEmpty()) {
                            if ("".equals(spareType)) {
                                linstener.reqError("ad is null!");
                            }
                            nativeListener.error("tx", "ad is null!", spareType, adZoneId, "", errorTime);
                        } else {
                            // Set before any render starts, so the count covers the whole batch
                            // even if early renders finish quickly.
                            number = list.size();
                            for (int i = 0; i < list.size(); i++) {
                                final NativeExpressADData2 data2 = list.get(i);
                                renderAd(data2);
                            }
                        }
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if ("".equals(spareType)) {
                            linstener.reqError(adError.getErrorMsg());
                        }
                        nativeListener.error("tx", adError.getErrorMsg(), spareType, adZoneId, adError.getErrorCode() + "", errorTime);
                    }
                });

        // Size and the options below must be set before loadAd(adNum) sends the request.
        mNativeExpressAD2.setAdSize(Width, Height);
        //下面为可选设置
        //视频播放设置：仅在WI-FI网络下自动播放视频，自动播放视频时为静音状态
        mNativeExpressAD2.setVideoOption2(new VideoOption2.Builder().setAutoPlayPolicy(VideoOption2.AutoPlayPolicy.WIFI).setAutoPlayMuted(true).build());
        //设置打开landingpage的形式
        mNativeExpressAD2.setBrowserType(BrowserType.Inner);
        //设置下载确认策略
        mNativeExpressAD2.setDownAPPConfirmPolicy(DownAPPConfirmPolicy.Default);
        //加载广告
        mNativeExpressAD2.loadAd(adNum);
    }

    /**
     * 开始渲染
     *
     * @param nativeExpressADData2
     */
    private void renderAd(NativeExpressADData2 nativeExpressADData2) {
        nativeExpressADData2.setAdEventListener(new AdEventListener() {
            @Override
            public void onClick() {
                View vv = nativeExpressADData2.getAdView();
                // The view's toString, with the SDK package prefix removed and the listed
                // punctuation stripped by the regex, serves as the identifier in the click report;
                // onExposed builds it the same way.
                String aa = vv.toString().replace("com.qq.e.comm.plugin", "").replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
                nativeListener.click("tx", 0, "", "", adZoneId, "xxl", aa);
                // 信息流广告点击
                linstener.onAdClick(vv);
            }

            @Override
            public void onExposed() {
                String ss = "Native_Model_AD_TX_show：" + (System.currentTimeMillis() - start_time);
                View vv = nativeExpressADData2.getAdView();
                String aa = vv.toString().replace("com.qq.e.comm.plugin", "").replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", "");
                nativeListener.show("tx", 0, "", "", adZoneId, "xxl", aa);
                // 信息流展示
                linstener.onAdShow(vv);
            }

            @Override
            public void onRenderFail() {
                // Each failed render shrinks the batch. With 3 ads, one renders (beans 1), one
                // fails (number 2), and the last renders (beans 2 equals number 2), so reqSuccess
                // fires once. If all fail, number reaches 0 and reqError fires instead.
                number--;
                if (number == 0) {
                    linstener.reqError("广告样式渲染失败");
                } else if (beans.size() == number) {
                    linstener.reqSuccess(beans);
                }
                // Unlike load errors, this report carries an empty spareType and is sent even when
                // other ads in the batch succeed.
                nativeListener.error("tx", "广告样式渲染失败", "", adZoneId, "", errorTime);
            }

            @Override
            public void onRenderSuccess() {
                // Pairs the rendered view with its SDK data object, tagged "tx2".
                NativeModelData bean = new NativeModelData(nativeExpressADData2.getAdView(), nativeExpressADData2);
                bean.setSwitchAd("tx2");
                beans.add(bean);
                // Only the render that completes the batch fires reqSuccess.
                if (beans.size() == number) {
                    String ss = "Native_Model_AD_TX_get：" + (System.currentTimeMillis() - start_time);
                    linstener.reqSuccess(beans);
                }
            }

            @Override
            public void onAdClosed() {
                //用户点击了广告关闭按钮
                linstener.onAdClose(nativeExpressADData2.getAdView());
            }
        });

        // Video events are received but trigger nothing.
        nativeExpressADData2.setMediaListener(new MediaEventListener() {
            @Override
            public void onVideoCache() {
                //视频素材加载完成
            }

            @Override
            public void onVideoComplete() {
                //视频播放完成
            }

            @Override
            public void onVideoError() {
            }

            @Override
            public void onVideoStart() {
                //视频开始播放时的回调
            }

            @Override
            public void onVideoPause() {
                //视频暂停时的回调
            }

            @Override
            public void onVideoResume() {
                //视频由暂停恢复播放时的回调
            }
        });

        //开始渲染广告
        nativeExpressADData2.render();
    }
}
