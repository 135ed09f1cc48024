/*
 * Pairs a Bitmap with an integer index in a mutable holder whose getters and setters do no checks,
 * so a null bitmap is stored as given.
 */
package com.valtevio.camera.widget.svg;

import android.graphics.Bitmap;

public class BitmapFrame {
    private Bitmap bitmap;

    private int index;
    public BitmapFrame(int index, Bitmap bitmap){
        this.index = index;
        this.bitmap = bitmap;
    }
    public Bitmap getBitmap() {
        return bitmap;
    }
    public int getIndex() {
        return index;
    }
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
    public void setIndex(int index) {
        this.index = index;
    }

}
