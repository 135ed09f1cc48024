/*
 * Handles the server reply to a one-tap login from JPushLoginActivity and receives a UserBean. On
 * failure it tracks the failed login, asks the user to choose another method, opens the regular
 * login screen and closes the verification SDK's authorization page. On success it tracks the
 * login, stores the user, fetches the ad-free status, posts a TokenEvent and saves the account
 * under the "phone" preference.
 */
package com.valtevio.camera.activity;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.utils.PrefsHelper;
import com.valtevio.camera.utils.Analytics;

import org.greenrobot.eventbus.EventBus;

class JPushLoginCallback extends BaseObserver<UserBean> {

    final JPushLoginActivity activity;

    JPushLoginCallback(JPushLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(UserBean msg, String content, int code) {
        super.onFailure(msg, content, code);
        Analytics.trackLogin("jg_login", false, content);

        ToastUtils.showLong("一键登录失败,请换其他方式登录");
        activity.goToLoginActivity();
        JVerificationInterface.dismissLoginAuthActivity();
    }

    @Override
    public void onSuccess(UserBean msg, String data) {
        super.onSuccess(msg, data);
        Analytics.trackLogin("jg_login", true, "successful");
        // The user is stored before the TokenEvent is posted, so the new user is already set when
        // the event goes out.
        App.setUser(msg);
        LoginActivity.fetchAdFreeStatus(msg);
        EventBus.getDefault().post(new CameraEvents.TokenEvent());
        PrefsHelper.putString("phone", msg.getAccount());
    }

}
