/*
 * Carries a photo's latitude, longitude, time and address as strings, and is Serializable so Java
 * serialization can write and read it whole.
 */
package com.valtevio.camera.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ScanResult implements Serializable {

    private String latitude;
    private String longitude;
    private String picTime;
    private String address;

    /**
     * Every getter here turns null or empty into an empty string through TextUtils.isEmpty, so
     * callers never get null back. The setters store values unchanged, null included.
     */
    public String getAddress() {
        return TextUtils.isEmpty(address) ? "" : address;
    }

    public String getLatitude() {
        return TextUtils.isEmpty(latitude) ? "" : latitude;
    }

    public String getLongitude() {
        return TextUtils.isEmpty(longitude) ? "" : longitude;
    }

    public String getPicTime() {
        return TextUtils.isEmpty(picTime) ? "" : picTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPicTime(String picTime) {
        this.picTime = picTime;
    }
}
