/*
 * Shows and edits a team's picture powers: who may view pictures and who may delete them. initView
 * reads a TeamBean from the "teamInfo" extra and turns its authPicSearch and authPicDel codes into
 * checked states. Each row click sets the checks at once and sends the matching power string
 * through editTeamAuth. Only after the server reports success are the codes written back into
 * teamInfo. On back, teamInfo is returned with RESULT_OK, so the caller must open this screen
 * through start with a request code to receive the edited bean.
 */
package com.valtevio.camera.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseActivityWithBinding
import com.valtevio.camera.base.BaseObserver
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.databinding.ActivityTeamMemberPowerManagerBinding
import com.valtevio.camera.network.RetrofitClient
import com.valtevio.camera.network.RxTransformers

class TeamMemberPowerManagerActivity : BaseActivityWithBinding<ActivityTeamMemberPowerManagerBinding>(){

    companion object{
        /**
         * The bean is read back with getSerializableExtra and a safe cast, so a null bean, or one
         * that comes back as another type, leaves teamInfo null and every check at its layout
         * default.
         */
        fun start(activity: Activity, teamBean: TeamBean?,requestCode:Int){
            val intent = Intent(activity,TeamMemberPowerManagerActivity::class.java)
            intent.putExtra("teamInfo",teamBean)
            activity.startActivityForResult(intent,requestCode)
        }
    }

    /**
     * Holds the codes the server has confirmed, not the ones just clicked; onBackPressed hands it
     * to the caller.
     */
    var teamInfo:TeamBean?= null

    /**
     * These strings are the only values sent to the server. On success they map to codes: search
     * self 0, search all 1, delete self 0, delete none 1, delete self today 2.
     */
    private val picSearchSelf = "PIC_SEARCH_SELF"
    private val picSearchAll = "PIC_SEARCH_ALL"
    private val picDelSelf = "PIC_DEL_SELF"
    private val picDelNone = "PIC_DEL_NONE"
    private val picDelSelfToday = "PIC_DEL_SELF_TODAY"

    override fun onBindLayout(): Int {
        return R.layout.activity_team_member_power_manager
    }

    override fun onBindBarTitleText(): String {
        return getString(R.string.team_member_power_manager)
    }

    override fun pop() {
        onBackPressed()
    }

    override fun initView() {
        intent?.let {
            teamInfo = it.getSerializableExtra("teamInfo") as? TeamBean

            teamInfo?.let{team ->
                if (team.authPicSearch == 0){
                    mBinding.viewSelfCheck.isChecked = true
                    mBinding.allowAllCheck.isChecked = false
                }else if (team.authPicSearch == 1){
                    mBinding.viewSelfCheck.isChecked = false
                    mBinding.allowAllCheck.isChecked = true
                }

                // Every code except 0 and 1, including the 2 stored for PIC_DEL_SELF_TODAY, falls
                // to else and checks the first delete row.
                when (team.authPicDel) {
                    0 -> {
                        //删除自己的
                        mBinding.viewDeleteCheck.isChecked = false
                        mBinding.viewDeleteSelfCheck.isChecked = true
                        mBinding.disDeleteSelfCheck.isChecked = false
                    }
                    1 -> {
                        //不能删除
                        mBinding.viewDeleteCheck.isChecked = false
                        mBinding.viewDeleteSelfCheck.isChecked = false
                        mBinding.disDeleteSelfCheck.isChecked = true
                    }
                    else -> {
                        mBinding.viewDeleteCheck.isChecked = true
                        mBinding.viewDeleteSelfCheck.isChecked = false
                        mBinding.disDeleteSelfCheck.isChecked = false
                    }
                }

            }

        }

    }

    override fun initListener() {

        mBinding.clickHandler = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Unmatched views fall back to the "view all" search power
                var powerType = picSearchAll
                when(v?.id){
                    R.id.view_self_pic ->{
                        powerType = picSearchSelf
                        mBinding.viewSelfCheck.isChecked = true
                        mBinding.allowAllCheck.isChecked = false
                    }
                    R.id.view_all_pic ->{
                        powerType = picSearchAll
                        mBinding.allowAllCheck.isChecked = true
                        mBinding.viewSelfCheck.isChecked = false
                    }
                    R.id.view_delete_pic ->{
                        powerType = picDelSelfToday
                        mBinding.viewDeleteCheck.isChecked = true
                        mBinding.viewDeleteSelfCheck.isChecked = false
                        mBinding.disDeleteSelfCheck.isChecked = false
                    }
                    R.id.view_delete_self_pic ->{
                        powerType = picDelSelf
                        //只能删除本账号录入的单子
                        mBinding.viewDeleteCheck.isChecked = false
                        mBinding.viewDeleteSelfCheck.isChecked = true
                        mBinding.disDeleteSelfCheck.isChecked = false
                    }
                    R.id.view_dis_delete_self_pic ->{
                        powerType = picDelNone
                        //不能删除
                        mBinding.viewDeleteCheck.isChecked = false
                        mBinding.viewDeleteSelfCheck.isChecked = false
                        mBinding.disDeleteSelfCheck.isChecked = true
                    }
                }

                // A request is sent on every click, even on a row that is already checked.
                changPowerOfMember(powerType)

            }
        }

    }

    /**
     * editTeamAuth takes only the power string, with no team or member id.
     */
    private fun changPowerOfMember(powerType:String){
        RetrofitClient.getInstance()
                .fileService.editTeamAuth(powerType)
                .compose(RxTransformers.ioToMain())
                .compose(RxTransformers.applyRetry())
                .subscribe(object :BaseObserver<String>(){
                    override fun onSuccess(data: String?, msg: String?) {
                        super.onSuccess(data, msg)
                        teamInfo?.let { team ->
                            // Only the power of the clicked row changes; the other keeps its value.
                            if (powerType == picSearchSelf || powerType == picSearchAll) {
                                // For example, PIC_SEARCH_SELF stores 0 and PIC_SEARCH_ALL stores
                                // 1, which initView maps back to the same checks.
                                team.authPicSearch = if (powerType == picSearchSelf) 0 else 1
                            } else {
                                // For example, PIC_DEL_SELF_TODAY matches neither branch and
                                // stores 2, which initView shows as viewDeleteCheck.
                                team.authPicDel = when (powerType) {
                                    picDelSelf -> 0
                                    picDelNone -> 1
                                    else -> 2
                                }
                            }
                        }
                        ToastUtils.showShort(msg)
                    }

                    // Only a message is shown; teamInfo keeps its old codes while the checks stay
                    // as clicked.
                    override fun onFailure(data: String?, msg: String?, code: Int) {
                        super.onFailure(data, msg, code)
                        ToastUtils.showShort(msg)
                    }
                })
    }

    /**
     * Nothing is loaded here; all state comes from the intent in initView.
     */
    override fun initData() {

    }

    override fun enableSimpleBar(): Boolean {
        return true
    }

    /**
     * pop also comes here, so the toolbar back and the system back both return the bean. The
     * result is set before super, which finishes the activity, so the caller receives it.
     */
    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("teamInfo",teamInfo)
        setResult(Activity.RESULT_OK,intent)
        super.onBackPressed()
    }

}
