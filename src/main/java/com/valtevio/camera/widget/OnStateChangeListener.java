package com.valtevio.camera.widget;

/**
 * Callback receiving a position and its state.
 */
public interface OnStateChangeListener {
    /**
     * Receives the position whose state changed together with its selected flag.
     */
    void onStateChanged(int position, boolean selected);
}
