/*
 * Wraps the AMap location SDK as a single shared LocationProvider2 that turns device fixes into
 * LocationData for the inherited locationCallback. init creates the client and installs a
 * listener, startLocation configures and starts it, and stopLocation and release end it, so init
 * must run before the others do anything. Each fix is screened for quality, timestamped, given an
 * address string built according to minAccuracy, and published to LocationHolder and the callback.
 * When the SDK gives no address, onPositionUpdated reverse-geocodes over the AMap REST API on an
 * IO thread and reports back on the main thread. The last accepted latitude, longitude and city
 * code are kept in fields that searchPois reads as defaults for a keyword search around that
 * point.
 */
package com.valtevio.camera.location

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.location.CoordinateConverter
import com.amap.api.location.DPoint
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.blankj.utilcode.util.NetworkUtils
import com.valtevio.camera.bean.MyLocationBean
import com.valtevio.camera.dialog.LocationTipsDialogFragment
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.location2.PoiData
import com.valtevio.camera.utils.CoordinateTransform
import com.valtevio.camera.utils.LocationHolder
import com.valtevio.camera.utils.Logger
import com.valtevio.camera.utils.WatermarkUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

/**
 * The constructor is private and the companion holds one eagerly created instance, so fields such
 * as tipsShown keep their values across init and release cycles.
 */
class AmapLocator private constructor() : LocationProvider2() {

    /**
     * Set once the location tips dialog has been shown, and nothing in this class resets it, so
     * the dialog appears at most once per instance, whether from the cell-fix branch or the
     * permission-error branch.
     */
    private var tipsShown = false
    private var locationClient: AMapLocationClient? = null
    /**
     * Kept so that release can unregister the same listener object that init installed.
     */
    private var locationListener2: AMapLocationListener? = null
    /**
     * The last accepted fix is written only by the listener when success holds. A value of 0.0/0.0
     * means no fix yet, and searchPois then returns without searching.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * City code of the last accepted fix, or empty when there is none or the SDK returned null.
     * searchPois does nothing while it is empty.
     */
    private var cityCode: String = ""
    companion object {
        private val instance = AmapLocator()
        @JvmStatic
        fun getInstance(): AmapLocator {
            return instance
        }
    }

    /**
     * Feeds the point through the SDK CoordinateConverter, declared as GPS input. It relies on the
     * inherited context, so it is only usable after init.
     */
    private fun convertGpsToAmap(latitude: Double, longitude: Double): DPoint? {
        val dPoint = DPoint(latitude, longitude)
        val coordinateConverter = CoordinateConverter(context)
        coordinateConverter.from(CoordinateConverter.CoordType.GPS)
        coordinateConverter.coord(dPoint)
        return coordinateConverter.convert(); //转换成高德坐标
    }

    /**
     * Results arrive asynchronously through function. It never fires when either guard below
     * returns early or when the SDK reports any resultCode other than 1000. Coordinates and city
     * code default to the last accepted fix.
     */
    @SuppressLint("CheckResult")
    fun searchPois(pageNum: Int, keywords: String, latitude: Double = this.latitude, longitude: Double = this.longitude, cityCode: String = this.cityCode, function: (
        resultCode: Int?,
        list: java.util.ArrayList<PoiData>
    ) -> Unit = { _, _ -> }) {
        if (latitude == 0.0 && longitude == 0.0) { //没有定位，数据为空
            return
        }
        if (cityCode.isEmpty()) {
            return
        }
        // The query is scoped to cityCode and paged by pageNum, 10 items per page. With the bound
        // set below, results are limited both by city and by a circle around the point.
        val poisearch = PoiSearch.Query(keywords, "", cityCode)
        poisearch.setPageSize(10);//设置每页最多返回多少条poi
        poisearch.setPageNum(pageNum);//设置查询页码
        val poiSearch = PoiSearch(context, poisearch)
        // The same radius drives both the search bound and the client-side filter, so changing it
        // here keeps the two in step.
        var distance = 200
        poiSearch.setBound(
            PoiSearch.SearchBound(
                LatLonPoint(
                    latitude,
                    longitude
                ), distance
            )
        )
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            override fun onPoiSearched(result: PoiResult?, resultCode: Int) {
                if (resultCode == 1000) {
                    val list = ArrayList<PoiData>()
                    // POIs whose reported distance exceeds the radius are dropped even if the SDK
                    // returned them. For example, one at 230 with a radius of 200 is excluded.
                    // Each remaining POI becomes a PoiData holding its title and a line made of
                    // its distance and snippet.
                    result?.getPois()?.filter {
                        return@filter it.distance <= distance
                    }?.forEach {
                        list.add(
                            PoiData(
                                it.title,
                                it.distance.toString() + "米内·" + it.snippet
                            )
                        )
                    }
                    // pageCount is null when result is null, and the list is then empty. Otherwise
                    // it tells the caller how many pages the query has.
                    function(result?.pageCount, list)
                }
            }

            // Single-item lookups are not used by this class.
            override fun onPoiItemSearched(item: PoiItem?, resultCode: Int) {
            }
        })
        poiSearch.searchPOIAsyn()
    }

    @SuppressLint("CheckResult")
    override fun onPositionUpdated(latitude: Double, longitude: Double) {
        super.onPositionUpdated(latitude, longitude)
        if (!NetworkUtils.isConnected()) {
            return
        }
        val longitudeStr = String.format(Locale.US, "%.6f", longitude)
        val latitudeStr = String.format(Locale.US, "%.6f", latitude)
        val urlString =
            "https://restapi.amap.com/v3/geocode/regeo?output=json&location=${longitudeStr},${latitudeStr}&key=YOUR_AMAP_WEB_API_KEY"
        // Declared outside the mapping function so that the finally block can reach and disconnect
        // it.
        var connection: HttpURLConnection? = null
        Observable.just(URL(urlString)).map(object : Function<URL, JSONObject> {
            override fun apply(url: URL): JSONObject? {
                var result: JSONObject? = null
                try {
                    connection = url.openConnection() as? HttpURLConnection
                    val handle = connection
                    // Only an HTTP 200 body is parsed. Any other status leaves result null, so the
                    // empty JSONObject is emitted.
                    if (handle != null && handle.responseCode == 200) {
                        result = JSONObject(
                            String(
                                handle.inputStream.readBytes(),
                                Charsets.UTF_8
                            )
                        )
                    }
                    // With status "1" the result narrows to the regeocode object. optJSONObject
                    // yields null if that key is absent, which again leads to an empty object. The
                    // subscriber acts only on an object that has formatted_address.
                    if (result != null && "1" == result.optString("status")) {
                        result = result.optJSONObject("regeocode")
                    }
                } catch (e: java.lang.Exception) {
                    // A failed request sets the shared status label to its in-progress text before
                    // the empty object is returned.
                    Logger.error("aMap get address failed:${e.localizedMessage}")
                    sourceLabel = "正在获取中······"
                    throw  java.lang.Exception("")
                } finally {
                    connection?.let { conn ->
                        try {
                            conn.disconnect()
                            conn.inputStream?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                    // 在finally中返回，请求失败时也返回空的JSONObject
                    return result ?: JSONObject()
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Runs on the main thread. Objects without formatted_address, including the empty
                // one from a failure, are ignored.
                it?.takeIf { obj -> obj.has("formatted_address") }?.let {
                    // The AMap JSON is repackaged into a Baidu SDK ReverseGeoCodeResult marked
                    // NO_ERROR. onReverseGeocoded therefore receives the address and, when
                    // addressComponent is present, the city.
                    val reverseGeoCodeResult = ReverseGeoCodeResult()
                    val resultAddress: ReverseGeoCodeResult.AddressComponent =
                            ReverseGeoCodeResult.AddressComponent()
                    reverseGeoCodeResult.setAddressDetail(resultAddress)
                    reverseGeoCodeResult.error = SearchResult.ERRORNO.NO_ERROR
                    // Only a response carrying formatted_address reaches here, so a failed
                    // request keeps the previous address.
                    address = it.optString("formatted_address")
                    Logger.info(address)
                    reverseGeoCodeResult.setAddress(address)
                    Logger.info(reverseGeoCodeResult.getAddress())
                    val addressComponent = it.optJSONObject("addressComponent")
                    addressComponent?.let {
                        // A city that is not a non-empty string falls back to the province. For
                        // example, city "" or a JSON array gives null here, so the province value
                        // is used.
                        cityName = (it.opt("city") as? String)?.takeIf { c -> c.isNotEmpty() } ?: it.optString("province")
                        reverseGeoCodeResult.addressDetail.city = cityName
                    }
                    locationCallback?.onReverseGeocoded(reverseGeoCodeResult)
                }
            };
    }

    /**
     * Stops updates, detaches the listener and destroys the client, in that order. A later init
     * creates a new client.
     */
    override fun release() {
        super.release()
        stopLocation()
        locationClient?.unRegisterLocationListener(locationListener2);
        locationClient?.onDestroy();
    }

    /**
     * The client is built on the application context. The listener is installed here, but nothing
     * is requested until startLocation runs.
     */
    override fun init(context: Context) {
        super.init(context)
        locationClient = AMapLocationClient(context.applicationContext)
        //初始化定位
        //异步获取定位结果
        locationListener2 = AMapLocationListener {
            // Each callback builds a fresh LocationData. When online it starts as NETWORK stamped
            // with lastTimeMillis, and the when block below may overwrite both.
            val currentLocation = LocationData("aMap")
            if (NetworkUtils.isConnected()) {
                currentLocation.time = lastTimeMillis
                currentLocation.locationType = LocationData.LocationType.NETWORK
            }
            if (it.errorCode == AMapLocation.LOCATION_SUCCESS) {
                // success decides whether this fix is accepted. It starts true except for a cell
                // fix while GPS is enabled. The accuracy and zero-coordinate checks after that can
                // only turn it false.
                var success: Boolean
                if (it.locationType == AMapLocation.LOCATION_TYPE_CELL) {
                    if (isGpsEnabled()) {
                        success = false
                    } else {
                        // GPS is off and only a cell fix exists, so the tips dialog is offered
                        // once. If the context is not a FragmentActivity, nothing is shown and
                        // tipsShown stays false, so a later callback tries again.
                        if (!tipsShown) {
                            val activity = this@AmapLocator.context as? FragmentActivity
                            if (activity != null) {
                                LocationTipsDialogFragment.newInstance(1)
                                    .show(activity.supportFragmentManager, "LocationTipsDialogFragment")
                                tipsShown = true
                            }
                        }
                        success = true
                    }
                } else {
                    success = true
                }
                // Fixes other than GPS or WiFi are rejected when accuracy is worse than 3000. For
                // example, a cell fix at 3500 is rejected, while a WiFi fix at 3500 is kept.
                if (it.locationType != AMapLocation.LOCATION_TYPE_GPS && it.locationType != AMapLocation.LOCATION_TYPE_WIFI
                    && it.accuracy > 3000
                ) {
                    success = false
                }
                // A fix is rejected only when both values are at or below zero. For example,
                // 0.0/0.0 is rejected, but -33.9/151.2 passes.
                if (it.latitude <= 0 && it.longitude <= 0) {
                    success = false
                }
                // Maps the SDK type to a LocationType and picks the timestamp. GPS uses the fix
                // time only if the online branch has not already set one. WiFi and cell use
                // lastTimeMillis. Any other type, offline included, forces rejection.
                currentLocation.locationType = when (it.locationType) {
                    AMapLocation.LOCATION_TYPE_GPS -> {
                        if (currentLocation.time == 0L) {
                            currentLocation.time = it.time
                        }
                        LocationData.LocationType.GPS
                    }
                    AMapLocation.LOCATION_TYPE_SAME_REQ -> {
                        // A repeated-request result takes the fix time only when it came from the
                        // gps provider and no time is set yet.
                        if (it.provider == "gps" && currentLocation.time == 0L) {
                            currentLocation.time = it.time
                        }
                        LocationData.LocationType.SAME
                    }
                    AMapLocation.LOCATION_TYPE_WIFI -> {
                        currentLocation.time = lastTimeMillis
                        LocationData.LocationType.NETWORK
                    }
                    AMapLocation.LOCATION_TYPE_CELL -> {
                        currentLocation.time = lastTimeMillis
                        LocationData.LocationType.NETWORK_MOBILE
                    }
                    else -> {
                        success = false
                        if (it.locationType == AMapLocation.LOCATION_TYPE_OFFLINE) LocationData.LocationType.OFFLINE
                        else LocationData.LocationType.OTHER
                    }
                }
                // An accepted fix stops further updates first. Its coordinates and city code then
                // become the shared state that searchPois reads.
                if (success) {
                    stopLocationUpdates()
                    var address = it.address
                    latitude = it.latitude
                    longitude = it.longitude
                    cityCode = it.cityCode ?: ""
                    // With no SDK address, the REST lookup starts. It reports through
                    // onReverseGeocoded on its own schedule, independently of the
                    // onLocationChanged call below.
                    if (TextUtils.isEmpty(address) && latitude >= 0 && longitude >= 0) {
                        onPositionUpdated(latitude, longitude)
                    }
                    // The holder's bean is created here, before the address and other fields are
                    // filled on currentLocation below.
                    LocationHolder.myLocation = MyLocationBean(currentLocation)
                    val convertedPoint = convertGpsToAmap(latitude, longitude)
                    convertedPoint?.let {
                        it.setLatitude(it.getLatitude() * 2 - it.getLatitude());
                        it.setLongitude(it.getLongitude() * 2 - it.getLongitude());
                        LocationHolder.myLocation.la = it.getLatitude()
                        LocationHolder.myLocation.lo = it.getLongitude()
                    }

                    // Rewrites the holder's coordinates according to coordinateMode. "wgs" and
                    // "bd" inputs are transformed to GCJ-02, and any other mode keeps the raw
                    // values. Each array is ordered longitude then latitude.
                    var point = when (WatermarkUtils.getCoordinateSystem(coordinateMode)) {
                        "wgs" -> {
                            CoordinateTransform.wgs84ToGcj02(longitude, latitude)
                        }
                        "bd" -> {
                            CoordinateTransform.bd09ToGcj02(longitude, latitude)
                        }
                        else -> {
                            doubleArrayOf(longitude, latitude)
                        }
                    }
                    // Rounds by formatting to six decimals with Locale.US and parsing back. For
                    // example, 39.90872345 becomes 39.908723.
                    LocationHolder.myLocation.lo = String.format(Locale.US, "%.6f", point[0]).toDouble()
                    LocationHolder.myLocation.la = String.format(Locale.US, "%.6f", point[1]).toDouble()
                    
                    currentLocation.altitude = it.altitude
                    if (it.altitude == 0.0) {
                        currentLocation.altitude = altitude
                    }
                    
                    // Builds the address from SDK parts according to minAccuracy 0 to 7, with
                    // accuracyAdd appended. Any other level keeps the SDK address or, if that is
                    // null, the provider's previous one. For example, level 4 with district "X"
                    // and street "Y" gives "XY" followed by accuracyAdd.
                    address = when (minAccuracy) {
                        0 -> {
                            it.city + accuracyAdd
                        }
                        1 -> {
                            it.district + accuracyAdd
                        }
                        2 -> {
                            if (it.province.isNullOrEmpty()) it.city else it.province + it.city + accuracyAdd
                        }
                        3 -> {
                            it.city + it.district + accuracyAdd
                        }
                        4 -> {
                            it.district + it.street + accuracyAdd
                        }
                        5 -> {
                            it.city + it.district + it.street + accuracyAdd
                        }
                        6 -> {
                            (if (it.province.isNullOrEmpty()) it.city else it.province + it.city) + it.district + it.street + accuracyAdd
                        }
                        7 -> {
                            accuracyAdd
                        }
                        else -> {
                            address ?: this@AmapLocator.address
                        }
                    }
                    // districtId keeps the composed text as is. The copy on currentLocation is
                    // trimmed and has the "近靠" marker removed.
                    districtId = address
                    currentLocation.address = districtId.trim().replace("近靠", "").trim()
                    // An altitude at or below zero, negative values included, is replaced by the
                    // stored altitude when that value is nonzero.
                    currentLocation.altitude = it.altitude
                    if (currentLocation.altitude <= 0 && altitude != 0.0) {
                        currentLocation.altitude = altitude
                    }
                    currentLocation.latitude = latitude
                    currentLocation.longitude = longitude
                    currentLocation.province = it.province
                    // The city falls back to the province when the SDK city is null, and cityName
                    // follows the same value.
                    currentLocation.city = it.city ?: it.province
                    currentLocation.district = it.district
                    currentLocation.street = it.street
                    currentLocation.village = it.streetNum
                    currentLocation.cityCode = it.cityCode
                    currentLocation.direction = it.bearing.toString()
                    currentLocation.weatherType = weatherType
                    currentLocation.weatherContent = weatherInfo
                    cityName = currentLocation.city

                    // Stored as the provider's current location. The accuracy text, the SDK
                    // accuracy with a meter suffix, is set just before the callback fires.
                    this@AmapLocator.currentLocation = currentLocation
                    currentLocation.accuracy = it.accuracy.toString() + "米"
                    locationCallback?.onLocationChanged(currentLocation)
                } else {
                    // A rejected fix re-sends the last accepted location, if there is one, so
                    // nothing is emitted before the first accepted fix. Updates keep running at
                    // the configured interval.
                    this@AmapLocator.currentLocation?.let {
                        locationCallback?.onLocationChanged(it)
                    }
                }
            } else {
                // Failed fixes set the shared status label and copy it into errorResult according
                // to the error code. A permission error may also show the tips dialog when GPS is
                // off.
                if (it.errorCode == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                    if (!tipsShown && !isGpsEnabled()) {
                        val activity = this@AmapLocator.context as? FragmentActivity
                        if (activity != null) {
                            LocationTipsDialogFragment.newInstance(1)
                                .show(activity.supportFragmentManager, "LocationTipsDialogFragment")
                            tipsShown = true
                        }
                    }
                    Logger.info(currentLocation.address)
                    sourceLabel = "请打开手机GPS"
                    currentLocation.errorResult = sourceLabel
                    Logger.info(currentLocation.address)
                    Logger.error("ERROR_CODE_FAILURE_LOCATION_PERMISSION")
                } else if (it.errorCode == 9) {
                    sourceLabel = "正在为您获取中…"
                    currentLocation.errorResult = sourceLabel
                    startLocation()
                } else if (it.errorCode == AMapLocation.ERROR_CODE_FAILURE_CONNECTION) {
                    sourceLabel = "网络获取失败"
                    currentLocation.errorResult = sourceLabel
                    // A connection failure emits the error location right away. The block below
                    // may emit it a second time.
                    locationCallback?.onLocationChanged(currentLocation)
                } else {
                    sourceLabel = "正在加载中···"
                    currentLocation.errorResult = sourceLabel

                }
                // When GPS or network is available and updates are not running, the error location
                // is emitted and updates restart. With neither available, it is emitted and
                // processing of this callback ends.
                if (isGpsEnabled() || NetworkUtils.isConnected()) {
                    if (!isListening()) {
                        Logger.trace()
                        locationCallback?.onLocationChanged(currentLocation)
                        startLocationUpdates()
                    }
                } else {
                    Logger.trace()
                    locationCallback?.onLocationChanged(currentLocation)
                    return@AMapLocationListener
                }
            }
        }
        locationClient?.setLocationListener(locationListener2)
    }

    /**
     * A new option is built on each call, with address lookup on, a 5000 ms interval, mock
     * locations off, a 30000 ms HTTP timeout and the cache disabled. Before init the client is
     * null and nothing happens.
     */
    override fun startLocation() {
        locationClient?.apply {
            val mLocationOption = AMapLocationClientOption()
            mLocationOption.setNeedAddress(true)
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); //设置定位模式为高精度模式
            mLocationOption.setInterval(5000)
            mLocationOption.setMockEnable(false) //模拟位置
            mLocationOption.setHttpTimeOut(30000) //http超时时间
            mLocationOption.setSensorEnable(true)
            mLocationOption.setWifiScan(true)
            mLocationOption.setOnceLocationLatest(true)
            mLocationOption.setLocationCacheEnable(false)
            setLocationOption(mLocationOption);
            locationClient?.startLocation()
        }
    }

    /**
     * Does nothing before init, because the client is still null.
     */
    override fun stopLocation() {
        locationClient?.apply {
            locationClient?.stopLocation()
        }
    }
}
