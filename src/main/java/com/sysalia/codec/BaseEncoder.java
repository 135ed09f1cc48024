/*
 * Runs the output side of a MediaCodec encoder on its own thread. Callers post drain requests with
 * enqueueRequest, and for each request the worker makes one dequeue attempt and passes format
 * changes and encoded buffers to MuxerImpl. Subclasses create and start codec and then call
 * start(), which launches the worker only when codec is non-null. stop() calls the subclass
 * end-of-stream hook and waits on requestLock for the end-of-stream output or an empty queue. It
 * then ends the worker, joins it and releases the codec.
 */
package com.sysalia.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class BaseEncoder implements Runnable {

	private static int TYPE_VIDEO = 1;
	private static int TYPE_AUDIO = 2;
	/**
	 * Dequeue timeout in microseconds: 10000 is 10 ms, used for both input and output buffers.
	 */
	private static int TIMEOUT_US = 10000;

	protected MediaCodec codec;
	private Thread thread;

	private MuxerImpl muxer;
	private int type;
	private int trackIndex;

	private boolean running = false;
	private boolean outputEos = false;

	/**
	 * Each entry stands for one drain attempt; the entries carry no data and only their count
	 * matters.
	 */
	private List<PendingFrame> pendingFrames = new ArrayList<>();
	private Object requestLock = new Object();
	private Object outputLock = new Object();

	private long lastTimestamp = 0;

	protected final class PendingFrame {
		private int index;
		private BaseEncoder encoder;
	}

	public BaseEncoder(int type, VideoMuxer muxer) {
		this.type = type;
		// The cast requires a MuxerImpl, such as the one VideoMuxer.create returns; any other
		// subclass throws ClassCastException here.
		this.muxer = (MuxerImpl) muxer;
		thread = new Thread(this, this.getClass().getSimpleName());
	}

	private void drainOutput() {
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
		int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
		if (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER && encoderStatus != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
			if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				MediaFormat mediaFormat = codec.getOutputFormat();
				trackIndex = muxer.addTrack(type, mediaFormat);
				if (muxer.isReady())
					muxer.start();
			} else if (encoderStatus >= 0) {
				ByteBuffer byteBuffer = codec.getOutputBuffers()[encoderStatus];
				if (byteBuffer == null)
					throw new RuntimeException("encodeOutputBuffer " + byteBuffer + " was null");

				bufferInfo.presentationTimeUs = currentTimeUs();
				muxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
				codec.releaseOutputBuffer(encoderStatus, false);

				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					synchronized (outputLock) {
						outputEos = true;
						outputLock.notifyAll();
					}
				}
			}
		}
	}

	private long currentTimeUs() {
		// Sample timestamps come from System.nanoTime at the moment of the call, in microseconds;
		// a negative reading becomes 0.
		long timeUs = System.nanoTime() / 1000;
		if (timeUs < 0)
			timeUs += -timeUs;

		return timeUs;
	}

	public void start() {
		if (codec != null) {
			running = true;
			outputEos = false;
			pendingFrames.clear();

			if (thread != null)
				thread.start();
		}
	}

	public final void enqueueRequest() {
		PendingFrame pendingFrame = new PendingFrame();
		synchronized (requestLock) {
			pendingFrames.add(pendingFrame);
			requestLock.notifyAll();
		}
	}

	public void stop() {
		signalEndOfStream();

		try {
			synchronized (requestLock) {
				// Waits until the worker sees the end-of-stream buffer or has used up every queued
				// request.
				while (running && !outputEos && pendingFrames.size() > 0) {
					try {
						requestLock.wait();
					} catch (InterruptedException exception) {
						exception.printStackTrace();
						break;
					}
				}

				running = false;
				requestLock.notifyAll();
			}

			if (thread != null)
				thread.join();

			if (codec != null) {
				codec.stop();
				codec.release();
				codec = null;
			}

			pendingFrames.clear();
		} catch (InterruptedException interruptedException) {
			interruptedException.printStackTrace();
		}
	}

	@Override
	public void run() {
		while (true) {
			synchronized (requestLock) {
				while (pendingFrames.size() == 0 && running == true) {
					try {
						requestLock.wait();
					} catch (InterruptedException exception) {
						exception.printStackTrace();
					}
				}

				// Checked after the wait, so requests still queued when running turns false are
				// abandoned.
				if (running == false)
					return;

				PendingFrame pendingFrame = null;

				if (pendingFrames.size() > 0)
					pendingFrame = pendingFrames.remove(0);
				requestLock.notifyAll();

				if (pendingFrame != null) {
					MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
					// This dequeue runs while requestLock is held, so enqueueRequest and stop()
					// block for up to TIMEOUT_US per request.
					int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US);
					if (encoderStatus != MediaCodec.INFO_TRY_AGAIN_LATER && encoderStatus != MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
						if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
							MediaFormat mediaFormat = codec.getOutputFormat();
							// The track is added when the output format appears, and the muxer
							// starts only once every attached engine has a track; samples written
							// before that are dropped by MuxerImpl.writeSampleData.
							trackIndex = muxer.addTrack(type, mediaFormat);
							if (muxer.isReady())
								muxer.start();
						} else if (encoderStatus >= 0) {
							ByteBuffer byteBuffer = codec.getOutputBuffers()[encoderStatus];
							if (byteBuffer == null)
								throw new RuntimeException("encodeOutputBuffer " + byteBuffer + " was null");

							// The codec's own timestamp is replaced with the time of writing.
							bufferInfo.presentationTimeUs = currentTimeUs();
							muxer.writeSampleData(trackIndex, byteBuffer, bufferInfo);
							codec.releaseOutputBuffer(encoderStatus, false);

							// stop() checks this flag before shutting the worker down.
							if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
								synchronized (outputLock) {
									outputEos = true;
									outputLock.notifyAll();
								}
							}
						}
					}
				}
			}
		}
	}

	public final void queueInput(ByteBuffer byteBuffer, int byteLength) {
		// If no input buffer frees up within 10 ms, the data is dropped and nothing is queued.
		int index = codec.dequeueInputBuffer(TIMEOUT_US);
		if (index >= 0) {
			ByteBuffer buffer = codec.getInputBuffers()[index];
			((Buffer) buffer).clear();

			if (byteBuffer != null)
				buffer.put(byteBuffer);

			// A zero or negative length makes the call an end-of-stream marker with an empty
			// buffer, which is how AudioEncoder ends its stream.
			if (byteLength > 0)
				codec.queueInputBuffer(index, 0, byteLength, currentTimeUs(), 0);
			else
				codec.queueInputBuffer(index, 0, 0, currentTimeUs(), MediaCodec.BUFFER_FLAG_END_OF_STREAM);
		}
	}

	protected static MediaCodecInfo findEncoder(String mime) {
		// Returns the first encoder in MediaCodecList order that lists the MIME type, compared
		// case-insensitively, or null if none does.
		int numCodecs = MediaCodecList.getCodecCount();
		for (int i = 0; i < numCodecs; ++i) {
			MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
			if (codecInfo.isEncoder()) {
				String[] types = codecInfo.getSupportedTypes();
				for (int j = 0; j < types.length; ++j)
					if (types[j].equalsIgnoreCase(mime))
						return codecInfo;
			}
		}

		return null;
	}

	/**
	 * Called by stop(). Subclasses queue end of stream here and post drain requests so the worker
	 * can reach the end-of-stream output; the base version does nothing.
	 */
	protected void signalEndOfStream() {
	}
}
