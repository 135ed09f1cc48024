/*
 * Lets the user view and edit a profile (avatar, nickname, sex, age and industry) that starts from
 * the CenterInfo passed in the launch intent. Each row's click opens a picker, dialog or other
 * activity, and the chosen value goes to PersonalInfoViewModel.updateField under one of the
 * AppConfig.Step keys. The view model's events map is observed in initData2, which updates the
 * matching label and posts the key and value on EventBus. An avatar is picked from the album or
 * taken with the camera, then cropped. It is uploaded to the object store through OssUploader, and
 * the returned object key is fed back through updateField like the other fields. The photoUri and
 * deleteAfterUpload fields carry state between the click handlers, onActivityResult and the upload
 * callback, so they must be set before the step that reads them.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.qqtheme.framework.picker.DatePicker
import cn.qqtheme.framework.picker.SinglePicker
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.blankj.utilcode.util.TimeUtils
import com.permissionx.guolindev.PermissionX
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.CenterInfo
import com.valtevio.camera.callback.OssUploadCallback
import com.valtevio.camera.callback.ValueListener
import com.valtevio.camera.databinding.ActivityPersonalInformationBinding
import com.valtevio.camera.dialog.CommonSelectWayDialogFragment
import com.valtevio.camera.dialog.CropPictureDialogFragment
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.PersonalInfoViewModel
import com.valtevio.camera.network.AppConfig
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.api.OssUploader
import com.valtevio.camera.utils.BitmapUtils
import com.valtevio.camera.utils.DateUtils
import com.valtevio.camera.utils.OssConfig
import com.valtevio.camera.utils.UserInfoValidator
import com.valtevio.camera.utils.getString2
import com.valtevio.camera.utils.getStringArray2
import com.valtevio.camera.utils.loadImageSafely
import com.valtevio.camera.utils.startActivityWithExtras
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PersonalInformationActivity : BaseMvvmActivity<ActivityPersonalInformationBinding, PersonalInfoViewModel>() {
    /**
     * Request codes tell apart the album picker, the camera capture and the nickname editor in
     * onActivityResult.
     */
    companion object {
        const val REQUEST_CODE_ALBUM = 1000
        const val REQUEST_CODE_CAMERA = 1001
        const val REQUEST_CODE_NICK = 1002

        /**
         * Passes centerInfo as the "centerInfo" extra, which initView reads back and casts, so
         * CenterInfo must be storable as a Serializable extra.
         */
        fun start(activity: Activity, centerInfo: CenterInfo) {
            startActivityWithExtras(
                activity,
                PersonalInformationActivity::class,
                arrayOf("centerInfo" to centerInfo)
            )
        }
    }

    /**
     * Profile being shown; only the nickname is written back into it after an edit, and the
     * nickname row reads it when opening the editor.
     */
    private var centerInfo: CenterInfo? = null
    /**
     * Created on the first upload and reused for later ones.
     */
    private var ossService: OssUploader? = null
    /**
     * Set by the crop callback before savePicToOss runs, and read there to decide whether the file
     * is removed after a successful upload.
     */
    private var deleteAfterUpload = false

    override fun getLayoutId(): Int {
        return R.layout.activity_personal_information
    }

    override fun getViewModelClass(): Class<PersonalInfoViewModel> {
        return PersonalInfoViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun isSimpleBarEnabled(): Boolean {
        return true
    }

    override fun getCenterText(): String {
        return getString(R.string.personal_information)
    }

    override fun initData() {}

    override fun initView() {
        // A missing extra falls back to an empty CenterInfo, so the fields below read defaults
        // rather than failing on null.
        val centerInfo = (intent?.getSerializableExtra("centerInfo")
            ?: CenterInfo()) as CenterInfo
        this.centerInfo = centerInfo
        // The avatar is only requested when a head image is set, and then as the imageSize100
        // variant from ServerUrls.
        if (!TextUtils.isEmpty(centerInfo.userHeadImage)) {
            loadImageSafely(
                hostActivity,
                ServerUrls.getResizedImageUrl(
                    this.centerInfo?.userHeadImage,
                    ServerUrls.imageSize100
                ),
                binding.ivAvatar
            )
        }
        // Name and sex go through UserInfoValidator, which supplies the shown text for missing or
        // raw values.
        binding.tvNick.text = UserInfoValidator.getNicknameOrDefault(this.centerInfo?.nickName)
        binding.tvSex.text = UserInfoValidator.getGenderLabel(this.centerInfo?.sex)
        binding.tvAge.text = this.centerInfo?.age.toString() + "岁"
        binding.tvIndustry.text = this.centerInfo?.industry ?: null
    }

    /**
     * Each change of the events map is walked key by key, and each known step key updates its
     * label and is posted as a PairStringEvent.
     */
    override fun initData2() {
        viewModel.events.values.observe(this, object : Observer<HashMap<String, String?>?> {
            override fun onChanged(map: HashMap<String, String?>?) {
                if (map != null) {
                    for (key in map.keys) {
                        // A null value returns from onChanged, so any keys after it in the same
                        // map are not handled.
                        val value = map[key] ?: return
                        // Only this branch writes back into centerInfo, so the nickname editor
                        // opens with the latest name.
                        if (key == AppConfig.Step.STEP_1) {
                            binding.tvNick.text = value
                            centerInfo?.nickName = value
                            EventBus.getDefault().post(
                                CameraEvents.PairStringEvent(
                                    key,
                                    value
                                )
                            )
                        } else if (key == AppConfig.Step.STEP_2) {
                            binding.tvSex.text = value
                            EventBus.getDefault().post(
                                CameraEvents.PairStringEvent(
                                    key,
                                    if (value == "男") "1" else "2"
                                )
                            )
                        } else if (key == AppConfig.Step.STEP_3) {
                            binding.tvAge.text = value
                            // The text before "岁" is taken as the number, e.g. "29岁" gives "29";
                            // this relies on the label form built in the date picker handler.
                            val age = value.substring(0, value.indexOf("岁"))
                            EventBus.getDefault().post(
                                CameraEvents.PairStringEvent(
                                    key,
                                    age
                                )
                            )
                        } else if (key == AppConfig.Step.STEP_4) {
                            binding.tvIndustry.text = value
                            EventBus.getDefault().post(
                                CameraEvents.PairStringEvent(
                                    key,
                                    value
                                )
                            )
                        } else if (key == AppConfig.Step.STEP_5) {
                            // The value here is the uploaded avatar's url, loaded as given.
                            loadImageSafely(hostActivity, value, binding.ivAvatar)
                            EventBus.getDefault().post(
                                CameraEvents.PairStringEvent(
                                    key,
                                    value
                                )
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Only RESULT_OK is handled; a cancelled pick, capture or edit leaves everything unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val msg = "requestCode:$requestCode,resultCode:$resultCode"
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ALBUM && data != null) {
                // Only the first selected item is cropped; the picker is set to allow one
                // selection.
                val mSelected = Matisse.obtainResult(data)
                val dialogFragment =
                    CropPictureDialogFragment.newInstance(mSelected.get(0))
                dialogFragment.show(supportFragmentManager, "")
                // The crop callback gives an empty path when no cropped file was written, in which
                // case the uncropped source is uploaded instead.
                dialogFragment.setOnCropListener { bitmap, path ->
                    val pathMsg = "pathStr:$path"
                    // A non-empty path is a crop output, so it is flagged for removal after
                    // upload; the source picture is not.
                    deleteAfterUpload = !TextUtils.isEmpty(path)
                    if (TextUtils.isEmpty(path)) {
                        // Fallback to the album file's own path when the crop produced no file.
                        val pathStr = Matisse.obtainPathResult(data).get(0)
                        val msg: String = "pathStr:$pathStr"
                        savePicToOss(pathStr)
                    } else {
                        savePicToOss(path)
                    }
                }
            }
            // No data check here, because the camera writes into photoUri, which was set before
            // the capture started.
            if (requestCode == REQUEST_CODE_CAMERA) {
                val mSelected = photoUri
                if (mSelected == null) {
                    return
                }
                val dialogFragment =
                    CropPictureDialogFragment.newInstance(mSelected)
                dialogFragment.show(supportFragmentManager, "")
                dialogFragment.setOnCropListener { bitmap, path ->
                    val pathMsg = "pathStr:$path"
                    deleteAfterUpload = !TextUtils.isEmpty(path)
                    if (TextUtils.isEmpty(path)) {
                        // Without a crop file, the captured picture's content uri is resolved to a
                        // file path for the upload.
                        val pathStr = BitmapUtils.getPathFromUri(
                            hostActivity,
                            photoUri
                        )
                        val file = File(pathStr)
                        val result: String =
                            "filePathByUri - - - :$pathStr"
                        savePicToOss(pathStr)
                    } else {
                        savePicToOss(path)
                    }
                }
            }
            // An empty or missing "nick" extra ends handling here, leaving the current name as it
            // is.
            if (requestCode == REQUEST_CODE_NICK && data != null) {
                val nick = data.getStringExtra("nick")
                if (TextUtils.isEmpty(nick)) {
                    return
                }
                binding.tvNick.text = nick
                // The name is shown at once and passed as both the stored and the shown value.
                viewModel.updateField(AppConfig.Step.STEP_1, nick ?: "", nick ?: "")
            }
        }
    }

    /**
     * Content uri created for the camera output in the avatar handler and read back when
     * REQUEST_CODE_CAMERA returns.
     */
    private var photoUri: Uri? = null
    override fun afterLayout() {
        super.afterLayout()
        // One listener serves every row, telling the rows apart by view id.
        binding.clickListener =
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    when (view.id) {
                        R.id.rl_name -> EditNickActivity.Companion.start(
                            hostActivity,
                            centerInfo?.nickName ?: "",
                            REQUEST_CODE_NICK
                        )

                        R.id.rl_sex -> {
                            // The two labels are read once so the callback can pick the shown text
                            // by position.
                            val ran = getString2(R.string.man)
                            val nu = getString2(R.string.woman)
                            CommonSelectWayDialogFragment.Companion.newInstance(
                                listOf(
                                    ran,
                                    nu
                                )
                            )
                                .setValueListener(object : ValueListener {
                                    override fun onValue(position: Int) {
                                        // Position 0 is the man label and 1 the woman label; the
                                        // stored value is position + 1, e.g. the second entry
                                        // sends "2".
                                        val gender = if (position == 0) ran else nu
                                        viewModel.updateField(
                                            AppConfig.Step.STEP_2,
                                            (position + 1).toString(),
                                            gender
                                        )
                                    }
                                })
                                .show(supportFragmentManager, "")
                        }

                        R.id.rl_age -> {
                            val dialog =
                                DatePicker(
                                    hostActivity,
                                    0
                                )
                            dialog.setLabel("年", "月", "日")
                            val today = Calendar.getInstance()
                            val currentYear = today[Calendar.YEAR]
                            // Calendar.MONTH counts from zero, so one is added to match the
                            // picker's 1-based months.
                            val currentMonth = today[Calendar.MONTH] + 1
                            val currentDay = today[Calendar.DAY_OF_MONTH]
                            // The range runs from day 1 of the current month 120 years back up to
                            // today, e.g. day 15 of month 6 allows dates from day 1 of month 6 in
                            // year minus 120 through day 15 of month 6 this year.
                            dialog.setRangeStart(currentYear - 120, currentMonth, 1)
                            dialog.setRangeEnd(currentYear, currentMonth, currentDay)
                            // 1995-01-01 is the date first shown in the picker.
                            dialog.setSelectedItem(1995, 1, 1)
                            dialog.setOnDatePickListener(object :
                                DatePicker.OnYearMonthDayPickListener {
                                override fun onDatePicked(year: String?, month: String?, day: String?) {
                                    if (year != null) {
                                        // The picked parts are joined as "yyyy-MM-dd" and parsed
                                        // to a Date before DateUtils computes the age.
                                        val age = DateUtils.getAge(
                                            TimeUtils.string2Date(
                                                "$year-$month-$day",
                                                "yyyy-MM-dd"
                                            )
                                        )
                                        // The number is stored and "<age>岁" is shown, which is the
                                        // form the STEP_3 observer takes apart again.
                                        viewModel.updateField(
                                            AppConfig.Step.STEP_3,
                                            age.toString(),
                                            "${age}岁"
                                        )
                                    }
                                }
                            })
                            dialog.show()
                        }

                        R.id.rl_industry -> {
                            // Single-choice list over the industry_personal string array; the
                            // picked text is used as both stored and shown value.
                            val pickerViewChinese =
                                SinglePicker<String>(
                                    hostActivity,
                                    getStringArray2(R.array.industry_personal)
                                )
                            pickerViewChinese.setTitleText(getString2(R.string.please_select))
                            pickerViewChinese.setTopBackgroundColor(
                                com.valtevio.camera.utils.getColor(R.color.color_E5E5F5)
                            )
                            pickerViewChinese.setOnItemPickListener(object :
                                SinglePicker.OnItemPickListener<String> {
                                override fun onItemPicked(position: Int, item: String) {
                                    viewModel.updateField(
                                        AppConfig.Step.STEP_4,
                                        item,
                                        item
                                    )
                                }
                            })
                            pickerViewChinese.show()
                        }

                        R.id.rl_avatar -> CommonSelectWayDialogFragment.Companion.newInstance(
                            listOf(
                                getString2(
                                    R.string.select_album
                                ),
                                getString2(
                                    R.string.select_take_picture
                                )
                            )
                        )
                            .setValueListener(object : ValueListener {
                                override fun onValue(position: Int) {
                                    if (position == 0) {
                                        // Album choice: a single image through Matisse, with a
                                        // GifSizeFilter of 320, 320 and 5 * 1024 * 1024, returning
                                        // under REQUEST_CODE_ALBUM.
                                        Matisse.from(this@PersonalInformationActivity)
                                            .choose(MimeType.ofImage())
                                            .countable(true)
                                            .theme(R.style.Matisse_Dracula)
                                            .capture(false)
                                            .addFilter(
                                                GifSizeFilter(
                                                    320, 320, 5 * 1024 * 1024
                                                )
                                            )
                                            .maxSelectable(1)
                                            .originalEnable(true)
                                            .maxOriginalSize(10)
                                            .imageEngine(GlideEngine())
                                            .forResult(REQUEST_CODE_ALBUM)
                                    } else {
                                        // Camera choice: capture starts only after the CAMERA
                                        // permission is granted, and a denial does nothing.
                                        PermissionX.init(this@PersonalInformationActivity)
                                            .permissions("android.permission.CAMERA")
                                            .request { allGranted, grantedList, deniedList ->
                                                if (allGranted) {
                                                    val imageCaptureIntent =
                                                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                                    imageCaptureIntent.putExtra(
                                                        "mime_type",
                                                        "image/jpeg"
                                                    )
                                                    val timeStamp: String =
                                                        SimpleDateFormat("yyyy_MM_dd_HH_mm_ss").format(
                                                            Date()
                                                        )
                                                    // An empty MediaStore image entry titled with the
                                                    // timestamp is inserted, and its uri becomes
                                                    // photoUri for the camera to write into.
                                                    val values = ContentValues()
                                                    values.put(MediaStore.Images.Media.TITLE, timeStamp)
                                                    photoUri =
                                                        contentResolver.insert(
                                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                            values
                                                        )
                                                    // EXTRA_OUTPUT points the camera at photoUri, which
                                                    // is why the camera result is read from that field
                                                    // and not from the returned intent.
                                                    imageCaptureIntent.putExtra(
                                                        MediaStore.EXTRA_OUTPUT,
                                                        photoUri
                                                    )
                                                    hostActivity.startActivityForResult(
                                                        imageCaptureIntent,
                                                        REQUEST_CODE_CAMERA
                                                    )
                                                }
                                            }
                                    }
                                }
                            })
                            .show(supportFragmentManager, "")
                    }
                }
            }
    }

    /**
     * Uploads the file at path and, on success, passes the object key to the view model as the
     * STEP_5 value.
     */
    private fun savePicToOss(path: String) {
        if (ossService == null) {
            ossService = OssUploader()
        }
        val file = File(path)
        // A missing file returns before the progress tip is shown, so no dialog is left open.
        if (!file.exists()) {
            return
        }
        val length = file.length()
        val content: String = "length - - - :$length"
        showTip("处理中")
        // The flag is copied now so the callback acts on the value set for this upload, even if
        // another crop changes the field before the upload finishes.
        val deleteAfter = deleteAfterUpload
        // The object key is "user/head/" plus the file name, e.g. "/data/x/crop_1.jpg" becomes
        // "user/head/crop_1.jpg".
        ossService?.uploadFile(
            hostActivity,
            "user/head/" + file.name, path,
            OssConfig.getBucketName(),
            null,
            object : OssUploadCallback {
                override fun onSuccess(
                    request: PutObjectRequest?,
                    result: PutObjectResult?,
                    objectKey: String?
                ) {
                    val file = File(path)
                    // A cropped file at path is deleted once the upload succeeds.
                    if (deleteAfter) file.delete()
                    // The uploaded file's url is passed on for the avatar. An empty string
                    // stands in when it is null. The store answers on its own thread, and the
                    // view model's events are set on the main one.
                    runOnUiThread {
                        dismissDialog()
                        viewModel.updateField(
                            AppConfig.Step.STEP_5,
                            objectKey ?: "", objectKey ?: "")
                    }
                }

                override fun onFailure(
                    request: PutObjectRequest?,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    // A failed upload only closes the progress dialog; the avatar and the view
                    // model stay unchanged.
                    runOnUiThread { dismissDialog() }
                }
            })
    }
}
