/*
 * Wraps the Baidu location SDK as one shared provider that turns each fix into a LocationData and
 * passes it to locationCallback. init creates the LocationClient and registers its listener, setup
 * creates the GeoCoder, startLocation applies the options and starts periodic fixes, and release
 * tears them down; startLocation does nothing until init has run. For each fix the listener may
 * swap in the real location when mocking is detected, builds address text from the accuracy
 * setting, stores a MyLocationBean in LocationHolder and converts coordinates to the configured
 * system. When no address text results, it requests an asynchronous reverse geocode whose result
 * updates the address and city fields that later fixes read.
 */
package com.valtevio.camera.location

import android.content.Context
import android.text.TextUtils
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.utils.CoordinateConverter
import com.valtevio.camera.bean.MyLocationBean
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.utils.CoordinateTransform
import com.valtevio.camera.utils.LocationHolder
import com.valtevio.camera.utils.WatermarkUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Only one instance exists, reached through getInstance, because the constructor is private.
 */
class BaiduLocationProvider private constructor() : LocationProvider2() {

    private var geoCoder: GeoCoder? = null
    /**
     * Shared by startLocation, which fills it before starting, and by the fix listener, which
     * switches it to battery saving without GPS when a mock fix has no real counterpart.
     */
    private var locationOption: LocationClientOption? = LocationClientOption()
    private var locationClient: LocationClient? = null
    private var locationListener3: BDAbstractLocationListener? = null
    /**
     * Reused for every GPS time parse; conversionGpsTimeToMillis sets its time zone to GMT+08 each
     * time before parsing.
     */
    private val dateFormat2 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * City name from the last successful reverse geocode, used when a fix carries an empty city.
     */
    private var city: String = ""

    companion object {

        private val instance = BaiduLocationProvider()

        @JvmStatic fun getInstance(): BaiduLocationProvider = instance
    }

    /**
     * Returns the fix time in epoch milliseconds, parsed as GMT+08, or 0 when parsing fails or the
     * location stored in LocationHolder lacks positive latitude and longitude. The listener calls
     * it before replacing LocationHolder.myLocation, so the check looks at the previously stored
     * location, not the one being parsed.
     */
    private fun conversionGpsTimeToMillis(myLocation: BDLocation): Long {
        val locationBean = LocationHolder.myLocation
        var milliseconds: Long = 0
        if (locationBean.la > 0 && locationBean.lo > 0) {
            try {
                val dateStr = myLocation.time
                val format = dateFormat2
                format.timeZone = TimeZone.getTimeZone("GMT+08")
                val date = format.parse(dateStr)
                milliseconds = date.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

        }
        return milliseconds
    }

    /**
     * Runs the SDK converter from the GPS coordinate type to Baidu coordinates; the listener uses
     * the offset it returns to shift a Baidu point back the other way.
     */
    private fun gpsToBd09(lat: Double, lng: Double): LatLng? {
        val gps = LatLng(lat, lng)
        val converter = CoordinateConverter()
        converter.from(CoordinateConverter.CoordType.GPS)
        converter.coord(gps)
        return converter.convert()
    }

    /**
     * Destroying any earlier GeoCoder first means repeated setup calls leave only one live
     * instance with one result listener.
     */
    override fun setup(context: Context) {
        super.setup(context)
        geoCoder?.destroy()
        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {

            override fun onGetReverseGeoCodeResult(reverseGeoCodeResult: ReverseGeoCodeResult) {
                // Failed lookups are dropped silently, so address and city keep their earlier
                // values.
                if (reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                    return
                }
                val detail = reverseGeoCodeResult.addressDetail
                if (detail != null) {
                    city = detail.city
                }
                val fullAddress = reverseGeoCodeResult.address
                // The unstripped address goes into the stored BDLocation, while the stripped text
                // is written back into the result, kept in the shared address field for later
                // fixes, and forwarded.
                LocationHolder.myLocation.bdLocation.addrStr = fullAddress
                // Every occurrence of 中国 is removed, not just a leading one.
                val formatStr = fullAddress.replace("中国", "")
                reverseGeoCodeResult.address = formatStr
                address = reverseGeoCodeResult.address
                locationCallback?.onReverseGeocoded(reverseGeoCodeResult)
            }

            override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult) {

            }

        })
    }

    /**
     * Unregisters the listener before stopping the client, then destroys and clears the GeoCoder
     * so later fixes skip reverse geocoding until setup runs again; the client and listener fields
     * stay set.
     */
    override fun release() {
        super.release()
        if (locationListener3 != null && locationClient != null) {
            locationClient?.unRegisterLocationListener(locationListener3)
        }
        if (null != locationClient) {
            locationClient?.stop()
        }
        geoCoder?.destroy()
        geoCoder = null
    }

    /**
     * Must run before startLocation, which returns early while locationClient is null; each call
     * creates a fresh client and registers a new listener on it.
     */
    override fun init(context: Context) {
        locationClient = LocationClient(context)
        //声明LocationClient类实例
        locationListener3 = object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果

                val curLocation = location

                var curLatitude: Double
                var curLongitude: Double
                lateinit var lobotter: LocationData
                lobotter = LocationData("bdMap")
                // The new LocationData is published as currentLocation before any field is filled;
                // the same object is filled below and delivered at the end.
                currentLocation = lobotter
                var addr = ""
                val mockGpsStrategy = curLocation.mockGpsStrategy
                val realLocation: BDLocation? = curLocation.reallLocation
                var curLocationLatest: BDLocation = curLocation
                // Without mocking, the SDK address string, stripped of 中国, is the default address
                // text.
                if (mockGpsStrategy <= 0) {
                    if (!TextUtils.isEmpty(curLocation.addrStr)) {
                        addr = curLocation.addrStr
                        addr = addr.replace("中国", "")
                    }
                } else {
                    // 检测到模拟定位时改用真实位置，没有真实位置则切换为低功耗且不使用GPS
                    if (null != realLocation) {
                        curLocationLatest = realLocation
                        if (!TextUtils.isEmpty(curLocationLatest.addrStr)) {
                            addr = curLocationLatest.addrStr
                            addr = addr.replace("中国", "")
                        }
                    } else {
                        // This changes options only for later fixes; the current mocked fix is
                        // still processed, and the next startLocation call restores high accuracy
                        // with GPS on.
                        locationOption?.setLocationMode(LocationClientOption.LocationMode.Battery_Saving)
                        locationOption?.setOpenGps(false)
                        locationClient?.setLocOption(locationOption)
                    }
                }
                // The accuracy setting overrides the address text for values 0 to 7 and leaves it
                // for any other value. For example, with value 3, city A and district B give "AB"
                // followed by accuracyAdd; value 2 with a null or empty province gives the city
                // alone, without accuracyAdd.
                when (minAccuracy) {
                    0 -> addr = "${location.city}$accuracyAdd"//按市
                    1 -> addr = "${location.district}$accuracyAdd"//按区县
                    2 -> {
                        if (location.province == null || location.province.isEmpty())
                            addr = location.city
                        else
                            addr = "${location.province}${location.city}$accuracyAdd"
                    }
                    3 -> addr = "${location.city}${location.district}$accuracyAdd"//按区县
                    4 -> addr = "${location.district}${location.street}$accuracyAdd"//按街道
                    5 -> addr = "${location.city}${location.district}${location.street}$accuracyAdd"
                    6 -> {
                        if (location.province == null || location.province.isEmpty())
                            addr = "${location.city}"
                        else
                            addr = "${location.province}${location.city}"
                        addr = "$addr${location.district}${location.street}$accuracyAdd"
                    }
                    7 -> addr = accuracyAdd
                    else -> {
                    }
                }
                curLatitude = curLocationLatest.latitude
                curLongitude = curLocationLatest.longitude
                val locType = curLocationLatest.locType
                // Only GPS and network fixes set time: GPS fixes parse the SDK time string,
                // network fixes reuse lastTimeMillis, and other types keep LocationData's default
                // time.
                when (locType) {
                    BDLocation.TypeGpsLocation -> {
                        lobotter.time = conversionGpsTimeToMillis(curLocationLatest)
                        lobotter.locationType = LocationData.LocationType.GPS
                    }
                    BDLocation.TypeNetWorkLocation -> {
                        lobotter.time = lastTimeMillis
                        lobotter.locationType = LocationData.LocationType.NETWORK
                    }
                    BDLocation.TypeOffLineLocation -> lobotter.locationType = LocationData.LocationType.OFFLINE
                    else -> lobotter.locationType = LocationData.LocationType.OTHER
                }

                val bdLocation = curLocationLatest
                // LocationHolder is replaced for every fix, including the location types skipped
                // below.
                val locationBean = MyLocationBean(bdLocation)
                LocationHolder.myLocation = locationBean
                // 以下定位类型不做坐标处理
                if (locType != 67 && locType != 68 && locType != 66 && locType != 62 && locType != 63 && locType != 167) {
                    // The coordinates are bd09ll, as set in startLocation. Subtracting the
                    // GPS-to-Baidu offset approximately reverses that conversion: if 30.000
                    // converts to 30.006, the offset 0.006 gives 29.994.
                    val converted = gpsToBd09(curLatitude, curLongitude)
                    if (null != converted) {
                        val dvalLatitude = converted.latitude - curLatitude
                        val dvalLongitude = converted.longitude - curLongitude
                        curLatitude -= dvalLatitude
                        curLongitude -= dvalLongitude
                        LocationHolder.myLocation.la = curLatitude
                        LocationHolder.myLocation.lo = curLongitude
                    }
                    // With no address text, an asynchronous reverse geocode is requested; its
                    // result arrives in the setup listener and reaches only later fixes, through
                    // the address and city fields.
                    if (TextUtils.isEmpty(addr)) {
                        // 没有经纬度就无法反向查询地址
                        if (curLatitude != 0.0 && curLongitude != 0.0) {
                            val geoCoder = geoCoder
                            if (geoCoder != null) {
                                val option = ReverseGeoCodeOption()
                                        .location(LatLng(curLatitude, curLongitude))
                                geoCoder.reverseGeoCode(option)
                            }
                        }
                    } else {
                        lobotter.address = addr
                    }
                    // Only positive latitude and longitude go further, so points with a zero or
                    // negative coordinate leave these LocationData fields unfilled.
                    if (curLatitude > 0 && curLongitude > 0) {
                        var result: DoubleArray? = null
                        // The wgs and gcj conversions start from the raw Baidu coordinates of the
                        // fix, while any other system keeps the shifted values from above; each
                        // result array holds longitude first, then latitude.
                        val coordinateSystem = WatermarkUtils.getCoordinateSystem(coordinateMode)
                        val longti: Double = curLongitude
                        val lati: Double = curLatitude

                        when (coordinateSystem) {
                            "wgs" -> // WGS84
                                result = CoordinateTransform.bd09ToWgs84(curLocationLatest.longitude, curLocationLatest.latitude)
                            "gcj" -> // 国测局经纬度坐标系
                                result = CoordinateTransform.bd09ToGcj02(curLocationLatest.longitude, curLocationLatest.latitude)
                            else -> result = doubleArrayOf(longti, lati)
                        }


                        // Rounded to six decimals with a dot separator whatever the device locale,
                        // so 116.4039876 becomes 116.403988.
                        LocationHolder.myLocation.lo = String.format(Locale.US, "%.6f", result!![0]).toDouble()
                        LocationHolder.myLocation.la = String.format(Locale.US, "%.6f", result!![1]).toDouble()
                        // An altitude whose string form equals that literal is stored as 0.0; any
                        // other value is copied unchanged.
                        lobotter.altitude = if ("4.9E-324" == curLocationLatest.altitude.toString()) 0.0 else curLocationLatest.altitude
                        lobotter.latitude = curLocationLatest.latitude
                        lobotter.longitude = curLocationLatest.longitude
                        lobotter.direction = curLocationLatest.direction.toString()
                        lobotter.cityCode = curLocationLatest.getCityCode() ?: ""
                        // Falls back to the address from the last reverse geocode when neither the
                        // SDK nor the accuracy setting produced text.
                        lobotter.address = if (addr.isEmpty()) address else addr
                        lobotter.city = curLocationLatest.getCity() ?: ""
                        lobotter.province = curLocationLatest.getProvince() ?: ""
                        lobotter.district = curLocationLatest.getDistrict() ?: ""
                        lobotter.street = curLocationLatest.getStreet() ?: ""
                        lobotter.village = curLocationLatest.getTown() ?: ""
                        lobotter.cityCode = curLocationLatest.cityCode ?: ""
                        // A null city keeps the empty string set above; an empty one is replaced
                        // by the city from the last reverse geocode.
                        if (curLocationLatest.getCity() != null) if (!curLocationLatest.getCity().isEmpty()) {
                            lobotter.city = curLocationLatest.getCity()
                        } else {
                            lobotter.city = city//二次地址解析成功
                        }
                    }
                }
                locationCallback?.onLocationChanged(lobotter)
            }
        }
        locationClient?.registerLocationListener(locationListener3)
    }

    /**
     * Stopping first lets repeated calls restart the client with the options below; nothing
     * happens if init has not created the client or the option object is null.
     */
    override fun startLocation() {
        stopLocation()
        if (null != locationClient) {
            val option = locationOption?:return
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            option.locationMode = LocationClientOption.LocationMode.Hight_Accuracy
            //可选，设置返回经纬度坐标类型，默认gcj02
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；
            option.coorType = "bd09ll"
            //可选，设置发起定位请求的间隔，int类型，单位ms
            option.scanSpan = 5000
            //可选，设置网络连接超时时间
            option.timeOut = 10000
            //可选，设置是否返回设备方向
            option.mIsNeedDeviceDirect = true
            option.enableSimulateGps = false
            option.isNeedAltitude = true
            option.isNeedNewVersionRgc = true
            //可选，设置是否使用gps
            option.setOpenGps(true)
            //可选，设置是否需要地址描述
            option.setIsNeedAddress(true)

            // locationOption is the same object as option, so the client receives the settings
            // made above.
            locationClient?.locOption = locationOption
            //启动定位
            locationClient?.start()
        }
    }

    /**
     * Only stops the client; the listener stays registered, so a later startLocation resumes
     * delivery.
     */
    override fun stopLocation() {
        if (null != locationClient) {
            locationClient?.stop()
        }
    }

}
