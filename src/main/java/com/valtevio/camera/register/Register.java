/*
 * Runs the first step of registration. It inflates its layout, looks up the back controls, the two
 * radio buttons and the next button, and routes their clicks to one shared Register$1 listener.
 * The radio buttons are package-private so that listener can set and read their checked state.
 */
package com.valtevio.camera.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.BaseActivity;
import com.valtevio.camera.R;

public class Register extends BaseActivity {

    private View v_back;
    private TextView tv_back;
    private RelativeLayout rl_return;
    RadioButton radio1, radio2;
    private TextView next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427463);
        // initView must run first, because initlisener dereferences every view field it fills;
        // swapping the order would throw a NullPointerException.
        initView();
        initlisener();
    }

    private void initlisener() {
        v_back.setOnClickListener(listener);
        tv_back.setOnClickListener(listener);
        radio1.setOnClickListener(listener);
        radio2.setOnClickListener(listener);
        next.setOnClickListener(listener);
    }

    /**
     * Field initializers run when the activity object is constructed, before onCreate, so listener
     * is already set when initlisener uses it.
     */
    private View.OnClickListener listener = new Register$1(this);

    private void initView() {
        v_back = findViewById(R.id.v_back);
        tv_back = findViewById(R.id.tv_back);
        rl_return = findViewById(R.id.rl_return);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        next = findViewById(R.id.next);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
