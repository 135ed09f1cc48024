/*
 * A centered role-change prompt for one TeamMember, who is passed to newInstance as a Serializable
 * argument. initData writes the member's nickname and account into the second title line. The two
 * buttons report R.id.sure or R.id.cancel to the caller's onClickListener.
 */
package com.valtevio.camera.dialog

import android.os.Bundle
import com.valtevio.camera.R
import com.valtevio.camera.base.BaseDialogFragment
import com.valtevio.camera.bean.TeamMember
import com.valtevio.camera.databinding.FragmentTeamChangeDialogBinding

//修改角色弹窗
class TeamChangeDialogFragment: BaseDialogFragment<FragmentTeamChangeDialogBinding>() {


    override fun initData() {
        // If the member is missing or of the wrong type, the second title keeps its layout text.
        arguments?.let {bd->
            (bd.getSerializable("member") as? TeamMember )?.let {member ->
                mBinding.tvTitle2.text = String.format(getString(R.string.team_chang_dialog_title2),member.nickName,member.userAccount)
            }
        }
    }

    override fun initView() {

        mBinding.tvSure.setOnClickListener {
            // The dialog does not dismiss itself; the callback decides what follows.
            onClickListener.invoke(R.id.sure)
        }
        mBinding.tvThird.setOnClickListener {
            onClickListener.invoke(R.id.cancel)
        }
    }

    override fun isCenter(): Boolean {
        return true
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_team_change_dialog
    }

    /**
     * The no-op default makes clicks harmless until a caller assigns a handler.
     */
    var onClickListener : (id: Int) -> Unit = {}

    companion object {
        fun newInstance(member: TeamMember) = TeamChangeDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable("member", member)
            }
        }
    }
}
