/*
 * Single-method hook that NativeModule's onProcess forwards to.
 */
package com.sysalia.engine;

public interface ProcessCallback {
    void onProcess();
}
