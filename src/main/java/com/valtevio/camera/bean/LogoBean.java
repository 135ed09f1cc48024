/*
 * Mutable, serializable holder of four values with plain getters and setters and no checks, so
 * strings stay null and numbers zero until set.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

public class LogoBean implements Serializable {

    private String logo;
    /**
     * Kept as a String rather than a boolean, so callers compare its text; it is null until
     * setIsShow runs.
     */
    private String isShow;
    private int watermark;
    private long size;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIsShow() {
        return isShow;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public int getWatermark() {
        return watermark;
    }

    public void setWatermark(int watermark) {
        this.watermark = watermark;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
