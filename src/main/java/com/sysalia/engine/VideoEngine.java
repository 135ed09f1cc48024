/*
 * Abstract camera video engine; create returns a CameraVideoEngine. It exposes the camera texture,
 * display, preview and encoder sizing, an optional overlay draw callback, and the lifecycle of
 * init, startup, startRecording, stopRecording, stop and destroy.
 */
package com.sysalia.engine;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.sysalia.codec.VideoMuxer;

public abstract class VideoEngine {

    public static VideoEngine create() {
        return new CameraVideoEngine();
    }

    /**
     * Returns null until startup has run, and again after stop.
     */
    public abstract SurfaceTexture getCameraTarget();

    public abstract void configure(VideoMuxer muxer, int recordWidth, int recordHeight, int bitrate);
    public abstract void configureCameraInfo(int width, int height);
    public abstract void configureDisplayWindow(Surface surface, int width, int height);
    public abstract void configurePreviewSize(int width, int height);
    public abstract void destroy();
    public abstract void init();
    public abstract void setLayerDrawCallback(LayerDrawCallback callback);
    public abstract void startRecording();
    public abstract void startup();
    public abstract void stop();
    public abstract void stopRecording();
}
