/*
 * Handles taps on the two share dialog entries. Each entry checks that its target app's package is
 * installed, shares the path at the activity's current position with a fixed caption, and then
 * closes the dialog.
 */
package com.valtevio.camera;

import android.view.View;
import android.widget.Toast;

import com.valtevio.camera.utils.ShareAnyWhereUtil;

class PreViewActivity$4$1 implements View.OnClickListener {
	final PreViewActivity$4 parent;

	PreViewActivity$4$1(PreViewActivity$4 parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.share1:

				if (parent.activity.isInstallApp("com.tencent.mobileqq")) {
					ShareAnyWhereUtil.shareQQ(parent.activity, parent.activity.resultList.get(parent.activity.currentPosition), "来自示例应用");
					parent.activity.shareDialog.cancel();
				} else {
					// When the app is missing, only a toast appears and the share dialog stays
					// open for another choice.
					Toast.makeText(parent.activity.getApplicationContext(), "当前手机不存在QQ", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.share2:
				if (parent.activity.isInstallApp("com.tencent.mm")) {

					ShareAnyWhereUtil.shareWeichat(parent.activity, parent.activity.resultList.get(parent.activity.currentPosition), "来自示例应用");
					parent.activity.shareDialog.cancel();
				} else {
					Toast.makeText(parent.activity.getApplicationContext(), "当前手机不存在微信", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
}
