/*
 * Receives location updates and Baidu reverse-geocode results; empty default bodies let
 * implementers override only one.
 */
package com.valtevio.camera.location

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.valtevio.camera.location2.LocationData

interface LocationListener2 {

    fun onLocationChanged(location: LocationData) {}

    fun onReverseGeocoded(result: ReverseGeoCodeResult) {}
}
