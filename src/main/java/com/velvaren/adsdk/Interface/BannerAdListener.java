/*
 * Banner lifecycle callbacks; AdView hands a View to the caller alongside the ready, show, click
 * and close events.
 */
package com.velvaren.adsdk.Interface;

import android.view.View;

public interface BannerAdListener {

    void onAdShow();

    void onAdReady();

    void onFailed(String message);

    void onAdClose();

    void AdView(View view);

    void onAdClick();

}
