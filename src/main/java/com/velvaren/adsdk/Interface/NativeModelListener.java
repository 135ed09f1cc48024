/*
 * Template native results as ModelAdResponse items; show, click and close each pass the ad's root
 * View.
 */
package com.velvaren.adsdk.Interface;

import android.view.View;

import com.velvaren.adsdk.bean.ModelAdResponse;

import java.util.List;

public interface NativeModelListener {
    void reqSuccess(List<ModelAdResponse> modelAdResponseList);

    void reqError(String error);

    void onAdShow(View rootView);

    void onAdClick(View rootView);

    void onAdClose(View rootView);
}
