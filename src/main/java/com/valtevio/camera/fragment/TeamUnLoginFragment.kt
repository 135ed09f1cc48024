/*
 * Shows the team screen for a signed-out user: a header padded below the status bar, a list filled
 * with the default team tips, and tap targets that open login or the manual page. Views are
 * reached through mBinding and started from mActivity, both inherited from
 * BaseFragmentWithBinding, so initView needs them ready before it runs.
 */
package com.valtevio.camera.fragment

import android.view.View
import com.valtevio.camera.R
import com.valtevio.camera.activity.CommonWebActivity
import com.valtevio.camera.activity.LoginActivity
import com.valtevio.camera.adapter.TeamTipsAdapter
import com.valtevio.camera.base.BaseFragmentWithBinding
import com.valtevio.camera.databinding.FragmentTeamUnLoginBinding
import com.valtevio.camera.network.ServerUrls
import com.valtevio.camera.utils.RecyclerViewHelper
import com.valtevio.camera.utils.dpToPx
import com.valtevio.camera.widget.WrapContentLinearLayoutManager
import com.blankj.utilcode.util.BarUtils
import kotlin.jvm.JvmStatic

class TeamUnLoginFragment : BaseFragmentWithBinding<FragmentTeamUnLoginBinding>() {

    companion object {
        const val TIPS_SPAN = 3

        @JvmStatic
        fun newInstance(): TeamUnLoginFragment {
            val fragment = TeamUnLoginFragment()
            return fragment
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_team_un_login
    }

    override fun initView() {

        // Keep the header below the status bar
        mBinding.topLayout.setPadding(
            0, dpToPx(
                12f
            ) + BarUtils.getStatusBarHeight(), 0, dpToPx(
                12f
            )
        )

        // The list gets its wrap-content linear layout manager before its adapter is attached
        // below.
        RecyclerViewHelper.setup(
            mBinding.teamList, WrapContentLinearLayoutManager(mActivity),
            null
        )
        // The tips adapter is built from the host activity, while the content section stays
        // hidden.
        mBinding.teamList.adapter = TeamTipsAdapter.createDefaultAdapter(mActivity)
        mBinding.contentLayout.visibility = View.GONE

        mBinding.loginTipText.setOnClickListener {
            LoginActivity.open(mActivity, 3)
        }
        // The title and the description open the same manual page in the in-app web activity.
        mBinding.titleText.setOnClickListener {
            CommonWebActivity.start(mActivity, ServerUrls.getManualUrl())
        }
        mBinding.descriptionText.setOnClickListener {
            CommonWebActivity.start(mActivity, ServerUrls.getManualUrl())
        }

    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
