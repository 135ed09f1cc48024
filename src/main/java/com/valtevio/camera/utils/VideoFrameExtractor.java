/*
 * Extracts one Bitmap frame from a video on a background thread and hands it to a callback. The
 * expected order is getInstance, setSourceType, setDataSource2, optionally setCallback, then
 * extractFrame. The source type must come before setDataSource2, because that is where it chooses
 * how to open the media. The instance is held only weakly and the retriever sits in a static
 * field. The retriever is released after each extraction, so setDataSource2 must run again before
 * the next one.
 */
package com.valtevio.camera.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 视频帧提取器
 *
 */
public class VideoFrameExtractor {
	
	/**
	 * 执行帧提取的设置
	 */
	@IntDef({MODE_DEFAULT, MODE_FIXED_TIME, MODE_DURATION_RATIO})
	@Retention(RetentionPolicy.SOURCE)
	private @interface FrameModeDef {}
	/**
	 * 默认的帧提取模式，采用MediaMetadataRetriever.getFrameAtTime()进行提取。
	 */
	public static final int MODE_DEFAULT = 0x1;
	/**
	 * 指定时间的帧提取模式，采用MediaMetadataRetriever.getFrameAtTime(long timeUs, int option)进行提取。
	 * <br>
	 * <p>指定的时间可为任意值，<p>如果不提供，将使用默认帧提取
	 */
	public static final int MODE_FIXED_TIME = 0x2;	
	/**
	 * 依赖于视频时长的帧提取模式，该模式先由MediaMetadataRetriever.extractMetadata(int keyCode)获得视频时长，<br>
	 * 再调用MediaMetadataRetriever.getFrameAtTime(long timeUs, int option)进行提取。
	 */
	public static final int MODE_DURATION_RATIO = 0x3;
	
	/**
	 * 执行帧提取的设置
	 */
	@IntDef({SOURCE_PATH, SOURCE_PATH_WITH_HEADERS})
	@Retention(RetentionPolicy.SOURCE)
	private @interface FrameOptionDef {}
	/**
	 * 执行帧提取的设置，参数由路径提供（本地文件）
	 */
	public static final int SOURCE_PATH = 0x1;	
	/**
	 * 执行帧提取的设置，参数由路径提供，且需要附加的请求头（网络媒体）
	 */
	public static final int SOURCE_PATH_WITH_HEADERS = 0x2;

	/**
	 * Written by extractFrame and possibly downgraded by FrameExtractTask's constructor; read on
	 * the worker thread.
	 */
	private int frameMode;
	/**
	 * Defaults to 0, which matches neither SOURCE constant, so setDataSource2 would then open
	 * nothing.
	 */
	private int sourceType;
	private FrameCallback callback;
	
	/**
	 * True while the weakly held instance is still reachable; the retriever is not checked.
	 */
	private static boolean hasRetriever(){
		return null != instanceRef && null != instanceRef.get();
	}
	
	private static Reference<MediaMetadataRetriever> retrieverRef;
	/**
	 * Strong reference that keeps the retriever alive, so retrieverRef.get() stays non-null while
	 * the worker uses it.
	 */
	private static MediaMetadataRetriever retriever;
	/**
	 * Weak only: callers must keep the returned instance. If it is collected, ensureInstance
	 * builds a fresh one with sourceType, callback and frameMode back at their defaults.
	 */
	private static Reference<VideoFrameExtractor> instanceRef;
	
	public static VideoFrameExtractor getInstance(){
		return ensureInstance();
	}
	
	private static VideoFrameExtractor ensureInstance(){
		if (!hasRetriever())
			instanceRef = new WeakReference<VideoFrameExtractor>(new VideoFrameExtractor());
		return instanceRef.get();
	}
	
	/**
	 * Each call creates a new retriever, replacing the static one, and opens the source according
	 * to sourceType; SOURCE_PATH_WITH_HEADERS passes an empty header map.
	 */
	public VideoFrameExtractor setDataSource2(String dataSource){
		retriever = new MediaMetadataRetriever();
		retrieverRef = new WeakReference<MediaMetadataRetriever>(retriever);
		switch (sourceType) {
			case SOURCE_PATH:
				retrieverRef.get().setDataSource(dataSource);
				break;
			case SOURCE_PATH_WITH_HEADERS:
				retrieverRef.get().setDataSource(dataSource, new HashMap<String, String>());
				break;
		}
		
		return ensureInstance();
	}
	
	public VideoFrameExtractor setCallback(FrameCallback callback){
		// Writes through the static instance rather than this; the two are the same object while
		// the weak reference holds.
		instanceRef.get().callback = callback;
		return ensureInstance();
	}
	
	public VideoFrameExtractor setSourceType(int sourceType){
		this.sourceType = sourceType;
		return ensureInstance();
	}
	
	/**
	 * Only the first fixedTimeMillis value is used, and only in MODE_FIXED_TIME. The task is built
	 * on the calling thread, so any fallback to MODE_DEFAULT happens before the worker starts.
	 */
	public void extractFrame(int frameMode, int... fixedTimeMillis){
		this.frameMode = frameMode;
		new Thread(new FrameExtractTask(fixedTimeMillis)).start();
	}
	
	class FrameExtractTask implements Runnable{
		private int timeMillis;
		
		FrameExtractTask(int... timeMillis){
			// MODE_FIXED_TIME with no time given falls back to MODE_DEFAULT, which changes the
			// outer frameMode field.
			if (frameMode == MODE_FIXED_TIME)
				if (0 == timeMillis.length)
					frameMode = MODE_DEFAULT;
				else
					this.timeMillis = timeMillis[0];
		}
		
		@Override
		public void run() {
			try {
				Bitmap frame = null;
				switch (frameMode) {
					case MODE_DEFAULT:
					default:
						// Any mode other than the three constants also lands here.
						frame = retrieverRef.get().getFrameAtTime();
						break;
					case MODE_FIXED_TIME:		
						// Converts milliseconds to microseconds in long arithmetic: 2,500 ms gives
						// 2,500,000 µs, and values above 2,147,483 ms cannot overflow.
						frame = retrieverRef.get().getFrameAtTime(timeMillis * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
						break;
					case MODE_DURATION_RATIO:
						// The full duration is the target time, so the frame closest to the end is
						// taken: a duration of 12000 asks for 12,000,000 µs. A missing or
						// non-numeric value throws NumberFormatException, which the
						// IllegalArgumentException catch also handles.
						timeMillis = Integer.parseInt(retrieverRef.get().extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
						frame = retrieverRef.get().getFrameAtTime(timeMillis * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
						break;
				}
								
				// The callback runs on this worker thread, not the UI thread, and receives null
				// when the retriever returns no frame.
				if (null != callback)
					callback.onFrameExtracted(frame);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} finally{
				// The retriever is released after every attempt, whether it succeeded or not.
				if (null != retrieverRef && null != retrieverRef.get()){
					try {
						retrieverRef.get().release();
					} catch (java.io.IOException e) {
						e.printStackTrace();
					}
				}
			}
			
		}
		
	}
	
	public static interface FrameCallback{
		void onFrameExtracted(Bitmap frame);
	}

}
