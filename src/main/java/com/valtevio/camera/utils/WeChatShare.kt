/*
 * Shares a team invitation as a WXShare webpage whose title names the current nickname and whose
 * description gives the team name and invitation code.
 */
package com.valtevio.camera.utils

import android.content.Context
import com.valtevio.camera.App
import com.valtevio.camera.bean.TeamBean
import com.valtevio.camera.network.ServerUrls

fun Context.shareWeChatInvitation(bean: TeamBean?) {
    // A null bean shares nothing.
    if (bean != null){
        val title = "${App.getNickName()}邀请你加入该团队，体验高效管理团队照片"
        val description = "团队名称：${bean.teamName}\n团队邀请码：${bean.invitationCode}"
        val invitationCode = bean.invitationCode
        // This is null when there is no current user.
        val id = App.currentUser?.let { "${it.id}" }
        val webpageUrl = ServerUrls.getShareUrl(
            "invitation",
            invitationCode,
            id,
            ""
        )
        val wxShare = WXShare(this)
        wxShare.shareWebpage(title, description, "",webpageUrl, 0)
    }
}
