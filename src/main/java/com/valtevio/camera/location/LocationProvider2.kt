/*
 * Turns Android location fixes, a clock taken from web servers' Date headers and a weather lookup
 * into LocationData reports for one LocationListener2. startTimer polls the time servers once a
 * second until one answers, then advances lastTimeMillis locally by 1000 per tick. Each successful
 * time fetch loads weather for the current time slot, from preferences if cached or from the
 * network otherwise. startLocationUpdates pushes the last known fix, then registers for updates;
 * every fix passes through handleLocation, which converts coordinates, calls onPositionUpdated,
 * triggers fetchWeather and notifies the callback. init must run first, since locationManager is
 * set only there; release stops both the updates and the timer.
 */
package com.valtevio.camera.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Criteria
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.NetworkUtils
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.location.base.globalContext
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.utils.CoordinateTransform
import com.valtevio.camera.utils.FilesUtils
import com.valtevio.camera.utils.LocationHolder
import com.valtevio.camera.utils.Logger
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.TimeUtils
import com.valtevio.camera.utils.WatermarkUtils
import com.valtevio.camera.utils.disposeQuietly
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * address, cityName and sourceLabel are only read in this class, so whatever sets them must do so
 * before handleLocation copies them into a report.
 */
abstract class LocationProvider2 : LocationService {
    protected var locationManager: LocationManager? = null
    private var locationListener: LocationListener? = null
    private var timerDisposable: Disposable? = null

    /**
     * Holds the same object that was passed to the callback, so weather parsing later mutates it
     * in place and sends it again.
     */
    var currentLocation: LocationData? = null
        protected set

    /**
     * Both weather strings are copied into every new LocationData, so a fix taken before weather
     * arrives carries the previous values, or empty strings.
     */
    protected var weatherType:String=""
    protected var weatherInfo: String=""
    /**
     * Set only after a response with status 0; from then on fetchWeather does nothing for the life
     * of this object.
     */
    private var weatherFetched: Boolean = false

    /**
     * Selects the server in timeServerUrls and advances only after a failed fetch, so a restart
     * without disposal keeps the last working server.
     */
    private var tickCount: Int = 0
    /**
     * Written on the interval thread and read on the main thread by getLastLocationTime and the
     * weather code; 0 means no network time is known.
     */
    @Volatile
    protected var lastTimeMillis: Long = 0

    protected var address = ""
    protected var altitude: Double = 0.0
    protected var cityName = ""
    var districtId: String = ""
        protected set
    protected var sourceLabel: String = ""
    protected var context: Context? = null
    protected var minAccuracy: Int = 100
    protected var accuracyAdd: String = ""
    protected var locationCallback: LocationListener2? = null
    protected var coordinateMode: Boolean = true


    /**
     * Only the HTTP Date header of each response is used; servers are tried in rotation, one per
     * failed tick.
     */
    private val timeServerUrls = listOf(
        "http://www.beijing-time.org",
        "http://www.taobao.com",
        "http://www.jd.com",
        "https://www.360.cn/",
        "http://www.baidu.com",
        "http://www.ntsc.ac.cn" //中国科学院国家授时中心
    )


    /**
     * Emits the current network-based time to method once a second on the main thread; sync false
     * skips server polling and just advances lastTimeMillis from its current value.
     */
    @SuppressLint("CheckResult")
    fun startTimer(method: (timeMillis:Long) -> Unit,sync:Boolean = true) {
        // Restarting disposes the previous timer and resets the server rotation so two intervals
        // never run at once.
        timerDisposable?.let {
            tickCount = 0
            disposeQuietly(it)
        }
        var isSync = sync
        // 连续获取网络时间失败的次数
        var failCount = 0
        timerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .map {
                var currentTime: Long
                if (timerDisposable?.isDisposed == true) {
                    startTimer(method,false)
                    currentTime = -1
                } else {
                    // Example: servers 0 and 1 fail, so tickCount goes to 2 and the third tick
                    // asks server 2; if it returns a time, isSync turns false and later ticks add
                    // 1000 instead of fetching.
                    if (isSync) {
                        val tempServerUrl = timeServerUrls[tickCount % timeServerUrls.size]
                        fetchNetworkTime(tempServerUrl) {
                            // 0 (no Date header) and the -3 sent on an exception are failures;
                            // only a real time is stored.
                            if (it <= 0L) {
                                failCount++
                                if (failCount >= 12) {
                                    lastTimeMillis = 0
                                    failCount = 0
                                }
                                tickCount++
                                "getTimeVarService $it"
                            } else {
                                lastTimeMillis = it
                                isSync = false
                                failCount = 0
                            }
                        }
                    } else lastTimeMillis += 1000
                    // The fetch runs synchronously inside map, so a successful tick emits the new
                    // time; failed ticks emit the previous lastTimeMillis unchanged.
                    currentTime = lastTimeMillis
                }
                currentTime
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // -1 marks the tick that restarted the timer and is never passed to method.
                if (it==null||it != -1L)
                    method(it)
            }
    }

    /**
     * Needs both a location and a known network time, since the district lookup uses cityName and
     * the cache key uses lastTimeMillis.
     */
    @SuppressLint("CheckResult")
    open fun fetchWeather() {
        if (!weatherFetched) {
            var result = ""
            if (currentLocation != null && lastTimeMillis != 0L) {
                val cityCodeObject =
                    FilesUtils.getCityCode(globalContext())
                // Matches by substring of cityName; when several districts match, the last one in
                // the list wins.
                for (cityCode in cityCodeObject) {
                    if (cityName.contains(cityCode.district)) {
                        result = cityCode.district_geocode
                    }
                }
                // Without a matching district code no request is made, and weatherFetched stays
                // false so a later fix can retry.
                if (result.isEmpty()) return
                val newUel =
                    "http://api.map.baidu.com/weather/v1/?district_id=$result&data_type=all&ak=YOUR_BAIDU_MAP_AK"
                RetrofitClient.getInstance().fileService.fetchUrl(newUel)
                    .compose(RxTransformers.applyRetry())
                    .compose(RxTransformers.ioToMain())
                    .subscribe({
                        val json = it.string()
                        val jsonObject = JSONObject(json)
                        Logger.info("weather = $jsonObject")
                        // Any status other than 0 leaves weatherFetched false and changes nothing.
                        if (jsonObject.getInt("status") == 0) {
                            if (!TextUtils.isEmpty(json)) {
                                weatherFetched = true
                                parseWeatherJson(json)
                                // Example: hour 13 gives slot "yyyyMMdd 12"; the JSON is stored
                                // under "yyyyMMdd12" and under that key plus the district code,
                                // and fetchNetworkTime reads the first.
                                val timeSlot = getWeatherTimeSlot()
                                val split = timeSlot.split(" ".toRegex())
                                val key = timeSlot.replace(" ".toRegex(), "")
                                Logger.info(key)
                                Logger.info(key + result)
                                PrefsHelper.putString(key, json)
                                PrefsHelper.putString(key + result, json)
                                // The key built from getBeforeTime's result with dashes removed,
                                // plus the same slot hour, is deleted together with its
                                // district-suffixed twin, so stored entries do not pile up.
                                val dateStr = TimeUtils.getBeforeTime(split[0], "yyyyMMdd")
                                val before = dateStr.replace("-".toRegex(), "") + split[1]
                                Logger.info("before=$before")
                                PrefsHelper.remove(before)
                                PrefsHelper.remove(before + result)

                            }
                        }
                    }, { e ->
                        Logger.error("天气获取失败:" + e.message)
                    })
            }
        }
    }

    /**
     * No-op default so callers can ignore the fetched time.
     */
    private object DefaultTimeCallback : (Long) -> Unit {
        override fun invoke(p1: Long) {}
    }


    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    /**
     * Blocks the calling thread on the network and calls callback on that same thread with the
     * server time, 0 when no usable Date header was read, or -3 on any exception.
     */
    private fun fetchNetworkTime(
        urlString: String,
        callback: (Long) -> Unit = DefaultTimeCallback
    ) {
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(urlString)
            urlConnection = url.openConnection() as? HttpURLConnection
            if (urlConnection != null) {
                urlConnection.connectTimeout = 5000
                urlConnection.readTimeout = 5000
                // Reading date opens the connection; a missing header gives 0, which formats to a
                // 1970 date and is reported as 0.
                val format = dateFormat.format(urlConnection.date)
                if (format != null) {
                    if (format.contains("1970")) {
                        callback(0)
                    } else {
                        callback(urlConnection.date)
                        //网络时间获取成功后，优先使用缓存的天气信息，没有缓存时再联网获取
                        AndroidSchedulers.mainThread().scheduleDirect {
                            val timeSlot = getWeatherTimeSlot()
                            val trim = " ".toRegex().replace(timeSlot, "")
                            val netWeatherString = PrefsHelper.getStringOrDefault(trim, "")
                            if (netWeatherString.isEmpty()) {
                                Logger.info("getWeatherFromNet")
                                fetchWeather()
                            } else {
                                parseWeatherJson(netWeatherString)
                            }
                        }
                    }
                } else
                    callback(0)
            }
        } catch (e: Exception) {
            // Any failure, including timeouts after 5 seconds, ends here and reports -3.
            Logger.error("无法获取北京时间:" + e.message)
            callback(-3)
        } finally {
            // 确保断开连接
            urlConnection?.disconnect()
        }
    }


    /**
     * Reads result.now for condition, current temperature and wind direction, and
     * result.forecasts[0] for the day's high.
     */
    private fun parseWeatherJson(json: String) {
        if (TextUtils.isEmpty(json)) return
        try {
            val jsonObject = JSONObject(json)
            val resObject = jsonObject.optJSONObject("result")
            val weatherArray = resObject.optJSONArray("forecasts")
            val todayJson = resObject.optJSONObject("now")

            val weatherJson = weatherArray.optJSONObject(0)
            //当天
            val weather = todayJson.optString("text")  //天气
            val temp = weatherJson.optString("high") + "℃"    //最高温度
            val degree = todayJson.optString("temp")        //实时温度
            val wind = todayJson.optString("wind_dir")        //风向

            weatherType = weather
            // Example: temp "20", high "25" and wind_dir "N" give "20～25℃ N ".
            weatherInfo = degree + "～" + temp + " " + wind + " "
            Logger.info(weatherInfo)
            currentLocation?.let { location ->
                location.weatherType = weatherType
                location.weatherContent = weatherInfo
                // Posting through Observable delivers the refreshed location to the callback on
                // the main thread, after the current call returns.
                Observable.just("").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    locationCallback?.onLocationChanged(location)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            Logger.info("解析结果时 " + e.localizedMessage)
            // On malformed JSON only weatherInfo changes; currentLocation keeps its previous
            // weather.
            weatherInfo = "天气获取失败···"
        }
    }

    /**
     * Maps lastTimeMillis to a date and one of three hour buckets: 0–9 gives 8, 10–14 gives 12 and
     * 15–23 gives 18.
     */
    private fun getWeatherTimeSlot(): String {
        try {
            val sdf = SimpleDateFormat("yyyyMMdd HH")
            val result = sdf.format(lastTimeMillis).split(" ".toRegex())
            val hourTime = result[1].toInt()
            val timeSlot = when (hourTime) {
                in 0..9 -> 8
                in 10..14 -> 12
                else -> 18
            }
            return result[0] + " " + timeSlot.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty slot makes the cache lookup in fetchNetworkTime use an empty key.
            return ""
        }
    }

    /**
     * A second call while a listener is registered does nothing; stopLocationUpdates must run
     * before the provider can be re-chosen.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        Logger.info(isListening())
        if (isListening()) return

        try {
            locationManager?.let { manager ->
                // 按Criteria选择最合适的定位方式
                val bestProvider = manager.getBestProvider(createCriteria(), true)
                // getBestProvider is asked for enabled providers only, so null means none that
                // meet createCriteria is on.
                if (bestProvider != null) {
                    // 快速获取缓存位置
                    requestLastKnownLocation(bestProvider)

                    // 高精度定位请求
                    locationListener = object : LocationListener {
                        override fun onLocationChanged(location: Location?) {
                            Logger.info(location)
                            handleLocation(location)
                        }

                        override fun onProviderDisabled(provider: String?) {
                            Logger.info("GPS 定位已关闭")
                        }

                        override fun onProviderEnabled(provider: String?) {
                        }

                        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
                        }
                    }

                    // Updates arrive on the main looper at most every 5 seconds and only after a 1
                    // metre move.
                    manager.requestLocationUpdates(
                        bestProvider,
                        5000L,          // 最小时间间隔 5秒
                        1.0f,           // 最小距离 1米
                        locationListener!!,
                        Looper.getMainLooper()
                    )
                    return
                }
                Logger.info("setLocation")
                Logger.info("Gps:${isGpsEnabled()}")
                // Sends a report with no coordinates, whose type is NETWORK or GPS depending on
                // connectivity, so the callback still hears something.
                handleLocation(null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(e.localizedMessage)
        }
    }

    /**
     * Returns true whenever a provider was found, even if it has no cached fix; handleLocation
     * then sends the no-coordinate report.
     */
    @SuppressLint("MissingPermission")
    fun requestLastKnownLocation(bestProvider: String = ""): Boolean {
        try {
            var provider = bestProvider
            locationManager?.let { manager ->
                if (TextUtils.isEmpty(provider))
                    provider = manager.getBestProvider(createCriteria(), true)!!
                //快速获取缓存位置
                if (provider!=null) {
                    Logger.info(provider)
                    handleLocation(manager.getLastKnownLocation(provider))
                    return true
                }
            }
        } catch (e: Exception) {
            Logger.error(Log.getStackTraceString(e))
        }
        return false
    }

    /**
     * Builds one report per fix; a null location gives a report carrying only weather, city, type
     * and sourceLabel.
     */
    private fun handleLocation(location: Location?) {
        Logger.info(location)
        val locData = LocationData(tag = LocationData.LocationType.GPS.name)
        locData.weatherContent = weatherInfo
        locData.weatherType = weatherType
        locData.city = cityName
        locData.locationType = LocationData.LocationType.GPS
        location?.let {
            // From API 18 the fix's own mock flag is used; earlier, any value of the allow-mock
            // setting other than "0" counts as mock.
            val isMockLocation =
                if (Build.VERSION.SDK_INT >= 18) it.isFromMockProvider else !(Settings.Secure.getString(
                    context?.contentResolver,
                    Settings.Secure.ALLOW_MOCK_LOCATION
                ) == "0")
            // A mock fix is discarded and the previous currentLocation, if any, is sent again.
            if (isMockLocation) {
                val msg = isMockLocation.toString() + " " + currentLocation
                currentLocation?.let {
                    locationCallback?.onLocationChanged(it)
                }
                return
            }

            // Assigned before its fields are filled; later writes still show because it is the
            // same object.
            currentLocation = locData
            var coordinate: DoubleArray? = null
            // LocationHolder gets BD-09, WGS-84 or GCJ-02 depending on the coordinate-system
            // choice, rounded to 6 decimals with Locale.US so the decimal point parses back as a
            // Double.
            when (WatermarkUtils.getCoordinateSystem(coordinateMode)) {
                "bd" -> {
                    val gcj = CoordinateTransform.wgs84ToGcj02(it.longitude, it.latitude)
                    coordinate = CoordinateTransform.gcj02ToBd09(gcj[0], gcj[1])
                }

                "wgs" -> {
                    coordinate = doubleArrayOf(it.longitude, it.latitude)
                }

                else -> {
                    coordinate = CoordinateTransform.wgs84ToGcj02(it.longitude, it.latitude)
                }
            }
            //地图坐标系转换，为了地图的精准定位
            LocationHolder.location.lo =
                String.format(Locale.US, "%.6f", coordinate[0]).toDouble()
            LocationHolder.location.la = String.format(Locale.US, "%.6f", coordinate[1]).toDouble()

            // The report itself always holds GCJ-02 coordinates, whatever system LocationHolder
            // uses.
            coordinate = CoordinateTransform.wgs84ToGcj02(it.longitude, it.latitude)
            locData.longitude = coordinate[0]
            locData.latitude = coordinate[1]
            // 重新设置海拔，使 hasAltitude() 为 true
            it.altitude = it.altitude
            locData.altitude = it.altitude
            locData.address = ""
            locData.errorResult = sourceLabel
            Logger.info(locData.address)
            //反地理编码
            altitude = it.altitude
            // address and cityName are copied right after this call, so only values set during it
            // reach this report.
            onPositionUpdated(locData.latitude, locData.longitude)
            locData.address = address
            locData.city = cityName
            //天气信息
            Logger.info("getWeatherFromNet" + locData.address)
            // Runs on every fix but issues a request only until one weather response succeeds.
            fetchWeather()
            Logger.info("onLocationCallBack")
            locationCallback?.onLocationChanged(locData)
            return
        }
        // Type reflects connectivity at report time, not where a location came from.
        if (NetworkUtils.isConnected())
            locData.locationType = LocationData.LocationType.NETWORK
        else locData.locationType = LocationData.LocationType.GPS
        Logger.info("onLocationCallBack=$sourceLabel")
        locData.errorResult = sourceLabel
        locationCallback?.onLocationChanged(locData)
    }

    /**
     * Clearing the listener makes isListening false so startLocationUpdates can register again.
     */
    fun stopLocationUpdates() {
        locationManager?.let { manager ->
            locationListener?.let {
                manager.removeUpdates(it)
                locationListener = null
            }
        }
    }

    /**
     * Asks for fine accuracy with altitude at low power and no cost; speed and bearing are not
     * needed.
     */
    private fun createCriteria(): Criteria = Criteria().apply {
        accuracy = Criteria.ACCURACY_FINE
        isSpeedRequired = false
        isCostAllowed = false
        isBearingRequired = false
        isAltitudeRequired = true // 需要海拔信息
        powerRequirement = Criteria.POWER_LOW
    }


    protected fun isGpsEnabled(): Boolean {
        return locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false
    }


    /**
     * True from registration in startLocationUpdates until stopLocationUpdates.
     */
    protected fun isListening() = locationListener != null

    /**
     * A known location is replayed at once; otherwise the last known fix is requested, which
     * reports through the callback just set.
     */
    override fun setListener(onLocationCallBack: LocationListener2) {
        locationCallback = onLocationCallBack
        currentLocation?.let {
            onLocationCallBack.onLocationChanged(it)
        } ?: requestLastKnownLocation()
    }

    override fun setup(context: Context) {
        this.context = context
    }

    /**
     * Time and rotation are reset only if a timer was started.
     */
    override fun release() {
        stopLocationUpdates()
        timerDisposable?.let {
            this.lastTimeMillis = 0L
            this.tickCount = 0
            disposeQuietly(it)
        }
    }

    /**
     * Connected: the network clock, 0 until synced. Offline with GPS on: the time of
     * currentLocation, or 0 without one. Otherwise 0.
     */
    open fun getLastLocationTime(): Long {
        return if (NetworkUtils.isConnected())
            lastTimeMillis
        else if (isGpsEnabled()) currentLocation?.time ?: 0L
        else 0L
    }

    /**
     * Unlike setup, this also obtains the LocationManager that every location method needs.
     */
    override fun init(context: Context) {
        locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.context = context
    }

    fun changeMinAccuracy(minAccuracy: Int) {
        this.minAccuracy = minAccuracy
    }

    fun changeAccuracyAdd(accuracyAdd: String) {
        this.accuracyAdd = accuracyAdd
    }

    open fun updateCoordinateMode(coordinateMode: Boolean) {
        this.coordinateMode = coordinateMode
    }

    /**
     * Called on each accepted fix with GCJ-02 coordinates, before address and cityName are copied
     * into the report.
     */
    open fun onPositionUpdated(latitude: Double, longitude: Double) {
        "getPositionByLonLats($latitude,$longitude)"
    }




}
