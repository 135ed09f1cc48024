/*
 * Holder for a latitude/longitude pair with short and long address strings, built either with the
 * four-argument constructor or empty plus setters.
 */
package com.valtevio.camera.bean;

public class ClockLocationBean {
    /**
     * Coordinates default to 0.0 and the addresses to null when the no-arg constructor is used and
     * nothing is set.
     */
    private double lat;
    private double lng;
    private String shortAddr;   //短地址
    private String longAddr;    //长地址

    public ClockLocationBean() {
    }

    public ClockLocationBean(double lat, double lng, String shortAddr, String longAddr) {
        this.lat = lat;
        this.lng = lng;
        this.shortAddr = shortAddr;
        this.longAddr = longAddr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getShortAddr() {
        return shortAddr;
    }

    public void setShortAddr(String shortAddr) {
        this.shortAddr = shortAddr;
    }

    public String getLongAddr() {
        return longAddr;
    }

    public void setLongAddr(String longAddr) {
        this.longAddr = longAddr;
    }
}
