/*
 * Callback through which a pager page asks to play a video path.
 */
package com.valtevio.camera;

interface PreViewActivity$OnplayListener {
	void onVideoPlay(String path);
}
