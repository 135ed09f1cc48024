// Stand-in for Baidu's CoordinateConverter (closed SDK): GPS or GCJ-02 points to BD-09 through the app's CoordinateTransform.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;
import com.valtevio.camera.utils.CoordinateTransform;

public class CoordinateConverter {
    public enum CoordType { GPS, COMMON }

    private CoordType from = CoordType.GPS;
    private LatLng point;

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() {
        if (point == null) return null;
        double[] p = {point.longitude, point.latitude};
        if (from == CoordType.GPS) p = CoordinateTransform.wgs84ToGcj02(p[0], p[1]);
        p = CoordinateTransform.gcj02ToBd09(p[0], p[1]);
        return new LatLng(p[1], p[0]);
    }
}
