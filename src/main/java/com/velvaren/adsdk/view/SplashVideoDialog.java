/*
 * Non-cancelable dialog that asks whether to watch a full video in exchange for ad-free minutes.
 * onCreate runs on the first show; it inflates the layout, wires both buttons to this listener and
 * colors their drawables, and show then fits the window to the layout. A sure tap reports true to
 * the SplashVideoListener and a cancel tap reports false, each followed by dismissal.
 */
package com.velvaren.adsdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.velvaren.adsdk.Interface.SplashVideoListener;
import com.velvaren.adsdk.R;
import com.velvaren.adsdk.Utils.PrefsUtils;

public class SplashVideoDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView cancelButton;
    private TextView sureButton;
    private TextView tipText;
    private SplashVideoListener listener;
    public SplashVideoDialog(Activity activity, SplashVideoListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Both checks run on every click, but a view has a single id, so at most one branch fires.
        // The listener must be non-null because it is called without a check.
        if (v.getId() == R.id.video_sure) {
            listener.splashVideo(true);
            dismiss();
        }
        if (v.getId() == R.id.video_cancle) {
            listener.splashVideo(false);
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(activity, R.layout.kaijia_adsdk_splash_skip, null);
        setContentView(view);
        cancelButton = findViewById(R.id.video_cancle);
        cancelButton.setOnClickListener(this);
        sureButton = findViewById(R.id.video_sure);
        sureButton.setOnClickListener(this);
        tipText = findViewById(R.id.tv_tip);
        // A stored noAdTime of 0 becomes 30 minutes, while a stored 20 shows 20.
        int tipTime = PrefsUtils.getInt(activity, "noAdTime") == 0 ? 30 : PrefsUtils.getInt(activity,"noAdTime");
        tipText.setText("观看完整视频后即可免去" + tipTime + "分钟广告");
        // Each cast requires the button and root backgrounds in the layout to be
        // GradientDrawables. Recoloring them sets the sure, cancel and root fills.
        GradientDrawable sureGd = (GradientDrawable) sureButton.getBackground();
        sureGd.setColor(Color.parseColor("#00ACFC"));
        GradientDrawable cancelGd = (GradientDrawable) cancelButton.getBackground();
        cancelGd.setColor(Color.parseColor("#CCCCCC"));
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(Color.parseColor("#ffffff"));
        setCancelable(false);
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        //设置宽高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        setCanceledOnTouchOutside(false);
        // Removing the window background leaves the layout's own drawable as the visible frame.
        dialogWindow.setBackgroundDrawable(null);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);

    }
}
