// Stand-in for AMap's LatLng (the AMap SDK is not served): a latitude/longitude pair.
package com.amap.api.maps.model;

public final class LatLng {
    public final double latitude, longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
