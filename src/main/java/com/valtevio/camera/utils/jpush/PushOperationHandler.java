/*
 * Each of the four result callbacks hands its message to log. log writes one info line with the
 * operation name, the message's sequence number, and either ok (error code 0) or the error code.
 * Nothing else is done with the result.
 */
package com.valtevio.camera.utils.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * Receives the results of the push alias, tag and mobile number operations that
 * PushMessageReceiver forwards, and logs whether each succeeded.
 */
public class PushOperationHandler {
    private static final String TAG = "PushOperationHandler";
    private static final PushOperationHandler INSTANCE = new PushOperationHandler();

    public static PushOperationHandler getInstance() {
        return INSTANCE;
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
        log("alias", message);
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage message) {
        log("check tag", message);
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage message) {
        log("mobile number", message);
    }

    public void onTagOperatorResult(Context context, JPushMessage message) {
        log("tag", message);
    }

    private void log(String operation, JPushMessage message) {
        // E.g. an alias result with sequence 3 and error code 0 logs "alias #3 ok".
        Log.i(TAG, operation + " #" + message.getSequence()
                + (message.getErrorCode() == 0 ? " ok" : " failed: " + message.getErrorCode()));
    }
}
