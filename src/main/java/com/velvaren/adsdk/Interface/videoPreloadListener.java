/*
 * Video preload outcome: cached, or failed with an int code and a message.
 */
package com.velvaren.adsdk.Interface;

public interface videoPreloadListener {

    void onVideoCached();

    void onVideoCacheFailed(int errorCode, String msg);

}
