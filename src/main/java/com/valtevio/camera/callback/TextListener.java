/*
 * Callback that delivers a single String value to its implementer.
 */
package com.valtevio.camera.callback;

public interface TextListener {
    void onText(String text);
}
