/*
 * Callback that delivers a single int value to its implementer.
 */
package com.valtevio.camera.callback;

public interface ValueListener {
    void onValue(int value);
}
