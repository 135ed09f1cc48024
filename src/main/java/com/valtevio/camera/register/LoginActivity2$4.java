/*
 * Handles the reply to the logout POST from LoginActivity2.exit. A "success" reply clears the
 * stored password and image path and sets isLogin false in both the activity and preferences.
 * Unless exit is true, it also toasts and finishes the activity. error1 and error2 replies show
 * the server's message as a toast. The progress dialog is dismissed on every reply and on failure.
 */
package com.valtevio.camera.register;

import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;

import org.json.JSONObject;

// 退出登录
class LoginActivity2$4 extends AbStringHttpResponseListener {

	final LoginActivity2 activity;
	/**
	 * When true, logout runs silently: no success toast is shown and the activity stays open,
	 * while stored login state is still cleared.
	 */
	private final boolean exit;

	LoginActivity2$4(LoginActivity2 activity, boolean exit) {
		super();
		this.activity = activity;
		this.exit=exit;
	}

	@Override
	public void onSuccess(int statusCode, String content) {// 成功访问时回调执行
		// 打印一些必要的信息
		Logger.info("退出:" + content);
		activity.cancelProgressDialog();
		try {
			// 解析服务器返回的json字符串
			JSONObject json = new JSONObject(content);
			if (content.contains("success")) {
				if (!exit)
					AbToastUtil
							.showToast(activity.getApplicationContext(),
									"退出成功");
				SharedPreferencesUtil.putString("passWord",
						"");
				activity.isLogin = false;
				SharedPreferencesUtil
						.putBoolean("isLogin", activity.isLogin);
				SharedPreferencesUtil
						.putString("images_path_text", "");
				if (!exit) {
					activity.finish();
				}
			} else if (content.contains("error1")) {
				AbToastUtil
						.showToast(activity.getApplicationContext(), ""
								+ json.getString("error1"));
			} else if (content.contains("error2")) {
				AbToastUtil
						.showToast(activity.getApplicationContext(), ""
								+ json.getString("error2"));
			}

		} catch (Exception e) {
			AbToastUtil.showToast(activity.getApplicationContext(),
					"退出服务器数据异常");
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
		Logger.info("退出错误:" + content);
		activity.cancelProgressDialog();
		AbToastUtil.showToast(activity.getApplicationContext(),
				"退出错误");
	}
}
