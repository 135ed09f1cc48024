/*
 * Handles the server reply to a team-creation request made from AddMyTeamActivity. On failure it
 * logs and tracks the error text, closes the activity's loading dialog and shows the text as a
 * toast. On success it marks the current user as having a team, stores that user, posts a
 * folder-refresh event on EventBus and closes the activity.
 */
package com.valtevio.camera.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.Analytics;

import org.greenrobot.eventbus.EventBus;

class AddMyTeamCallback extends BaseObserver<String> {

    final AddMyTeamActivity activity;

    AddMyTeamCallback(AddMyTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg, String content, int code) {
        super.onFailure(msg, content, code);
        Logger.info(content);
        Analytics.trackTeamCreate(false,content);

        activity.dismissDialog();
        ToastUtils.showLong(content);
    }

    @Override
    public void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        activity.dismissDialog();
        Logger.info(msg);
        ToastUtils.showLong(data);
        // The team flag is set on App.currentUser before that same object is passed to
        // App.setUser, so the stored user carries the new flag.
        App.currentUser.setIfTeam(true);
        App.setUser(App.currentUser);
        Analytics.trackTeamCreate(true,data);
        EventBus.getDefault().post(new CameraEvents.FolderUpdateEvent());
        activity.finish();
    }
}
