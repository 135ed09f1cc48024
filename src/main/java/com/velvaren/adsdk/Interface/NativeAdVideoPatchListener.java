/*
 * Same shape as NativeAdListener2, but it delivers NativeVideoPatchAdResponse items for video
 * creatives.
 */
package com.velvaren.adsdk.Interface;

import java.util.List;

/**
 * 视频模板，和原生广告一致仅仅增加了视频素材加载
 *
 */

public interface NativeAdVideoPatchListener {
    void reqSuccess(List<NativeVideoPatchAdResponse> adResponse);

    void reqError(String error);

    void onADExposed();

    void onADClicked();
}
