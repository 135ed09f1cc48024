package com.valtevio.camera.activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.g1;
import com.valtevio.camera.App;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.TrackingKt;

import org.greenrobot.eventbus.c;

/**
 * Handles the one-click login result. A failure switches to the regular login screen and closes
 * the auth page. Success stores the user, posts TokenEvent and keeps the account under "phone".
 */
class JPushLoginCallback extends BaseObserver<UserBean> {

    final JPushLoginActivity activity;

    JPushLoginCallback(JPushLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(UserBean msg, String content, int code) {
        super.onFailure(msg, content, code);
        TrackingKt.trackLogin("jg_login", false, content);

        g1.H("一键登录失败,请换其他方式登录");
        activity.goToLoginActivity();
        JVerificationInterface.dismissLoginAuthActivity();
    }

    @Override
    public void onSuccess(UserBean msg, String data) {
        super.onSuccess(msg, data);
        TrackingKt.trackLogin("jg_login", true, "successful");
        App.setUser(msg);
        c.f().q(new CameraEvents.TokenEvent());
        PrefsHelper.putString("phone", msg.getAccount());
    }

}
