/*
 * Shows a web page in a WebView and gives the page a JavaScript bridge named "xjClient". Through
 * it the page can read a token and the app version, start login, save a base64 image and ask for
 * sharing. Bridge calls arrive in JsOperation, which passes share requests to a
 * JsOperationListener set up in initListener. That listener either stores share data or runs
 * checkShareBitmap, which keeps the thumbnail in BitmapUtils.webFileDir before calling WXShare.
 * pageUrl is written by the WebViewClient and read by the bridge, and it decides whether getToken
 * gives out the token. File picking stores the WebView callback, opens Matisse, and completes the
 * callback in onActivityResult under request code 1000.
 */
package com.valtevio.camera.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.App
import com.valtevio.camera.MainActivity
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.callback.DefaultUploadListener
import com.valtevio.camera.databinding.ActivityCommonWebBinding
import com.valtevio.camera.dialog.CommonWebOperateDialogFragment
import com.valtevio.camera.dialog.CommonWebOperateDialogFragment.WebOperateAction
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.BitmapUtils
import com.valtevio.camera.utils.WXShare
import com.valtevio.camera.utils.copyToClipboard
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.startActivityWithExtras
import com.valtevio.camera.utils.download.DownloadManager

import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.Locale

class CommonWebActivity : BaseActivityWithBinding<ActivityCommonWebBinding>() {
    companion object {
        const val EXTRA_WEB_URL = "webUrl"

        /**
         * Puts the URL under EXTRA_WEB_URL. initView reads it back and falls back to an empty
         * string if the extra is missing.
         */
        fun start(activity: Activity, webUrl: String) {
            startActivityWithExtras(
                activity,
                CommonWebActivity::class,
                arrayOf(EXTRA_WEB_URL to webUrl)
            )
        }
    }

    private lateinit var webUrl: String
    private var isLoadFailed = false
    // The page shown: set where it is loaded and in onPageStarted; the bridge reads it off the UI thread
    @Volatile
    private var pageUrl = ""
    /**
     * Pending callback from onShowFileChooser. onActivityResult hands it the picked files, or
     * null, and then clears it so the next chooser request starts fresh.
     */
    private var mUploadCallbackAboveL: ValueCallback<Array<Uri>>? = null


    @SuppressLint("SetJavaScriptEnabled")
    var isFromJpush = false
    /**
     * Share data the page last sent through shareEntrance. The menu's share action reads it, so it
     * stays empty until the page calls shareEntrance.
     */
    private var shareTitle = ""
    private var shareDesc = ""
    private var shareThumb = ""
    /**
     * Shared instance from getInstance. onDestroy cancels all of its downloads.
     */
    private val downloadManager = DownloadManager.getInstance()



    //检查图片是否存在本地,不存在则下载到本地
    private fun checkShareBitmap(
        shareThumb: String,
        shareDirectly: Boolean = false,
        shareType: Int = 0,
        shareLink: String = "",
        shareTitle: String = "",
        shareDesc: String = ""
    ) {
        // With no thumbnail URL there is nothing to cache, so a direct share goes out with an
        // empty thumb path. shareType 0 maps to 0 and any other value maps to 1; for example, 1
        // and 5 both give 1.
        if (TextUtils.isEmpty(shareThumb)) {
            if (shareDirectly) {
                shareWeChat(shareTitle, shareDesc, "", shareLink, if (shareType == 0) 0 else 1)
            }
            return
        }
        // If this URL is already downloading, the call returns without sharing, even when
        // shareDirectly is true.
        if (downloadManager.isDownloading(shareThumb)) { //图片正在下载
            return
        }
        val share2Type = if (shareType == 0) 0 else 1
        // The local name comes from the URL, so the same URL maps to the same file. A file already
        // on disk is reused instead of being downloaded again.
        val thumbName = BitmapUtils.getFileName(shareThumb)
        val dir = File(BitmapUtils.webFileDir)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val filePath = File(dir, thumbName)
        if (filePath.exists()) {
            if (shareDirectly) {
                shareWeChat(shareTitle, shareDesc, filePath.absolutePath, shareLink, share2Type)
            }
            return
        }
        //下载图片
        downloadManager.startDownload(
            filePath,
            0,
            shareThumb,
            object : DefaultUploadListener() {
                // A failed download still shares directly, just without a thumbnail.
                override fun onError(code: Int, e: Exception?, message: String?) {
                    super.onError(code, e, message)
                    if (shareDirectly) {
                        shareWeChat(shareTitle, shareDesc, "", shareLink, share2Type)
                    }
                }

                // A null file falls back to sharing with an empty thumbnail path.
                override fun onFinish(file: File?) {
                    super.onFinish(file)
                    if (shareDirectly) {
                        file?.let {
                            shareWeChat(shareTitle, shareDesc, it.absolutePath, shareLink, share2Type)
                        } ?: shareWeChat(shareTitle, shareDesc, "", shareLink, share2Type)
                    }
                }
            }
        )
    }

    /**
     * Deletes the named WebView database files from the app's data. Exceptions are only printed,
     * so page loading continues.
     */
    private fun clearWebViewCache() {
        //清理Webview缓存数据库
        try {
            deleteDatabase("webview.db")
            deleteDatabase("webviewCache.db")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reached from back navigation once the WebView has no history left.
     */
    private fun finishWeb() {
        mBinding.webContent.freeMemory()
        finish()
    }

    /**
     * Sends the link as plain text through the system chooser, titled with the app name.
     */
    private fun shareMore(shareLink: String?) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_TEXT, shareLink)
        intent.type = "text/plain"
        startActivity(Intent.createChooser(intent, getString2(R.string.app_name)))
    }

    private fun shareWeChat(title: String, desc: String, thumb : String, link: String, type: Int) {
        val wxs = WXShare(mActivity)
        wxs.shareWebpage(title, desc, thumb, link, type)
    }

    /**
     * Opens Matisse to pick a single image, with camera capture saved through the given
     * FileProvider authority. The result comes back to onActivityResult under request code 1000.
     */
    private fun takePhoto() {
        com.zhihu.matisse.Matisse.from(this)
            .choose(com.zhihu.matisse.MimeType.ofImage())
            .capture(true)
            .captureStrategy(
                com.zhihu.matisse.internal.entity.CaptureStrategy(
                    true,
                    "com.valtevio.camera.fileprovider",
                    "ydtx-camera"
                )
            )
            .showSingleMediaType(true)
            .theme(R.style.Matisse_Dracula)
            .countable(false)
            .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
            .maxSelectable(1)
            .originalEnable(true)
            .maxOriginalSize(10)
            .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
            .forResult(1000)
    }



    @SuppressLint("JavascriptInterface")
    override fun initListener() {
        super.initListener()
        // Registers the bridge under the name xjClient. The listener below stores share data in
        // activity fields and starts the share helpers.
        mBinding.webContent.addJavascriptInterface(
            JsOperation(
                WeakReference(this@CommonWebActivity),
                object : CommonWebActivity.JsOperationListener {
                    // Only stores the share data and caches the thumbnail ahead of time. Nothing
                    // is shared until the user picks the menu action.
                    override fun shareEntrance(title: String, desc: String, thumb: String) {
                        shareTitle = title
                        shareDesc = desc
                        shareThumb = thumb
                        checkShareBitmap(thumb)
                    }

                    override fun shareLink(type: Int, link: String, title: String, desc: String, thumb: String) {
                        when (type) {
                            // Types 0 and 1 share directly after the thumbnail check, type 2 goes
                            // to the system chooser, and any other type is ignored.
                            0, 1 -> checkShareBitmap(thumb, true, type, link, title, desc)

                            2 -> shareMore(link)
                            else -> {}
                        }
                    }
                }
            ),
            "xjClient"
        )
        mBinding.webContent.webViewClient = object : WebViewClient() {

            // Works as a toggle: a new URL is added and a URL seen again is removed. For example,
            // loading A gives [A] and the back icon. Loading B then gives [A, B] and the close
            // icon. Loading A again gives [B] and the back icon.
            var pageUrls = ArrayList<String>()
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Set as each page starts, so getToken checks the page now loading rather than the
                // one it replaced.
                pageUrl = url ?: ""
                url?.apply {
                    if (!pageUrls.contains(this)) {
                        pageUrls.add(this)
                    } else {
                        pageUrls.remove(this)
                    }
                }
                // Reset for every new page, so a failure on an earlier page does not carry over.
                isLoadFailed = false
                view?.apply {
                    if (pageUrls.size == 1) {
                        titleBar.setLeftImageResource(R.drawable.icon_back_black)
                    } else {
                        titleBar.setLeftImageResource(R.drawable.icon_close_black)
                    }
                }

            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                // This form of the callback fires for any failed resource request, not only the
                // main page.
                isLoadFailed = true
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // The default handler cancels the load when an SSL error occurs.
                super.onReceivedSslError(view, handler, error)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (isLoadFailed) {
                } else {

                }
            }


            // Older callback form, used by platforms before API 23; it sets the same flag.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                isLoadFailed = true
            }
        }

        mBinding.webContent.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                mBinding.progressBar.apply {
                    progress = newProgress
                    // The bar is hidden only at exactly 100 and shown again by any lower value.
                    if (newProgress == 100) {
                        visibility = View.GONE
                    } else {
                        visibility = View.VISIBLE
                    }
                }
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // A title containing "error" (any case, default locale) or "404" marks the load as
                // failed and leaves the title bar unchanged.
                if (!TextUtils.isEmpty(title)) {
                    if (title?.lowercase(Locale.getDefault())?.contains("error") == true
                        ||
                        title?.contains("404") == true
                    ) {
                        isLoadFailed = true
                        return
                    }
                }
                // A title that is a substring of webUrl, such as the URL shown before a real title
                // arrives, is skipped, so only real titles reach setTitleText.
                if (title == null || webUrl.contains(title) || TextUtils.isEmpty(title)) {

                } else {
                    setTitleText(title)
                }
            }
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning true tells the WebView the callback will be answered later;
                // onActivityResult does this.
                mUploadCallbackAboveL = filePathCallback
                takePhoto()
                return true
            }

            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                // Alerts are confirmed at once with no dialog, so a script waiting on alert
                // carries on.
                result?.confirm()
                return true
            }
        }
    }

    /**
     * Reads the activity through a weak reference. Methods that need the activity skip that work
     * once it has been collected.
     */
    class JsOperation(
        var weakReference: WeakReference<CommonWebActivity>,
        var jsOperation: CommonWebActivity.JsOperationListener
    ) {
        val activity: CommonWebActivity?
            get() = weakReference.get()

        @JavascriptInterface
        fun getToken(): String {
            // Only pages of the app's own server get the token
            val page = Uri.parse(activity?.pageUrl ?: "")
            val server = Uri.parse(ServerUrls.getServerUrl())
            return if (page.scheme == server.scheme && page.host == server.host && page.port == server.port) App.getToken() else ""
        }

        @JavascriptInterface
        fun backApp(invitationCode: String) {
            activity?.apply {
                // Login opens only when no user is signed in and a code was passed; the page
                // closes either way.
                if (App.currentUser == null && !TextUtils.isEmpty(invitationCode)) {
                    LoginActivity.start(this, invitationCode)
                }
                finish()
            }
        }

        @JavascriptInterface
        fun shareEntrance(title: String, desc: String, thumb: String) {
            activity?.apply {
                // Sets the menu icon on the UI thread, because bridge calls arrive on another
                // thread. The data then goes to the listener.
                runOnUiThread(Runnable { setRightImage1Resource(R.drawable.icon_more_black) })
            }
            jsOperation.shareEntrance(title, desc, thumb)
        }

        @JavascriptInterface
        fun shareLink(
            type: Int,
            shareLink: String,
            shareTitle: String,
            shareDesc: String,
            shareThumb: String
        ) {
            jsOperation.shareLink(type, shareLink, shareTitle, shareDesc, shareThumb)
        }

        @JavascriptInterface
        fun getAppVersion(): String {
            // Returns the versionName and versionCode joined by a colon, for example 2.1.0:35. It
            // is empty when the activity is gone or the package lookup fails.
            try {
                activity?.apply {
                    val info = packageManager.getPackageInfo(packageName, 0)
                    val versionCode = info.versionCode
                    return "${info.versionName}:$versionCode"
                }
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            return ""
        }

        @JavascriptInterface
        fun setAppLoginScene(scene: Int) {
            // Only 1001 is acted on: it sets App.isTestEnv and opens login with an empty
            // invitation code. Any other value does nothing.
            if (scene == 1001) {
                App.isTestEnv = true
                activity?.apply {
                    LoginActivity.start(this, "")
                }
            }
        }

        @JavascriptInterface
        fun saveBitmap(base64: String) {
            activity?.apply {
                // Decoding and writing run on the UI thread. Invalid base64, or bytes
                // BitmapFactory cannot decode, end the work without a message.
                runOnUiThread(Runnable {
                    val bytes: ByteArray = try {
                        Base64.decode(base64, 0)
                    } catch (e: IllegalArgumentException) {
                        return@Runnable
                    }
                    val bmp: Bitmap =
                        BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return@Runnable
                    val downloadDir =
                        File(BitmapUtils.webFileDir).apply {
                        if (!exists()) {
                            mkdirs()
                        }
                    }
                    // The file is named by the current time in milliseconds, so saves made in
                    // different milliseconds get different names.
                    val saveFile = File(
                        downloadDir,
                        "${System.currentTimeMillis()}.jpg"
                    )
                    // Written as JPEG at quality 100, whatever format the page sent.
                    val fos = FileOutputStream(saveFile)
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                    fos.close()
                    // The media scan broadcast lets gallery apps see the new file.
                    sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(saveFile)
                        )
                    )
                    ToastUtils.showShort("保存成功")
                })
            }
        }
    }

    /**
     * Implemented in initListener, so the bridge can reach the activity's private share helpers
     * and share fields.
     */
    interface JsOperationListener {
        fun shareEntrance(title: String, desc: String, thumb: String)
        fun shareLink(type: Int, link: String, title: String, desc: String, thumb: String)
    }

    override fun enableSimpleBar() = true

    override fun onBindLayout() = R.layout.activity_common_web

    /**
     * The menu actions use webUrl, the URL the activity was started with, not pageUrl, which may
     * have changed through navigation.
     */
    override fun onRightImage1Click(view: View?) {
        super.onRightImage1Click(view)
        CommonWebOperateDialogFragment.newInstance().apply {
            setOperateListener(object : CommonWebOperateDialogFragment.OperateListener {
                override fun onOperate(operate: WebOperateAction) {
                    when (operate) {
                        WebOperateAction.SHARE_WECHAT -> {
                            // Uses the thumbnail only if checkShareBitmap already saved it;
                            // otherwise the path is empty and no download starts here.
                            val thumbPath =
                                if (!TextUtils.isEmpty(shareThumb)) {
                                    val thumbName = BitmapUtils.getFileName(shareThumb)
                                    val dir = File(BitmapUtils.webFileDir).apply {
                                        if (!exists()) {
                                            mkdirs()
                                        }
                                    }
                                    val filePath = File(dir, thumbName)
                                    if (filePath.exists()) {
                                        filePath.absolutePath
                                    } else {
                                        ""
                                    }
                                } else {
                                    ""
                                }
                            // The menu share always uses type 0.
                            shareWeChat(
                                shareTitle,
                                shareDesc,
                                thumbPath,
                                webUrl,
                                0
                            )
                        }

                        WebOperateAction.SHARE_MORE -> {
                            shareMore(webUrl)
                        }
                        WebOperateAction.OPEN_BROWSER -> {
                            // Hands webUrl to whatever app handles ACTION_VIEW for it.
                            val uri = Uri.parse(webUrl)
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            this@CommonWebActivity.startActivity(intent)
                        }

                        WebOperateAction.COPY_LINK -> {
                            copyToClipboard(this@CommonWebActivity.mActivity, webUrl)
                        }
                        else -> {}
                    }
                }
            })
        }.show(
            supportFragmentManager, ""
        )
    }

    override fun initView() {
        // Also run again from onNewIntent, so a new intent reloads the WebView with its own URL.
        webUrl = this.intent?.getStringExtra(EXTRA_WEB_URL) ?: ""
        with(mBinding.webContent) {
            var webSettings = settings
            webSettings.apply {
                setRenderPriority(WebSettings.RenderPriority.HIGH)

                useWideViewPort = true

                loadWithOverviewMode = true

                javaScriptEnabled = true

                setSupportZoom(true)
                domStorageEnabled = true
                databaseEnabled = true
                // Pages always load from the network rather than the HTTP cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
                if (Build.VERSION.SDK_INT >= 19) WebView.setWebContentsDebuggingEnabled(false)


                // From API 21, HTTPS pages may load some HTTP content in compatibility mode.
                if (Build.VERSION.SDK_INT >= 21) mixedContentMode =
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

                // Lets media play without a user tap.
                mediaPlaybackRequiresUserGesture = false
            }

            clearWebViewCache()

            // Set before loadUrl, so a bridge call made before onPageStarted still checks this
            // page.
            pageUrl = webUrl
            mBinding.webContent.loadUrl(webUrl)

        }
    }

    override fun initData() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1000) {
            if (data != null) {
                val resultPathList: List<String> = com.zhihu.matisse.Matisse.obtainPathResult(data)
                // Turns Matisse file paths into file URIs in the same order. Uri.EMPTY only fills
                // each slot until the loop overwrites it.
                val resultUriList = Array(resultPathList.size) { Uri.EMPTY }
                var index = 0
                resultPathList.forEach {
                    resultUriList[index] = Uri.fromFile(File(it))
                    index++
                }
                mUploadCallbackAboveL?.onReceiveValue(resultUriList)
                mUploadCallbackAboveL = null
            } else {
                // Release the pending chooser so the page can open it again
                mUploadCallbackAboveL?.onReceiveValue(null)
                mUploadCallbackAboveL = null
            }
        }
    }

    override fun onBackPressed() {
        // Steps back through WebView history first and closes the page only when there is none
        // left.
        if (mBinding.webContent.canGoBack()) {
            mBinding.webContent.goBack()
        } else {
            finishWeb()
        }
    }


    /**
     * Stops and destroys the WebView, cancels downloads, and opens MainActivity when isFromJpush
     * is set, all before the base cleanup.
     */
    override fun onDestroy() {
        mBinding.webContent.apply {
            stopLoading()
            destroy()
        }
        downloadManager.cancelAll()
        if(isFromJpush) {
            startActivity(Intent(this@CommonWebActivity, MainActivity::class.java))
        }
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the stored intent so initView reads the new URL extra.
        setIntent(intent)
        initView()
    }

    override fun onPause() {
        mBinding.webContent.onPause()
        // pauseTimers pauses JavaScript timers for every WebView in the process; resumeTimers in
        // onResume turns them back on.
        mBinding.webContent.pauseTimers()
        super.onPause()
    }

    override fun onResume() {
        mBinding.webContent.resumeTimers()
        mBinding.webContent.onResume()
        super.onResume()
    }
}
