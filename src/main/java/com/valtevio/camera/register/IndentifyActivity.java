/*
 * Lets the user confirm a phone number by entering the SMS code sent to it. The intent supplies
 * the phone, organisation name and registration type. Submitting posts the code, organisation and
 * phone to the registration endpoint; a reply containing the success word opens
 * SetPasswordActivity, and any other reply shows the "message" field parsed from its JSON. The
 * resend link starts a one-minute countdown on itself and posts the phone to the code endpoint
 * again. The registration request is covered by a lazily created progress dialog, and the
 * countdown is cancelled when the screen is destroyed.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.CaptchaCountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

public class IndentifyActivity extends BaseActivity {
    TextView resend;
    private TextView telephone;
    private View v_back;
    private TextView next;
    private EditText editText;
    private TextView tv_back;
    private RelativeLayout rl_return;
    String phone;
    private ProgressDialog mProgressDialog;
    private String orgName;
    /**
     * Read from the "type" extra, defaulting to 0, and sent unchanged as the "type" parameter of
     * the registration request.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indentify);
        // Extras are read before initView so the phone is ready for the label below and for both
        // requests later.
        phone = getIntent().getStringExtra("phone");
        orgName=getIntent().getStringExtra("orgName");
        type=getIntent().getIntExtra("type",0);

        initView();
        telephone.setText("验证码已发送至: " + phone);

    }

    private void initView() {
        v_back = (View) findViewById(R.id.v_back);
        telephone = (TextView) findViewById(R.id.telphone);
        resend = (TextView) findViewById(R.id.resend);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        editText = (EditText) findViewById(R.id.ets_input);
        next = (TextView) findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {//跳转设置密码
            @Override
            public void onClick(View arg0) {
                submit();
            }
        });
        resend.setOnClickListener(new View.OnClickListener() {//调到重新发送验证码接口
            @Override
            public void onClick(View arg0) {
                // The countdown starts before the request is sent, so it runs whether or not the
                // code is actually delivered.
                timedown(resend);
                register_phone(phone);
            }
        });
        v_back.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
        tv_back.setOnClickListener(new View.OnClickListener() {//返回按钮
            @Override
            public void onClick(View arg0) {
                finish();
            }

        });
    }

    /**
     * Holds only the most recently started timer; onDestroy cancels this one.
     */
    private CaptchaCountDownTimer cdt;

    final void timedown(TextView resend) {
        // 60000 ms total with 1000 ms ticks gives 60 one-second steps on the given TextView.
        cdt = new CaptchaCountDownTimer(resend, 60000L, 1000L);
        cdt.start();
    }

    @Override
    protected void onDestroy() {
        // Null when resend was never tapped; cancelling stops the timer from updating the view
        // after the screen is gone.
        if (cdt != null) cdt.cancel();
        super.onDestroy();
    }

    final void register_phone(String phone) {
        //调接口请求返回是否成功匹配
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Timeout of 5000 ms is set on the shared AbHttpUtil instance before each request.
        mAbHttpUtil.setTimeout(5000);
        AbRequestParams mPar = new AbRequestParams();
        mPar.put("account", phone);
        String ur = "http://www.camera-server.example//AndroidClientInterface/getMessageCode";
        mAbHttpUtil.post(ur, mPar, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Delivery is judged only by whether the raw reply text contains the word for
                // success; the status code and any JSON structure are not checked.
                if (content.contains("成功")) {
                    Toast.makeText(IndentifyActivity.this,"发送验证码成功",Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IndentifyActivity.this,"发送验证码失败",Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                Toast.makeText(IndentifyActivity.this,"发送验证码失败",Toast.LENGTH_SHORT).show();            }

            @Override
            public void onFinish() {
            }
        });

    }

    final void submit() {
        // validate
        String eString = editText.getText().toString().trim();
        if (TextUtils.isEmpty(eString)) {
            Toast.makeText(this,  "请输入验证码",  Toast.LENGTH_SHORT).show();;
            return;
        }
        register(orgName,phone, eString);
    }
    private void register(String orgName,String account,String msgCode) {
        //调接口请求返回是否成功匹配
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(5000);
        AbRequestParams mPar = new AbRequestParams();
        mPar.put("messageCode",msgCode);
        // The organisation name is sent under both "orgid" and "orgName", and the phone under both
        // account keys below.
        mPar.put("orgid",orgName);
        mPar.put("orgName",orgName);
        mPar.put("personalUseraccount",account);
        mPar.put("userAccount",account);
        mPar.put("type",type);
        // Shown non-cancellable; showProgress returns early if a dialog is already up, so repeated
        // taps do not stack dialogs.
        showProgress(false, "正在提交");
        String urlpath = "https://www.camera-server.example//AndroidClientInterface/appRegisterNew";
        mAbHttpUtil.post(urlpath, mPar, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                hideProgress();
                // Opens SetPasswordActivity with no extras; this screen stays on the back stack
                // underneath.
                if (content.contains("成功")) {
                    startActivity(new Intent(IndentifyActivity.this, SetPasswordActivity.class));
                } else {
                    // A non-success reply is parsed as JSON for its "message" field; if the text
                    // is not JSON or lacks that key, a generic failure toast is shown instead.
                    try {
                        JSONObject js = new JSONObject(content);
                        Toast.makeText(IndentifyActivity.this, js.getString("message"), Toast.LENGTH_SHORT).show();
                        ;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IndentifyActivity.this, "失败", Toast.LENGTH_SHORT).show();
                        ;
                    }

                }
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable arg2) {
                // The dialog is hidden on both the success and failure paths, so it never stays up
                // after a reply arrives.
                hideProgress();
                Toast.makeText(IndentifyActivity.this, "服务器连接异常", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }
        });
    }
    private void showProgress(boolean cancelAble, String progressMsg) {
        // Created on first use and reused until hideProgress clears the reference.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        if (mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog.setCancelable(cancelAble);
        mProgressDialog.setCanceledOnTouchOutside(cancelAble);
        mProgressDialog.setMessage(progressMsg);
        mProgressDialog.show();
    }
    final void hideProgress() {
        // Dismissing and then nulling the field means the next showProgress builds a fresh dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
