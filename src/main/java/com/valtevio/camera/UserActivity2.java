/*
 * Shows the signed-in user's profile page with name and company, the account end date, avatar,
 * storage use and allocated account count, and lets the user change the password or sign out.
 * onCreate loads the layout, and initDate then fills the views from the stored OAuth bean and
 * posts one storage query; its callback fills both progress bars and their texts. Signing out goes
 * through a confirm dialog and then exit, which posts a logout request. On a success reply, an
 * error reply or a network failure, the saved password, login flag and image path are cleared and
 * the activity finishes with result 201. A checkCode containing 10007 only broadcasts "OffLine".
 * mProgressDialog is shared by exit and both network callbacks.
 */
package com.valtevio.camera;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.ioc.AbIocView;
import com.bumptech.glide.Glide;
import com.valtevio.camera.bean.UserBean;
import com.valtevio.camera.register.ResetPassword;
import com.valtevio.camera.utils.Logger;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.Util;

import org.json.JSONObject;

/**
 * 我的
 *
 */
public class UserActivity2 extends AbActivity {


	/**
	 * Views are bound by AbIocView from the layout ids; the click attribute names the handler
	 * method in this class that receives the tap.
	 */
	@AbIocView(id = R.id.llBack, click = "btnBackClick")
	LinearLayout llBack;
	@AbIocView(id = R.id.tvChangePw, click = "tvChangePwClick")
	TextView tvChangePw;
	@AbIocView(id = R.id.tvSignOut, click = "tvSignOutClick")
	TextView tvSignOut;
	private ProgressDialog mProgressDialog;
	@AbIocView(id = R.id.vHeadIcon, click = "vHeadIconClick")
	ImageView vHeadIcon;
	@AbIocView(id = R.id.tvUserName, click = "tvUserNameClick")
	TextView tvUserName;
	@AbIocView(id = R.id.tvEndDay, click = "tvEndDayClick")
	TextView tvEndDay;
	@AbIocView(id = R.id.tvSpace, click = "tvSpaceClick")
	TextView tvSpace;
	@AbIocView(id = R.id.pbSpace)
	ProgressBar pbSpace;

	/**
	 * Filled by the storage callback from the server's doubles rounded with Math.round, in the
	 * unit the text shows as M.
	 */
	long unusedCapacity;
	long fullCapacity;
	long usedCapacity;
	@AbIocView(id = R.id.tvAccountCount, click = "tvAccountCountClick")
	TextView tvAccountCount;
	@AbIocView(id = R.id.pbAccountCount)
	ProgressBar pbAccountCount;
	/**
	 * Allocated-account counts from the same storage reply, shown on pbAccountCount as used/total.
	 */
	int totalNum;
	int usedNum;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user2);
		initDate();
	}

	public void btnBackClick(View view) {
		finish();
	}

	public void tvChangePwClick(View view) {
		startActivity(new Intent(this, ResetPassword.class));
	}
	public void tvSignOutClick(View view) {

		shwoLodinView();
	}

	private void initDate() {
		UserBean userBean = Util.readOAuth(this);
		// Shows the name with the company in brackets, for example "name(company)".
		tvUserName.setText(userBean.username + "(" + userBean.company + ")");
		String result =userBean.endDate;
		// Keeps the first 11 characters of endDate; a shorter string makes substring throw.
		result = result.substring(0, 11);// 子串
		tvEndDay.setText(result);
		Glide.with(this).load(userBean.getHeadPath()).into(vHeadIcon);

		// The bean's account, not its display name, is sent as the storage query's account.
		getSpaceSize(userBean.account);
	}

	/**
	 * Builds the sign-out confirm dialog: tapping iv_camera only closes it, while tapping ll_lodin
	 * starts the logout request and then closes it.
	 */
	private void shwoLodinView() {
		View view = LayoutInflater.from(this).inflate(R.layout.camera_dialog, null);
		final Dialog dialog = new Dialog(this, R.style.MyDialog);
		TextView tv=(TextView) view.findViewById(R.id.tv_dia);
		tv.setText("确定退出吗?");
		dialog.setContentView(view);
		LinearLayout ll_lodin=(LinearLayout) view.findViewById(R.id.ll_lodin);
		ImageView iv_camera=(ImageView) view.findViewById(R.id.iv_camera);
		iv_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll_lodin.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(v);
				// Falls back to an empty string when no userName was saved, and that empty value
				// is still posted.
				String userName = SharedPreferencesUtil.getString("userName", "");
				// logout=false makes the success branch show its toast.
				exit(userName,false);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	final void exit(String userName, final boolean logout) {
		String urlPath = "https://www.server.example/AndroidClientInterface/logout";
		Logger.info("userName="+userName);
		// The dialog opened here is closed by whichever callback, onSuccess or onFailure, runs
		// first.
		showProgressDialog(UserActivity2.this, "正在退出,请稍等!", false);
		AbRequestParams params = new AbRequestParams();
		params.put("userAccount", userName);
		params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(UserActivity2.this);
		mAbHttpUtil.post(urlPath, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Logger.info("退出:"+content);
				cancelProgressDialog();
				try {
					// Parsing comes first, so a reply that is not JSON jumps to the catch: only a
					// toast shows, nothing is cleared and the activity stays open.
					JSONObject jsonObject = new JSONObject(content);
					// A checkCode containing 10007 broadcasts "OffLine" and finishes without
					// clearing the saved values or setting a result; the contains check keeps
					// getString from throwing when the key is absent.
					if (content.contains("checkCode") && jsonObject.getString("checkCode").contains("10007")) {
						Intent outIntent=new Intent("OffLine");
						sendBroadcast(outIntent);
						finish();
						return;
					}
					// Matches the raw text, so "success" anywhere in the body takes this branch,
					// ahead of error1 and error2.
					if (content.contains("success")) {
						if (!logout) {
							AbToastUtil.showToast(getApplicationContext(), "退出成功");
						}
						SharedPreferencesUtil.putString("passWord", "");
						SharedPreferencesUtil.putBoolean("isLogin", false);
						SharedPreferencesUtil.putString("images_path_text", "");
						Intent intent = new Intent();
						setResult(201, intent);
						finish();
					} else if(content.contains("error1")){
						// getString throws if "error1" appears only inside a value rather than as
						// a key, which leads to the catch.
						AbToastUtil.showToast(getApplicationContext(), jsonObject.getString("error1")+"");
						exitActivity();
					}else if(content.contains("error2")){
						AbToastUtil.showToast(getApplicationContext(), jsonObject.getString("error2")+"");
						exitActivity();
					} else{
						exitActivity();
					}
				} catch (Exception e) {
					AbToastUtil.showToast(getApplicationContext(), "退出服务器数据异常");
				}
			}

			@Override
			public void onFinish() {
			}

			// A network failure still signs out locally, so the user is logged out even when the
			// server cannot be reached.
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Logger.info("退出错误:"+content);
				cancelProgressDialog();
				// 退出失败
				SharedPreferencesUtil.putString("passWord", "");
				SharedPreferencesUtil.putBoolean("isLogin", false);
				SharedPreferencesUtil.putString("images_path_text", "");
				Intent intent = new Intent();
				setResult(201, intent);
				finish();
				AbToastUtil.showToast(getApplicationContext(), "退出错误");
			}

		});
	}
	
	/**
	 * Reuses the dialog while one is still set; otherwise it creates a new one for the given
	 * context.
	 */
	public void showProgressDialog(Context context, String msg, boolean cancelable) {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
		}
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(msg);
		mProgressDialog.show();
	}

	/**
	 * Clearing the field makes the next show build a fresh dialog; calling this when none is open
	 * does nothing.
	 */
	public void cancelProgressDialog() {
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**获取可用空间**/
	private void getSpaceSize(String userName) {
		String urlPath = "https://www.server.example/AndroidClientInterface/checkStorage";
		AbRequestParams params = new AbRequestParams();
		params.put("account", userName);
		params.put("token", SharedPreferencesUtil.getStr("TOKEN"));
		// Logs each request parameter, with the token's value replaced by ***.
		for (int i = 0; i < params.getParamsList().size(); i++) {
			// the token value is masked in the log
			String name = params.getParamsList().get(i).getName();
			Logger.info(name + "=" + ("token".equals(name) ? "***" : params.getParamsList().get(i).getValue()));
		}

		AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(UserActivity2.this);
		mAbHttpUtil.post(urlPath, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				Logger.info("获取可用空间:"+content);
				// No progress dialog is opened for this request, so this only closes one left open
				// by exit.
				cancelProgressDialog();
				try {

					JSONObject jsonObject = new JSONObject(content);
					// Same offline check as in exit, but here the activity stays open and no views
					// are updated.
					if (content.contains("checkCode") && jsonObject.getString("checkCode").contains("10007")) {
						Intent outIntent=new Intent("OffLine");
						sendBroadcast(outIntent);
						return;
					}
					// 可用空间
					unusedCapacity = Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("unusedCapacity")); // 剩余空间
					fullCapacity =Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("fullCapacity")); // 总空间M
					usedCapacity = Math.round(jsonObject.getJSONObject("dataForRtn").getDouble("usedCapacity")); // 使用空间M
					// 可用分配数量
					usedNum = jsonObject.getJSONObject("dataForRtn").getInt("usedNum");
					totalNum = jsonObject.getJSONObject("dataForRtn").getInt("totalNum");
					Logger.info("可用大小=" + unusedCapacity);
					// Bar max is the total and progress is the used amount, both cast to int.
					pbSpace.setMax((int) fullCapacity);
					pbSpace.setProgress((int) usedCapacity);
					double total;
					double ml=1024.0;
					// Double division keeps the fraction: 5120 gives 5.0 and 1500 gives about
					// 1.46, so the total always shows in G.
					total=fullCapacity/ml;
					// Strictly above 1024 switches the used amount to G: 2048 of 5120 gives
					// "2.0G/5.0G", while 1024 gives "1024M/5.0G".
					if (usedCapacity > (1024)) {
						double used=usedCapacity/ml;
						tvSpace.setText(used + "G/" + total + "G");
					} else {
						tvSpace.setText(usedCapacity + "M/" + total + "G");
					}
					// For example, usedNum 3 and totalNum 10 give a bar at 3 of 10 and the text
					// "3/10".
					pbAccountCount.setMax(totalNum);
					pbAccountCount.setProgress(usedNum);
					tvAccountCount.setText(usedNum + "/" + totalNum );

				} catch (Exception e) {
					// Parse errors are only logged, and any views not yet set keep their layout
					// text.
					Logger.info("获取可用空间" + e.getLocalizedMessage());
				}
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				Logger.info("获取可用空间错误:"+content);
				cancelProgressDialog();
				AbToastUtil.showToast(getApplicationContext(), "获取可用空间");
			}

		});
	}


	/**
	 * Does the same local sign-out as the success branch: it clears the three saved values and
	 * returns result 201 before finishing.
	 */
	final void exitActivity() {
		SharedPreferencesUtil.putString("passWord", "");
		SharedPreferencesUtil.putBoolean("isLogin", false);
		SharedPreferencesUtil.putString("images_path_text", "");
		Intent intent = new Intent();
		setResult(201, intent);
		finish();
	}
}
