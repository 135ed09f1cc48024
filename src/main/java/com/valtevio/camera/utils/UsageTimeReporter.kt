/*
 * Sends one device usage report through the file service, retrying through applyRetry and
 * delivering on the main thread. Success is ignored, and failures are only logged together with
 * the device id and usage time.
 */
package com.valtevio.camera.utils

import android.util.Log
import com.valtevio.camera.App
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers

object UsageTimeReporter {
    @JvmStatic
    fun reportUsage(deviceId: String, usageTime: Long) {
        val msg = "deviceId：$deviceId,usageTime:${usageTime}ms"

        RetrofitClient.getInstance().getFileService().reportDeviceUsage(
            deviceId,
            usageTime,App.currentUser?.id?.toString() ?: "",
        )
            .compose(RxTransformers.applyRetry())
            .compose(RxTransformers.ioToMain())
            .subscribe({}, { Log.w("UsageTimeReporter", msg, it) })
    }
}
