/*
 * Shows a centered dialog that explains who counts as an effective team member. The label and its
 * explanation are drawn in two colours, and a single button dismisses the dialog.
 */
package com.valtevio.camera.dialog

import android.text.method.LinkMovementMethod
import com.blankj.utilcode.util.SpanUtils
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogCapacityRulesBinding
import com.valtevio.camera.utils.getColor

class CapacityRulesDialogFragment :
    BaseDialogFragment<DialogCapacityRulesBinding>() {

    override fun onBindLayout(): Int {
        return R.layout.dialog_capacity_rules
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        with(mBinding) {
            // SpanUtils applies each setForegroundColor to the text appended just before it, so
            // "有效成员" gets color_356DFE and the explanation gets color_525252.
            message.text = SpanUtils().
            append("有效成员").setForegroundColor(getColor(R.color.color_356DFE)).
            append("：曾经加入或创建团队未超过3个的用户").setForegroundColor(getColor(R.color.color_525252)).
            create()

            // Lets clickable spans in the message respond to touches; the spans built above set
            // only colours.
            message.movementMethod = LinkMovementMethod.getInstance()
            message.highlightColor = getColor(android.R.color.transparent)//去除点击的默认背景色

            negativeButton.setOnClickListener {
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {

        /**
         * Creates the dialog.
         */
        fun newInstance(): CapacityRulesDialogFragment {
            return CapacityRulesDialogFragment()
        }
    }
}
