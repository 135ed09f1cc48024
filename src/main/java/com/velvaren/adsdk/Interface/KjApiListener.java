/*
 * Results of an API ad request: success with AdKjApiData, show with the media ViewGroup and the
 * third-party object, click with that object, errors with a code and message, and timeouts with a
 * message.
 */
package com.velvaren.adsdk.Interface;

import android.view.ViewGroup;

import com.velvaren.adsdk.bean.AdKjApiData;

public interface KjApiListener {
    /**
     * 请求成功,包含数据信息
     */
    void onAdLoadSucessApi(AdKjApiData adKjApiData);

    /**
     * 显示 包含媒体视图 和 三方原始view对象
     */
    void onAdShowApi(ViewGroup viewGroup, Object object);

    /**
     * 点击回调 三方原始view对象
     */
    void onAdClickApi(Object object);

    /**
     * 异常
     */
    void onAdErrorApi(String ecode, String message);

    /**
     * 超时
     */
    void onAdTimeoutApi(String message);
}
