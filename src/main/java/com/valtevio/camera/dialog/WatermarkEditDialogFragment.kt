/*
 * newInstance stores the texts, flag, limit and type in the arguments. initView fills two inputs
 * from them and caps the first at maxEms characters. The click binding passes the result to the
 * confirm listener, and any click then dismisses.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogWatermarkEditBinding

/**
 * Edits one watermark text: the input starts with the current text and takes at most maxEms
 * characters; confirm hands the trimmed text on with the second text and the check flag.
 */
class WatermarkEditDialogFragment : BaseDialogFragment<DialogWatermarkEditBinding>() {

    companion object {
        fun newInstance(text: String, subText: String, isCheck: Boolean, maxEms: Int, type: Int) =
            WatermarkEditDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("text", text)
                    putString("subText", subText)
                    putBoolean("isCheck", isCheck)
                    putInt("maxEms", maxEms)
                    putInt("type", type)
                }
            }
    }

    private var listener: ((String, String, Boolean, Boolean) -> Unit)? = null

    fun setOnConfirmListener(listener: (text: String, subText: String, isCheck: Boolean, isFirstDay: Boolean) -> Unit): WatermarkEditDialogFragment {
        this.listener = listener
        return this
    }

    override fun onBindLayout() = R.layout.dialog_watermark_edit

    override fun isCenter() = true

    override fun initView() {
        val args = requireArguments()
        val maxEms = args.getInt("maxEms")
        // Set before setText, so a longer starting text is also cut to the limit. LengthFilter
        // counts characters, so maxEms 10 stops the first input at 10. A value of 0, which is also
        // what a missing argument reads as, lets nothing be typed.
        mBinding.etInputOne.filters = arrayOf(InputFilter.LengthFilter(maxEms))
        mBinding.etInputOne.setText(args.getString("text"))
        mBinding.etInputTwo.setText(args.getString("subText"))
        mBinding.tvHint.text = getString(R.string.work_edit_max, maxEms)
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = View.OnClickListener { v ->
            if (v.id == R.id.confirm_button) {
                // Only the first text is trimmed. The check flag comes back from the arguments
                // unchanged, and the fourth value is always false here.
                listener?.invoke(mBinding.etInputOne.text.toString().trim(), mBinding.etInputTwo.text.toString(),
                    requireArguments().getBoolean("isCheck"), false)
            }
            // Every click on a bound view dismisses the dialog, whether or not it confirmed.
            dismissAllowingStateLoss()
        }
    }

    override fun initData() {
    }
}
