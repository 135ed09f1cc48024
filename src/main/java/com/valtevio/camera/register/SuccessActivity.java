/*
 * Confirmation screen shown after registration. It tells the user the account awaits review,
 * naming the organization when one was passed in, and offers two exits. The return area restarts
 * MainActivity in a fresh task, and the next button opens LoginActivity.
 */
package com.valtevio.camera.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.BaseActivity;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.R;

public class SuccessActivity extends BaseActivity {
	private View v_back;
	private TextView tv_back, next, textView2;
	private RelativeLayout rl_return;
	private ImageView imageView2;
	private String orgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	private void initView() {
		v_back = (View) findViewById(R.id.v_back);
		tv_back = (TextView) findViewById(R.id.tv_back);

		rl_return = (RelativeLayout) findViewById(R.id.rl_return);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		textView2 = (TextView) findViewById(R.id.textView2);
		next = (TextView) findViewById(R.id.next);
		// orgName is null when the starting intent has no such extra, and that selects the message
		// without an organization.
		orgName = getIntent().getStringExtra("orgName");
		if(orgName == null){
			textView2.setText("注册成功，请耐心等待审核！审核期间，您的账号可以作为临时账号正常使用，享有100M云空间");
		}else{
			textView2.setText("注册成功，已经为您申请加入" + orgName + "，请耐心等待审核！审核期间，您的账号可以作为临时账号正常使用，享有100M云空间");
		}

		rl_return.setOnClickListener(new View.OnClickListener() {

			//返回到主界面，并清空之前的页面
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SuccessActivity.this, MainActivity.class);
				// CLEAR_TASK together with NEW_TASK removes every activity in the task, so back
				// from MainActivity can't return to the registration screens; finish then ends
				// this one.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				finish();
			}
		});
		next.setOnClickListener(new View.OnClickListener() {

			//跳转到登录界面
			@Override
			public void onClick(View v) {

				Intent intent = new Intent(SuccessActivity.this, LoginActivity.class);
				// Passes success=1 as an extra and starts LoginActivity for a result with request
				// code 100. CLEAR_TOP closes the activities above an existing LoginActivity
				// instance when one is already in the stack.
				intent.putExtra("success", 1);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivityForResult(intent, 100);
			}
		});
	}

}
