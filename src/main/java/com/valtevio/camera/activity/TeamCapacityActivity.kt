/*
 * Shows a team's capacity-reward progress for the team passed in by start. initView reads that
 * team from the intent and sets up the list adapter. initData asks the view model for the team's
 * activity by id, so initView must run first because both the team and the adapter are lateinit.
 * Each result on teamActivityEvent rebuilds the whole list: unreceived reward tiers, then a
 * separator row when both kinds exist, then received tiers. The first unreceived tier also fills
 * the headline. ProxyClick handles the layout's buttons, opening dialogs for invitation, rules and
 * customer service.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.text.method.LinkMovementMethod
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SpanUtils
import com.valtevio.camera.R
import com.valtevio.camera.adapter.TaskAdapter
import com.valtevio.camera.base.BaseMvvmActivity
import com.valtevio.camera.bean.TaskBean
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.databinding.ActivityTeamCapacityBinding
import com.valtevio.camera.dialog.CapacityRulesDialogFragment
import com.valtevio.camera.dialog.WeChatCustomerServiceDialogFragment
import com.valtevio.camera.dialog.WeChatInvitationDialogFragment
import com.valtevio.camera.mvvm.ViewModelFactory
import com.valtevio.camera.mvvm.viewmodel.TeamViewModel
import com.valtevio.camera.utils.formatFileSize
import com.valtevio.camera.utils.startActivityWithExtras
import com.valtevio.camera.widget.WrapContentLinearLayoutManager

class TeamCapacityActivity: BaseMvvmActivity<ActivityTeamCapacityBinding, TeamViewModel>() {

    companion object {
        fun start(activity: Activity, teamBean: TeamBean) {
            startActivityWithExtras(activity, TeamCapacityActivity::class, arrayOf("teamBean" to teamBean))
        }
    }

    /**
     * Assigned in initView from the intent extra. The cast there throws if the extra is missing or
     * has another type.
     */
    private lateinit var teamBean: TeamBean
    private lateinit var mAdapter: TaskAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_team_capacity
    }

    override fun getViewModelClass(): Class<TeamViewModel> {
        return TeamViewModel::class.java
    }

    override fun getViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelFactory.getInstance(mApplication)
    }

    override fun initData2() {
        viewModel.teamEvents.teamActivityEvent.observe(this, Observer {
            // Both fields go to the binding. defaultZone is shown through formatFileSize as the
            // team's capacity.
            mBinding.validMemberNum = it.validMemberNum
            mBinding.teamCapacityNum = formatFileSize(it.defaultZone)

            val data = mutableListOf<TaskBean>()
            //未领奖
            if (!it.teamZoneActivityUnreceivedList.isNullOrEmpty()) {
                for (i in it.teamZoneActivityUnreceivedList.indices) {
                    // The headline uses only the first unreceived tier. The people still needed
                    // are that tier's userNum minus validMemberNum, for example 5 − 3 = 2. Its
                    // zoneSize is formatted as the capacity to be gained.
                    if (i == 0) {
                        mBinding.tvAction.apply {
                            text = SpanUtils()
                                .append("再邀请")
                                .append("${it.teamZoneActivityUnreceivedList[i].userNum - it.validMemberNum}人")
                                .setFontSize(14, true)
                                .append("加入团队，即可增加")
                                .append(formatFileSize(it.teamZoneActivityUnreceivedList[i].zoneSize))
                                .setFontSize(14, true)
                                .append("永久容量")
                                .create()
                            // The link movement method makes spans in the text react to taps. The
                            // transparent highlight colour keeps a tapped span from being tinted.
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = com.valtevio.camera.utils.getColor(android.R.color.transparent)
                        }
                    }
                    // The last argument marks the row state. It is 0 for the first unreceived
                    // tier, 1 for later unreceived tiers, and 2 for received tiers on the later
                    // rows.
                    val taskBean = TaskBean(0, it.validMemberNum, it.teamZoneActivityUnreceivedList[i].userNum, formatFileSize(it.teamZoneActivityUnreceivedList[i].zoneSize), if (i == 0) 0 else 1)
                    data.add(taskBean)
                }
            }
            //已领奖
            if (!it.teamZoneActivityReceivedList.isNullOrEmpty()) {
                // TaskBean(1) is the separator row. It is added only when unreceived rows are
                // already in the list, so it never leads the list.
                if (data.size > 0) data.add(TaskBean(1))
                it.teamZoneActivityReceivedList.forEach { received ->
                    val taskBean = TaskBean(0, it.validMemberNum, received.userNum, formatFileSize(received.zoneSize), 2)
                    data.add(taskBean)
                }
            }

            // Replaces the adapter's rows with this result. An event with both lists empty leaves
            // the list empty.
            mAdapter.setList(data)
        })

    }
    override fun initData() {
        viewModel.loadTeamActivity(teamBean.id.toString())
    }

    override fun initView() {

        teamBean = intent?.getSerializableExtra("teamBean") as TeamBean

        // Bound to the layout so that its buttons call the ProxyClick methods below.
        mBinding.listener = ProxyClick()
        mBinding.rvMembers.apply {
            layoutManager = WrapContentLinearLayoutManager(hostActivity)
            adapter = TaskAdapter(null).apply {
                mAdapter = this
            }
        }
    }

    override fun initImmersionBar() {
        immersionBar.init()
    }

    /**
     * Each method shows a dialog with an empty fragment tag. The dialogs take their data from
     * teamBean, so they rely on initView having run.
     */
    inner class ProxyClick {
        fun onBack() {
            onBackClick()
        }

        fun onInvite() {
            //邀请
            WeChatInvitationDialogFragment.newInstance(teamBean).show(supportFragmentManager, "")
        }

        fun onShowRules() {
            //显示规则
            CapacityRulesDialogFragment.newInstance().show(supportFragmentManager, "")
        }

        fun onContactService() {
            //获取客服微信
            val serviceWX = teamBean.serviceWx
            val serviceWXCodePath = teamBean.serviceWxCodePath
            WeChatCustomerServiceDialogFragment.newInstance(serviceWX, serviceWXCodePath).show(supportFragmentManager, "")
        }
    }

}
