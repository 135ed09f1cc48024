/*
 * Login screen: it picks a day or night layout, restores the saved account and keeps the login
 * button disabled until both fields hold text. On tap it requires an 11-character account, then
 * loginPost sends the account with an encrypted payload, and LoginActivity2$3 handles the reply.
 * The exit method and LoginActivity2$4 form a logout path that clears stored login state.
 * Package-private fields are shared with those listener classes.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.BaseActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.valtevio.camera.R;
import com.valtevio.camera.utils.AESKey;
import com.valtevio.camera.utils.AbMd5;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.StatusBarUtil;
import com.valtevio.camera.wxapi.WxUtils;

import java.util.Calendar;
import java.util.Random;

/**
 * 登录界面
 */
public class LoginActivity2 extends BaseActivity implements View.OnClickListener {
	/**
	 * These fields are package-private so the text watchers and response listeners can read the
	 * fields and toggle the button.
	 */
	EditText et_account, et_password;
	TextView tv_login;
	private TextView tv_forget_psw;
	private TextView tv_verification;
	private View v_wx;
	private View v_close;
	private LinearLayout ll_back;
	private TextView tv_register;
	/**
	 * Written by the logout listener, which mirrors it to the "isLogin" preference.
	 */
	boolean isLogin;
	/**
	 * Copied from the "success" intent extra, defaulting to 0. The login listener treats 1 as a
	 * request to also fill MainActivity's static fields.
	 */
	int type;
	private LinearLayout ll_parent;
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Calendar c = Calendar.getInstance();
		int timeOfDay = c.get(Calendar.HOUR_OF_DAY);
		// 白天与夜间使用不同的布局和状态栏颜色
		if (6 <= timeOfDay && timeOfDay < 18) {
			setContentView(2131427438);
			int color = Color.argb(150, 255, 255, 255);
			StatusBarUtil.setColorNoTranslucent(this, color);
		} else {
			setContentView(2131427437);
			int color = Color.argb(150, 35, 43, 62);
			StatusBarUtil.setColorNoTranslucent(this, color);
		}

		initAccountAndPsw();
	}

	private void initAccountAndPsw() {
		String account = (String) SharedPreferencesUtil.getString("userName",
				"");
		type = getIntent().getIntExtra("success", 0);
		// initView fills the view fields with findViewById, so it must run before the lines below
		// touch et_account or tv_login.
		initView();
		if (!TextUtils.isEmpty(account)) {
			et_account.setText(account);
		}
		// The disabled look is set once at start because the watchers run only after a change. A
		// restored account with an empty password stays disabled until the user types.
		if (TextUtils.isEmpty(account) || TextUtils.isEmpty(et_password.getText())) {
			tv_login.setEnabled(false);
			tv_login.setBackground(getDrawable(2131230955));
		}
		// The watchers are added after setText, so restoring the saved account does not fire them.
		et_account.addTextChangedListener(new LoginActivity2$1(this));
		et_password.addTextChangedListener(new LoginActivity2$2(this));
	}

	private void loginPost(final String userName, String passWord) {
		SharedPreferencesUtil.putString("userName", userName);
		Logger.info("userName=" + userName);
		String md5PassWord = AbMd5.MD5(passWord);
		// The hash is lowercased so the payload uses one letter case whatever AbMd5 returns.
		md5PassWord = md5PassWord.toLowerCase();
		// For example, account 12345678901 with random part aB3xY9 gives
		// "12345678901/aB3xY9/<hash>". The random part changes per call, so the same credentials
		// encrypt to a different payload each time.
		String s = userName + "/" + getRandomString(6) + "/" + md5PassWord;
		String aeskStr = AESKey.getInstance().encrypt(s);
		Logger.info("aeskStr=" + aeskStr);
		// 去翻所有换行符
		String up = aeskStr.replaceAll("[\\s*\t\n\r]", "");
		Logger.info("up=" + up);

		showProgressDialog(LoginActivity2.this, "", false);
		String userAccount = userName;
		String url = "http://www.photo-service.example/AndroidClientInterface/login";// 接口地址
		AbRequestParams params = new AbRequestParams();// 创建访问网络的参数对象
		params.put("userAccount", userAccount);
		params.put("UP", up);
		params.put("flag", 2);
		SharedPreferencesUtil.putString("userName", userName);

		AbHttpUtil abHttpUtil = AbHttpUtil.getInstance(LoginActivity2.this);// 创建访问网络的对象
		// The raw password is handed to the listener so it can be put into the result intent on
		// success.
		abHttpUtil.post(url, params, new LoginActivity2$3(this, userName, passWord));
	}


	/**
	 * Builds length characters, each picked at random from the 62 letters and digits; nextInt(62)
	 * matches str's length, so every index is valid. A length of 0 returns an empty string.
	 */
	public static String getRandomString(int length) {
		String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < length; i++) {
			int number = random.nextInt(62);
			sb.append(str.charAt(number));
		}
		return sb.toString();
	}


	private ProgressDialog mProgressDialog;

	/**
	 * 显示Progress弹出框
	 *
	 * @param activity
	 */
	public void showProgressDialog(Context activity, String msg, boolean flag) {
		// An existing dialog is reused. cancelProgressDialog nulls the field, so the next call
		// builds a fresh dialog for the given context.
		if (mProgressDialog == null)
			mProgressDialog = new ProgressDialog(activity);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}

	/**
	 * 关闭progress弹出框
	 */
	public void cancelProgressDialog() {
		// The null check makes a repeated call harmless, and nulling the field forces the next
		// show to create a new dialog.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	final void shwoLodinView(String message, String cmd) {
		Toast.makeText(LoginActivity2.this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_back:
			finish();
			break;
		case R.id.tv_login:
			// Any trimmed length other than 11 stops here, e.g. a 10-digit number; the characters
			// themselves are not checked.
			if (et_account.getText().toString().trim().length() != 11) {
				AbToastUtil.showToast(getApplicationContext(), "请填写正确的手机号");
				return;
			} 
			// Both values are trimmed, so leading or trailing spaces in the password are not sent.
			loginPost(et_account.getText().toString().trim(), et_password
					.getText().toString().trim());
			break;
		case R.id.tv_forget_psw:
			break;
		case R.id.tv_verification:
			break;
		case R.id.v_wx:
			WxUtils.sendReq(this, WxUtils.registerToWx(this));
			break;
		case R.id.v_close:
			this.finish();
			break;
		case R.id.tv_register:// 注册
			startActivity(new Intent(this, com.valtevio.camera.register.Register.class));
			break;
		}
	}

	/**
	 * Shows a non-cancelable dialog and posts the account and the stored "TOKEN" value.
	 * LoginActivity2$4 dismisses the dialog and finishes the activity when exit is false.
	 */
	private void exit(final String userName, final boolean exit) {
		Logger.info("userName=" + userName);
		showProgressDialog(this, "正在退出,请稍等!", false);
		String url = "https://www.photo-service.example/AndroidClientInterface/logout";// 接口地址
		AbRequestParams params = new AbRequestParams();// 创建访问网络的参数对象
		params.put("userAccount", userName);
		params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
		AbHttpUtil abHttpUtil = AbHttpUtil.getInstance(LoginActivity2.this);// 创建访问网络的对象
		abHttpUtil.post(url, params, new LoginActivity2$4(this, exit));
	}

	private void initView() {
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		ll_back.setOnClickListener(this);

		v_close = findViewById(R.id.v_close);
		v_close.setOnClickListener(this);

		et_account = (EditText) findViewById(R.id.et_account);
		et_password = (EditText) findViewById(R.id.et_password);

		tv_login = (TextView) findViewById(R.id.tv_login);
		tv_login.setOnClickListener(this);

		tv_forget_psw = (TextView) findViewById(R.id.tv_forget_psw);
		tv_forget_psw.setOnClickListener(this);

		tv_register = (TextView) findViewById(R.id.tv_register);
		tv_register.setOnClickListener(this);

		v_wx = findViewById(R.id.v_wx);
		v_wx.setOnClickListener(this);

		// Fills the account field from preferences; initAccountAndPsw sets it again only when the
		// saved value is non-empty.
		String userName = (String) SharedPreferencesUtil.getString("userName",
				"");
		et_account.setText(userName);
	}

	// 提交表单
	private void submit() {
		// validate
		String name = et_account.getText().toString().trim();
		// Each empty field gets its own toast and stops the method. When both are filled, it
		// returns without further action.
		if (TextUtils.isEmpty(name)) {
			Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
			return;
		}
		String psw = et_password.getText().toString().trim();
		if (TextUtils.isEmpty(psw)) {
			Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
	}

	/**
	 * 显示引导
	 */
	private void showGuideView() {
		// The label and a show count of 1 cap how often the guide library displays this page.
		// setEverywhereCancelable(false) keeps a tap outside the highlight from dismissing it.
		NewbieGuide.with(this).setOnGuideChangedListener(new LoginActivity2$5(this))
				.setLabel("anchor3").setShowCounts(1).addGuidePage(GuidePage.newInstance()
				.setLayoutRes(2131427403, 2131296932).setEverywhereCancelable(false))
				.show();
	}
}
