/*
 * Wraps one MediaMuxer that writes an MPEG-4 file per recording and holds it back until the
 * encoders' tracks exist. startRecording creates the muxer and starts the attached engines. Each
 * encoder calls addTrack when its output format appears, and the muxer is started once isReady
 * sees a track for every attached engine. Samples written before that are dropped. stopRecording
 * stops the engines, stops the muxer only if it was started, and then releases it.
 */
package com.sysalia.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.sysalia.engine.AudioEngine;
import com.sysalia.engine.VideoEngine;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * 音视频混合器实现
 */
public final class MuxerImpl extends VideoMuxer {

	private MediaMuxer mediaMuxer;
	private VideoEngine videoEngine;
	private AudioEngine audioEngine;

	private int videoTrack = -1;
	private int audioTrack = -1;
	private boolean recording = false;
	private boolean started = false;

	protected MuxerImpl() {
	}

	/**
	 * Type 1 stores the video track and type 2 the audio track; with no muxer or any other type it
	 * returns -1.
	 */
	public final int addTrack(int type, MediaFormat format) {
		int trackIndex = -1;

		if (mediaMuxer != null) {
			if (type == 1) {
				videoTrack = mediaMuxer.addTrack(format);
				return videoTrack;
			}
			if (type == 2) {
				audioTrack = mediaMuxer.addTrack(format);
				return audioTrack;
			}
		}

		return trackIndex;
	}

	@Override
	public final void addAudioEngine(AudioEngine audioEngine) {
		this.audioEngine = audioEngine;
	}

	@Override
	public final void addVideoEngine(VideoEngine videoEngine) {
		this.videoEngine = videoEngine;
	}

	public final void start() {
		if (mediaMuxer != null) {
			mediaMuxer.start();
			started = true;
		}
	}

	@Override
	public final boolean isRecording() {
		return recording;
	}

	@Override
	public final void startRecording(String path, float latitude, float longitude, int orientation) {
		try {
			// On IOException nothing starts and recording stays false. addTrack and
			// writeSampleData then do nothing while mediaMuxer is null.
			mediaMuxer = new MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
			mediaMuxer.setLocation(latitude, longitude);
			mediaMuxer.setOrientationHint(orientation);

			// Cleared for each recording, so isReady waits for fresh tracks from this session's
			// encoders.
			videoTrack = -1;
			audioTrack = -1;
		} catch (IOException exception) {
			exception.printStackTrace();
			return;
		}

		if (audioEngine != null)
			audioEngine.startRecording();

		if (videoEngine != null)
			videoEngine.startRecording();

		recording = true;
	}

	@Override
	public final void stopRecording() {
		if (videoEngine != null)
			videoEngine.stopRecording();

		if (audioEngine != null)
			audioEngine.stopRecording();

		if (mediaMuxer != null) {
			// MediaMuxer.stop throws IllegalStateException on a muxer that was never started, so
			// it is called only after start().
			if (started) {
				started = false;
				mediaMuxer.stop();
			}
			mediaMuxer.release();
			mediaMuxer = null;
		}

		recording = false;
	}

	@Override
	public final void init() {
	}

	@Override
	public final void destroy() {
	}

	public final boolean isReady() {
		boolean ready = false;

		// With both engines, both tracks are needed; with no engine at all, this returns false.
		if (videoEngine != null && audioEngine != null)
			ready = videoTrack != -1 && audioTrack != -1;
		else if (videoEngine != null)
			ready = videoTrack != -1;
		else if (audioEngine != null)
			ready = audioTrack != -1;

		return ready;
	}

	public final void writeSampleData(int trackIndex, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
		if (mediaMuxer != null && started == true)
			mediaMuxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
	}

	private static void doNothing() {
	}
}
