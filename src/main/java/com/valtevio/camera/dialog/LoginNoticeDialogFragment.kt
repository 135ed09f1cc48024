/*
 * Centered dialog that shows a login notice and lets the user either open the login screen or just
 * close it. newInstance stores the text under the "titleNotice" argument key, and initView reads
 * it back. initView falls back to the default notice string only when there are no arguments or no
 * such key, for example when the fragment is built with its constructor directly. The click
 * listener is set on the binding's clickListener variable, and it handles clicks from views with
 * ids tv_login and iv_close.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.activity.LoginActivity
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.databinding.DialogLoginNoticeBinding
import com.valtevio.camera.utils.getString2

class LoginNoticeDialogFragment : BaseDialogFragment<DialogLoginNoticeBinding>() {

    override fun onBindLayout(): Int {
        return R.layout.dialog_login_notice
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initView() {
        val titleNotice = arguments?.getString("titleNotice") ?: getString2(R.string.default_login_notice)
        mBinding.messageText.text = titleNotice
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        mBinding.clickListener = object : View.OnClickListener {
            override fun onClick(view: View) {
                when (view.id) {
                    R.id.tv_login -> {
                        // Login is launched first and the dialog closed afterwards;
                        // dismissAllowingStateLoss lets the close go through even if the host's
                        // state has already been saved.
                        LoginActivity.launch(mActivity)
                        dismissAllowingStateLoss()
                    }
                    R.id.iv_close -> dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        fun newInstance(
            titleNotice: String = getString2(R.string.default_login_notice)
        ): LoginNoticeDialogFragment {
            return LoginNoticeDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("titleNotice", titleNotice)
                }
            }
        }
    }

}
