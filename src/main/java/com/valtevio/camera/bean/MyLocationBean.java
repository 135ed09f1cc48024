/*
 * Wraps one location fix from either the Baidu SDK or the LocationData type; each constructor
 * fills one source and leaves the other null, and la and lo start at 0.
 */
package com.valtevio.camera.bean;

import com.baidu.location.BDLocation;
import com.valtevio.camera.location2.LocationData;

public class MyLocationBean {
    public BDLocation bdLocation;   //百度
    public LocationData aMapLocation; //高德

    public double la = 0;
    public double lo = 0;



    public MyLocationBean(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    public MyLocationBean(LocationData aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

}
