/*
 * Blocking consent dialog, centered and 80% of the screen width, that shows protection guidelines
 * with tappable links to the server agreement and the privacy policy, each opened in
 * CommonWebActivity. Agreeing calls the optional Listener's onConfirm and then dismisses, while
 * disagreeing dismisses and exits the whole app. setListener returns this so it can be chained
 * after newInstance. The listener lives only in a field, so a fragment recreated by the system has
 * none.
 */
package com.valtevio.camera.dialog

import android.text.method.LinkMovementMethod
import android.view.View
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.AppUtils
import com.valtevio.camera.R
import com.valtevio.camera.activity.CommonWebActivity
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogProtectionGuidelinesBinding
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.getColor
import com.valtevio.camera.widget.ClickableColorSpan

class ProtectionGuidelinesDialogFragment : BaseDialogFragment<DialogProtectionGuidelinesBinding>() {
    private var listener: Listener? = null

    override fun onBindLayout(): Int = R.layout.dialog_protection_guidelines

    override fun getWidthPercent(): Float = 0.8f

    override fun isCenter(): Boolean = true

    fun setListener(listener: Listener): ProtectionGuidelinesDialogFragment {
        this.listener = listener
        return this
    }

    override fun initView() {
        // Turns off cancelling by outside touch, and BackKeyListener consumes the back key, so the
        // user has to pick one of the two buttons.
        dialog?.apply {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener())
        }
        // SpanUtils applies each setClickSpan to the text appended just before it, so only the two
        // document names are colored and clickable; the intro text and the joining word stay
        // plain.
        val agreementStr = SpanUtils()
            .append(getString(R.string.protection_guidelines_info))
            .append(getString(R.string.server_agreement))
            .setClickSpan(object : ClickableColorSpan(getColor(R.color.color_2E73F2)) {
                override fun onClick(widget: View) {
                    CommonWebActivity.start(mActivity, ServerUrls.getNdaUrl())
                }
            })
            .append("和")
            .append(getString(R.string.privacy_policy))
            .setClickSpan(object : ClickableColorSpan(getColor(R.color.color_2E73F2)) {
                override fun onClick(widget: View) {
                    CommonWebActivity.start(mActivity, ServerUrls.getSalUrl())
                }
            })
            .create()
        mBinding.agreementText.text = agreementStr
        // LinkMovementMethod lets the click spans receive taps, and the transparent highlight
        // hides the selection color shown while a link is pressed.
        mBinding.agreementText.movementMethod = LinkMovementMethod.getInstance()
        mBinding.agreementText.highlightColor = getColor(android.R.color.transparent)
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tv_disagree -> {
                        dismissAllowingStateLoss()
                        AppUtils.exitApp()
                    }
                    R.id.tv_agree -> {
                        // If no listener was set, agreeing only closes the dialog.
                        listener?.onConfirm()
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    interface Listener {
        fun onConfirm()
    }

    companion object {
        fun newInstance(): ProtectionGuidelinesDialogFragment {
            return ProtectionGuidelinesDialogFragment()
        }
    }
}
