/*
 * Single-method callback, dismiss(), taking no arguments and returning nothing.
 */
package com.valtevio.camera.callback;

public interface DismissListener {
    void dismiss();
}
