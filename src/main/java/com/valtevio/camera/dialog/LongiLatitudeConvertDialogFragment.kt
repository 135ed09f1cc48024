/*
 * Shows the device's current position in a bottom sheet and lets the user pick which of three
 * coordinate systems (WGS, GCJ, BD) is selected. initData reads the arguments and restores the
 * saved choice into the Boolean tags of three check ImageViews. bindEvent then wires the location
 * listener, the row clicks, a GNSS satellite-count callback and a refresh button. Each fix passes
 * through setLatAndLongitude, which formats all three systems into string fields and hands the
 * selected one to updateUI for the main readout. Row clicks reuse those stored strings and persist
 * the choice under "lat_lng_convert", and onDismiss tears down the animation, the GIF and the GNSS
 * callback.
 */
package com.valtevio.camera.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.location.GnssStatusCompat
import androidx.core.location.LocationManagerCompat

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.valtevio.camera.R
import com.valtevio.camera.dialog.base.sheetdialog.BaseViewPagerBottomSheetDialogFragment
import com.valtevio.camera.location.LocationFacade
import com.valtevio.camera.location.LocationListener2
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.utils.CoordinateTransform
import com.valtevio.camera.utils.PrefsHelper
import com.valtevio.camera.utils.WatermarkUtils
import com.valtevio.camera.utils.dpToPx

/**
 * Fixes and row clicks cast each check view's tag to Boolean, so initView (run from initData) must
 * have set those tags before either can happen.
 */
class LongiLatitudeConvertDialogFragment: BaseViewPagerBottomSheetDialogFragment() {
    companion object{
        const val LNG_LAT_TAG="Lng_Lat"
        /**
         * Stores the flag under "personalWatermark", the key initView reads back with a default of
         * true.
         */
        fun newInstance(isPersonalWatermark:Boolean):LongiLatitudeConvertDialogFragment{
            val dialogFragment= LongiLatitudeConvertDialogFragment()
            val args = Bundle()
            args.putBoolean("personalWatermark", isPersonalWatermark)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }
    /**
     * Receives the dialog at the very end of onDismiss, after this fragment's own cleanup has run.
     */
    var listener: DialogInterface.OnDismissListener?=null
    /**
     * Created in bindEvent and attached to the location service both there and again in
     * startMapLocation.
     */
    private var onLocationCallBack: LocationListener2? = null
    // 卫星状态监听
    private var gpsStatusListener: GnssStatusCompat.Callback? = null
    // 海拔内容
    private var altitudeContent:String?=null
    // 经纬度内容(百度)
    private var longitudeContent:String?=null
    /**
     * Filled by setLatAndLongitude as "%.6f" strings: element 0 of the converted pair goes into
     * the latitude field and element 1 into the longitude field. Each is null until the first
     * accepted fix, and updateUI shows null as the loading text.
     */
    private var latitudeContent:String?=null
    // 经纬度内容(高德)
    private var longitudeContentGCJ:String?=null
    private var latitudeContentGCJ:String?=null
    // 经纬度内容(地球)
    private var longitudeContentWGS:String?=null
    private var latitudeContentWGS:String?=null
    // 刷新控件属性动画
    private var freshAnimator: ObjectAnimator?=null
    private var locationManager: LocationManager ?= null
    /**
     * Filled in initData in the order WGS, GCJ, BD; each ImageView's tag holds a Boolean marking
     * whether that system is selected.
     */
    private var checkBoxes: ArrayList<ImageView> = arrayListOf()
    // 是否展示个人定制水印
    private var isPersonalWatermark=true

    @DrawableRes
    private fun getResId(tag:Boolean):Int{
        return if(isPersonalWatermark)
            if (tag) R.drawable.lan_lng_se else R.drawable.lan_lng_un
        else
            R.drawable.icon_lng_none
    }

    /**
     * Puts every readout back to its loading placeholder; these stay until the next accepted fix
     * or row click overwrites them.
     */
    private fun resetUI(){
        requireView().findViewById<TextView>(R.id.latitude_tv).text="经度:  获取中…"
        requireView().findViewById<TextView>(R.id.longitude_tv).text="纬度:  获取中…"
        requireView().findViewById<TextView>(R.id.altitude_tv).text="海拔:  获取中…"
        requireView().findViewById<TextView>(R.id.network_type_tv).text="当前定位方式:  无法获取定位"
        requireView().findViewById<TextView>(R.id.earth_lat_lng).text="经纬度获取中..."
        requireView().findViewById<TextView>(R.id.gd_lat_lng).text="经纬度获取中..."
        requireView().findViewById<TextView>(R.id.bd_lat_lng).text="经纬度获取中..."
    }

    /**
     * Converts one fix into all three systems, storing each as strings and writing each system's
     * own row. Only the check whose tag is true also drives the main readout through updateUI. The
     * input is treated as GCJ: it is used unchanged for GCJ and converted from GCJ for BD and WGS.
     */
    private fun setLatAndLongitude(location: LocationData){
        val lat = location.latitude
        val lon = location.longitude
        // A fix is skipped unless latitude or longitude is positive. (0.0, 0.0) is dropped, lat
        // -33.9 with lon 151.2 passes because lon > 0, and lat -23.5 with lon -46.6 is dropped.
        if (lat> 0.0||lon>0.0) {
            checkBoxes.forEach {
                when(it.id){
                    R.id.gc_ll_tude -> {
                        // 高德坐标直接使用定位结果
                        val gLatLng = doubleArrayOf(lon, lat)
                        latitudeContentGCJ = String.format("%.6f",gLatLng[0])
                        longitudeContentGCJ = String.format("%.6f",gLatLng[1])
                        if(it.tag as Boolean)
                            updateUI(latitudeContentGCJ, longitudeContentGCJ, altitudeContent)
                        requireView().findViewById<TextView>(R.id.gd_lat_lng).text =
                            latitudeContentGCJ + "  " + longitudeContentGCJ

                    }
                    R.id.bd_ll_tude -> {
                        val bdLatLng = CoordinateTransform.gcj02ToBd09( lon, lat)
                        latitudeContent = String.format("%.6f",bdLatLng[0])
                        longitudeContent = String.format("%.6f",bdLatLng[1])
                        if(it.tag as Boolean)
                            updateUI(latitudeContent, longitudeContent, altitudeContent)
                        requireView().findViewById<TextView>(R.id.bd_lat_lng).text =
                            latitudeContent + "  " + longitudeContent
                    }
                    R.id.wgs_ll_tude -> {
                        val wgsLatLng=CoordinateTransform.gcj02ToWgs84( lon, lat)
                        latitudeContentWGS = String.format("%.6f",wgsLatLng[0])
                        longitudeContentWGS = String.format("%.6f",wgsLatLng[1])
                        if(it.tag as Boolean)
                            updateUI(latitudeContentWGS, longitudeContentWGS, altitudeContent)
                        requireView().findViewById<TextView>(R.id.earth_lat_lng).text =
                            latitudeContentWGS + "  " + longitudeContentWGS
                    }
                }
            }
        }
        // Runs even when the fix was skipped, so any fix stops the refresh spin.
        freshAnimator?.cancel()
    }

    /**
     * Applies a saved coordinate choice to the check tags. An empty string selects WGS just like
     * "wgs". Any other value matches no branch and leaves the tags as initView set them, with WGS
     * selected.
     */
    private fun setTag(string: String) {
        when(string){
            "gcj"->{
                requireView().findViewById<ImageView>(R.id.gc_ll_tude).tag=true
                requireView().findViewById<ImageView>(R.id.bd_ll_tude).tag=false
                requireView().findViewById<ImageView>(R.id.wgs_ll_tude).tag=false
            }
            "bd"-> {
                requireView().findViewById<ImageView>(R.id.bd_ll_tude).tag = true
                requireView().findViewById<ImageView>(R.id.wgs_ll_tude).tag = false
                requireView().findViewById<ImageView>(R.id.gc_ll_tude).tag = false
            }
            ""->{
                requireView().findViewById<ImageView>(R.id.wgs_ll_tude).tag = true
                requireView().findViewById<ImageView>(R.id.gc_ll_tude).tag=false
                requireView().findViewById<ImageView>(R.id.bd_ll_tude).tag=false
            }
            "wgs"->{
                requireView().findViewById<ImageView>(R.id.wgs_ll_tude).tag=true
                requireView().findViewById<ImageView>(R.id.gc_ll_tude).tag=false
                requireView().findViewById<ImageView>(R.id.bd_ll_tude).tag=false
            }
        }
    }

    /**
     * Re-attaches the listener before starting so that fixes from the new run reach
     * onLocationCallBack; resetUI then blanks the readout while the first fix is awaited.
     */
    private fun startMapLocation() {
        onLocationCallBack?.let { LocationFacade.getLocationService().setListener(it) }
        //开始定位
        LocationFacade.startLocating()
        resetUI()
    }

    private fun startRotationAnimation(view: View){
        // Rotates to 360 degrees once per 1000 ms. A repeatCount of -1 repeats it without end, so
        // it runs until cancelled.
        freshAnimator?.cancel()
        // The previous animator is cancelled just above before this reference is replaced, so
        // repeated taps leave only one spin running.
        freshAnimator = ObjectAnimator.ofFloat(view, "rotation", 360f)
        freshAnimator?.duration=1000
        freshAnimator?.repeatCount=-1
        freshAnimator?.start()
    }

    /**
     * Writes the chosen system's strings into the main labels, showing null as the loading text.
     * Altitude also shows the loading text when empty, which is what onLocationChanged stores for
     * an altitude of exactly 0.0. The method then labels the location source from the active
     * network.
     */
    private fun updateUI(latitude_: String?, longitude_: String?, altitude_: String?) {
        requireView().findViewById<TextView>(R.id.latitude_tv).text="经度： ${latitude_?:"获取中..."}"
        requireView().findViewById<TextView>(R.id.longitude_tv).text="纬度： ${longitude_?:"获取中..."}"
        if(altitude_==null){
            requireView().findViewById<TextView>(R.id.altitude_tv).text="海拔： 获取中..."
        }else{
            requireView().findViewById<TextView>(R.id.altitude_tv).text="海拔： ${if(altitude_.isNotEmpty()) altitude_ else "获取中..."}"
        }
        // let here only scopes a block on the fragment; its value is the description string chosen
        // below.
        val networkType = let {
            val systemService = mActivity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            if(systemService?.activeNetworkInfo==null){
                if(locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)==true)
                    "卫星定位"
                else
                    "无法获取定位"
            }else{
                val activeNetworkInfo = systemService?.activeNetworkInfo
                when{
                    activeNetworkInfo==null || !activeNetworkInfo.isAvailable ->"无法获取定位"
                    // Type 20 is matched by its raw number, and only on Android P or later.
                    Build.VERSION.SDK_INT>=Build.VERSION_CODES.P&& activeNetworkInfo.type==20 ->"高精准定位"
                    activeNetworkInfo.type== ConnectivityManager.TYPE_WIFI ->"高精准定位"
                    // The listed mobile subtypes give the high-precision label. Any other subtype
                    // falls back to a case-insensitive check of its name, so a subtype named
                    // "wcdma" also matches.
                    activeNetworkInfo.type==ConnectivityManager.TYPE_MOBILE -> when(activeNetworkInfo.subtype){
                        TelephonyManager.NETWORK_TYPE_UMTS,TelephonyManager.NETWORK_TYPE_TD_SCDMA, TelephonyManager.NETWORK_TYPE_HSPA,TelephonyManager.NETWORK_TYPE_HSDPA,TelephonyManager.NETWORK_TYPE_HSUPA,TelephonyManager.NETWORK_TYPE_CDMA,TelephonyManager.NETWORK_TYPE_EVDO_0,TelephonyManager.NETWORK_TYPE_EVDO_A,TelephonyManager.NETWORK_TYPE_EVDO_B,TelephonyManager.NETWORK_TYPE_1xRTT,TelephonyManager.NETWORK_TYPE_LTE,TelephonyManager.NETWORK_TYPE_EHRPD,TelephonyManager.NETWORK_TYPE_HSPAP,TelephonyManager.NETWORK_TYPE_IDEN,TelephonyManager.NETWORK_TYPE_GPRS,TelephonyManager.NETWORK_TYPE_EDGE,TelephonyManager.NETWORK_TYPE_GSM,TelephonyManager.NETWORK_TYPE_IWLAN->"高精准定位"
                        else -> {
                            val subtypeName = activeNetworkInfo.subtypeName
                            when{
                                subtypeName.contains("TD-SCDMA",true) || subtypeName.contains("WCDMA",true)||subtypeName.contains("CDMA2000",true)->"高精准定位"
                                else -> "无法获取定位"
                            }
                        }
                    }
                    else -> "无法获取定位"
                }
            }
        }
        requireView().findViewById<TextView>(R.id.network_type_tv).text = "当前定位方式:  $networkType"
    }

    /**
     * Must run before setTag and before checkBoxes is filled, because it sets isPersonalWatermark,
     * which initData passes to WatermarkUtils.getCoordinateSystem, and it sets the default tags.
     */
    fun initView(){
        isPersonalWatermark = arguments?.getBoolean("personalWatermark", true) ?: true
        if(isPersonalWatermark){
            requireView().findViewById<TextView>(R.id.tv_notice_personal)?.visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_notice_team)?.visibility = View.GONE
        }else{
            requireView().findViewById<TextView>(R.id.tv_notice_personal)?.visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_notice_team)?.visibility = View.VISIBLE
        }
        resetUI()
        // The GIF load is skipped for a destroyed or finishing activity, and any exception is
        // printed rather than stopping the rest of initView.
        try{
            val satellite=requireView().findViewById<ImageView>(R.id.search_satellite_im)
            mActivity?.run {
                if(!isDestroyed && !isFinishing)
                    Glide.with(this).asGif().load(R.drawable.search_satellite).into(satellite)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // The default selection is WGS; setTag in initData may replace it with the saved choice.
        requireView().findViewById<ImageView>(R.id.gc_ll_tude).tag =false
        requireView().findViewById<ImageView>(R.id.wgs_ll_tude).tag =true
        requireView().findViewById<ImageView>(R.id.bd_ll_tude).tag=false
    }

    override fun getHeightPercent(): Float {
        // Sizes the sheet at 515dp as a fraction of screen height; adding 0f makes the dividend a
        // Float so the division is not integer division. For example, 515dp at density 3.0 is
        // 1545px, which on a 2340px screen gives about 0.66.
        return (dpToPx(515f)+0f)/ScreenUtils.getScreenHeight()
    }

    override fun inflaterView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.long_latitude_fragment, container, false)
    }
    /**
     * The order matters: initView sets the flag and the default tags, setTag then overwrites the
     * tags from the stored choice, and only after that are the icons drawn from the tags.
     * locationManager is set here and read later in bindEvent and updateUI.
     */
    override fun initData(){
        initView()
        locationManager = mActivity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        setTag(WatermarkUtils.getCoordinateSystem(isPersonalWatermark))
        // The order added here, WGS, GCJ, BD, is the order in which setLatAndLongitude processes
        // the systems.
        checkBoxes.add(requireView().findViewById<ImageView>(R.id.wgs_ll_tude))
        checkBoxes.add(requireView().findViewById<ImageView>(R.id.gc_ll_tude))
        checkBoxes.add(requireView().findViewById<ImageView>(R.id.bd_ll_tude))
        checkBoxes.forEach { it.setImageResource(getResId(it.tag as Boolean)) }
    }


    /**
     * Releases what initView and bindEvent started: the Glide load, the spin, the GNSS callback
     * and a still-running GIF. It then forwards the dismiss to listener.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        try{
            mActivity?.run {
                if(!isDestroyed && !isFinishing)
                    Glide.with(this).clear(requireView().findViewById<ImageView>(R.id.search_satellite_im))
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        freshAnimator?.cancel()
        // The callback exists only if GPS was enabled and fine-location permission was granted
        // when bindEvent ran.
        if(gpsStatusListener!=null)
            locationManager?.let { LocationManagerCompat.unregisterGnssStatusCallback(it, gpsStatusListener!!) }
        val gpsIm=requireView().findViewById<ImageView>(R.id.search_satellite_im)
        val drawable = gpsIm.drawable
        if(drawable is GifDrawable){
            if(drawable.isRunning)
                drawable.stop()
        }
        listener?.onDismiss(dialog)
    }

    /**
     * 0.0 leaves the content behind the sheet undimmed.
     */
    override fun dimAmount(): Float =0.0f
    /**
     * Wires the location callback, the three row clicks, the GNSS satellite count and the refresh
     * button, then attaches the callback to the location service.
     */
    override fun bindEvent() {
        onLocationCallBack=object : LocationListener2{
            override fun onLocationChanged(location: LocationData) {
                // Fixes can arrive after the view is gone; returning early keeps requireView in
                // setLatAndLongitude from throwing.
                if (this@LongiLatitudeConvertDialogFragment.view == null) return
                // An altitude of exactly 0.0 becomes an empty string, which updateUI shows as the
                // loading text. Otherwise the altitude keeps one decimal plus the unit, so 45.27
                // becomes "45.3米".
                altitudeContent=if(location.altitude==0.0)  "" else String.format("%.1f",location.altitude)+"米"
                setLatAndLongitude(location)
            }
        }

        // The row's first child is its check view. That check gets a true tag and the selected
        // icon, and every other check gets false. The main readout is refilled from the stored
        // strings without waiting for a fix, and the choice is saved under "lat_lng_convert".
        requireView().findViewById<LinearLayout>(R.id.bd_lat_lng_parent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isPersonalWatermark) return
                val earthLatLngParent = v as LinearLayout
                checkBoxes.forEach {
                    val res = it == earthLatLngParent.getChildAt(0)
                    it.tag =res
                    it.setImageResource(getResId(res))
                }
                // The branch follows the child's id, not which row's listener fired.
                when (earthLatLngParent.getChildAt(0).id) {
                    R.id.bd_ll_tude -> {
                        updateUI(latitudeContent, longitudeContent, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","bd")
                    }
                    R.id.gc_ll_tude -> {
                        updateUI(latitudeContentGCJ, longitudeContentGCJ, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","gcj")
                    }
                    R.id.wgs_ll_tude -> {
                        updateUI(latitudeContentWGS, longitudeContentWGS, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","wgs")
                    }
                }
            }
        })
        // This row repeats the BD row's selection handling, keyed on this row's own first child.
        requireView().findViewById<LinearLayout>(R.id.earth_lat_lng_parent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isPersonalWatermark) return
                val earthLatLngParent = v as LinearLayout
                checkBoxes.forEach {
                    val res = it == earthLatLngParent.getChildAt(0)
                    it.tag =res
                    it.setImageResource(getResId(res))
                }
                when (earthLatLngParent.getChildAt(0).id) {
                    R.id.bd_ll_tude -> {
                        updateUI(latitudeContent, longitudeContent, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","bd")
                    }

                    R.id.gc_ll_tude -> {
                        updateUI(latitudeContentGCJ, longitudeContentGCJ, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","gcj")
                    }
                    R.id.wgs_ll_tude -> {
                        updateUI(latitudeContentWGS, longitudeContentWGS, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","wgs")
                    }
                }

            }
        })
        // This row is also handled identically, so a change to selection behaviour must be made in
        // all three listeners.
        requireView().findViewById<LinearLayout>(R.id.gc_lat_lng_parent).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isPersonalWatermark) return
                val earthLatLngParent = v as LinearLayout
                checkBoxes.forEach {
                    val res = it == earthLatLngParent.getChildAt(0)
                    it.tag =res
                    it.setImageResource(getResId(res))
                }
                when (earthLatLngParent.getChildAt(0).id) {
                    R.id.bd_ll_tude -> {
                        updateUI(latitudeContent, longitudeContent, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","bd")
                    }
                    R.id.gc_ll_tude -> {
                        updateUI(latitudeContentGCJ, longitudeContentGCJ, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","gcj")
                    }
                    R.id.wgs_ll_tude -> {
                        updateUI(latitudeContentWGS, longitudeContentWGS, altitudeContent)
                        PrefsHelper.putString("lat_lng_convert","wgs")
                    }
                }

            }
        })

        // This is null when locationManager is still unset; then neither branch runs and no GNSS
        // callback is registered.
        val gpsEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if(gpsEnabled==false){
            ToastUtils.showShort("请开启GPS导航")
            // With GPS off, the user is sent to the system location settings, and no GNSS callback
            // is registered on this path.
            startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),0)
        }else if(gpsEnabled==true){
            // 注册卫星状态监听器
            if(ContextCompat.checkSelfPermission(mActivity,"android.permission.ACCESS_FINE_LOCATION")== PackageManager.PERMISSION_GRANTED){
                gpsStatusListener= object : GnssStatusCompat.Callback() {
                    override fun onSatelliteStatusChanged(status: GnssStatusCompat) {
                    // 卫星状态监听回调
                        val satellitesNumber = status.satelliteCount
                        requireView().findViewById<TextView>(R.id.satellite_number).text ="卫星数量： $satellitesNumber 个"
                    }
                }
                // Callbacks are delivered on the main looper, so the satellite-count TextView can
                // be set directly; onDismiss unregisters the callback.
                locationManager?.let { LocationManagerCompat.registerGnssStatusCallback(it, gpsStatusListener!!, Handler(Looper.getMainLooper())) }
            }
        }
        // Refresh spins the button, blanks the readout and restarts locating; the spin stops when
        // setLatAndLongitude receives the next fix.
        requireView().findViewById<ImageView>(R.id.fresh).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startRotationAnimation(v!!)
                resetUI()
                LocationFacade.stopLocating()
                startMapLocation()
            }
        })
        // This only attaches the listener; within this class, locating is started only by the
        // refresh button's call to startMapLocation.
        onLocationCallBack?.let { LocationFacade.getLocationService().setListener(it) }
    }
}
