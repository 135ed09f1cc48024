/*
 * Centred, non-cancelable prompt whose message and positive action depend on tipsType. Type 1
 * opens the system location settings, type 2 opens this app's details page, and any other value
 * closes the dialog and passes true to the dismiss lambda. newInstance packs the type and three
 * strings into arguments. initView reads them and highlights the text between pairs of spaces in
 * the message.
 */
package com.valtevio.camera.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.LocationTipsLayoutBinding
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.utils.getString2

class LocationTipsDialogFragment : BaseDialogFragment<LocationTipsLayoutBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(
            tipsType: Int,
            title: String = getString2(R.string.location_tip),
            sure: String = getString2(R.string.msg_dialog_positive_btn),
            cancel: String = getString2(R.string.msg_dialog_negative_btn)
        ): LocationTipsDialogFragment {
            val dialogFragment = LocationTipsDialogFragment()
            val bundle = Bundle()
            bundle.putInt("tipsType", tipsType)
            bundle.putString("title", title)
            bundle.putString("sure", sure)
            bundle.putString("cancel", cancel)
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }

    override fun initData() {
    }

    /**
     * Called only from the positive button when tipsType is neither 1 nor 2; the default does
     * nothing.
     */
    var dismiss: (Boolean) -> Unit = {}

    override fun isCenter(): Boolean = true

    override fun onBindLayout(): Int {
        return R.layout.location_tips_layout
    }

    override fun initView() {
        dialog?.let {
            it.setCancelable(false)
            it.setCanceledOnTouchOutside(false)
        }
        // Declared outside the arguments block so the click listener sees the stored type; without
        // arguments it stays 1.
        var tipsType = 1
        arguments?.let { it ->
            tipsType = it.getInt("tipsType")
            val tipsMessage = when (tipsType) {
                1 -> SpannableString(mActivity.getString(R.string.location_msg1))
                2 -> SpannableString(mActivity.getString(R.string.location_msg2))
                else -> SpannableString(mActivity.getString(R.string.content_msg))
            }
            // 记录空格位置，成对的空格之间的文字被高亮
            val spaceIndices = IntArray(10)
            var dou = 0
            var spaceCount = 0
            var i = 0
            // dou and i advance together, so dou - 1 is the index of the character just tested;
            // e.g. in "ab cd ef" the spaces at 2 and 5 are stored as spaceIndices[0]=2 and
            // spaceIndices[1]=5.
            while (i < tipsMessage.length) {
                if (tipsMessage[dou++] == 32.toChar()) {
                    spaceIndices[spaceCount++] = dou - 1
                }
                i++
            }

            // Even slot j starts a span and slot j+1 ends it, end exclusive, so in the example
            // indices 2 to 5 cover " cd". Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
            for (j in 0..spaceCount step 2) {
                tipsMessage.setSpan(RelativeSizeSpan(1.1f), spaceIndices[j], spaceIndices[j + 1], 33)
                tipsMessage.setSpan(
                    ForegroundColorSpan(getColor(R.color.color_0084EA)),
                    spaceIndices[j],
                    spaceIndices[j + 1],
                    33
                )
            }
            mBinding.ivMessage.text = tipsMessage
            mBinding.tvTitle.text = it.getString("title", "")
            // An empty sure string keeps the layout's own positive label, while an empty cancel
            // string removes the negative button and its divider line.
            if (it.getString("sure", "").isNotEmpty()) {
                mBinding.positive.text = it.getString("sure", "")
            }
            if (it.getString("cancel", "").isNotEmpty()) {
                mBinding.negative.text = it.getString("cancel", "")
            } else {
                mBinding.negative.visibility = View.GONE
                mBinding.line.visibility = View.GONE
            }
        }
        mBinding.positive.setOnClickListener {
            dismissAllowingStateLoss()
            // Types 1 and 2 launch a settings screen with request code 1 and never invoke dismiss.
            when (tipsType) {
                1 -> startActivityForResult(
                    Intent("android.settings.LOCATION_SOURCE_SETTINGS"),
                    1
                )
                2 -> startActivityForResult(Intent().apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    data = Uri.fromParts("package", mActivity.packageName, null)
                }, 1)
                else -> {
                    dismissAllowingStateLoss()
                    dismiss.invoke(true)
                }
            }

        }
        // Only closes the dialog, without calling dismiss.
        mBinding.negative.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }
}
