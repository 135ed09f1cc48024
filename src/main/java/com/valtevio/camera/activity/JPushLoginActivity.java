package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.valtevio.camera.App;
import com.valtevio.camera.event.CameraEvents;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jiguang.verifysdk.api.JVerificationInterface;

/**
 * One-click login: JVerification's token for this phone's number goes to the server ("login",
 * type 2), which signs the number in; JPushLoginCallback keeps the user. Without one-click
 * login on this phone, the regular login screen opens instead.
 */
public class JPushLoginActivity extends AppCompatActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, JPushLoginActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (!JVerificationInterface.checkVerifyEnable(this)) {
            goToLoginActivity();
            return;
        }
        JVerificationInterface.loginAuth(this, (code, content, operator) -> {
            if (code == JVerificationInterface.CODE_LOGIN_SUCCESS) {
                RetrofitClient.getInstance().getFileService().login(content, content, "2", null, App.getEnvCode())
                        .compose(RxTransformers.ioToMain())
                        .subscribe(new JPushLoginCallback(this));
            } else {
                goToLoginActivity();
            }
        });
    }

    /** Signed in: the one-click login is done. */
    @Subscribe
    public void onTokenEvent(CameraEvents.TokenEvent event) {
        finish();
    }

    void goToLoginActivity() {
        LoginActivity.Companion.start(this, "");
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
