/*
 * UI-thread step of a video page load: it closes the loading dialog, shows the frame, reveals the
 * tap-to-play view, and only then adds the page to the container.
 */
package com.valtevio.camera;

import android.graphics.Bitmap;
import android.view.View;

class PreViewActivity$ImagePagerAdapter$1$1 implements Runnable {
	final PreViewActivity$ImagePagerAdapter$1 loadTask;
	final Bitmap bitmap;

	PreViewActivity$ImagePagerAdapter$1$1(PreViewActivity$ImagePagerAdapter$1 loadTask, Bitmap bitmap) {
		this.loadTask = loadTask;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		loadTask.adapter.activity.cancelProgressDialog();
		loadTask.photoView.setImageBitmap(bitmap);
		loadTask.loadingView.setVisibility(View.VISIBLE);
		loadTask.container.addView(loadTask.itemView, 0);
	}
}
