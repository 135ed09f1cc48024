// Stand-in for AMap's CoordinateConverter (the AMap location SDK is not served): converts GPS or Baidu points to GCJ-02 through the app's CoordinateTransform.
package com.amap.api.location;

import android.content.Context;

import com.valtevio.camera.utils.CoordinateTransform;

public class CoordinateConverter {
    public enum CoordType { GPS, BAIDU }

    private CoordType from = CoordType.GPS;
    private DPoint point;

    public CoordinateConverter(Context context) {
    }

    public CoordinateConverter from(CoordType type) {
        from = type;
        return this;
    }

    public CoordinateConverter coord(DPoint point) {
        this.point = point;
        return this;
    }

    public DPoint convert() {
        if (point == null) return null;
        double[] r = from == CoordType.BAIDU
                ? CoordinateTransform.bd09ToGcj02(point.getLongitude(), point.getLatitude())
                : CoordinateTransform.wgs84ToGcj02(point.getLongitude(), point.getLatitude());
        return new DPoint(r[1], r[0]);
    }
}
