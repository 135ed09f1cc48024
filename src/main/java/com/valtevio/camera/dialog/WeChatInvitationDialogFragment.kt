/*
 * Builds an alert dialog that shows a team's name and invitation code, with one button that shares
 * the invitation to WeChat and one that copies the code to the clipboard. The team is passed as a
 * serializable argument, so the fragment has to be created through newInstance.
 */
package com.valtevio.camera.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valtevio.camera.R
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.utils.copyToClipboard
import com.valtevio.camera.utils.shareWeChatInvitation

/**
 * Invites people to the team: the team's name and invitation code, shared to WeChat or copied.
 */
class WeChatInvitationDialogFragment : DialogFragment() {

    companion object {
        fun newInstance(teamBean: TeamBean) = WeChatInvitationDialogFragment().apply {
            // The team goes into the arguments bundle rather than a field, so it is still there
            // when the fragment is recreated.
            arguments = Bundle().apply { putSerializable("teamBean", teamBean) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireArguments throws if newInstance was bypassed, and the cast fails if the key holds
        // another type.
        val team = requireArguments().getSerializable("teamBean") as TeamBean
        return AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.invite_message, team.teamName, team.invitationCode))
            .setPositiveButton(R.string.invite_wechat) { _, _ -> requireContext().shareWeChatInvitation(team) }
            .setNegativeButton(R.string.invite_copy_code) { _, _ -> copyToClipboard(requireActivity(), team.invitationCode) }
            .create()
    }
}
