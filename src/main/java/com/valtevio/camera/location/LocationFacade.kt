/*
 * Wraps the Baidu, AMap and Tencent location providers behind static calls. initialize sets up all
 * three once, guarded by the initialized flag, and registers a timer whose ticks go to
 * elapsedCallback. Queries and settings go through getLocationService, which returns the AMap
 * locator, while stopLocating and release reach the provider singletons directly. startLocating
 * stops every provider before starting the active one. initialize should run before startLocating,
 * and release clears the flag so initialize can run again.
 */
package com.valtevio.camera.location

import android.content.Context
import com.valtevio.camera.location2.LocationData
import com.valtevio.camera.location2.PoiData
import com.valtevio.camera.utils.Logger

class LocationFacade {

    companion object {

        /**
         * Set only after every provider's init has run; release clears it.
         */
        private var initialized = false

        /**
         * Read on every timer tick through the lambda in registerElapsedCallback, so assigning a
         * new function takes effect without registering again; the default ignores the value.
         */
        @JvmField
        var elapsedCallback: (Long) -> Unit = {}

        /**
         *@description 开启/关闭时间戳
         */
        @JvmStatic
        fun setLocationEnabled(status: Boolean) {
            // Only the active service changes its mode; the other providers are left as they are.
            getLocationService().updateCoordinateMode(status)
        }

        /**
         *@description 释放资源
         */
        @JvmStatic
        fun release() {
            // Clears the flag first, then stops all three providers and releases the Baidu and
            // AMap ones.
            initialized = false
            stopLocating()
            BaiduLocationProvider.getInstance().release()
            AmapLocator.getInstance().release()
        }

        /**
         * @desp 获取最后一次定位的时间
         */
        @JvmStatic
        fun getLastFixTime(): Long {
            return getLocationService().getLastLocationTime()
        }

        /**
         *@description 获取当前地址
         */
        @JvmStatic
        fun getLocation(): LocationData? {
            return getLocationService().currentLocation
        }

        /**
         * Picks the active provider: every query and setting here goes through it, while
         * stopLocating, release and searchAddress call the singletons directly.
         */
        @JvmStatic
        fun getLocationService(): LocationProvider2 {
            return AmapLocator.getInstance()
        }

        /**
         *
         * @description 注册时间戳回调
         */
        @JvmStatic
        fun registerElapsedCallback() {
            // Called by initialize and again by startLocating unless framesRequest is true.
            getLocationService().startTimer({ elapsedCallback.invoke(it) })
        }

        /**
         *@description 初始化定位服务
         */
        @JvmStatic
        fun initialize(context: Context): Boolean {
            val loggerError = Logger.info()
            val tag = "initFactory($initialized)"
            // A repeated call returns true without touching any provider.
            if (initialized) {
                return initialized
            }
            // All three providers are initialised, though startLocating starts only the active
            // one.
            BaiduLocationProvider.getInstance().init(context)
            AmapLocator.getInstance().init(context)
            TencentLocationService.getInstance().init(context)
            //注册时间戳回调
            registerElapsedCallback()
            initialized = true
            val loggerError2 = Logger.info()
            return true
        }


        /**
         *@description 根据关键词搜索地址信息
         */
        @JvmStatic
        fun searchAddress(cityCode: Int, keywords: String, function: (Int?, ArrayList<PoiData>) -> Unit = { _, _ -> }) {
            // Always searched through AMap; the nullable result code and the list are forwarded
            // unchanged, and the default callback ignores them.
            AmapLocator.getInstance().searchPois(cityCode, keywords) { code, list -> function(code, list) }
        }

        /**
         *@description 设置详细地址 从当前详细地址开始编辑
         */
        @JvmStatic
        fun setDetailAddress(detailAddress: String) {
            // Forwarded to the active service only.
            return getLocationService().changeAccuracyAdd(detailAddress)
        }

        /**
         *@description 设置地址显示格式
         */
        @JvmStatic
        fun setAddressType(type: Int) {
            return getLocationService().changeMinAccuracy(type)
        }

        /**
         *@description 开启位置服务
         */
        @JvmStatic
        fun startLocating(framesRequest: Boolean = false) {
            // Stops every provider first, so the active service restarts with a fresh request and
            // the other two stay stopped.
            stopLocating()
            //开启定位服务
            getLocationService().startLocation()
            // A frames request skips re-registering the elapsed-time callback.
            if (!framesRequest) {
                registerElapsedCallback()
            }
        }

        /**
         *@description 停止位置服务
         */
        @JvmStatic
        fun stopLocating() {
            BaiduLocationProvider.getInstance().stopLocation()
            AmapLocator.getInstance().stopLocation()
            TencentLocationService.getInstance().stopLocation()
        }

        const val COORD_TYPE_GCJ = "gcj"
    }
}
