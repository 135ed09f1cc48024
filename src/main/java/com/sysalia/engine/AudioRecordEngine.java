/*
 * Captures PCM audio from an AudioRecord on its own thread and feeds it to an AudioEncoder bound
 * to the muxer. configure stores the capture parameters and hands this engine to the muxer.
 * startRecording opens the recorder, creates the encoder and starts the thread. run then reads
 * 1024-byte chunks until a lock-guarded flag is cleared. stopRecording clears that flag, joins the
 * thread, stops the encoder, and then stops and releases the recorder; the other lifecycle methods
 * do nothing here.
 */
package com.sysalia.engine;

import android.media.AudioRecord;
import android.os.Process;

import com.sysalia.codec.AudioEncoder;
import com.sysalia.codec.VideoMuxer;

import java.nio.ByteBuffer;

public final class AudioRecordEngine extends AudioEngine implements Runnable {
    /**
     * Byte count asked for on each read; the one direct buffer allocated in run is reused for
     * every chunk.
     */
    private static final int BUFFER_SIZE = 1024;

    private AudioEncoder audioEncoder;
    private int audioFormat;
    private int audioSource;
    private int bitrate;
    private int channelConfig;
    private int minBufferSize;
    private int sampleRate;
    private boolean recording = false;
    /**
     * Guards the recording flag, which the caller thread writes in start and stop and the record
     * thread reads on each loop pass.
     */
    private final Object lock = new Object();
    private Thread recordThread;
    private AudioRecord recorder;
    private VideoMuxer muxer;

    protected AudioRecordEngine() {
    }

    @Override
    public final void configure(VideoMuxer muxer, int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bitrate) {
        this.muxer = muxer;
        this.audioSource = audioSource;
        this.sampleRate = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bitrate = bitrate;
        if (null != muxer) {
            muxer.addAudioEngine(this);
        }
    }

    @Override
    public final void run() {
        // Raises the record thread to the urgent-audio priority so capture keeps up with the
        // hardware.
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        final ByteBuffer buffer = ByteBuffer.allocateDirect(BUFFER_SIZE);
        for (;;) {
            // The flag is checked once per pass, so after stopRecording clears it the loop ends
            // once the current read returns.
            synchronized (this.lock) {
                if (!this.recording) {
                    break;
                }
            }
            // Reads at most BUFFER_SIZE bytes; zero and negative error codes are skipped, so only
            // real data reaches the encoder.
            final int size = this.recorder.read(buffer, BUFFER_SIZE);
            if (size > 0) {
                // Rewinds the position before the buffer is handed on, so the encoder sees the
                // chunk from its first byte.
                buffer.position(0);
                if (null != this.audioEncoder) {
                    this.audioEncoder.queueInput(buffer, size);
                    this.audioEncoder.enqueueRequest();
                }
            }
        }
    }

    @Override
    public final void startRecording() {
        // Uses the platform minimum buffer size for this rate, channel and format as the
        // recorder's internal buffer size.
        this.minBufferSize = AudioRecord.getMinBufferSize(this.sampleRate, this.channelConfig, this.audioFormat);
        this.recorder = new AudioRecord(this.audioSource, this.sampleRate, this.channelConfig, this.audioFormat, this.minBufferSize);
        if (null != this.recorder) {
            try {
                this.recorder.startRecording();
            } catch (final Exception ex) {
                final String error = "error:" + ex.getMessage();
            }
            // If startRecording threw or the recorder is not recording, it is released and the
            // method returns before any encoder or thread exists, so recording stays false.
            if (AudioRecord.RECORDSTATE_RECORDING != this.recorder.getRecordingState()) {
                this.recorder.release();
                this.recorder = null;
                return;
            }
            this.audioEncoder = new AudioEncoder(this.muxer, this.sampleRate, this.channelConfig, this.bitrate);
            if (null != this.audioEncoder) {
                this.audioEncoder.start();
                // The flag is set before the thread starts so the first check in run does not end
                // the loop at once.
                this.recording = true;
                this.recordThread = new Thread(this, AudioRecordEngine.class.getSimpleName());
                if (null != this.recordThread) {
                    this.recordThread.start();
                }
            }
        }
    }

    @Override
    public final void stopRecording() {
        // A non-null encoder marks a started session; the flag is cleared and the thread joined
        // first, so run cannot queue input into an encoder that has already stopped.
        if (null != this.audioEncoder) {
            try {
                synchronized (this.lock) {
                    this.recording = false;
                }
                if (null != this.recordThread) {
                    this.recordThread.join();
                }
            } catch (final InterruptedException ex) {
                final String error = "error:" + ex.getMessage();
            }
            this.audioEncoder.stop();
            this.audioEncoder = null;
        }
        // The recorder is stopped even when no session started, and any exception from stop is
        // swallowed so release below still runs.
        try {
            if (null != this.recorder) {
                this.recorder.stop();
            }
        } catch (final Exception ex) {
            final String error = "error:" + ex.getMessage();
        }
        if (null != this.recorder) {
            this.recorder.release();
            this.recorder = null;
        }
    }

    /**
     * The remaining lifecycle methods do nothing for audio; all audio work is done in
     * startRecording and stopRecording.
     */
    @Override
    public final void destroy() {
    }

    @Override
    public final void init() {
    }

    @Override
    public final void startup() {
    }

    @Override
    public final void stop() {
    }
}
