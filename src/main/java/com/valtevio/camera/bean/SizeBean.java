/*
 * Pairs a String sign with an android.util.Size through unchecked getters and setters.
 */
package com.valtevio.camera.bean;

import android.util.Size;

public class SizeBean {
    private String sign = "";
    /**
     * Starts null while sign starts empty, so check getSize for null.
     */
    private Size size = null;

    public String getSign() {
        return sign;
    }

    public Size getSize() {
        return size;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSize(Size size) {
        this.size = size;
    }
}
