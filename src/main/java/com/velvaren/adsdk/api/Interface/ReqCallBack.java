package com.velvaren.adsdk.api.Interface;

/**
 * Answer of a kj server request, on the main thread. requestCode: 1 switch, 0 ad list, 7 AdJh.
 */
public interface ReqCallBack {
    void onReqSuccess(int requestCode, Object data);

    void onReqFailed(int requestCode, String errorMsg);
}
