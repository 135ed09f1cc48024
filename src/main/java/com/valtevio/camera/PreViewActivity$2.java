/*
 * Handles messages for one activity's own handler: what 1 opens the non-cancelable loading dialog,
 * what 2 closes it, and any other value is ignored.
 */
package com.valtevio.camera;

import android.os.Handler;
import android.os.Message;

class PreViewActivity$2 extends Handler {
	final PreViewActivity activity;

	PreViewActivity$2(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 1:
				activity.showProgressDialog(activity, "正在加载", true);
				break;
			case 2:
				activity.cancelProgressDialog();
				break;
			default:
				break;
		}
	}
}
