/*
 * Collects a phone number and an SMS code for the organization and type passed in by the previous
 * screen. The resend view starts a 60-second countdown on itself and asks the server to send a
 * code to the typed number. Submit checks for an 11-character number and a non-empty code, then
 * posts them with orgName and type while a progress dialog shows. When the reply contains the
 * expected success phrase it passes orgName, type, phone and code on to SetPasswordActivity;
 * otherwise it shows the "message" field of the JSON reply. Any running countdown is cancelled in
 * onDestroy.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.CaptchaCountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

public class Register_phone extends BaseActivity {
    private TextView next;
    private View v_back;
    private RelativeLayout rl_return;
    private EditText editText2;
    EditText editText;
    private TextView tv_back;
    /**
     * Handles the back views; the blank-area case does nothing, and the submit button gets its own
     * listener in initView.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_sumbit_login://提交
                    submit();
                    break;
                case R.id.rl_login_back://空白处
                    break;
                case R.id.tv_back://返回
                    finish();
                    break;
                case R.id.v_back:
                    finish();
                    break;

            }

        }
    };
    private ImageView imageView;
    private String orgName;
    /**
     * Created on first use in showProgress and reused for every later submit.
     */
    private ProgressDialog mProgressDialog;
    TextView resend;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the previous screen opened this one through its register link, which sends
        // only the type.
        orgName = getIntent().getStringExtra("orgName");
        type = getIntent().getIntExtra("type",0);

        this.setContentView(R.layout.register_phone);

        initView();


    }

    private void initView() {
        v_back = findViewById(R.id.v_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        resend = (TextView) findViewById(R.id.tv_resend);
        rl_return = (RelativeLayout) findViewById(R.id.rl_login_back);
        imageView = (ImageView) findViewById(R.id.iv_register_phone);
        editText = (EditText) findViewById(R.id.et_register_phone);
        editText2 = (EditText) findViewById(R.id.et_register_yan1);
        //监听
        next = (TextView) findViewById(R.id.tv_sumbit_login);
        tv_back.setOnClickListener(listener);
        v_back.setOnClickListener(listener);

        //监听
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        //再次发送验证码
        resend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request and whatever the field holds, even if it
                // is empty.
                timedown(resend);
                // Sent as typed, without the trim that submit applies.
                String string = editText.getText().toString();
                register_phone(string);

            }
        });

    }

    private CaptchaCountDownTimer mCountDownTimerUtils;

    /**
     * 倒计时
     * @param resend
     */
    void timedown(TextView resend) {
        // 60000 ms in total with a tick every 1000 ms, so 60 ticks on the resend view.
        mCountDownTimerUtils = new CaptchaCountDownTimer(resend, 60000, 1000);
        mCountDownTimerUtils.start();

    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so it stops ticking once the activity is gone.
        if (mCountDownTimerUtils != null) mCountDownTimerUtils.cancel();
        super.onDestroy();
    }

    /**
     * 再次发送验证码
     * @param phone
     */
    void register_phone(String phone) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(5000);
        AbRequestParams params = new AbRequestParams();
        params.put("userAccount", phone);
        mAbHttpUtil.post("http://www.camera-server.example//AndroidClientInterface/getMessageCode", params, new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Success is decided by a substring of the raw body; the body is not parsed as
                // JSON.
                if (content.contains("成功")) {
                    Toast.makeText(Register_phone.this, "发送验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Register_phone.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }

            }

            // 开始执行前
            @Override
            public void onStart() {

            }

            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Toast.makeText(Register_phone.this, "发送验证码失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    void submit() {
        final String phone = editText.getText().toString().trim();
        // The check runs on the trimmed text: "138 0013 8000" keeps its inner spaces, has length
        // 13 and is rejected; the characters themselves are not checked.
        if (phone.trim().length() != 11) {
            AbToastUtil.showToast(getApplicationContext(), "请填写正确的手机号");
            return;
        } else if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入电话号码", Toast.LENGTH_SHORT).show();
        } else {
            final String messageCode = editText2.getText().toString().trim();

            if (TextUtils.isEmpty(messageCode)) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();

            } else {

                // orgName can be null here when this screen was opened without one.
                register(orgName, phone, messageCode);
            }


        }



    }

    /**
     * 请求服务器校验验证码
     * @param orgName
     * @param phone
     * @param messageCode
     */
    private void register(final String orgName, final String phone, final String messageCode) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(5000);
        AbRequestParams params = new AbRequestParams();
        params.put("messageCode", messageCode);
        // The same orgName is sent under both keys, and the phone is also sent under two keys.
        params.put("orgid", orgName);
        params.put("orgName", orgName);
        params.put("personalUseraccount", phone);
        params.put("userAccount", phone);

        params.put("type", type);
        // Not cancelable by back or outside touch; both onSuccess and onFailure hide it.
        showProgress(false,"正在提交");
        mAbHttpUtil.post("http://www.camera-server.example//AndroidClientInterface/subAccountCheckMessageCode", params, new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                hideProgress();
                // Success is again a substring test; on any other reply the phone, code and
                // orgName stay here.
                if (content.contains("验证码正确")) {
                    Intent intent = new Intent(Register_phone.this, SetPasswordActivity.class);
                    intent.putExtra("orgName", orgName);
                    intent.putExtra("type", type);
                    intent.putExtra("phone", phone);
                    intent.putExtra("messageCode", messageCode);
                    startActivity(intent);
                } else {

                    try {
                        // A failure reply is expected to be JSON with a "message" string; anything
                        // else falls through to the generic failure toast.
                        JSONObject object = new JSONObject(content);
                        String message = object.getString("message");
                        Toast.makeText(Register_phone.this, message, Toast.LENGTH_SHORT).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(Register_phone.this, "失败", Toast.LENGTH_SHORT).show();

                    }
                }
            }

            // 开始执行前
            @Override
            public void onStart() {

            }

            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                hideProgress();
                Toast.makeText(Register_phone.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    private void showProgress(boolean isCancel, String msg) {
        if (mProgressDialog == null)
            mProgressDialog = new ProgressDialog(this);
        // While the dialog is already showing it is left as is, with its current message, instead
        // of being shown twice.
        if (mProgressDialog.isShowing()) {
            return;
        }

        mProgressDialog.setCancelable(isCancel);
        mProgressDialog.setCanceledOnTouchOutside(isCancel);
        mProgressDialog.setMessage(msg);
        mProgressDialog.show();
    }


    void hideProgress() {
        // 提前判断一次，防止有其他的异步交互
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


}
