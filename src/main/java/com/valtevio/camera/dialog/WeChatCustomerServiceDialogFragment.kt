/*
 * Shows a centered dialog with a customer-service contact id and a QR image loaded from a path,
 * both supplied through newInstance arguments. initView reads the arguments and starts the image
 * load. initData fills the id text and makes the tip copy the id. initData reads serviceWx, which
 * only receives its argument value in initView, so it needs initView to run first.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogWechatCustomerServiceBinding
import com.valtevio.camera.utils.copyToClipboard
import com.valtevio.camera.utils.loadImageSafely

/**
 * Instances come from newInstance with both argument keys set.
 */
class WeChatCustomerServiceDialogFragment : BaseDialogFragment<DialogWechatCustomerServiceBinding>() {

    /**
     * Empty defaults stay in place when arguments are absent.
     */
    private var serviceWx = ""
    private var serviceWxCodePath = ""

    companion object {
        fun newInstance(
            serviceWx: String,
            serviceWxCodePath: String
        ): WeChatCustomerServiceDialogFragment {
            val fragment = WeChatCustomerServiceDialogFragment()
            val bundle = Bundle()
            bundle.putString("serviceWx", serviceWx)
            bundle.putString("serviceWxCodePath", serviceWxCodePath)
            fragment.arguments = bundle

            return fragment
        }
    }

    override fun initData() {
        // Text comes from the wechat_number string resource with serviceWx filled in.
        mBinding.tvWechatNumber.text = String.format(getString(R.string.wechat_number, serviceWx))

        // The id is read at tap time and copied to the clipboard.
        binding@ mBinding.wechatTip.setOnClickListener { copyToClipboard(mActivity, serviceWx) }
    }

    override fun initView() {
        arguments?.let {
            // A missing key yields an empty string, not null.
            serviceWx = it.getString("serviceWx", "")
            serviceWxCodePath = it.getString("serviceWxCodePath", "")
        }

        loadImageSafely(
            mActivity,
            serviceWxCodePath,
            mBinding.ivQrcode
        )
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun onBindLayout(): Int {
        return R.layout.dialog_wechat_customer_service
    }
}
