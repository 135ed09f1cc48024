/*
 * Shifts points between three datums: the GCJ-02 pair adds or subtracts the result of offset, the
 * BD-09 pair nudges the point in polar form and then shifts it, and bd09ToWgs84 chains both. No
 * state is kept. Only the GCJ-02 steps check outOfChina; the BD-09 steps apply everywhere.
 */
package com.valtevio.camera.utils

import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Conversions between WGS-84 (GPS), GCJ-02 (AMap, Tencent) and BD-09 (Baidu). Every function takes
 * longitude first and returns [longitude, latitude]; points outside China are left unchanged by the
 * GCJ-02 offset.
 */
object CoordinateTransform {
    private const val A = 6378245.0
    private const val EE = 0.00669342162296594323
    private const val X_PI = Math.PI * 3000.0 / 180.0

    @JvmStatic
    fun wgs84ToGcj02(lon: Double, lat: Double): DoubleArray {
        // E.g. lon 151.2 exceeds 137.8347, so the input comes back unchanged.
        if (outOfChina(lon, lat)) return doubleArrayOf(lon, lat)
        val d = offset(lon, lat)
        return doubleArrayOf(lon + d[0], lat + d[1])
    }

    @JvmStatic
    fun gcj02ToWgs84(lon: Double, lat: Double): DoubleArray {
        // The offset is taken at the GCJ-02 point itself, so this undoes wgs84ToGcj02 only as far
        // as the offset at the two points agrees.
        if (outOfChina(lon, lat)) return doubleArrayOf(lon, lat)
        val d = offset(lon, lat)
        return doubleArrayOf(lon - d[0], lat - d[1])
    }

    @JvmStatic
    fun gcj02ToBd09(lon: Double, lat: Double): DoubleArray {
        // z and theta are the point's radius and angle, each nudged slightly; the added constants
        // then shift the result.
        val z = sqrt(lon * lon + lat * lat) + 0.00002 * sin(lat * X_PI)
        val theta = atan2(lat, lon) + 0.000003 * cos(lon * X_PI)
        return doubleArrayOf(z * cos(theta) + 0.0065, z * sin(theta) + 0.006)
    }

    @JvmStatic
    fun bd09ToGcj02(lon: Double, lat: Double): DoubleArray {
        // Removes the shift first, then the nudges with opposite sign.
        val x = lon - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * cos(theta), z * sin(theta))
    }

    @JvmStatic
    fun bd09ToWgs84(lon: Double, lat: Double): DoubleArray {
        val gcj = bd09ToGcj02(lon, lat)
        return gcj02ToWgs84(gcj[0], gcj[1])
    }

    /**
     * A rectangle, not a border: any point inside it gets the offset.
     */
    private fun outOfChina(lon: Double, lat: Double) = lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271

    private fun offset(lon: Double, lat: Double): DoubleArray {
        // Both sums are measured from lon 105, lat 35, and wave(x) enters both; the last lines
        // scale them by latitude into degrees.
        val x = lon - 105.0
        val y = lat - 35.0
        var dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x)) + wave(x) +
                (20.0 * sin(y * Math.PI) + 40.0 * sin(y / 3.0 * Math.PI)) * 2.0 / 3.0 +
                (160.0 * sin(y / 12.0 * Math.PI) + 320 * sin(y * Math.PI / 30.0)) * 2.0 / 3.0
        var dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x)) + wave(x) +
                (20.0 * sin(x * Math.PI) + 40.0 * sin(x / 3.0 * Math.PI)) * 2.0 / 3.0 +
                (150.0 * sin(x / 12.0 * Math.PI) + 300.0 * sin(x / 30.0 * Math.PI)) * 2.0 / 3.0
        val radLat = lat / 180.0 * Math.PI
        val magic = 1 - EE * sin(radLat) * sin(radLat)
        val sqrtMagic = sqrt(magic)
        dLat = dLat * 180.0 / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI)
        dLon = dLon * 180.0 / (A / sqrtMagic * cos(radLat) * Math.PI)
        return doubleArrayOf(dLon, dLat)
    }

    private fun wave(x: Double) = (20.0 * sin(6.0 * x * Math.PI) + 20.0 * sin(2.0 * x * Math.PI)) * 2.0 / 3.0
}
