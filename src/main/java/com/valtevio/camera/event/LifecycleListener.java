package com.valtevio.camera.event;

/**
 * Callback contract with one hook for start and one for stop.
 */
public interface LifecycleListener {
    void onStart();

    void onStop();
}
