/*
 * Shows a join-team screen with a title bar and a next button, wiring its layout, title text and
 * click handling through the overrides of its data-binding base activity.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.databinding.ActivityJoinTeamBinding
import com.valtevio.camera.utils.startActivity

class JoinTeamActivity : BaseActivityWithBinding<ActivityJoinTeamBinding>() {
    companion object {
        /**
         * Opens this screen from the given activity, passing no extras.
         */
        fun start(activity: Activity) {
            startActivity(activity, JoinTeamActivity::class)
        }
    }

    override fun setListeners() {
        super.setListeners()
        // One listener is bound through the layout's clickListener variable, so views using it are
        // told apart by id; only tv_next reacts.
        mBinding.clickListener = View.OnClickListener { view ->
            if (view.id == R.id.tv_next) {
                ToastUtils.showShort("=============")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_join_team
    }

    override fun initData() {

    }

    override fun initViews() {
        // Hides the in-page title and info text, leaving the title bar to carry the heading.
        mBinding.tvTitle.visibility = View.GONE
        mBinding.tvJoinTeamInfo.visibility = View.GONE
        mBinding.tvNext.text = getString(R.string.login_and_join)
    }

    override fun getTitleText(): String {
        return getString(R.string.join_team)
    }

    override fun shouldShowTitleBar(): Boolean {
        return true
    }
}
