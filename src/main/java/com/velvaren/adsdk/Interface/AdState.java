/*
 * A single callback with no data, signalling that an ad has finished loading.
 */
package com.velvaren.adsdk.Interface;

public interface AdState {

    //当Ad加载完成时回调此方法
    void isReady();
}
