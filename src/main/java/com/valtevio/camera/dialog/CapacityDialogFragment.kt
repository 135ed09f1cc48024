/*
 * Shows a centered dialog saying that upload space is full, either in the team cloud space or the
 * personal one, as chosen by the "isUploadTeam" argument. In the team case, initView asks
 * TeamViewModel to load the team. The observer in initViewObservable then fills teamName and
 * isAdmin, copies them onto App.currentUser, and calls setData. In the personal case, setData runs
 * at once with no load. The positive button's visibility and target depend on the same two flags,
 * and every click dismisses the dialog.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import com.valtevio.camera.App
import com.valtevio.camera.R
import com.valtevio.camera.activity.HomeActivity
import com.valtevio.camera.base.BaseMvvmDialogFragment
import com.valtevio.camera.databinding.DialogCapacityBinding
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.TeamViewModel

/**
 * Callers should go through newInstance, which sets the "isUploadTeam"
 * argument; without it the dialog falls back to the personal case.
 */
class CapacityDialogFragment constructor() :
    BaseMvvmDialogFragment<DialogCapacityBinding, TeamViewModel>() {

    /** 上传媒资上传哪个空间。true：团队云空间；false：个人云空间*/
    private var isUploadTeam: Boolean = false

    /** 个人云空间状态下无效*/
    private var isAdmin: Boolean = false

    /** 个人云空间状态下无效*/
    private var teamName: String = ""

    override fun onBindLayout(): Int {
        return R.layout.dialog_capacity
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun initData() {
    }

    override fun initView() {
        // A missing bundle or a missing key both give false, so the dialog then shows the
        // personal-space text.
        isUploadTeam = arguments?.getBoolean("isUploadTeam", false) ?: false
        if (isUploadTeam) {
            // setData is not called here, because the team text needs teamName and isAdmin, which
            // only the teamLiveData observer sets once the load delivers.
            viewModel.loadTeam()
        } else {
            setData()
        }
    }

    override fun initViewObservable() {
        viewModel.run {
            teamEvents.teamLiveData.observe(this@CapacityDialogFragment) {
                teamName = it.teamName
                isAdmin =
                    it.roleName == "teamLeader" || it.roleName == "teamAdmin"

                App.currentUser?.teamName = teamName
                App.currentUser?.ifAdmin = isAdmin
                setData()
            }
        }
    }

    override fun onBindViewModel(): Class<TeamViewModel> {
        return TeamViewModel::class.java
    }

    override fun onBindViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun initListener() {
        super.initListener()
        mBinding.negativeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mBinding.tvPositive.setOnClickListener {
            // A team admin goes to HomeActivity with index 0, and the personal case with index 3;
            // a team non-admin gets no navigation.
            if (isUploadTeam && isAdmin) {
                HomeActivity.navigateTo(mActivity, 0)
            } else if (!isUploadTeam) {
                HomeActivity.navigateTo(mActivity, 3)
            } else {
                // 团队容量满，但是非组长或管理员，则不需要跳转
            }
            // Dismisses in all three branches, so the dialog closes even when nothing is navigated
            // to.
            dismissAllowingStateLoss()
        }
    }

    private fun setData() {
        val title = if (isUploadTeam) {
            "团队容量已满"
        } else {
            "个人容量已满"
        }

        val message = if (isUploadTeam) {
            "您的团队“$teamName”当前容量已满，若要进行上传，请${if (isAdmin) "前往团队云空间" else "联系团队管理员"}进行处理。"
        } else {
            "您的当前个人容量已满，若要进行上传，请前往个人云空间中进行管理。"
        }

        with(mBinding) {
            tvTitle.text = title
            tvMessage.text = message
            // With isUploadTeam true and isAdmin false, the result is false, so the button is
            // hidden in the same case where a click would not navigate.
            tvPositive.isVisible = (isUploadTeam && isAdmin) || !isUploadTeam
        }
    }

    companion object {

        /**
         * @param uploadTeam true：上传团队
         * */
        fun newInstance(uploadTeam: Boolean): CapacityDialogFragment {
            return CapacityDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("isUploadTeam", uploadTeam)
                }
            }
        }
    }
}
