/*
 * Native request results as NativeAdResponse2 items, plus exposure and click events with no
 * arguments.
 */
package com.velvaren.adsdk.Interface;

import com.velvaren.adsdk.bean.NativeAdResponse2;

import java.util.List;

public interface NativeAdListener2 {

    void reqSuccess(List<NativeAdResponse2> adResponse);

    void reqError(String error);

    void onADExposed();

    void onADClicked();
}
