/*
 * Callback that draws an overlay onto a canvas of the given size.
 */
package com.sysalia.engine;

import android.graphics.Canvas;

public interface LayerDrawCallback {
    void onDrawLayer(Canvas targetCanvas, int width, int height);
}
