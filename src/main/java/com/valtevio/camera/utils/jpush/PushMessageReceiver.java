/*
 * Handles JPush callbacks as a broadcast receiver subclass. Alias, tag, tag-check and
 * mobile-number results are passed to the PushOperationHandler singleton before the superclass is
 * called. When a notification is opened, its extras string is handed to
 * PushNotificationHelper.NotificationIntentHelper. A settings check that reports notifications are
 * off shows a tips dialog over the activity in front. The register, connect, command, arrival,
 * dismissal and custom-message callbacks, and the actions compared in onMultiActionClicked, have
 * empty bodies here.
 */
package com.valtevio.camera.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.valtevio.camera.dialog.MessageNotificationTipsDialogFragment;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 到自定义的广播接收器
 * <p>
 * 配置相关的监听
 * 极光推送的监听
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private final static String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // 监听到返回的别名jpushMessage
        PushOperationHandler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    @Override
    public void onConnected(Context context, boolean b) {
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {

        // handleCustomMessage has an empty body, so custom messages have no effect here.
        handleCustomMessage(context, customMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Reads the clicked action id from the intent extras; a missing extra ends the method at
        // once.
        String action = bundle.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
        if (action == null) {
            return;
        }
        if (action.equals("my_extra1")) {
        } else if (action.equals("my_extra2")) {
        } else if (action.equals("my_extra3")) {
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean b, int i) {
        super.onNotificationSettingsCheck(context, b, i);
        // Notifications off: prompt over the screen in front to open the settings.
        android.app.Activity top = ActivityUtils.getTopActivity();
        // The instanceof test also fails when no activity is on top, which skips the dialog; the
        // cast is needed to reach getSupportFragmentManager.
        if (!b && top instanceof FragmentActivity) {
            // The dialog is shown under the tag notification_tips, which the fragment manager uses
            // to identify it.
            MessageNotificationTipsDialogFragment.newInstance()
                    .show(((FragmentActivity) top).getSupportFragmentManager(), "notification_tips");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {

        // The extras go through as the raw string; any parsing is left to the helper.
        String extras = notificationMessage.notificationExtras;
        PushNotificationHelper.NotificationIntentHelper.handleNotificationOpened(context, extras);
    }

    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        PushOperationHandler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    private void handleCustomMessage(Context context, CustomMessage customMessage) {
    }
}
