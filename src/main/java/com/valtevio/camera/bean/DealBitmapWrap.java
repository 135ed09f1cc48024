/*
 * Carries a FileBean together with either a decoded Bitmap or a save path, depending on the
 * constructor; the field not passed stays null.
 */
package com.valtevio.camera.bean;

import android.graphics.Bitmap;

public class DealBitmapWrap {
    public Bitmap bitmap;
    public FileBean fileBean;
    public String savePath;

    public DealBitmapWrap(Bitmap bitmap, FileBean fileBean) {
        this.bitmap = bitmap;
        this.fileBean = fileBean;
    }

    public DealBitmapWrap(FileBean fileBean, String savePath) {
        this.fileBean = fileBean;
        this.savePath = savePath;
    }

    public DealBitmapWrap() {

    }
}
