// Stand-in for Baidu location's fix (closed SDK): a device fix as LocationClient hands it on, with the address parts it may carry.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    /** Double.MIN_VALUE (4.9E-324) until a fix sets them: the SDK's value for a position it does not have. */
    double latitude = Double.MIN_VALUE, longitude = Double.MIN_VALUE, altitude;
    float direction, radius;
    String coorType = "gcj02";
    int locType;
    String time = "", addrStr = "", province = "", city = "", district = "", street = "", town = "", cityCode = "";

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCoorType() {
        return coorType;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }

    /** yyyy-MM-dd HH:mm:ss, Beijing time. */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public void setAddrStr(String addrStr) {
        this.addrStr = addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public String getTown() {
        return town;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** 0: no mock location detected (the device's own mock flag is not passed on). */
    public int getMockGpsStrategy() {
        return 0;
    }

    public BDLocation getReallLocation() {
        return null;
    }
}
