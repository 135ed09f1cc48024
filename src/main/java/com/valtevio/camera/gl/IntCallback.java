/*
 * Single-method listener that receives an int value when it changes.
 */
package com.valtevio.camera.gl;

public interface IntCallback {
    void onValueChanged(int value);
}
