/*
 * Share outcome callback: success, user cancellation, or failure with a message.
 */
package com.valtevio.camera.callback;

public interface ShareListener {
    void onSuccess();
    void onCancel();
    void onFailed(String msg);
}
