// Stand-in for Tencent location's fix (closed SDK): a device fix in GCJ-02, without address parts.
package com.tencent.map.geolocation;

public class TencentLocation {
    public static final int ERROR_OK = 0;

    double latitude, longitude;
    float bearing;
    long time;
    String provider = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public long getTime() {
        return time;
    }

    public String getProvider() {
        return provider;
    }

    public String getAddress() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getVillage() {
        return "";
    }

    public String getCityCode() {
        return "";
    }
}
