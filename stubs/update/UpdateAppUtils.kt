// Replacement for UpdateAppUtils (com.teprinciple:updateapputilsx, not served): shows the update dialog over the top activity and downloads the apk through okhttp.
package update

import android.app.AlertDialog
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import listener.UpdateDownloadListener
import model.UiConfig
import model.UpdateConfig
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/**
 * Shows a plain AlertDialog over the top activity and, on the update button, downloads the apk
 * with okhttp on a bare thread, posting progress to the listener; unlike the UpdateAppUtils
 * library, it uses no styled update screen beyond UiConfig's button texts and never installs the
 * finished apk.
 */
object UpdateAppUtils {
    private var apkUrl = ""
    private var title: CharSequence = ""
    private var content: CharSequence = ""
    private var updateConfig = UpdateConfig()
    private var uiConfig = UiConfig()
    private var listener: UpdateDownloadListener? = null

    @JvmStatic
    fun getInstance() = this

    fun apkUrl(url: String) = apply { apkUrl = url }
    fun updateTitle(text: CharSequence) = apply { title = text }
    fun updateContent(text: CharSequence) = apply { content = text }
    fun updateConfig(config: UpdateConfig) = apply { updateConfig = config }
    fun uiConfig(config: UiConfig) = apply { uiConfig = config }
    fun setUpdateDownloadListener(l: UpdateDownloadListener?) = apply { listener = l }

    /** Asks the user; on the update button the apk is saved as apkSavePath/apkSaveName.apk. */
    fun update() {
        val activity = ActivityUtils.getTopActivity() ?: return
        val builder = AlertDialog.Builder(activity).setTitle(title).setMessage(content)
            .setCancelable(!updateConfig.force)
            .setPositiveButton(uiConfig.updateBtnText) { _, _ -> download() }
        if (!updateConfig.force) builder.setNegativeButton(uiConfig.cancelBtnText, null)
        builder.show()
    }

    private fun download() {
        val l = listener
        val main = Handler(Looper.getMainLooper())
        val target = File(updateConfig.apkSavePath, updateConfig.apkSaveName + ".apk")
        l?.onStart()
        Thread {
            try {
                OkHttpClient().newCall(Request.Builder().url(apkUrl).build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP " + response.code)
                    val body = response.body!!
                    target.parentFile?.mkdirs()
                    val total = body.contentLength()
                    var done = 0L
                    body.byteStream().use { input ->
                        target.outputStream().use { out ->
                            val buf = ByteArray(8192)
                            while (true) {
                                val n = input.read(buf)
                                if (n < 0) break
                                out.write(buf, 0, n)
                                done += n
                                val progress = if (total > 0) (done * 100 / total).toInt() else 0
                                main.post { l?.onDownload(progress) }
                            }
                        }
                    }
                }
                main.post { l?.onFinish() }
            } catch (e: Exception) {
                main.post { l?.onError(e) }
            }
        }.start()
    }
}
