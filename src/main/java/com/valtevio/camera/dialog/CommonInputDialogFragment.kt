/*
 * Shows a bottom-anchored text input dialog that reads its hint and character cap from the
 * arguments Bundle built by newInstance, then focuses the field and opens the keyboard in
 * initView. A TextWatcher keeps a "typed/max" counter label in step with the text. The IME done
 * action hands non-empty text to the listener given through setEditListener, hides the keyboard
 * and dismisses. If no listener was set, the text is dropped but the dialog still closes.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.EditResultListener
import com.valtevio.camera.databinding.DialogInputBinding
import com.valtevio.camera.utils.InputFilters

/**
 * Input dialog whose hint and length cap come from arguments; the text is passed to the
 * EditResultListener when the IME done action fires.
 */
class CommonInputDialogFragment : BaseDialogFragment<DialogInputBinding>() {

    private var hintText = ""
    /**
     * Fallback cap used when no argument is present; initView replaces it from the arguments, with
     * the same default of 10.
     */
    private var maxCount = 10
    private var _listener: EditResultListener? = null

    /**
     * Returns this so it can be chained after the factory, as in
     * newInstance(hint).setEditListener(listener).
     */
    fun setEditListener(listener: EditResultListener): CommonInputDialogFragment {
        this._listener = listener
        return this
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_input
    }

    override fun initData() {

    }

    override fun initView() {
        arguments?.let {
            // These keys must match the ones written by newInstance, or the defaults apply.
            hintText = it.getString("hintText", "")
            maxCount = it.getInt("maxCount", 10)
        }

        // An empty hint is replaced by a fixed prompt, which is also the toast shown when done is
        // pressed with no text.
        if (TextUtils.isEmpty(hintText)) {
            hintText = "请输入内容"
        }
        mBinding.tvCount.apply {
            text = "0/$maxCount"
        }
        mBinding.etContent.apply {
            hint = hintText
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // LengthFilter(maxCount) rejects input past maxCount characters, so with maxCount 10
            // an eleventh character is refused and the counter stops at 10/10.
            filters = arrayOf(
                InputFilter.LengthFilter(maxCount),
                InputFilters.lengthFilter
            )
            KeyboardUtils.showSoftInput(this)
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.etContent.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val content = mBinding.etContent.text.toString()
                // Empty text keeps the dialog open and shows the hint as a toast; returning false
                // leaves the action unconsumed.
                if (TextUtils.isEmpty(content)) {
                    ToastUtils.showShort(hintText)
                    return@setOnEditorActionListener false
                }
                _listener?.editResult(content)
                // The keyboard is hidden before dismissing so it does not stay open over the host
                // screen.
                KeyboardUtils.hideSoftInput(mBinding.etContent)
                dismissAllowingStateLoss()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        mBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // String.length counts UTF-16 chars, the same unit LengthFilter limits, so the
                    // counter and the cap agree.
                    mBinding.tvCount.text = "${it.toString().length}/$maxCount"
                }
            }
        })
    }

    override fun isBottom(): Boolean {
        return true
    }

    companion object factory {

        @JvmOverloads
        fun newInstance(hintText: String, maxCount: Int = 10) = CommonInputDialogFragment().apply {
            arguments = Bundle().apply {
                putString("hintText", hintText)
                putInt("maxCount", maxCount)
            }
        }
    }

}
