/*
 * Callable that decodes one frame of a video file as a preview; getVideoPhoto submits it and waits
 * on it with a timeout.
 */
package com.valtevio.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.valtevio.camera.utils.Logger;

import java.io.IOException;
import java.util.concurrent.Callable;

public class PreViewActivity$getVideoBitmapTask implements Callable<Bitmap> {
	final PreViewActivity activity;
	String videoPath;

	/**
	 * Leaves videoPath unset, and call() hands that path straight to the retriever.
	 */
	public PreViewActivity$getVideoBitmapTask(PreViewActivity activity) {
		this.activity = activity;
	}

	public PreViewActivity$getVideoBitmapTask(PreViewActivity activity, String videoPath) {
		this.activity = activity;
		this.videoPath = videoPath;
	}

	@Override
	public Bitmap call() throws IOException {
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		Bitmap bitmap;
		try {
			retriever.setDataSource(videoPath);
			// Frame at one second into the video
			bitmap = retriever.getFrameAtTime(1000000L);
		} finally {
			// A failing setDataSource still releases the retriever here, and getVideoPhoto then
			// returns its fallback.
			retriever.release();
		}
		Logger.info("videoPath2" + "" + videoPath);
		// getFrameAtTime gives null when it finds no frame; the bundled video drawable then stands
		// in, so the caller still gets a picture.
		if (bitmap == null) {
			bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.video);
		}
		return bitmap;
	}
}
