/*
 * Handles the reply to a feedback submission from FeedbackActivity. The activity's dialog is
 * dismissed in onFinish, a failure shows its error text as a toast, and a success asks the
 * activity to show its group tips.
 */
package com.valtevio.camera.activity;

import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.base.BaseObserver;

class FeedbackCallback extends BaseObserver<String> {
    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissDialog();
    }

    @Override
    public void onFailure(String msg, String content, int code) {
        super.onFailure(msg, content, code);
        ToastUtils.showLong(content);
    }

    @Override
    public void onSuccess(String msg, String data) {
        super.onSuccess(msg, data);
        activity.showQqGroupTips();
    }
}
