/*
 * Background step of a video page load. Its fields carry the path and views from instantiateItem
 * so that the UI step can finish the page.
 */
package com.valtevio.camera;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.valtevio.camera.widget.photo.PhotoView;

// Loads a video's preview frame off the UI thread, then shows it.
class PreViewActivity$ImagePagerAdapter$1 implements Runnable {
	final PreViewActivity$ImagePagerAdapter adapter;
	final ViewGroup container;
	final View itemView;
	final View loadingView;
	final PhotoView photoView;
	final String path;

	PreViewActivity$ImagePagerAdapter$1(PreViewActivity$ImagePagerAdapter adapter, String path,
			PhotoView photoView, View loadingView, ViewGroup container, View itemView) {
		this.adapter = adapter;
		this.path = path;
		this.photoView = photoView;
		this.loadingView = loadingView;
		this.container = container;
		this.itemView = itemView;
	}

	@Override
	public void run() {
		// Blocks this worker thread for up to two seconds and gets the bundled video drawable on a
		// timeout or error; the result is then posted to the UI thread.
		Bitmap bitmap = adapter.activity.getVideoPhoto(path);
		adapter.activity.runOnUiThread(new PreViewActivity$ImagePagerAdapter$1$1(this, bitmap));
	}
}
