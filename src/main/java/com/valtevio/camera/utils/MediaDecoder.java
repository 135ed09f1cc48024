/*
 * Pulls a single frame from a video with MediaMetadataRetriever on a new thread and passes the
 * Bitmap to a listener. Callers chain getInstance, setDataSourceType, setDataSource, setListener
 * and then extractFrame. The type must come before the source, because setDataSource branches on
 * it. The retriever sits in static fields shared by every instance and is released after each
 * extraction, so each extraction needs a fresh setDataSource.
 */
package com.valtevio.camera.utils;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * 使用系统的MediaMetadataRetriever读取视频文件，获取视频某帧画面
 */
public class MediaDecoder {

    private FrameListener listener;
    /**
     * Only weakly held: once no caller keeps the instance, a new one is created with listener null
     * and type 0.
     */
    private static Reference<MediaDecoder> instanceRef;
    private static Reference<MediaMetadataRetriever> retrieverRef;
    /**
     * The strong static field keeps retrieverRef from being cleared.
     */
    private static MediaMetadataRetriever retriever;
    private int dataSourceType;


    public static final int SOURCE_PATH = 1;
    public static final int SOURCE_URI = 2;

    private int frameMode;

    public static final int FRAME_DEFAULT = 1;
    public static final int FRAME_AT_TIME = 2;
    public static final int FRAME_AT_MIDDLE = 3;


    private static boolean hasInstance() {
        return instanceRef != null && instanceRef.get() != null;
    }

    public static MediaDecoder getInstance() {
        return createInstance();
    }

    private static MediaDecoder createInstance() {
        if (!hasInstance()) {
            instanceRef = new WeakReference<>(new MediaDecoder());
        }
        return instanceRef.get();
    }

    /**
     * A type of 0, the value before setDataSourceType, matches no case, so the new retriever gets
     * no source. The method returns the shared instance rather than this.
     */
    public MediaDecoder setDataSource(String path) {
        retriever = new MediaMetadataRetriever();
        retrieverRef = new WeakReference<>(retriever);
        switch (dataSourceType) {
            case SOURCE_PATH:
                retrieverRef.get().setDataSource(path);
                break;
            case SOURCE_URI:
                retrieverRef.get().setDataSource(path, new HashMap<String, String>());
                break;
        }
        return createInstance();
    }

    public MediaDecoder setListener(FrameListener listener) {
        // Sets the listener on the shared instance, not necessarily on this.
        instanceRef.get().listener = listener;
        return createInstance();
    }

    public MediaDecoder setDataSourceType(@MediaDecoderType int type) {
        dataSourceType = type;
        return createInstance();
    }

    /**
     * frameMode is set before the FrameTask constructor reads it. The listener is then called on
     * the new thread.
     */
    public void extractFrame(@MediaDecoderTime int time, int... position) {
        frameMode = time;
        Thread thread = new Thread(new FrameTask(position));
        thread.start();
    }

    class FrameTask implements Runnable {


        private int seconds;

        FrameTask(int... pos) {
            // FRAME_AT_TIME with no position falls back to FRAME_DEFAULT.
            if (frameMode == FRAME_AT_TIME) {
                if (pos.length == 0) {
                    frameMode = FRAME_DEFAULT;
                } else {
                    seconds = pos[0];
                }
            }
        }

        @Override
        public void run() {
            Bitmap bitmap = null;
            try {
                switch (frameMode) {
                    case FRAME_AT_TIME:
                        // getFrameAtTime takes microseconds, so the position is in milliseconds:
                        // 2500 gives 2,500,000. The product is computed as a long.
                        bitmap = retrieverRef.get().getFrameAtTime(seconds * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                        break;
                    case FRAME_AT_MIDDLE:
                        // Duration metadata is in milliseconds: 10000 gives 10,000,000 µs, halved
                        // to 5,000,000.
                        seconds = Integer.parseInt(retrieverRef.get().extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        bitmap = retrieverRef.get().getFrameAtTime(seconds * 1000L / 2, MediaMetadataRetriever.OPTION_CLOSEST);
                        break;
                    default:
                        bitmap = retrieverRef.get().getFrameAtTime();
                        break;
                }
                // Runs on the worker thread, and the bitmap may be null if no frame could be read.
                if (listener != null) {
                    listener.onFrame(bitmap);
                }
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } finally {
                // Released after every extraction, whether or not it succeeded.
                if (retrieverRef != null && retrieverRef.get() != null) {
                    try {
                        retrieverRef.get().release();
                    } catch (java.io.IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public interface FrameListener {
        void onFrame(Bitmap bitmap);
    }


    @Retention(RetentionPolicy.SOURCE)
    private @interface MediaDecoderType {
    }

    @Retention(RetentionPolicy.SOURCE)
    private @interface MediaDecoderTime {
    }
}
