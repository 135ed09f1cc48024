package com.sysalia.codec;

import com.sysalia.engine.AudioEngine;
import com.sysalia.engine.VideoEngine;

/**
 * 音视频混合器
 */
public abstract class VideoMuxer {
	/** 创建 */
	public static VideoMuxer create() {
		// The only implementation. Encoders cast the muxer they are given to MuxerImpl, so any
		// other subclass would fail in BaseEncoder's constructor.
		return new MuxerImpl();
	}

	/** 添加视频引擎 */
	public abstract void addVideoEngine(VideoEngine videoEngine);

	/** 添加音频引擎 */
	public abstract void addAudioEngine(AudioEngine audioEngine);

	/** 是否正在录制 */
	public abstract boolean isRecording();

	/**
	 * 开始录制
	 * @param path 保存路径
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @param orientation 方向
	 */
	public abstract void startRecording(String path, float latitude, float longitude, int orientation);

	/** 停止录制 */
	public abstract void stopRecording();

	/** 初始化 */
	public abstract void init();

	/** 销毁 */
	public abstract void destroy();
}
