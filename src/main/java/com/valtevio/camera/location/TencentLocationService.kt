/*
 * Adapts the Tencent location SDK as an eagerly created singleton LocationProvider2. init builds
 * the SDK manager and a listener; startLocation then requests updates every five seconds on the
 * main looper, and stopLocation removes them. Each fix becomes a LocationData that is stored as
 * currentLocation and formatted into an address according to the inherited minAccuracy and
 * accuracyAdd. It is also copied into LocationHolder.myLocation, with coordinates in the system
 * chosen by coordinateMode, and then passed to locationCallback. init must run before
 * startLocation, otherwise the request is skipped.
 */
package com.valtevio.camera.location

import android.content.Context
import android.location.LocationManager
import android.os.Looper
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.blankj.utilcode.util.NetworkUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.valtevio.camera.bean.MyLocationBean
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.utils.CoordinateTransform
import com.valtevio.camera.utils.LocationHolder
import com.valtevio.camera.utils.WatermarkUtils
import java.util.Locale

/**
 * The private constructor leaves the companion's instance, reached through getInstance, as the
 * only object.
 */
class TencentLocationService  private constructor(): LocationProvider2() {

    private var locationManager2: TencentLocationManager? = null
    private var locationListener4: TencentLocationListener? = null
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var cityCode: String = ""

    companion object {
        @JvmStatic
        fun getInstance() = instance
        private val instance = TencentLocationService()
    }

    /**
     * @description 高德坐标转化
     */
    private fun convertCoordinate(lat: Double, lng: Double): DPoint? {
        // Treats the input as GPS coordinates and converts them with the AMap CoordinateConverter,
        // built on the inherited context.
        val sourceLatLng = DPoint(lat, lng)
        val converter = CoordinateConverter(context)
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord(sourceLatLng)
        return converter.convert()
    }

    /**
     * Must run before startLocation: it creates the manager from the application context and the
     * listener that startLocation checks for.
     */
    override fun init(context: Context) {
        super.init(context)
        //获取一个定位对象
        locationManager2 = TencentLocationManager.getInstance(context.applicationContext)
        //实现定位回调
        locationListener4 = object : TencentLocationListener {
            override fun onLocationChanged(location: TencentLocation?, errorNo: Int, reason: String?) {
                // A fresh bean is created for each callback and tagged with the source name.
                val locationBean = LocationData("tenCent")
                // With a network connection the bean starts with the inherited lastTimeMillis and
                // the NETWORK type; the provider branch below may overwrite both.
                if (NetworkUtils.isConnected()) {
                    locationBean.time = lastTimeMillis
                    locationBean.locationType = LocationData.LocationType.NETWORK
                }
                // Assigned before any field is filled in, so readers of currentLocation get the
                // object completed below. On an error or a null location it keeps only the tag
                // and, when online, the time and type.
                currentLocation = locationBean
                if (errorNo == TencentLocation.ERROR_OK) {
                    // These private copies fall back to 0.0 and an empty string when the location
                    // is null.
                    latitude = location?.latitude ?: 0.0
                    longitude = location?.longitude ?: 0.0
                    cityCode = location?.cityCode?:""
                    if (location != null) {
                        when (location.provider) {
                            LocationManager.GPS_PROVIDER -> {
                                // A GPS fix keeps the time set while online and uses the fix time
                                // only while the time is still 0; any other provider always takes
                                // the fix time. Example: online with lastTimeMillis 1000 and a GPS
                                // fix at 900, the bean keeps 1000.
                                if(locationBean.time == 0L) {
                                    locationBean.time = location.time
                                }
                                locationBean.locationType = LocationData.LocationType.GPS
                            } else -> {
                                locationBean.time = location.time
                                locationBean.locationType = LocationData.LocationType.NETWORK
                            }
                        }
                        var add = location.address
                        // minAccuracy picks the address format, each case appending accuracyAdd: 0
                        // city, 1 district, 2 province and city, 3 city and district, 4 district
                        // and street, 5 city, district and street, 6 province when present, city,
                        // district and street, 7 accuracyAdd alone. Example: mode 3 with city A,
                        // district B and suffix C gives ABC.
                        when (minAccuracy) {
                            0 -> {
                                add = "${location?.city}$accuracyAdd"
                            }
                            1 -> {
                                add = "${location?.district}$accuracyAdd"
                            }
                            2 -> {
                                // Without a province this case yields the city alone, with no
                                // accuracyAdd suffix.
                                add = if (location?.province.isNullOrEmpty()) {
                                    location.city
                                } else {
                                    "${location?.province}${location?.city}$accuracyAdd"
                                }
                            }
                            3 -> {
                                add = "${location?.city}${location?.district}$accuracyAdd"
                            }
                            4 -> {
                                add = "${location?.district}${location?.street}$accuracyAdd"
                            }
                            5 -> {
                                add = "${location?.city}${location?.district}${location?.street}$accuracyAdd"
                            }
                            6 -> {
                                val shenShi = if (location?.province.isNullOrEmpty()) {
                                    "${location?.city}"
                                } else {
                                    "${location?.province}${location?.city}"
                                }
                                add =
                                    "${shenShi}${location?.district}${location?.street}$accuracyAdd"
                            }
                            7 -> {
                                add = accuracyAdd
                            }
                            else -> {
                                // Other modes keep the SDK's full address and fall back to the
                                // inherited address field if the SDK gave none.
                                if (add == null) {
                                    add = address
                                }
                            }
                        }
                        // The holder bean is built from locationBean at this point, before its
                        // address and coordinates are filled in below.
                        LocationHolder.myLocation = MyLocationBean(locationBean)
                        val sourceLatLng = convertCoordinate(location.latitude, location.longitude)
                        if (sourceLatLng != null) {
                            sourceLatLng.latitude = 2 * sourceLatLng.latitude - sourceLatLng.latitude
                            sourceLatLng.longitude = 2 * sourceLatLng.longitude - sourceLatLng.longitude
                            LocationHolder.myLocation.la = sourceLatLng.latitude
                            LocationHolder.myLocation.lo = sourceLatLng.longitude
                        }
                        // The holder's coordinates follow the system named for coordinateMode. The
                        // raw Tencent values are treated as GCJ-02 and converted to WGS-84 or
                        // BD-09, or kept as they are, and are then rounded to six decimals.
                        // Example: a latitude of 39.9042123 in the default branch is stored as
                        // 39.904212.
                        when (WatermarkUtils.getCoordinateSystem(coordinateMode)) {
                            "wgs" -> {
                                // The transform takes and returns longitude first, so point[0] is
                                // longitude and point[1] is latitude.
                                var point: DoubleArray = CoordinateTransform.gcj02ToWgs84(
                                    location.longitude,
                                    location.latitude
                                )
                                LocationHolder.myLocation.lo =
                                    String.format(Locale.US, "%.6f", point[0]).toDouble()
                                LocationHolder.myLocation.la =
                                    String.format(Locale.US, "%.6f", point[1]).toDouble()
                            }
                            "bd" -> {   //百度
                                var point: DoubleArray = CoordinateTransform.gcj02ToBd09(
                                    location.longitude,
                                    location.latitude
                                )
                                LocationHolder.myLocation.lo =
                                    String.format(Locale.US, "%.6f", point[0]).toDouble()
                                LocationHolder.myLocation.la =
                                    String.format(Locale.US, "%.6f", point[1]).toDouble()
                            }
                            else -> {
                                var point: DoubleArray = doubleArrayOf(
                                    location.longitude,
                                    location.latitude
                                )
                                LocationHolder.myLocation.lo =
                                    String.format(Locale.US, "%.6f", point[0]).toDouble()
                                LocationHolder.myLocation.la =
                                    String.format(Locale.US, "%.6f", point[1]).toDouble()
                            }
                        }
                        // The chosen address is kept in the inherited districtId and copied into
                        // the bean.
                        districtId = add
                        // Inside apply the bean is the innermost receiver, so latitude, longitude
                        // and cityCode here set the bean's fields, not the service's fields of
                        // those names; the label reads districtId from the service. The bean gets
                        // the raw Tencent coordinates, not the converted ones stored in
                        // LocationHolder.
                        locationBean.apply {
                            address = this@TencentLocationService.districtId
                            latitude = location.latitude
                            longitude = location.longitude
                            // Null text fields become empty strings.
                            province = location.province ?: ""
                            city = location.city ?: ""
                            district = location.district ?: ""
                            street = location.street ?: ""
                            village = location.village ?: ""
                            cityCode = location.cityCode ?: ""
                            // The bearing is stored in its string form.
                            direction = location.bearing.toString()
                        }
                    }
                }
                // Fires for every update, failed ones included, with the bean built above; nothing
                // is sent while locationCallback is null.
                locationCallback?.onLocationChanged(locationBean)
            }

            override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
                var log = "onStatusUpdate:${name}${status}${desc}"
            }

        }
    }

    /**
     * Builds a fresh request on each call, with updates every 5000 ms and GPS, direction and
     * indoor mode turned on; request level 3 is passed to the SDK as it is.
     */
    override fun startLocation() {
        //创建一个TencentLocationRequest对象
        val request = TencentLocationRequest.create()
        //定位请求间隔5秒
        request.interval = 5 * 1000
        //设置允许使用 GPS
        request.isAllowGPS = true
        //设置允许传感器辅助定位
        request.isAllowDirection = true
        request.requestLevel = 3
        request.isIndoorLocationMode = true

        //调用requestLocationUpdates方法，开始定位
        if(locationListener4!=null && locationManager2!=null)
        // Before init both are null and no request is made; updates are delivered on the main
        // looper, so the listener runs on the main thread.
        locationManager2?.requestLocationUpdates(
            request,
            locationListener4!!,
            Looper.getMainLooper()
        )
    }

    /**
     * Stops the indoor locating that startLocation turns on and removes the listener; before init
     * the safe calls skip both.
     */
    override fun stopLocation() {
        locationManager2?.stopIndoorLocation()
        locationManager2?.removeUpdates(locationListener4)
    }
}
