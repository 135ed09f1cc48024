/*
 * Callback with a single no-argument method, onFinished, and no return value.
 */
package com.valtevio.camera.callback;

public interface ActionListener {
    void onFinished();
}
