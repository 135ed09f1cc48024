/*
 * Abstract audio capture engine whose create factory returns an AudioRecordEngine; callers
 * configure it with a muxer and capture parameters, then start and stop recording.
 */
package com.sysalia.engine;

import com.sysalia.codec.VideoMuxer;

public abstract class AudioEngine {

    public static AudioEngine create() {
        return new AudioRecordEngine();
    }

    public abstract void configure(VideoMuxer muxer, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bitrate);
    public abstract void destroy();
    public abstract void init();
    public abstract void startRecording();
    public abstract void startup();
    public abstract void stop();
    public abstract void stopRecording();
}
