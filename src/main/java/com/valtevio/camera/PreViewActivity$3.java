/*
 * Delete button listener: with no paths left it only shows a toast; otherwise it opens the
 * confirmation dialog built by offline().
 */
package com.valtevio.camera;

import android.view.View;
import android.widget.Toast;

class PreViewActivity$3 implements View.OnClickListener {
	final PreViewActivity activity;

	PreViewActivity$3(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.resultList.size() == 0) {
			Toast.makeText(activity, "无图片",
					Toast.LENGTH_SHORT).show();
		} else {
			activity.offline();
		}
	}
}
