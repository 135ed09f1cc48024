package com.valtevio.camera.utils;

import com.baidu.location.BDLocation;
import com.valtevio.camera.bean.MyLocationBean;
import com.valtevio.camera.location2.LocationData;

/**
 * The last position fix, written by the location providers and read by the camera pages. Both
 * start as an empty fix (0, 0), so readers never find them null.
 */
public class LocationHolder {
    public static MyLocationBean location = new MyLocationBean((LocationData) null);
    public static MyLocationBean myLocation = new MyLocationBean((BDLocation) null);
}
