/*
 * Sets up an H.264 MediaCodec encoder that takes its frames from an input Surface rather than from
 * buffers, and hands it to the base worker as track type 1. Callers draw into getInputSurface()
 * and post drain requests. Stopping signals end of input on the codec, posts ten drain requests,
 * and releases the surface after the base has stopped the codec.
 */
package com.sysalia.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.Surface;

/**
 * 视频编码器
 */
public final class VideoEncoder extends BaseEncoder {

	private static final int FRAME_RATE = 30;
	private static final String MIME_AVC = "video/avc";
	private static final int I_FRAME_INTERVAL = 1;

	private Surface inputSurface;

	private int width;
	private int height;
	private int bitRate;

	public VideoEncoder(VideoMuxer muxer, int width, int height, int bitRate) {
		super(1, muxer);
		this.width = width;
		this.height = height;
		this.bitRate = bitRate;
	}

	@Override
	public final void start() {
		try {
			MediaCodecInfo codecInfo = findEncoder(MIME_AVC);
			if (codecInfo == null)
				return;

			MediaFormat format = MediaFormat.createVideoFormat(MIME_AVC, width, height);
			// Uses the Surface color format with a one-second key frame interval at 30 fps;
			// createInputSurface must come after configure and before start.
			format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);
			format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
			format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

			codec = MediaCodec.createByCodecName(codecInfo.getName());
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			inputSurface = codec.createInputSurface();
			codec.start();
		} catch (Exception exception) {
			exception.printStackTrace();
			if (codec != null) {
				codec.release();
				codec = null;
			}
		}

		// If setup threw, codec is null and the base start skips the worker thread.
		super.start();
	}

	@Override
	protected final void signalEndOfStream() {
		if (codec != null)
			codec.signalEndOfInputStream();

		for (int i = 0; i < 10; ++i)
			enqueueRequest();
	}

	@Override
	public final void stop() {
		super.stop();

		if (inputSurface != null) {
			inputSurface.release();
			inputSurface = null;
		}
	}

	/**
	 * Null before start() has created the surface and again after stop().
	 */
	public final Surface getInputSurface() {
		return inputSurface;
	}
}
