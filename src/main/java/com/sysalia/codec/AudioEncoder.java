/*
 * Configures an AAC-LC MediaCodec encoder from a sample rate, channel mask and bit rate, and hands
 * it to the base worker, which drains encoded output into the muxer as track type 2. PCM input
 * comes in through the inherited queueInput. Stopping first queues an empty end-of-stream buffer
 * and then posts drain requests.
 */
package com.sysalia.codec;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

/**
 * 音频编码器
 */
public final class AudioEncoder extends BaseEncoder {

	private static final String MIME_AAC = "audio/mp4a-latm";

	private int sampleRate;
	private int bitRate;
	private int channelCount;
	private int channelMask;

	public AudioEncoder(VideoMuxer muxer, int sampleRate, int channelMask, int bitRate) {
		super(2, muxer);
		this.sampleRate = sampleRate;
		this.channelMask = channelMask;

		// Only mono and stereo masks set a count; any other mask leaves channelCount at 0 for
		// createAudioFormat.
		switch (channelMask) {
		case AudioFormat.CHANNEL_IN_MONO:
			this.channelCount = 1;
			break;

		case AudioFormat.CHANNEL_IN_STEREO:
			this.channelCount = 2;
			break;
		}

		this.bitRate = bitRate;
	}

	@Override
	public final void start() {
		try {
			MediaCodecInfo codecInfo = findEncoder(MIME_AAC);
			if (codecInfo == null)
				return;

			MediaFormat format = MediaFormat.createAudioFormat(MIME_AAC, sampleRate, channelCount);
			format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
			format.setInteger(MediaFormat.KEY_CHANNEL_MASK, channelMask);
			format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate);

			codec = MediaCodec.createByCodecName(codecInfo.getName());
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
		} catch (Exception exception) {
			exception.printStackTrace();
			if (codec != null) {
				codec.release();
				codec = null;
			}
		}

		// Reached only if an AAC encoder was found. If setup threw, codec is null and the
		// base start skips the worker thread.
		super.start();
	}

	@Override
	protected final void signalEndOfStream() {
		if (codec != null)
			queueInput(null, 0);

		// Ten drain requests give the worker up to ten output dequeues, each waiting up to 10 ms,
		// to reach the end-of-stream buffer before stop() stops waiting.
		for (int i = 0; i < 10; ++i)
			enqueueRequest();
	}
}
