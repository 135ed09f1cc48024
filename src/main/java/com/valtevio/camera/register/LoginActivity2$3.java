/*
 * Handles the server's reply to the login POST from LoginActivity2.loginPost, carrying the account
 * and plain password that request was built with. On a reply it stores the account, dismisses the
 * progress dialog, parses the JSON, then picks a branch by substring search on the raw text. A
 * "success" reply returns result 101 with the credentials and finishes the activity. An error key
 * shows the server's message through shwoLodinView. A request failure and a parse exception each
 * end in a toast.
 */
package com.valtevio.camera.register;

import android.content.Intent;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.Util;

import org.json.JSONObject;

// 登录
class LoginActivity2$3 extends AbStringHttpResponseListener {

	final LoginActivity2 activity;
	private final String account;
	private final String password;

	LoginActivity2$3(LoginActivity2 activity, String userName, String password) {
		super();
		this.activity = activity;
		this.account=userName;
		this.password=password;
	}

	@Override
	public void onSuccess(int statusCode, String content) {// 成功访问时回调执行
		// 打印一些必要的信息
		Logger.info("登录请求=" + content);
		// The account is saved before the reply is inspected, so it is stored even when the reply
		// is an error or fails to parse.
		UserBean userBean = new UserBean();
		userBean.account = account;
		Util.saveOAuth(userBean, activity.getApplicationContext());
		activity.cancelProgressDialog();
		try {
			// 解析服务器返回的json字符串
			JSONObject json = new JSONObject(content);
			// The JSONObject is built first, so non-JSON text goes to the catch even if it
			// contains "success". Keys are tested in this order, so a reply holding both "success"
			// and an error key takes the success branch. A reply with none of the listed keys,
			// e.g. one holding only error4, leaves the screen open with no message.
			if (content.contains("success")) {
				Intent intent = new Intent();
				intent.putExtra("userName", account);
				intent.putExtra("passWord", password);
				intent.putExtra("s", content);
				// type comes from the activity's "success" intent extra. The value 1 also copies
				// the reply and credentials into MainActivity's static fields.
				if (activity.type == 1) {
					MainActivity.s = content;
					MainActivity.userName = account;
					MainActivity.passWord = password;
					activity.setResult(101, intent);
				} else {
					activity.setResult(101, intent);
				}
				activity.finish();
			} else if (content.contains("error1")) {
				new Thread(new LoginActivity2$3$1(this)).start();
				// getString throws if "error1" appears only in the text and not as a JSON field,
				// which sends control to the catch and its toast.
				activity.shwoLodinView(json.getString("error1"),
						"error1");
			} else if (content.contains("error2")) {
				activity.shwoLodinView(json.getString("error2"),
						"error2");
			} else if (content.contains("error3")) {
				new Thread(new LoginActivity2$3$2(this)).start();
				activity.shwoLodinView(json.getString("error3"),
						"error3");
			} else if (content.contains("error5")) {
				activity.shwoLodinView(json.getString("error5"),
						"error5");
			}
		} catch (Exception e) {
			Logger.error("登陆:"
					+ e.getLocalizedMessage());
			new Thread(new LoginActivity2$3$3(this)).start();
			AbToastUtil.showToast(activity.getApplicationContext(),
					"登录服务器数据异常");
		}
	}

	@Override
	public void onStart() {
		// 开始执行前
	}

	@Override
	public void onFinish() {
		// 完成后执行，失败，成功
	}

	@Override
	public void onFailure(int statusCode, String content,
						  Throwable error) {// 失败，调用
		Logger.info("登陆:" + content);
		new Thread(new LoginActivity2$3$4(this)).start();
		activity.cancelProgressDialog();
		AbToastUtil.showToast(activity.getApplicationContext(),
				"无法登录" + content);
	}
}
