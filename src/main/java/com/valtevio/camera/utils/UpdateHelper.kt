package com.valtevio.camera.utils

import android.graphics.Color
import com.blankj.utilcode.util.d_2
import com.blankj.utilcode.util.g1
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.VersionBean
import com.valtevio.camera.network.NetManager
import com.valtevio.camera.network.RxTransformers
import p.a
import p.b

private fun buildUpdateDialog(downloadUrl: String, title: String, content: String) {
    val uiConfig = a()
    uiConfig.d0("PLENTIFUL")
    uiConfig.S("下次再说")
    uiConfig.j0(R.drawable.ic_update)
    uiConfig.f0(R.drawable.bg_btn)
    uiConfig.b0(Color.BLACK)
    uiConfig.c0(18f)
    // In #AARRGGBB form the alpha is 0x88, about 53% opacity.
    uiConfig.V(Color.parseColor("#88e16531"))

    val updateConfig = b()
    updateConfig.N(false)
    updateConfig.L(false)
    updateConfig.K(true)
    updateConfig.T(false)
    updateConfig.O(true)
    updateConfig.P(R.drawable.ic_launcher_camera)
    updateConfig.J(BitmapUtils.DOWNLOAD_DIR + "update")
    updateConfig.I("camera")

    update.b.c()
        .a(downloadUrl)
        .x(title)
        .w(content)
        .v(updateConfig)
        .t(uiConfig)
        .s(object : o.d_2 {
            override fun onStart() {

            }

            override fun a(progress: Int) {
            }

            override fun onFinish() {
            }

            override fun onError(e: Throwable) {
            }
        })
        .u()
}

/**
 * Java callers also get a no-argument checkVersion() with silent = false.
 */
@JvmOverloads
fun checkVersion(silent: Boolean = false) {
    NetManager.getInstance().userService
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
                // super.onFailure always runs first. The message is only passed to g1.I when
                // silent is true.
                if (silent) {
                    g1.I(responseThrowable)
                }
            }

            override fun onSuccess(bean: VersionBean?, msg: String?) {
                super.onSuccess(bean, msg)
                // A null bean does nothing.
                bean?.let { version ->
                    if (d_2.y() < version.no) {
                        buildUpdateDialog(version.networkAddress, version.title, version.upgradeInfo)
                    }
                } ?: run {
                }
            }
        })
}
