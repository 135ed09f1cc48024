package com.velvaren.adsdk.Interface;

/**
 * 三方展示的 回调
 */

public interface KjApiNativeListener {
    /**
     * 展示
     */
    void onShowKjApiListener(Object object);

    /**
     * 点击
     */
    void onClickKjApiListener(Object object);
}
