/*
 * Turns one watermark type into an editable list of items and sends that list to the server as a
 * template. initView reads the type, the edit flag and the template id from the intent and wires
 * the buttons. initData then calls show directly, or first loads the template and takes its type.
 * show merges the fixed items, the type's string-array items and the template's saved items into
 * fields, and inflates one row per bean. Each row writes its switch and content back into its
 * bean. save and delete both go through submit, and save turns fields into JSON with waterField.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.valtevio.camera.R
import com.valtevio.camera.adapter.WatermarkFieldHelper
import com.valtevio.camera.base.BaseActivity
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.BaseResponse
import com.valtevio.camera.bean.TemplateOption
import com.valtevio.camera.bean.WatermarkStyleBean
import com.valtevio.camera.event.CameraEvents
import com.valtevio.camera.mvvm.viewmodel2.TemplateViewModel2
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus

/**
 * The team watermark template editor: the template's name and, for each item of its watermark
 * type, the switch, title and content. A new template is added to the team; an existing one
 * (isEdit) is read from the server, updated or deleted. Saving or deleting posts WatermarkChange.
 */
class WatermarkStyleActivity : BaseActivity() {

    companion object {
        /**
         * Keys read back in initView; a missing extra yields 0 or false there.
         */
        private const val EXTRA_TYPE = "watermarkType"
        private const val EXTRA_EDIT = "isEdit"
        private const val EXTRA_ID = "templateId"

        /** fieldSwitch of an item that is on, as WatermarkSettings.applyTemplateOptions reads it. */
        const val FIELD_ON = 1
        const val FIELD_OFF = 0

        /**
         * Lets Java callers use start as a static method on the class.
         */
        @JvmStatic
        fun start(activity: Activity, watermarkType: Int, isEdit: Boolean, templateId: Int) {
            activity.startActivity(
                Intent(activity, WatermarkStyleActivity::class.java)
                    .putExtra(EXTRA_TYPE, watermarkType)
                    .putExtra(EXTRA_EDIT, isEdit)
                    .putExtra(EXTRA_ID, templateId)
            )
        }
    }

    private lateinit var model: TemplateViewModel2
    private lateinit var etName: EditText
    private lateinit var llFields: LinearLayout
    /**
     * The beans behind the rows, in row order. Rows write into these beans and waterField reads
     * them, so show rebuilds the list and the views together to keep them in step.
     */
    private val fields = mutableListOf<WatermarkStyleBean>()
    /**
     * Starts as the intent's type; in edit mode the loaded template's templateType replaces it
     * before show builds the list.
     */
    private var watermarkType = 0
    private var isEdit = false
    private var templateId = 0

    override fun getLayoutId() = R.layout.activity_watermark_style

    override fun hasTitleBar() = true

    override fun getTitleText(): String = getString(R.string.watermark_style_title)

    override fun initView() {
        model = TemplateViewModel2(application)
        watermarkType = intent.getIntExtra(EXTRA_TYPE, 0)
        isEdit = intent.getBooleanExtra(EXTRA_EDIT, false)
        templateId = intent.getIntExtra(EXTRA_ID, 0)
        etName = findViewById(R.id.et_name)
        llFields = findViewById(R.id.ll_fields)
        val tvDelete = findViewById<TextView>(R.id.tv_delete)
        tvDelete.visibility = if (isEdit) View.VISIBLE else View.GONE
        tvDelete.setOnClickListener { delete() }
        findViewById<View>(R.id.tv_save).setOnClickListener { save() }
    }

    override fun initData() {
        if (!isEdit) {
            // A new template gets the type's default items and default name without any request.
            show(null)
            return
        }
        // show writes into etName and llFields, which initView sets, so this load must come after
        // initView.
        model.getTemplateOption(templateId).subscribe(object : BaseObserver<TemplateOption>() {
            override fun onSuccess(data: TemplateOption?, message: String?) {
                // The server's type wins over the intent's, so the item list and the default name
                // match the stored template. A null body keeps the intent's type and shows the
                // defaults.
                if (data != null) watermarkType = data.templateType
                show(data)
            }

            override fun onFailure(data: TemplateOption?, message: String?, code: Int) {
                // show is not called on failure, so no rows are built and the name field is left
                // untouched.
                ToastUtils.showShort(message)
            }
        })
    }

    /** The items of the type, with the template's switches, titles and contents where it has them. */
    private fun show(option: TemplateOption?) {
        // Clearing first lets show run again without doubling the items.
        fields.clear()
        fields.add(WatermarkStyleBean("时间", "1", true, 0, "时间", 0))
        fields.add(WatermarkStyleBean("经纬度", "1,1", true, 2, "经纬度", 0))
        // Only type 3 gets this third fixed item.
        if (watermarkType == 3) fields.add(WatermarkStyleBean("品牌logo/二维码", "", true, 3, "品牌logo/二维码", 0))
        // Looks up an array named after the type, e.g. watermark_fields_2 for type 2. A missing
        // array gives id 0, and only the fixed items remain.
        val arrayId = resources.getIdentifier("watermark_fields_$watermarkType", "array", packageName)
        if (arrayId != 0) {
            for (title in resources.getStringArray(arrayId)) {
                fields.add(WatermarkStyleBean(title, "", true, 1, title, true, 50, 20, 0, 1))
            }
        }
        val saved = option?.waterFieldList.orEmpty()
        for (bean in fields) {
            // Matches on the saved source title after trimming it, first match only. For example,
            // a saved item with fieldSwitch 0, no fieldTitle and no fieldValue turns the item off,
            // keeps its source title as the title and empties the content. Saved items with a
            // non-blank title that matches no bean are dropped.
            val field = saved.firstOrNull { it.sourceTitle?.trim() == bean.sourceTitle } ?: continue
            bean.id = field.id
            bean.checked = field.fieldSwitch == FIELD_ON
            bean.markName = field.fieldTitle ?: bean.sourceTitle
            bean.markContent = field.fieldValue ?: ""
        }
        // Items of the user's own (an empty source title) follow the type's items.
        for (field in saved.filter { it.sourceTitle.isNullOrBlank() }) {
            fields.add(WatermarkStyleBean(field.fieldTitle ?: "", field.fieldValue ?: "", field.fieldSwitch == FIELD_ON, 1, "", true, 50, 20, field.id, 1))
        }
        // Filtering after the merge drops hidden items whatever the template saved; the rule lives
        // in WatermarkFieldHelper.isFieldVisible.
        fields.retainAll { WatermarkFieldHelper.isFieldVisible(it, false, watermarkType) }
        // Uses the saved name first, then the type's entry in watermark_type_names, and an empty
        // string when the type is outside that array.
        etName.setText(option?.name ?: resources.getStringArray(R.array.watermark_type_names).getOrNull(watermarkType) ?: "")
        // Old rows are removed before the new ones are added, so each bean has exactly one row.
        llFields.removeAllViews()
        for (bean in fields) {
            llFields.addView(row(bean))
        }
    }

    private fun row(bean: WatermarkStyleBean): View {
        val row = LayoutInflater.from(this).inflate(R.layout.item_watermark_field, llFields, false)
        val cbSwitch = row.findViewById<CheckBox>(R.id.cb_switch)
        // The user's own items have an empty source title, so their label falls back to their
        // title.
        cbSwitch.text = bean.sourceTitle.ifEmpty { bean.markName }
        cbSwitch.isChecked = bean.checked
        // The listeners write straight into the bean; nothing reaches the server until save.
        cbSwitch.setOnCheckedChangeListener { _, checked -> bean.checked = checked }
        val etTitle = row.findViewById<EditText>(R.id.et_title)
        etTitle.setText(bean.markName)
        etTitle.isEnabled = bean.canEditTitle
        WatermarkFieldHelper.bindNameCounter(etTitle, row.findViewById(R.id.tv_index), bean)
        val etContent = row.findViewById<EditText>(R.id.et_content)
        etContent.setText(bean.markContent)
        etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Null text is stored as an empty string, so markContent stays non-null.
                bean.markContent = s?.toString() ?: ""
            }
        })
        return row
    }

    /** The items as the server's waterField: a JSON array of {id, fieldSwitch, sourceTitle, fieldTitle, fieldValue}. */
    private fun waterField(): String = Gson().toJson(fields.map {
        // Unchecked items are sent with FIELD_OFF rather than left out, so every visible item goes
        // to the server with its switch.
        TemplateOption.TemplateOptions(it.id, if (it.checked) FIELD_ON else FIELD_OFF, it.sourceTitle, it.markName, it.markContent)
    })

    private fun save() {
        val name = etName.text.toString().trim()
        // A blank name stops here and no request is made.
        if (name.isEmpty()) {
            ToastUtils.showShort(getString(R.string.template_name_hint))
            return
        }
        // Both branches are widened to Observable<BaseResponse<*>> so submit accepts either. An
        // existing template is saved under templateId; a new one goes through countTemplateUsage
        // with the type.
        val request = if (isEdit) model.saveTemplate(templateId, name, waterField(), watermarkType).map<BaseResponse<*>> { it }
        else model.countTemplateUsage(watermarkType, name, waterField()).map<BaseResponse<*>> { it }
        submit(request, "保存成功")
    }

    private fun delete() {
        submit(model.deleteTemplate(templateId).map<BaseResponse<*>> { it }, "删除成功")
    }

    /** Closes the editor (and the type picker before it) once the server took the change; else shows why not. */
    private fun submit(request: Observable<BaseResponse<*>>, done: String) {
        disposables.add(request.subscribe({ response ->
            when (response.code) {
                // Only code 200 counts as done. WatermarkChange is posted before finish, so
                // listeners can reload while this screen closes.
                200 -> {
                    ToastUtils.showShort(done)
                    EventBus.getDefault().post(CameraEvents.WatermarkChange())
                    finish()
                }
                // Code 401 shows nothing here and keeps the editor open.
                401 -> Unit
                else -> ToastUtils.showShort(response.message)
            }
        }, { ToastUtils.showShort(it.message) }))
    }
}
