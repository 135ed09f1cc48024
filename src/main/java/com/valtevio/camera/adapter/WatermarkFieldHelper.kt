/*
 * Helps a watermark editing screen decide which style fields to show and keeps a name field's text
 * copied into its WatermarkStyleBean. isFieldVisible chooses by the bean's editType.
 * bindNameCounter attaches a watcher that writes each edit into markName and refreshes a length
 * label. setStyledText applies the typeface that WatermarkUtils picks for a text before setting
 * the text.
 */
package com.valtevio.camera.adapter

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.valtevio.camera.bean.WatermarkStyleBean
import com.valtevio.camera.utils.WatermarkUtils

object WatermarkFieldHelper {

    /**
     * editType 1 is always shown. Types 0 and 2 need a matching fixed sourceTitle plus a
     * WatermarkUtils check on capture mode and locationType. Type 3 needs its title and is shown
     * only for photos. Any other type is hidden.
     */
    @JvmStatic
    fun isFieldVisible(bean: WatermarkStyleBean, isVideo: Boolean, locationType: Int): Boolean =
        when (bean.editType) {
            0 -> bean.sourceTitle == "时间" && WatermarkUtils.isTimeAllowed(isVideo, locationType)
            1 -> true
            2 -> bean.sourceTitle == "经纬度" && WatermarkUtils.isLocationAllowed(isVideo, locationType)
            3 -> !isVideo && "品牌logo/二维码" == bean.sourceTitle
            else -> false
        }

    @JvmStatic
    fun bindNameCounter(editText: EditText, indexTextView: TextView, bean: WatermarkStyleBean) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // A null or empty Editable stores an empty string, so markName is never set to
                // null here.
                if (TextUtils.isEmpty(s?.toString())) {
                    bean.markName = ""
                } else {
                    bean.markName = s.toString()
                }
                // For example, seven characters show as 7/20.
                indexTextView.text = "${bean.markName.length}/20"
            }
        })
        // Sets the label once at bind time, because the watcher only fires on later edits.
        indexTextView.text = "${bean.markName.length}/20"
    }

    @JvmStatic
    fun setStyledText(textView: TextView, text: String) {
        textView.typeface = WatermarkUtils.getTypeface(text)
        textView.text = text
    }
}
