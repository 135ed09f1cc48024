/*
 * Runs the second registration step. It reads the type extra, inflates its layout, and words the
 * two choices and the label for an enterprise when type is 1 or a team for any other value. Clicks
 * go to Register2$1. type and the radio buttons are package-private so the listener can forward
 * type and read the selection.
 */
package com.valtevio.camera.register;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.BaseActivity;
import com.valtevio.camera.R;

public class Register2 extends BaseActivity {

    private View v_back;
    private TextView tv_back;
    private RelativeLayout rl_return;
    RadioButton radio1, radio2;
    private TextView next;
    private TextView label;
    int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427464);
        // A missing extra defaults to 0, which gives the team wording and forwards 0 to the next
        // screen.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initlisener();
    }

    private void initlisener() {
        v_back.setOnClickListener(listener);
        tv_back.setOnClickListener(listener);
        // A view keeps only its last click listener, so this replaces the shared listener set just
        // above; v_back still only finishes the activity.
        v_back.setOnClickListener(new Register2$2(this));
        radio1.setOnClickListener(listener);
        radio2.setOnClickListener(listener);
        next.setOnClickListener(listener);
    }

    /**
     * Created at construction, as in Register, so initlisener finds it already set.
     */
    private View.OnClickListener listener = new Register2$1(this);

    private void initView() {
        v_back = findViewById(R.id.v_back);
        tv_back = findViewById(R.id.tv_back);
        label = findViewById(R.id.label);
        rl_return = findViewById(R.id.rl_return);
        radio1 = findViewById(R.id.radio1);
        radio2 = findViewById(R.id.radio2);
        next = findViewById(R.id.next);
        // Reads the extra again rather than using type; both hold the same value, so the wording
        // matches what is forwarded.
        if (getIntent().getIntExtra("type", 0)==1){
            radio1.setText("我需要为企业注册一个账号");
            radio2.setText("我属于一个企业,我需要加入它");
            label.setText("您需要的是企业管理者账号还是普通员工账号?");
        }else {
            radio1.setText("我需要为团队注册一个账号");
            radio2.setText("我属于一个团队,我需要加入它");
            label.setText("您需要的是团队管理者账号还是普通员工账号?");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
