/*
 * Play callback that the activity hands to its pager adapter: an existing video file opens through
 * an ACTION_VIEW intent in a new task, with its MIME type from Util.getMIMEType; a missing file
 * only shows a toast.
 */
package com.valtevio.camera;

import android.content.Intent;
import android.net.Uri;

import com.ab.util.AbToastUtil;
import com.valtevio.camera.utils.Util;

import java.io.File;

class PreViewActivity$6 implements PreViewActivity$OnplayListener {
	final PreViewActivity activity;

	PreViewActivity$6(PreViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onVideoPlay(String path) {
		File file = new File(path);
		if (file.exists()) {
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			String type = Util.getMIMEType(file);
			intent.setDataAndType(Uri.fromFile(file), type);
			activity.startActivity(intent);
		} else {
			AbToastUtil.showToast(activity.getApplicationContext(), "视频播放异常");
		}
	}
}
