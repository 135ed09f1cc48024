/*
 * Tap listener on a page's play view; it passes that page's path to the adapter's play listener,
 * which the activity supplies.
 */
package com.valtevio.camera;

import android.view.View;

class PreViewActivity$ImagePagerAdapter$2 implements View.OnClickListener {
	final PreViewActivity$ImagePagerAdapter adapter;
	final String path;

	PreViewActivity$ImagePagerAdapter$2(PreViewActivity$ImagePagerAdapter adapter, String path) {
		this.adapter = adapter;
		this.path = path;
	}

	@Override
	public void onClick(View v) {
		adapter.mOnplayListener.onVideoPlay(path);
	}
}
