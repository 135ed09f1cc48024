/*
 * Turns a TextView into a countdown button. Each tick disables clicks and shows the whole seconds
 * left in gray. When the timer ends, the view is re-enabled with a fixed label and the color_btn
 * color. resetCaptcha stops it early and restores the R.string.captcha text.
 */
package com.valtevio.camera.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.valtevio.camera.R;

public class CaptchaCountDownTimer extends CountDownTimer {
    private TextView button;

    public CaptchaCountDownTimer(TextView button,  long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    public void resetCaptcha(){
        cancel();
        button.setText(AppResourcesKt.getString2(R.string.captcha));
        button.setClickable(true);
        button.setTextColor(AppResourcesKt.getColor(R.color.color_btn));
    }

    @Override
    public void onFinish() {
        button.setText("\u91cd\u53d1");
        button.setClickable(true);
        button.setTextColor(AppResourcesKt.getColor(R.color.color_btn));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setClickable(false);
        // Integer division drops the remainder, so 4999 ms left shows as "4s".
        String _millisUntilFinished = String.valueOf(millisUntilFinished/1000);
        button.setText(_millisUntilFinished+"s");
        button.setTextColor(Color.GRAY);
    }
}
