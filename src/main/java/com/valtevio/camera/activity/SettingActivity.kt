/*
 * Builds the watermark settings screen and keeps its choices until the screen closes. initView
 * reads each saved preference into a private field or a switch. The click listener, dialog
 * callbacks, permission results and picker results then change only those fields and widgets.
 * finish writes all of them back in one pass before closing. The image rows hand a picked or
 * signed file path back through onActivityResult, which resolves it and shows a preview. The
 * name-code switch also depends on the login state and on a server reply that arrives after
 * initView has run.
 */
package com.valtevio.camera.activity

import android.Manifest
import android.app.Activity
import android.content.ContentUris
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.callback.RequestCallback
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.callback.TitleBarClickListener
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.databinding.ActivitySettingBinding
import com.valtevio.camera.dialog.LatitudeFormatDialogFragment
import com.valtevio.camera.dialog.WatermarkFontDialogFragment
import com.valtevio.camera.utils.BitmapUtils
import com.valtevio.camera.utils.DeviceUtils
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.SharedPreferencesUtil
import com.valtevio.camera.custom.ColorPickerDialog
import java.io.File

/**
 * 水印设置页面
 */
class SettingActivity : BaseActivityWithBinding<ActivitySettingBinding>() {
    /**
     * Request codes let onActivityResult tell the gallery pick apart from the signature screen, so
     * the two values must stay different.
     */
    companion object {
        const val REQUEST_SYSTEM_PIC = 1
        const val REQUEST_SIGN = 2
        
        /**
         * Launches this screen from the given activity through the app's own startActivity helper.
         */
        fun start(activity: Activity) {
            com.valtevio.camera.utils.startActivity(activity, SettingActivity::class)
        }
    }

    /**
     * Both paths use an empty string to mean that no image is set, and finish saves them under
     * "images_path_text" and "images_path_text2".
     */
    private var waterMarkPath = ""
    private var signPath = ""
    /**
     * The font label does two jobs: setTxtFont shows it as text and also uses it to choose a
     * typeface, and the same string is saved as is.
     */
    private var txtFont = "默认字体"
    /**
     * ARGB colour int that is shown as the background of tvTxtColor and saved under "text_color".
     */
    private var txtColor = Color.WHITE
    private var gpsType = "度"
    private var remark = ""

    /**
     * Restores every row from preferences, so each default given here also applies when no value
     * has been saved yet.
     */
    override fun initView() {
        mImmersionBar.statusBarColorInt(getColor(R.color.transparent)).init()
        // tvItem1 is hidden every time the screen opens.
        mBinding.tvItem1.visibility = View.GONE


        mBinding.tvVersion.text = "版本：" + AppUtils.getAppVersionName()
        // Passes the saved name-code choice. The switch holds it while the server is asked; its
        // row shows only once the server reports the feature as open.
        isSetting(SharedPreferencesUtil.getBoolean("if_NAME_CODE", false))
        // The signature preview shows only when the path is non-empty and the file still exists.
        // In every other case the placeholder shows, and signPath keeps the stored value, so
        // finish writes it back unchanged unless the user deletes or replaces it.
        signPath = SharedPreferencesUtil.getString("images_path_text2", "")
        if (!TextUtils.isEmpty(signPath) && File(signPath).exists()) {
            mBinding.rlSign.visibility = View.VISIBLE
            mBinding.tvAutograph.visibility = View.GONE
            mBinding.vSign.visibility = View.GONE
            // decodeFile returns null for a file it cannot decode; the row is already visible by
            // then and simply stays without an image.
            val bitmap = BitmapFactory.decodeFile(signPath)
            if (bitmap != null) {
                mBinding.imgSign.setImageBitmap(BitmapUtils.scale(bitmap, 50))
            }
        } else {
            mBinding.rlSign.visibility = View.GONE
            mBinding.tvAutograph.visibility = View.VISIBLE
            mBinding.vSign.visibility = View.VISIBLE
        }

        waterMarkPath = SharedPreferencesUtil.getString("images_path_text", "")
        // displayImage runs only when the stored logo file exists, so a missing file leaves the
        // hint showing and raises no toast.
        if (File(waterMarkPath).exists()) displayImage(waterMarkPath)

        txtFont = SharedPreferencesUtil.getString("text_font", "默认字体")
        setTxtFont()

        txtColor = SharedPreferencesUtil.getInt("text_color", Color.WHITE)
        mBinding.tvTxtColor.setBackgroundColor(txtColor)

        gpsType = SharedPreferencesUtil.getString("gps_type", "度")
        mBinding.tvGpsType.text = gpsType

        mBinding.swRemark.isChecked = SharedPreferencesUtil.getBoolean("remark", false)
        mBinding.swTime.isChecked = SharedPreferencesUtil.getBoolean("if_time", true)
        // A saved true survives only while device GPS is on. For example, saved true with GPS off
        // makes this line write "if_gps" false at once and leaves the switch unchecked.
        if (SharedPreferencesUtil.getBoolean("if_gps", true)) {
            if (DeviceUtils.isGpsOpen(mActivity)) {
                mBinding.swGps.isChecked = true
            } else {
                SharedPreferencesUtil.putBoolean("if_gps", false)
                mBinding.swGps.isChecked = false
            }
        } else {
            mBinding.swGps.isChecked = false
        }

        // These three switches default to on when nothing has been saved yet.
        mBinding.swYin.isChecked = SharedPreferencesUtil.getBoolean("if_YIN", true)
        mBinding.swHaiba.isChecked = SharedPreferencesUtil.getBoolean("if_HAIBA", true)
        mBinding.swTianqi.isChecked = SharedPreferencesUtil.getBoolean("if_TIANQI", true)
        
        mBinding.swPhoneNumber.isChecked = SharedPreferencesUtil.getBoolean("PHONE_NUMBER", false)
        
        // The phone-number row shows only to a logged-in user, which matches the login check in
        // the rl_phone_switch click.
        if (App.currentUser != null) {
            mBinding.rlItem16.visibility = View.VISIBLE
        } else {
            mBinding.rlItem16.visibility = View.GONE
        }

        // A saved true needs a non-empty IMEI. If none can be read, the preference is cleared at
        // once and tvFailedImei explains why the switch is off.
        if (SharedPreferencesUtil.getBoolean("if_PHONE", false)) {
            if (!TextUtils.isEmpty(DeviceUtils.getImei(mActivity))) {
                mBinding.swPhone.isChecked = true
            } else {
                SharedPreferencesUtil.putBoolean("if_PHONE", false)
                mBinding.swPhone.isChecked = false
                mBinding.tvFailedImei.visibility = View.VISIBLE
            }
        } else {
            mBinding.swPhone.isChecked = false
        }
    }

    /**
     * Maps the label to a system typeface family in normal style. An unknown label falls back to
     * the default face but is still shown as typed; for example, "等宽字体" gives monospace.
     */
    private fun setTxtFont() {
        var typeface: Typeface
        when (txtFont) {
            "默认字体" -> {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            }
            "衬线字体" -> {
                typeface = Typeface.create(Typeface.SERIF, Typeface.NORMAL)
            }
            "非衬线字体" -> {
                typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
            }
            "等宽字体" -> {
                typeface = Typeface.create(Typeface.MONOSPACE, Typeface.NORMAL)
            }
            else -> {
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            }
        }
        mBinding.tvFont.typeface = typeface
        mBinding.tvFont.text = txtFont
    }

    /**
     * The title bar's back action calls finish, which is where every change on this screen gets
     * saved.
     */
    override fun initListener() {
        super.initListener()
        mBinding.titleBar.setTitleBarOnClickListener(object : TitleBarClickListener() {
            override fun onClick(view: View?) {
                super.onClick(view)
                finish()
            }
        })

        // A single listener dispatches on view id. Most rows just flip their switch, so the
        // switch's checked state is the only record that finish saves.
        mBinding.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.ll_name_code -> {
                        mBinding.swNameCode.isChecked = !mBinding.swNameCode.isChecked
                    }

                    // Clears the signature only in memory and in the UI; the file is left in
                    // place, and the preference becomes empty when finish runs.
                    R.id.btn_delete2 -> {
                        mBinding.rlSign.visibility = View.GONE
                        mBinding.tvAutograph.visibility = View.VISIBLE
                        mBinding.vSign.visibility = View.VISIBLE
                        signPath = ""
                    }

                    R.id.rl_shiying_qianming -> {
                        // SignActivity's result comes back under REQUEST_SIGN and is handled in
                        // onActivityResult.
                        startActivityForResult(Intent(this@SettingActivity, SignActivity::class.java), REQUEST_SIGN)
                    }

                    R.id.rl_shiying_logo -> {
                        // Opens a system content picker for any image type; the returned Uri still
                        // has to be turned into a file path under REQUEST_SYSTEM_PIC.
                        val intent = Intent("android.intent.action.GET_CONTENT")
                        intent.type = "image/*"
                        startActivityForResult(intent, REQUEST_SYSTEM_PIC)
                    }

                    // Removes the logo preview and clears waterMarkPath so that finish saves it as
                    // empty.
                    R.id.btn_logo -> {
                        mBinding.imgLogo.visibility = View.GONE
                        mBinding.btnOther.visibility = View.GONE
                        mBinding.tvLogoHint.visibility = View.VISIBLE
                        waterMarkPath = ""
                    }

                    R.id.rl_shiying_zhiti -> {
                        // The dialog opens on the current font, and its callback updates both the
                        // field and the preview text.
                        val dialogFragment = WatermarkFontDialogFragment.newInstance(txtFont)
                        dialogFragment.setCallBack(object : WatermarkFontDialogFragment.ClickCallBack {
                            override fun onFontSelected(font: String) {
                                txtFont = font
                                setTxtFont()
                            }
                        })
                        dialogFragment.show(supportFragmentManager, "")
                    }

                    R.id.rl_shiying_geshi -> {
                        val dialogFragment = LatitudeFormatDialogFragment.newInstance(gpsType)
                        dialogFragment.setCallBack(object : LatitudeFormatDialogFragment.ClickCallBack {
                            override fun onSelected(format: String) {
                                gpsType = format
                                mBinding.tvGpsType.text = gpsType
                            }
                        })
                        dialogFragment.show(supportFragmentManager, "")
                    }

                    R.id.rl_shiying_color -> {
                        // The picker starts from the current colour; each reported change updates
                        // the field and the swatch immediately.
                        val dialog = ColorPickerDialog(mActivity, R.style.Translucent_NoTitle, txtColor, object : ColorPickerDialog.OnColorChangedListener {
                            override fun colorChanged(color: Int) {
                                txtColor = color
                                mBinding.tvTxtColor.setBackgroundColor(txtColor)
                            }
                        })
                        dialog.show()
                    }

                    R.id.rl_shiying_time -> {
                        mBinding.swTime.isChecked = !mBinding.swTime.isChecked
                    }

                    R.id.rl_shiying_remark -> {
                        mBinding.swRemark.isChecked = !mBinding.swRemark.isChecked
                    }

                    R.id.rl_shiying_address -> {
                        // The GPS switch flips only when all three permissions are granted; any
                        // denial leaves it unchanged and shows a toast.
                        PermissionX.init(mActivity)
                            .permissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CHANGE_WIFI_STATE)
                            .request(object : RequestCallback {
                                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                                    if (allGranted) {
                                        mBinding.swGps.isChecked = !mBinding.swGps.isChecked
                                    } else {
                                        ToastUtils.showShort("获取地址相关权限缺失")
                                    }
                                }
                            })
                    }

                    R.id.rl_shiying_live -> {
                        mBinding.swYin.isChecked = !mBinding.swYin.isChecked
                    }

                    R.id.rl_shiying_tianqi -> {
                        mBinding.swTianqi.isChecked = !mBinding.swTianqi.isChecked
                    }

                    R.id.rl_shiying_haiba -> {
                        mBinding.swHaiba.isChecked = !mBinding.swHaiba.isChecked
                    }

                    R.id.rl_shiying_phone -> {
                        // Even with the permission granted, an empty IMEI shows tvFailedImei and
                        // returns before the switch flips. Only a readable IMEI hides that text
                        // and lets the toggle happen.
                        PermissionX.init(mActivity)
                            .permissions(Manifest.permission.READ_PHONE_STATE)
                            .request(object : RequestCallback {
                                override fun onResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
                                    if (allGranted) {
                                        if (TextUtils.isEmpty(DeviceUtils.getImei(mActivity))) {
                                            mBinding.tvFailedImei.visibility = View.VISIBLE
                                            return
                                        } else {
                                            mBinding.tvFailedImei.visibility = View.GONE
                                        }
                                        mBinding.swPhone.isChecked = !mBinding.swPhone.isChecked
                                    } else {
                                        ToastUtils.showShort("IMEI需要获取手机状态权限")
                                    }
                                }
                            })
                    }

                    R.id.rl_phone_switch -> {
                        // Toggling the phone-number switch requires a logged-in user; otherwise
                        // only a toast is shown.
                        if (App.currentUser == null) {
                            ToastUtils.showShort("请先登录")
                        } else {
                            mBinding.swPhoneNumber.isChecked = !mBinding.swPhoneNumber.isChecked
                        }
                    }

                    R.id.tv_switch_online -> {
                        SwitchOnLineActivity.start(mActivity)
                    }

                    R.id.tv_service_agreement -> {
                        // Both agreement rows open a web page whose URL comes from ServerUrls.
                        val serviceAgreement = ServerUrls.getNdaUrl()
                        CommonWebActivity.start(mActivity, serviceAgreement)
                    }

                    R.id.tv_secret_agreement -> {
                        val secretAgreement = ServerUrls.getSalUrl()
                        CommonWebActivity.start(mActivity, secretAgreement)
                    }
                }
            }
        })
    }

    /**
     * resultCode -1 is Activity.RESULT_OK, so cancelled picks and cancelled signatures are ignored
     * and the current state stays as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_SYSTEM_PIC && resultCode == -1) {
            if (data != null) {
                // API 19 (KitKat) introduced document Uris, which need the more detailed
                // resolution in handleImageOnKitkat.
                if (Build.VERSION.SDK_INT >= 19) {
                    handleImageOnKitkat(data)
                } else {
                    handleImageBeforeKitkat(data)
                }
            }
        }

        if (requestCode == REQUEST_SIGN && resultCode == -1) {
            // SignActivity hands the saved file back in "path"; finish stores it under "images_path_text2".
            signPath = data?.getStringExtra("path") ?: ""
            if (!TextUtils.isEmpty(signPath) && File(signPath).exists()) {
                val bitmap = BitmapFactory.decodeFile(signPath)
                if (bitmap != null) {
                    mBinding.imgSign.setImageBitmap(BitmapUtils.scale(bitmap, 50))
                    mBinding.rlSign.visibility = View.VISIBLE
                    mBinding.tvAutograph.visibility = View.GONE
                    mBinding.vSign.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Turns the picker's Uri into a filesystem path, which displayImage then needs; any Uri form
     * not matched below leaves the path null.
     */
    private fun handleImageOnKitkat(intent: Intent) {
        var imagePath: String? = null
        val uri = intent.data
        if (uri != null) {
            if (DocumentsContract.isDocumentUri(this, uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                if ("com.android.providers.media.documents" == uri.authority) {
                    // A media document id has the form "type:id"; for example, "image:42" yields
                    // the selection "_id=42" against external images.
                    val id = docId.split(":".toRegex()).toTypedArray()[1]
                    val selection = MediaStore.Images.Media._ID + "=" + id
                    val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    imagePath = getImagePath(imageUri, selection)
                } else if ("com.android.providers.downloads.documents" == uri.authority) {
                    // A numeric download id is appended to the public downloads Uri. An id such as
                    // "raw:/sdcard/a.jpg" already holds the path, and dropping the four-character
                    // prefix gives "/sdcard/a.jpg". Any other id is queried through its own Uri.
                    val downloadId = docId.toLongOrNull()
                    if (downloadId != null) {
                        val contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId)
                        imagePath = getImagePath(contentUri, null as String?)
                    } else if (docId.startsWith("raw:")) {
                        imagePath = docId.substring(4)
                    } else {
                        imagePath = getImagePath(uri, null as String?)
                    }
                }
            } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                imagePath = getImagePath(uri, null as String?)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                imagePath = uri.path
            }
            // When resolution fails, the path is null and displayImage shows its failure toast.
            displayImage(imagePath)
        }
    }

    private fun handleImageBeforeKitkat(intent: Intent) {
        val uri = intent.data
        if (uri != null) {
            displayImage(getImagePath(uri, null as String?))
        }
    }

    /**
     * Reads the DATA column from the first matching row. The result is null when the query returns
     * no cursor, the column is absent or there are no rows, and the cursor is closed on every path
     * that opened it.
     */
    private fun getImagePath(uri: Uri, selection: String?): String? {
        var path: String? = null
        val cursor = contentResolver.query(uri, null, selection, null, null)
        if (cursor != null) {
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            if (columnIndex >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(columnIndex)
            }
            cursor.close()
        }
        return path
    }

    /**
     * An empty or null path shows a toast and leaves waterMarkPath as it was. Otherwise the path
     * is stored before decoding, so a file that decodes to null still counts as the logo while the
     * view shows nothing.
     */
    private fun displayImage(imagePath: String?) {
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtils.showShort("failed to get image")
            return
        }
        waterMarkPath = imagePath ?: ""
        val bitmap = BitmapFactory.decodeFile(imagePath)
        mBinding.imgLogo.visibility = View.VISIBLE
        mBinding.imgLogo.setImageBitmap(bitmap)
        mBinding.btnOther.visibility = View.VISIBLE
        mBinding.tvLogoHint.visibility = View.GONE
    }

    /**
     * This is the only place where the screen's choices are persisted; each key here must match
     * the key and type that initView reads, and super.finish runs last.
     */
    override fun finish() {
        SharedPreferencesUtil.putBoolean("if_NAME_CODE", mBinding.swNameCode.isChecked)
        SharedPreferencesUtil.putString("images_path_text2", signPath)
        SharedPreferencesUtil.putString("images_path_text", waterMarkPath)
        SharedPreferencesUtil.putString("text_font", txtFont)
        SharedPreferencesUtil.putInt("text_color", txtColor)
        SharedPreferencesUtil.putString("gps_type", gpsType)
        SharedPreferencesUtil.putBoolean("remark", mBinding.swRemark.isChecked)
        SharedPreferencesUtil.putBoolean("if_time", mBinding.swTime.isChecked)
        SharedPreferencesUtil.putBoolean("if_gps", mBinding.swGps.isChecked)
        SharedPreferencesUtil.putBoolean("if_YIN", mBinding.swYin.isChecked)
        SharedPreferencesUtil.putBoolean("if_HAIBA", mBinding.swHaiba.isChecked)
        SharedPreferencesUtil.putBoolean("if_TIANQI", mBinding.swTianqi.isChecked)
        
        SharedPreferencesUtil.putBoolean("PHONE_NUMBER", mBinding.swPhoneNumber.isChecked)
        SharedPreferencesUtil.putBoolean("if_PHONE", mBinding.swPhone.isChecked)
        super.finish()
    }

    override fun onBindLayout(): Int = R.layout.activity_setting

    override fun setStatusBar() {
        mImmersionBar.init()
    }

    /**
     * Nothing is loaded here because initView reads all saved state.
     */
    override fun initData() {
    }

    // 已登录时向服务端查询是否开放名称编码，开放则显示开关并恢复保存的状态
    private fun isSetting(nameCodeOpen: Boolean) {
        // A logged-out user gets the switch unchecked and no request is made. When logged in, the
        // switch shows the saved choice at once, the query runs off the main thread with retries,
        // and the result is delivered on the main thread.
        if (!App.isLogin()) {
            mBinding.swNameCode.isChecked = false
        } else {
            mBinding.swNameCode.isChecked = nameCodeOpen
            RetrofitClient.getInstance().fileService
                .isSiteSetting()
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(object : BaseObserver<Boolean>() {
                    override fun onSuccess(t: Boolean?, serverTime: String?) {
                        super.onSuccess(t, serverTime)
                        // A null reply counts the same as false. For example, saved true with a
                        // false, null or failed reply leaves the switch off, so finish then saves
                        // "if_NAME_CODE" as false.
                        if (t == true) {
                            mBinding.llItem17.visibility = View.VISIBLE
                            mBinding.swNameCode.isChecked = nameCodeOpen
                        } else {
                            mBinding.swNameCode.isChecked = false
                        }
                    }

                    override fun onFailure(b: Boolean?, msg: String?, code: Int) {
                        super.onFailure(b, msg, code)
                        mBinding.swNameCode.isChecked = false
                    }
                })
        }
    }
}
