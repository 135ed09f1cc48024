/*
 * A single callback that delivers a Context together with a View.
 */
package com.velvaren.adsdk.Interface;

import android.content.Context;
import android.view.View;

/**
 * 监听context和view回调
 *
 */

public interface ContextViewListener {

    void onViewReady(Context context, View view);
}
