/*
 * readImage must run first: it stores the bitmap's size and a grey level per pixel, which
 * createEdgeImage then reads to build a new bitmap of the same size.
 */
package com.valtevio.camera.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Roberts cross edge detection: a pixel whose gradient |g(x,y)-g(x+1,y+1)| + |g(x+1,y)-g(x,y+1)|
 * exceeds the threshold becomes an opaque black stroke, every other pixel turns transparent.
 */
public class RobertsEdgeDetect {
    private final int threshold;
    private int width, height;
    private int[] gray;

    public RobertsEdgeDetect(int threshold) {
        this.threshold = threshold;
    }

    public void readImage(Bitmap bitmap) {
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        gray = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Weights are in thousandths with integer division: pure red 255 gives 255*299/1000 =
            // 76.
            gray[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
        }
    }

    public Bitmap createEdgeImage() {
        int[] out = new int[width * height];
        // The loops stop one short of the last row and column, whose pixels stay 0, which is
        // transparent.
        for (int y = 0; y < height - 1; y++) {
            for (int x = 0; x < width - 1; x++) {
                int i = y * width + x;
                // i+1 is the right neighbour, i+width the one below, i+width+1 the diagonal.
                int g = Math.abs(gray[i] - gray[i + width + 1]) + Math.abs(gray[i + 1] - gray[i + width]);
                out[i] = g > threshold ? Color.BLACK : Color.TRANSPARENT;
            }
        }
        return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
    }
}
