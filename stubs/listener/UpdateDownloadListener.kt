// Replacement for UpdateAppUtils' download listener (com.teprinciple:updateapputilsx, not served).
package listener

interface UpdateDownloadListener {
    fun onStart()
    fun onDownload(progress: Int)
    fun onFinish()
    fun onError(e: Throwable)
}
