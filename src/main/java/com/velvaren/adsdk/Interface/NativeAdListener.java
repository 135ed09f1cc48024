/*
 * Result of a native ad request: a list of NativeAdResponse, or an error string.
 */
package com.velvaren.adsdk.Interface;

import com.velvaren.adsdk.bean.NativeAdResponse;

import java.util.List;

/**
 * 原生广告数据监听
 *
 */

public interface NativeAdListener {
    void reqSuccess(List<NativeAdResponse> adResponseArrayList);
    void reqError(String error);
}
