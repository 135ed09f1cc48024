/*
 * Asks the server for the latest build and shows an optional update dialog through UpdateAppUtils
 * when the server's version number exceeds the installed version code. checkVersion fetches a
 * VersionBean on an IO thread with retry and delivers it on the main thread. onSuccess then
 * compares the numbers and passes the download address, title and release notes to
 * buildUpdateDialog, which sets the dialog's look and download options and starts the update flow.
 */
package com.valtevio.camera.utils

import android.graphics.Color
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.VersionBean
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import update.UpdateAppUtils

private fun buildUpdateDialog(downloadUrl: String, title: String, content: String) {
    val uiConfig = UiConfig()
    uiConfig.uiType = "PLENTIFUL"
    uiConfig.cancelBtnText = "下次再说"
    uiConfig.updateLogoImgRes = R.drawable.ic_update
    uiConfig.updateBtnBgRes = R.drawable.bg_btn
    uiConfig.titleTextColor = Color.BLACK
    uiConfig.titleTextSize = 18f
    uiConfig.contentTextColor = Color.parseColor("#88e16531")

    val updateConfig = UpdateConfig()
    updateConfig.force = false
    updateConfig.isDebug = false
    updateConfig.checkWifi = true
    updateConfig.thisTimeShow = false
    updateConfig.needCheckMd5 = true
    updateConfig.notifyImgRes = R.drawable.ic_launcher_camera
    // The save path is plain string concatenation onto DOWNLOAD_DIR, with no separator added.
    updateConfig.apkSavePath = BitmapUtils.DOWNLOAD_DIR + "update"
    updateConfig.apkSaveName = "camera"

    // All four listener callbacks are empty, so download start, progress, completion and errors
    // trigger nothing here beyond the library's own handling.
    UpdateAppUtils.getInstance()
        .apkUrl(downloadUrl)
        .updateTitle(title)
        .updateContent(content)
        .updateConfig(updateConfig)
        .uiConfig(uiConfig)
        .setUpdateDownloadListener(object : UpdateDownloadListener {
            override fun onStart() {

            }

            override fun onDownload(progress: Int) {
            }

            override fun onFinish() {
            }

            override fun onError(e: Throwable) {
            }
        })
        .update()
}

/**
 * JvmOverloads also gives Java callers a no-argument form, which runs a non-silent check.
 */
@JvmOverloads
fun checkVersion(silent: Boolean = false) {
    RetrofitClient.getInstance().fileService
        .latestVersion
        .compose(RxTransformers.ioToMain())
        .compose(RxTransformers.applyRetry())
        .subscribe(object : BaseObserver<VersionBean>() {
            override fun onFailure(
                t: VersionBean?,
                responseThrowable: String?,
                errCode: Int
            ) {
                super.onFailure(t, responseThrowable, errCode)
                // super.onFailure always runs first. The message is shown unless the check is
                // silent.
                if (!silent) {
                    ToastUtils.showShort(responseThrowable)
                }
            }

            override fun onSuccess(bean: VersionBean?, msg: String?) {
                super.onSuccess(bean, msg)
                // Example: with installed code 12 and server no 13 the dialog opens; with a server
                // number of 12 or lower nothing happens, and a null bean also does nothing.
                bean?.let { version ->
                    if (AppUtils.getAppVersionCode() < version.no) {
                        buildUpdateDialog(version.networkAddress, version.title, version.upgradeInfo)
                    }
                } ?: run {
                }
            }
        })
}
