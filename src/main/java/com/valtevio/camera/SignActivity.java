/*
 * Captures a handwritten signature. Cancel finishes, Clear wipes the SignView, and OK shows a
 * progress dialog while a worker thread converts the drawing, scales it to 400x300, saves it and
 * stores the saved path under "images_path_text2". The worker thread does not touch the dialog: it
 * posts message codes to mHandler, which hides the dialog, shows an error or finishes with result
 * code 22 on the main thread.
 */
package com.valtevio.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.ab.util.AbToastUtil;
import com.valtevio.camera.utils.SharedPreferencesUtil;
import com.valtevio.camera.utils.SignView;
import com.valtevio.camera.utils.Util;

public class SignActivity extends Activity implements View.OnClickListener {
	private Button btnCancel;
	private Button btnClear;
	private Button btnOk;
	SignView signView;
	/**
	 * Message codes for mHandler; the worker thread posts only HIDE_PROGRESS, SHOW_ERR and FINISH.
	 */
	private final int SHOW_PROGRESS = 1;
	private final int HIDE_PROGRESS = 2;
	private final int SHOW_ERR = 3;
	private final int FINISH = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_view);
		findView();
	}

	private void findView() {
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnClear = (Button) findViewById(R.id.btnClear);
		btnOk = (Button) findViewById(R.id.btnOk);
		signView = (SignView) findViewById(R.id.sign_view);
		btnCancel.setOnClickListener(this);
		btnClear.setOnClickListener(this);
		btnOk.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops queued messages, so a FINISH posted after destruction is never handled.
		mHandler.removeCallbacksAndMessages(null);
	}

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHOW_PROGRESS:
				showProgressDialog(SignActivity.this, "正在生成签名", false);
				break;
			case HIDE_PROGRESS:
				cancelProgressDialog();
				break;
			case SHOW_ERR:
				AbToastUtil.showToast(getApplicationContext(), "生成签名异常");
				break;
			case FINISH:
				// Callers get result code 22 only on the path where the signature was saved.
				setResult(22);
				finish();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Scales each axis on its own, so aspect ratio is not kept; 800x300 scaled to 400x300 uses
	 * factors 0.5 and 1.0.
	 */
	public Bitmap setImgSize(Bitmap bitmap, int newWidth, int newHight) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap bms = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix,
				true);
		return bms;
	}

	private ProgressDialog mProgressDialog;

	/** 显示进度对话框 **/
	public void showProgressDialog(Context context, String message,
			boolean cancelable) {
		// The dialog is built on this activity and is never cancelable, whatever context and
		// cancelable are passed.
		mProgressDialog = new ProgressDialog(SignActivity.this);
		mProgressDialog.setCancelable(false);
		mProgressDialog.setCanceledOnTouchOutside(false);
		mProgressDialog.setMessage(message);
		mProgressDialog.show();

	}

	/** 取消显示进度对话框 **/
	public void cancelProgressDialog() {
		// Setting the field to null after dismissing makes a second call do nothing.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCancel:
			finish();
			break;
		case R.id.btnClear:
			signView.clear();
			break;
		case R.id.btnOk:
			showProgressDialog(SignActivity.this, "正在生成签名", false);
			new Thread(new Runnable() {

				@Override
				public void run() {
					// The bitmap work runs here, off the main thread.
					Bitmap bitmap = Util.changeBitmap2(signView.getImage());

					if (bitmap == null) {
						// The handler handles the queued messages in order, so the dialog is
						// hidden before the error toast appears.
						mHandler.obtainMessage(HIDE_PROGRESS).sendToTarget();
						mHandler.obtainMessage(SHOW_ERR).sendToTarget();
						return;
					}
					Bitmap bit = setImgSize(bitmap, 400, 300);
					String path = Util.saveBitmap(bit);
					// The path is stored before FINISH is posted, so it is in preferences before
					// the activity returns 22.
					SharedPreferencesUtil.putString(
							"images_path_text2", path);
					mHandler.obtainMessage(HIDE_PROGRESS).sendToTarget();
					mHandler.obtainMessage(FINISH).sendToTarget();
				}
			}).start();
		}
	}

}
