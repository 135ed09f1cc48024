/*
 * Handles a tap-to-focus result. On success it cancels autofocus so focus can run again; on
 * failure it cancels and retries once, and that retry cancels only if it succeeds.
 */
package com.valtevio.camera.gl;

import android.hardware.Camera;

/**
 * 点击屏幕聚焦,测光的回调处理类
 */
class FocusCallbackHandler implements Camera.AutoFocusCallback {
    final GLTakePictureFragment fragment;

    FocusCallbackHandler(GLTakePictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            camera.cancelAutoFocus();
        } else {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success) {
                        camera.cancelAutoFocus();
                    }
                }
            });
        }
    }
}
