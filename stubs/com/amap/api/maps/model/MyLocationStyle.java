// Stand-in for AMap's MyLocationStyle (the AMap SDK is not served): how the own-position dot behaves.
package com.amap.api.maps.model;

public final class MyLocationStyle {
    /** 0 show once, 1 locate once and centre, 2 follow... as the caller sets it. */
    private int type = 1;

    public MyLocationStyle myLocationType(int type) {
        this.type = type;
        return this;
    }

    public int getMyLocationType() {
        return type;
    }
}
