/*
 * Non-cancelable dialog that tells the user how many ad-free minutes they have received and waits
 * for a tap on its OK view. Dialog runs onCreate on the first show, which inflates the layout, and
 * show then fits the window around it. Tapping OK notifies the AdState given to the constructor,
 * when it is not null, and then closes the dialog.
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

import com.velvaren.adsdk.Interface.AdState;
import com.velvaren.adsdk.R;
import com.velvaren.adsdk.Utils.PrefsUtils;

public class AdTipDialog extends Dialog implements View.OnClickListener {
    private Activity activity;
    private TextView okButton;
    private TextView tipText;
    private AdState adState;

    public AdTipDialog(Activity activity, AdState adState) {
        super(activity);
        this.activity = activity;
        this.adState = adState;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_ok) {

            if (adState != null) {
                adState.isReady();
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(activity, R.layout.kaijia_adsdk_tip, null);
        setContentView(view);
        okButton = findViewById(R.id.tv_ok);
        okButton.setOnClickListener(this);
        tipText = findViewById(R.id.tv_tip);
        // A stored noAdTime of 0 shows 30 minutes. Any other stored value, such as 45, is shown as
        // it is.
        int tipTime = PrefsUtils.getInt(activity, "noAdTime") == 0 ? 30 : PrefsUtils.getInt(activity, "noAdTime");
        tipText.setText("恭喜您获取免广告体验" + tipTime + "分钟");
        // The cast requires the layout's root background to be a GradientDrawable, whose fill is
        // then set to white.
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
        // Clearing the window background leaves only the layout's own white drawable visible, and
        // wrap-content sizing fits the window to that layout.
        dialogWindow.setBackgroundDrawable(null);
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }
}
