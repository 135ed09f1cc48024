/*
 * Final registration step. It reads the phone, message code, organization name and type passed in
 * by the previous screen, then collects a name and a password pair. submit checks the fields and
 * stops at the first failure with a toast; updataPassword then posts everything. A reply
 * containing 100000 opens SuccessActivity with the organization name. The progress dialog shown
 * before the post is closed in onSuccess or onFailure.
 */
package com.valtevio.camera.register;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.valtevio.camera.utils.Logger;

import org.json.JSONObject;

public class SetPasswordActivity extends BaseActivity implements OnClickListener {
	private View v_back;
	private TextView tv_back,regist,reset;
	private RelativeLayout rl_return;
	private EditText name, newpassword, newpassword2;
	private ImageView imageView;
	private ProgressDialog mProgressDialog;
	/**
	 * phone, orgName, type and messageCode are filled from the starting intent in onCreate. The
	 * strings are null when an extra is absent, and type falls back to 0.
	 */
	private String phone;
	String orgName;//机构名
	private int type;
	private String messageCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_pwd);
		// initView runs before the extras are read, but nothing uses them until a submit click.
		initView();
		orgName = getIntent().getStringExtra("orgName");
		type = getIntent().getIntExtra("type", 0);
		messageCode = getIntent().getStringExtra("messageCode");
		phone = getIntent().getStringExtra("phone");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.v_back:
			case R.id.tv_back:
				finish();
				break;
			// The view with id register is the submit button.
			case R.id.register:
				submit();
				break;
			default:
				break;
		}
	}

	private void initView() {
		v_back = (View) findViewById(R.id.v_back);
		tv_back = (TextView) findViewById(R.id.tv_back);

		regist = (TextView) findViewById(R.id.login);
		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		imageView = (ImageView) findViewById(R.id.imageView);
		name = (EditText) findViewById(R.id.name);
		newpassword = (EditText) findViewById(R.id.newpassword);
		newpassword2 = (EditText) findViewById(R.id.newpassword2);
		reset = (TextView) findViewById(R.id.register);
		v_back.setOnClickListener(this);
		tv_back.setOnClickListener(this);
		reset.setOnClickListener(this);

	}
	private void submit() {
		// validate
		String oldPwd = name.getText().toString().trim();
		if (TextUtils.isEmpty(oldPwd)) {
			Toast.makeText(this, "请输入您的姓名", Toast.LENGTH_SHORT).show();
			return;
		}
		String newPwd = newpassword.getText().toString().trim();
		if (TextUtils.isEmpty(newPwd)) {
			Toast.makeText(this, "请设置登录密码", Toast.LENGTH_SHORT).show();
			return;
		}
		String newPwd2 = newpassword2.getText().toString().trim();
		if (TextUtils.isEmpty(newPwd2)) {
			Toast.makeText(this, "请确认登录密码", Toast.LENGTH_SHORT).show();
			return;
		}
		// Read again without trimming, so pwd1 is the name as typed and the password keeps any
		// outer spaces.
		String pwd1 = name.getEditableText().toString();
		String pwd2 = newpassword.getEditableText().toString();
		String pwd3 = newpassword2.getEditableText().toString();
		// 验证规则是：6-12 位，不能全为数字、全为字母或全为符号
		String reg = "^(?!^[0-9]+$)(?!^[A-Za-z]+$)(?!^[^A-Za-z0-9]+$)^.{6,12}$";
		// Same rule as the pattern: 6 to 12 characters, and not all digits, all ASCII letters or
		// all non-alphanumerics; "pass12" passes, while "abcdef" fails as all letters.
		if (!pwd2.matches(reg)) {
			Toast.makeText(SetPasswordActivity.this, "密码必须包含数字和字母且长度为6-20请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!pwd2.equals(pwd3)) {
			Toast.makeText(SetPasswordActivity.this, "两次输入的密码不一样,请重新输入", Toast.LENGTH_SHORT).show();
			return;
		}
		// pwd3 equals pwd2 at this point; the name goes out as userName and the password as typed.
		updataPassword(pwd1,pwd3);

	}

	private void updataPassword(String userName,String password) {
		Logger.info("userAccount="+userName);
		showProgressDialog(this, "正在提交服务器,请稍等!", false);
		AbRequestParams params = new AbRequestParams();
		params.put("userName", userName);
		params.put("password", password);
		// messageCode is the value received in the starting intent, sent unchanged.
		params.put("messageCode", messageCode);
		// orgName fills both the orgid and the orgName parameters.
		params.put("orgid", orgName);
		params.put("orgName",orgName);
		// The phone number is sent as both personalUseraccount and userAccount.
		params.put("personalUseraccount", phone);
		params.put("userAccount", phone);
		// The type is inverted: an intent type of 0 (also the default when none was passed) sends
		// 1, and any other value sends 0.
		if (type == 0) {
			params.put("type", 1);
		} else {
			params.put("type", 0);
		}


		AbHttpUtil mAsyncHttpClient = AbHttpUtil.getInstance(SetPasswordActivity.this);
		mAsyncHttpClient.post("https://www.app-server.example//AndroidClientInterface/appRegisterNew", params,new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				Logger.info("设置密码:" + content);
				// Dismissing before parsing closes the dialog whatever the reply holds.
				cancelProgressDialog();
				try {
					JSONObject json = new JSONObject(content);
					// A checkCode containing 10007 sends the OffLine broadcast and skips the rest
					// of the handling.
					if(content.contains("checkCode") && json.getString("checkCode").contains("10007")){
						Intent intent = new Intent("OffLine");
						sendBroadcast(intent);
						return;
					}
					// Success means the substring 100000 appears anywhere in the raw reply; no
					// parsed field is checked. This screen is not finished, so it stays in the
					// back stack under SuccessActivity.
					if(content.contains("100000")){
						AbToastUtil.showToast(getApplicationContext(), "设置密码成功");

						Intent intent = new Intent(SetPasswordActivity.this, SuccessActivity.class);
						intent.putExtra("orgName", orgName);
						startActivity(intent);
					}else if(content.contains("message")){
						AbToastUtil.showToast(getApplicationContext(), json.getString("message")+"");
					}
				} catch (Exception e) {
					// Reached when the reply is not JSON or a matched key is not a top-level
					// field.
					AbToastUtil.showToast(getApplicationContext(), "修改密码数据异常");
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Logger.info("修改密码错误:" + content);
				cancelProgressDialog();
				// On failure the form stays filled, so the user can submit again.
				AbToastUtil.showToast(getApplicationContext(),"修改错误");

			}
		});

	}


	/**
	 * show progress dialog
	 */
	public void showProgressDialog(Context context, String msg,boolean arg2){
		// Reuses a dialog that is still present and only replaces its message.
		if(null==mProgressDialog){
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}
	/**
	 * cancel progress dialog
	 */
	public void cancelProgressDialog(){
		// Clearing the field after dismiss lets the next submit build a new dialog, and a second
		// call does nothing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}
}
