/*
 * Handles the result of joining a team by invitation code. On failure it logs an unsuccessful join
 * and shows the server message. On success it shows the message, marks and saves the current user
 * as in a team, logs the join and has the host's home activity refresh team status.
 */
package com.valtevio.camera.fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.utils.Analytics;

class InvitationCallback extends BaseObserver<String> {
    final NoMemberFragment host;

    InvitationCallback(NoMemberFragment holder) {
        this.host = holder;
    }

    @Override
    public void onFailure(String t, String msg, int code) {
        super.onFailure(t, msg, code);
        Analytics.trackTeamJoin("invitation_code", false, msg);
        ToastUtils.showLong(msg);
    }

    @Override
    public void onSuccess(String s, String msg) {
        super.onSuccess(s, msg);
        ToastUtils.showLong(msg);
        App.currentUser.setIfTeam(true);
        App.setUser(App.currentUser);
        Analytics.trackTeamJoin("invitation_code", true, msg);
        host.homeActivity.refreshTeamStatus(true);
    }
}
