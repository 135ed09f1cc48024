/*
 * Signs a user in by account number and password and hands the result back to the screen that
 * opened it. The login button is enabled only while both fields are non-empty, and tapping it
 * requires an 11-character account. loginPost hashes the password with MD5, joins it with the
 * account and a random string, AES-encrypts that and posts it as "UP". A reply containing
 * "success" returns result code 101 with the credentials and raw reply. Error replies show the
 * text stored under the matching error key. Login and logout share one progress dialog field, and
 * both save and read account state through SharedPreferencesUtil.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.utils.AESKey;
import com.valtevio.camera.utils.AbMd5;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Handles its own clicks: initView registers this activity on the login, register and both back
 * views, and onClick dispatches on view id.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    EditText tv_account;
    EditText password;
    TextView login;
    private TextView tv_back;
    private View v_back;
    private RelativeLayout rl_return;
    private ImageView imageView;
    /**
     * Written only by exit after a successful logout, then persisted under "isLogin".
     */
    boolean isLogin;
    private TextView regist;
    private ProgressDialog mProgressDialog;
    /**
     * Taken from the "success" extra, default 0; the value 1 makes a successful login also copy
     * the credentials into MainActivity's static fields.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_login);
         // Account saved by the last loginPost call, which stores it before sending, so even a
         // failed attempt is prefilled next time.
         String userName = SharedPreferencesUtil.getString("userName", "");
         type=getIntent().getIntExtra("success", 0);
        initView();
        if (!"".equals(userName)) {
            tv_account.setText(userName);
        }
         // The button starts disabled; the two watchers below re-enable it and swap its background
         // drawable to match.
         login.setEnabled(false);
         login.setBackground(getDrawable(R.drawable.button_shape2));
        tv_account.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both fields are checked, not just the one that changed, so clearing either
                // disables the button; for example, account filled and password empty gives
                // disabled.
                if(!TextUtils.isEmpty(password.getText().toString())&&!TextUtils.isEmpty(tv_account.getText().toString())){
                    login.setEnabled(true);
                    login.setBackground(getDrawable(R.drawable.button_shape));
                }else{
                  login.setEnabled(false);
                  login.setBackground(getDrawable(R.drawable.button_shape2));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        password.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(!TextUtils.isEmpty(password.getText().toString())&&!TextUtils.isEmpty(tv_account.getText().toString())){
                    login.setEnabled(true);
                    login.setBackground(getDrawable(R.drawable.button_shape));
                }else{
                    login.setEnabled(false);
                    login.setBackground(getDrawable(R.drawable.button_shape2));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    private void loginPost(final String userName,final String passWord) {
        SharedPreferencesUtil.putString("userName", userName);
        Logger.info("userName="+userName);
        // Worked example: for account u the plaintext becomes "u/" + six random characters + "/" +
        // the lowercase MD5 hex of the password, and only its encrypted form is sent.
        String up = AbMd5.MD5(passWord).toLowerCase();
        String randomStr = getRandomString(6);
        String md5strRandomStr = userName + "/" + randomStr + "/" + up;
        String encrypt = AESKey.getInstance().encrypt(md5strRandomStr);
        // The character class removes whitespace, '*', tab, newline and carriage return from the
        // encrypted text so it travels as one unbroken form value.
        up = encrypt.replaceAll("[\\s*\t\n\r]", "");
        showProgressDialog(LoginActivity.this,"",false);
        AbRequestParams par = new AbRequestParams();
        par.put("userAccount", userName);
        par.put("UP", up);
        par.put("flag", 2);
        SharedPreferencesUtil.putString("userName", userName);
       final AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        String urlpath = "http://www.camera-server.example/AndroidClientInterface/login";
        mAbHttpUtil.post(urlpath, par, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("登录请求="+content);
                // The account is saved through Util.saveOAuth before the reply is inspected, so it
                // is stored even when login fails.
                UserBean oauth=new UserBean();
                oauth.account = userName;
                Util.saveOAuth(oauth,getApplicationContext());
                cancelProgressDialog();
                try {
                    // Parsing comes first, so a reply that is not valid JSON goes to the catch and
                    // shows the data-error toast even if its text contains "success".
                    JSONObject js = new JSONObject(content);
                    // Success is a plain substring test on the raw reply text.
                    if (content.contains("success")) {
                        Intent intent = new Intent();
                        intent.putExtra("userName", userName);
                        intent.putExtra("passWord", passWord);
                        intent.putExtra("s", content);
                        if (type==1){
                            MainActivity.s = content;
                            MainActivity.userName = userName;
                            MainActivity.passWord = passWord;
                        }
                        // Result code 101 with these extras is delivered to the caller that
                        // started this screen for a result; finish closes the screen.
                        setResult(101, intent);
                        finish();
                    } else {
                        // Keys are tried in the order error1, error2, error3, error5; the first
                        // present in the raw text picks the JSON field shown, and a reply matching
                        // none shows nothing beyond closing the dialog.
                        if (content.contains("error1")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();
                            shwoLodinView(js.getString("error1"), "error1");
                        } else if (content.contains("error2")) {
                            shwoLodinView(js.getString("error2"), "error2");
                        } else if (content.contains("error3")) {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            }).start();

                            shwoLodinView(js.getString("error3"), "error3");
                        } else if (content.contains("error5")) {
                            shwoLodinView(js.getString("error5"), "error5");
                        }

                    }
                } catch (Exception e) {
                    Logger.error("登陆:"+e.getLocalizedMessage());
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    }).start();
                    AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "登录服务器数据异常");
                }

            }

            // onSuccess  end
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable e) {
                Logger.info("登陆:"+arg1);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                    }
                }).start();
                cancelProgressDialog();

                // The failure text supplied by the HTTP library is appended to the toast.
                AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "无法登录"+arg1);
            }

        });

    }
    /**
     * 生成指定长度的随机字母数字字符串
     */

    public static String getRandomString(int length){
        // 62 characters: 26 lowercase, 26 uppercase and 10 digits, so nextInt(62) can reach every
        // index from 0 to 61.
        String str="abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random=new SecureRandom();
        StringBuffer sb=new StringBuffer();
        // A length of 0 or less skips the loop and returns an empty string.
        for(int i=0;i<length;i++){
            int number=random.nextInt(62);
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }
    /**
     * Whatever cancelAble is passed, the dialog cannot be dismissed by back or an outside touch
     * and stays until cancelProgressDialog runs.
     */
    public void showProgressDialog(Context context, String message,boolean cancelAble) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(context);
        }
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    public void cancelProgressDialog() {
        // Does nothing when no dialog exists; clearing the reference makes the next show build a
        // new dialog.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    /**
     *
     * @param message 登陆出错或退出出错返回信息
     * @param error1 记录是从登陆返回或者退出返回
     */
    final void shwoLodinView(String message, String error1){
        // Only the server-supplied message is shown as a short toast.
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    private void exit(String userName, final boolean isMyPage) {
         Logger.info("userName="+userName);
        showProgressDialog(LoginActivity.this,"正在退出,请稍等!",false);
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(this);
        AbRequestParams mPars = new AbRequestParams();
        mPars.put("userAccount",userName);
        // Session token read from the "TOKEN" preference.
        mPars.put("token", SharedPreferencesUtil.getStr("TOKEN"));
        String ur = "https://www.camera-server.example/AndroidClientInterface/logout";
        mAbHttpUtil.post(ur, mPars, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                Logger.info("退出:"+content);
                cancelProgressDialog();
                JSONObject js = null;
                try {
                    js = new JSONObject(content);
                    // On success the saved password and "images_path_text" are cleared and isLogin
                    // is persisted as false; the toast and finish happen only when isMyPage is
                    // false.
                    if (content.contains("success")) {

                        if(!isMyPage){
                            AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "退出成功" );
                        }
                        SharedPreferencesUtil.putString("passWord", "");
                        isLogin = false;
                        SharedPreferencesUtil.putBoolean("isLogin", isLogin);
                        SharedPreferencesUtil.putString("images_path_text", "");
                        if (!isMyPage) {
                            finish();
                        }
                    }else{
                        if (content.contains("error1")) {
                            AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "" + js.getString("error1"));
                        } else if (content.contains("error2")) {
                            AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "" + js.getString("error2"));
                        }

                    }
                } catch (Exception e) {
                    AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "退出服务器数据异常");
                }
            }

            // onSuccess  end
            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int arg0, String arg1, Throwable e) {
                Logger.info("退出错误:"+arg1);
                cancelProgressDialog();
                AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "退出错误");
            }

        });
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_login:
                // Only the trimmed length is checked, not that every character is a digit; a
                // 10-character entry is rejected with a toast.
                if(  tv_account.getText().toString().trim().length()!=11){
                    AbToastUtil.showToast(LoginActivity.this.getApplicationContext(), "请填写正确的手机号");
                }else {
                    // The password is trimmed too, so leading and trailing spaces never reach the
                    // hash.
                    loginPost(tv_account.getText().toString().trim(), password.getText().toString().trim());
                }
            break;
            case R.id.tv_back:
            // Both back views finish without setResult, so the caller receives the default
            // cancelled result.
            case R.id.v_back:
                LoginActivity.this.finish();
                break;
            case R.id.txt_recruit :
                Intent intent = new Intent(LoginActivity.this, Register.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    private void initView() {

        v_back = (View) findViewById(R.id.v_back);
        tv_back = (TextView) findViewById(R.id.tv_back);
        rl_return = (RelativeLayout) findViewById(R.id.rl_return);
        imageView = (ImageView) findViewById(R.id.iv_imageRight);
        tv_account = (EditText) findViewById(R.id.name_login_leavephone);
        password = (EditText) findViewById(R.id.name_login_pwd);
        login = (TextView) findViewById(R.id.txt_login);
        regist = (TextView) findViewById(R.id.txt_recruit);
        regist.setOnClickListener(this);
        login.setOnClickListener(this);
        v_back.setOnClickListener(this);
        tv_back.setOnClickListener(this);
        login.setOnClickListener(this);
        // Prefills the account here; onCreate sets it again only when the saved value is
        // non-empty.
        String userName = SharedPreferencesUtil.getString("userName", "");
        tv_account.setText(userName);
    }
    private void submit() {
        // validate
        String accountString = tv_account.getText().toString().trim();
        // Validation here only shows toasts and returns; no request is sent from this method.
        if (TextUtils.isEmpty(accountString)) {
            Toast.makeText(this,  "请输入账号",  Toast.LENGTH_SHORT).show();;
            return;
        }

        // validate
        String passwordString = password.getText().toString().trim();
        if (TextUtils.isEmpty(passwordString)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private void showGuideView() {
        // Builds a one-page guide under the label "anchor3" with a show count of 1, using
        // guide_layout_login2 and not dismissible by tapping anywhere; a toast confirms when it
        // appears.
        NewbieGuide.with(this)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        Toast.makeText(LoginActivity.this, "引导层显示", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRemoved(Controller controller) {
                    }
                })
                .setLabel("anchor3")
                .setShowCounts(1)
                .addGuidePage(GuidePage.newInstance()
                        .setLayoutRes(R.layout.guide_layout_login2, R.id.iv_img)
                        .setEverywhereCancelable(false)
                )
                .show();

    }
}
