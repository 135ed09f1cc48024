/*
 * A centered confirm dialog that takes its message, title and button labels from the arguments
 * bundle built by create. initView reads the bundle and fills the views, and hides the cancel
 * button when its label is empty. initListener installs one click listener on the binding and
 * routes by view id. The callback set through setListener is kept only in a field, not in the
 * bundle, and is called before the dialog dismisses itself.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.callback.ContentListener
import com.valtevio.camera.databinding.LayoutDialogOutBinding
import com.valtevio.camera.utils.getString2

/**
 * 文件描述：提示弹窗
 */
class SignOutDialogFragment : BaseDialogFragment<LayoutDialogOutBinding>() {

    // 回调接口：点击确认/取消时的回调
    private var callBack: ContentListener? = null

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        // The layout binds this listener, so each clickable view reports here and the view id
        // picks the action.
        mBinding.listener = object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.iv_close -> {
                        // Close only dismisses and never notifies callBack.
                        dismissAllowingStateLoss()
                    }

                    R.id.tv_negative -> {
                        callBack?.onCancel()
                        // Dismissal also happens when no callback was set, and the state-loss
                        // variant still dismisses after the host state is saved.
                        dismissAllowingStateLoss()
                    }

                    R.id.tv_positive -> {
                        callBack?.onContent()
                        dismissAllowingStateLoss()
                    }
                }
            }

        }
    }

    override fun initView() {
        // 获取传入的参数
        var messageText: String = ""
        var negative: String = ""
        var positive: String = ""
        var title: String = ""
        // Missing arguments or missing keys leave the fields as empty strings.
        arguments?.let {
            messageText = it.getString("messageText") ?: ""
            negative = it.getString("negative") ?: ""
            positive = it.getString("positive") ?: ""
            title = it.getString("title") ?: ""
        }
        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            // An empty title keeps whatever title the layout already shows.
            mBinding.tvTitle.text=title
        }
        mBinding.tvMessage.text=messageText

        // 根据是否有 negative 参数决定“取消”按钮的显示和文本
        if (TextUtils.isEmpty(negative)) {
            // GONE also drops the button's space, so the positive button lays out alone.
            mBinding.tvNegative.visibility = View.GONE
        } else {
            mBinding.tvNegative.visibility = View.VISIBLE
            mBinding.tvNegative.text = negative
        }

        // 设置“确认”按钮的文本
        mBinding.tvPositive.text= positive
    }


    /**
     * 设置点击回调监听器
     *
     * @param call 回调接口
     * @return SignOutDialogFragment 实例
     */
    fun setListener(call: ContentListener): SignOutDialogFragment {
        // Returning this lets callers chain create(...).setListener(...).
        this.callBack = call
        return this
    }

    /**
     * 判断弹窗是否居中显示
     *
     * @return 返回 true 表示居中显示
     */
    override fun isCenter(): Boolean {
        return true
    }

    /**
     * 获取弹窗的布局资源 ID
     *
     * @return 返回布局资源 ID
     */
    override fun onBindLayout(): Int {
        return R.layout.layout_dialog_out
    }

    companion object {
        /**
         * 创建 SignOutDialogFragment 实例
         *
         * @param messageText 弹窗内容文本
         * @param negative 取消按钮文本，为空时隐藏取消按钮
         * @param positive 确认按钮文本
         * @param title 标题文本，为空时不设置标题
         * @return SignOutDialogFragment 实例
         */
        @JvmOverloads
        fun create(
            messageText: String,
            negative: String = "",
            positive: String = getString2(R.string.confirm),
            title: String = ""
        ): SignOutDialogFragment {
            // For example, create("msg") stores an empty negative label, which hides cancel, and
            // the confirm string as the positive label.
            val fragment = SignOutDialogFragment()
            val bundle = Bundle()
            bundle.putString("messageText", messageText)
            bundle.putString("negative", negative)
            bundle.putString("positive", positive)
            bundle.putString("title", title)  // 如果没有提供标题，传空字符串
            fragment.arguments = bundle
            return fragment
        }
    }
}
