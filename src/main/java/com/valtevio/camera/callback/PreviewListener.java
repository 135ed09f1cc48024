/*
 * Preview events: a selected capture path, a failure message, a reset, and size changes.
 */
package com.valtevio.camera.callback;

public interface PreviewListener {
    void onSelected(String capturePath);
    void onFailed(String msg);
    void onReset();
    void onSizeChanged(int width, int height);
}
