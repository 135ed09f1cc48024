/*
 * Fetches the current team and its expansion activity through TeamViewModel2 and posts the results
 * to teamEvents. loadTeam runs quietly with no loading dialog, while loadTeamActivity opens one
 * and clears dismissEvent when the request finishes. Both toast the server's message on failure
 * and skip posting when the response holds no data.
 */
package com.valtevio.camera.mvvm.viewmodel

import android.app.Application
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.base.BaseViewModel
import com.valtevio.camera.bean.TeamActivity
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.event.SingleLiveEvent
import com.valtevio.camera.mvvm.viewmodel2.TeamViewModel2

class TeamViewModel(application: Application, model: TeamViewModel2) :
    BaseViewModel<TeamViewModel2>(application, model) {

    /**
     * Built on first access and shared by both requests and the observing screen.
     */
    val teamEvents: UIChangeObserver by lazy { UIChangeObserver() }

    /**
     * 当前团队
     */
    fun loadTeam() {
        model.getTeamList().subscribe(object : BaseObserver<TeamBean>() {
            override fun onSuccess(data: TeamBean?, message: String?) {
                super.onSuccess(data, message)
                // A null body is dropped rather than posted.
                data?.let { teamEvents.teamLiveData.value = it }
            }

            override fun onFailure(data: TeamBean?, message: String?, code: Int) {
                super.onFailure(data, message, code)
                ToastUtils.showShort(message)
            }
        })
    }

    /**
     * 团队扩容活动
     */
    fun loadTeamActivity(teamId: String) {
        showLoadingDialogEvent.value = MESSAGE_TEXT_2
        model.getTeamActivity(teamId).subscribe(object : BaseObserver<TeamActivity>() {
            // Balances the loading dialog opened above; loadTeam opens none and so has no such
            // override.
            override fun onFinish() {
                super.onFinish()
                dismissEvent.clear()
            }

            override fun onSuccess(data: TeamActivity?, message: String?) {
                super.onSuccess(data, message)
                data?.let { teamEvents.teamActivityEvent.value = it }
            }

            override fun onFailure(data: TeamActivity?, message: String?, code: Int) {
                super.onFailure(data, message, code)
                ToastUtils.showShort(message)
            }
        })
    }

    inner class UIChangeObserver {
        /**
         * Filled only by loadTeam, always with a non-null TeamBean.
         */
        val teamLiveData = SingleLiveEvent<TeamBean>()

        val teamActivityEvent = SingleLiveEvent<TeamActivity>()
    }
}
