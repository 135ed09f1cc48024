/*
 * Runs a live QR-only camera scan and also decodes a single image picked from the album through
 * the same scanner callback. Decoded text goes through TextDecoder, must look like a JSON object,
 * and is parsed by Gson into a ScanResult. A parsed result opens QRScanSuccessActivity; any other
 * outcome stops recognition and switches to the failure layout until the user taps the root view.
 * The camera and recognition start in onStart and recognition stops in onStop, so scanning only
 * runs while the screen is visible. picPath is set in onActivityResult, read in
 * onScanQRCodeSuccess, then cleared.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Vibrator
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import cn.bingoogolapple.qrcode.core.BarcodeType
import cn.bingoogolapple.qrcode.core.QRCodeView
import cn.bingoogolapple.qrcode.zxing.ZXingView
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.bean.ScanResult
import com.valtevio.camera.databinding.ActivityQrScanBinding
import com.valtevio.camera.utils.TextDecoder
import com.valtevio.camera.utils.startActivityWithExtras
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import java.util.regex.Pattern

class QRScanActivity : BaseActivityWithBinding<ActivityQrScanBinding>(),
    QRCodeView.Delegate {

    companion object {

        /**
         * Anchored at both ends, so the decoded text must start with {" and end with "}; {"a":"b"}
         * matches, but {"a":1} fails because it ends in 1}, and text split across lines fails
         * because . does not match line breaks by default.
         */
        const val JSON_REGEX = "^\\{\".*\"\\}$"

        fun start(activity: Activity) {
            startActivityWithExtras(activity, QRScanActivity::class)
        }
    }

    /**
     * Created once in initPopup, shown by the question icon and dismissed in onDestroy.
     */
    private var mNoticePopup: PopupWindow? = null
    /**
     * True while the failure layout is shown; only then does a tap on the root view restart
     * scanning.
     */
    private var failed = false
    private var mGson = Gson()
    /**
     * Path of the album image being decoded, or empty for live camera scans; forwarded to the
     * success screen and then reset.
     */
    private var picPath = ""

    /**
     * Swaps between two exclusive view sets: the failure prompt with its continue hint, or the
     * album, notice and question controls.
     */
    private fun changeUi(failed: Boolean) {
        this.failed = failed
        mBinding.tvNoAntiCode.isVisible = failed
        mBinding.tvContinueScanning.isVisible = failed
        mBinding.ivAlbum.isVisible = !failed
        mBinding.tvScanNotice.isVisible = !failed
        mBinding.ivQuestion.isVisible = !failed
    }

    private fun initPopup() {
        mNoticePopup = PopupWindow(
            LayoutInflater.from(mActivity).inflate(R.layout.pop_scan_notice, null, false),
            SizeUtils.dp2px(200f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mNoticePopup?.run {
            //设置PopupWindow背景
            setBackgroundDrawable(BitmapDrawable())
            //设置PopupWindow点击外部是否可以消失
            isOutsideTouchable = true
            isTouchable = true
        }
    }

    /**
     * Stops recognition so no more results arrive until the root tap restarts it.
     */
    private fun scanFailed() {
        mBinding.zxingView.stopSpot()
        changeUi(true)
    }

    private fun vibrate() {
        val vibrator: Vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = View.OnClickListener {
            when (it.id) {
                R.id.iv_back -> {
                    finish()
                }
                // Taps while scanning normally are ignored; after a failure the camera and
                // recognition restart before the normal controls return.
                R.id.root -> {
                    if (failed) {
                        mBinding.zxingView.startCamera()
                        mBinding.zxingView.startSpotAndShowRect()
                        changeUi(false)
                    }
                }
                R.id.iv_question -> {
                    // With TOP|RIGHT gravity the offsets are measured from the window's right and
                    // top edges, 10dp and 90dp.
                    mNoticePopup?.showAtLocation(it, Gravity.TOP or Gravity.RIGHT, SizeUtils.dp2px(10f), SizeUtils.dp2px(90f))
                }
                R.id.iv_album -> {
                    // Allows one image, and the choice comes back to onActivityResult under
                    // request code 1000.
                    Matisse.from(this)
                        .choose(MimeType.ofImage())
                        .countable(true)
                        .theme(R.style.Matisse_Dracula)
                        .capture(false)
                        .addFilter(GifSizeFilter(320, 320, 5 * 1024 * 1024))
                        .maxSelectable(1)
                        .originalEnable(true)
                        .maxOriginalSize(10)
                        .imageEngine(com.zhihu.matisse.engine.impl.GlideEngine())
                        .forResult(1000)
                }
            }
        }
    }

    override fun initData() {
        //doNothing
    }

    override fun initView() {
        findViewById<ZXingView>(R.id.zxing_view).setDelegate(this)
        initPopup()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_qr_scan
    }

    override fun setStatusBar() {
        mImmersionBar.init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code and non-null data are checked; the first path is used because at
        // most one image is selectable, and the bitmap's result arrives in onScanQRCodeSuccess.
        if (requestCode == 1000 && data != null) {
            picPath = Matisse.obtainPathResult(data)[0]
            val bitmap = BitmapFactory.decodeFile(picPath)
            mBinding.zxingView.decodeQRCode(bitmap)
        }
    }

    override fun onDestroy() {
        mNoticePopup?.dismiss()
        // The popup is closed and the scanner view released before the base class tears down.
        mBinding.zxingView.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Scanning is limited to QR codes each time the activity becomes visible.
        mBinding.zxingView.setType(BarcodeType.ONLY_QR_CODE, null)
        mBinding.zxingView.startCamera()
        mBinding.zxingView.startSpotAndShowRect()
    }

    override fun onStop() {
        mBinding.zxingView.stopSpot()
        super.onStop()
    }

    /**
     * Each stage must pass (non-empty raw text, non-empty decoded text, regex match, Gson parse),
     * otherwise scanResult stays null; Gson exceptions are caught and count as failure.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        var scanResult: ScanResult? = null
        if (!TextUtils.isEmpty(result)) {
            val decodeResult = TextDecoder.getInstance().decode(result)
            if (!TextUtils.isEmpty(decodeResult)) {
                val pattern = Pattern.compile(JSON_REGEX)
                val matcher = pattern.matcher(decodeResult)
                if (matcher.find()) {
                    scanResult = try {
                        mGson.fromJson(decodeResult, ScanResult::class.java)
                    } catch (e: java.lang.Exception) {
                        null
                    }
                }
            }
        }
        if (scanResult != null) {
            QRScanSuccessActivity.start(mActivity, scanResult, picPath)
        } else {
            scanFailed()
        }
        // Cleared so a later live camera scan does not send the old album image to the success
        // screen.
        if (picPath.isNotEmpty()) {
            picPath = ""
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        //doNothing
    }

    /**
     * If the camera cannot open, a toast is shown and the screen closes.
     */
    override fun onScanQRCodeOpenCameraError() {
        ToastUtils.showShort("相机打开出错")
        finish()
    }
}
