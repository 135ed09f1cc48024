/*
 * Drives a native camera and render pipeline through a NativeModule and adds a Java-drawn overlay
 * and video encoding. The calls run in this order: configure, init (which creates the native
 * handle and registers this as the process callback), the size setters, startup (which makes the
 * camera SurfaceTexture and an overlay bitmap of preview size), then startRecording. On each
 * onProcess the camera image is latched, the overlay is cleared and redrawn, the bitmap is passed
 * to native code and the encoder is asked to take output. stop frees the texture and bitmap;
 * destroy frees the native handle.
 */
package com.sysalia.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.SurfaceTexture;
import android.view.Surface;

import com.sysalia.codec.VideoEncoder;
import com.sysalia.codec.VideoMuxer;

public final class CameraVideoEngine extends VideoEngine implements ProcessCallback {

    private Bitmap frameBitmap;
    private Canvas canvas;
    private int bitrate;
    private int previewHeight;
    private int previewWidth;
    private int recordHeight;
    private int recordWidth;
    private SurfaceTexture cameraTexture;
    private VideoEncoder videoEncoder;
    private VideoMuxer muxer;
    private final NativeModule nativeModule;
    private LayerDrawCallback layerCallback;

    /**
     * Each engine owns its own native module and handle.
     */
    protected CameraVideoEngine() { nativeModule = new NativeModule(); }

    @Override
    public final void configure(VideoMuxer muxer, int recordWidth, int recordHeight, int bitrate) {
        this.muxer = muxer;
        this.recordWidth = recordWidth;
        this.recordHeight = recordHeight;
        this.bitrate = bitrate;
        if (null != muxer) {
            muxer.addVideoEngine(this);
        }
    }

    @Override
    public final void configureCameraInfo(int width, int height) { nativeModule.configureCameraInfo(width, height); }

    @Override
    public final void configureDisplayWindow(Surface surface, int width, int height) { nativeModule.configureDisplayWindow(surface, width, height); }

    /**
     * The size is also stored because startup sizes the overlay bitmap from it; this must be
     * called first, since createBitmap rejects a zero width or height.
     */
    @Override
    public final void configurePreviewSize(int width, int height) {
        this.previewWidth = width;
        this.previewHeight = height;
        nativeModule.configurePreviewSize(width, height);
    }

    @Override
    public final void destroy() { nativeModule.destroy(); }

    @Override
    public final SurfaceTexture getCameraTarget() { return this.cameraTexture; }

    @Override
    public final void init() {
        nativeModule.init();
        // init must come before the configure and startup calls, because NativeModule ignores them
        // while its handle is zero.
        nativeModule.setProcessCallback(this);
    }

    @Override
    public final void onProcess() {
        if (null != this.cameraTexture) {
            // updateTexImage latches the newest camera frame into the GL texture and must run on
            // the thread whose GL context owns that texture.
            this.cameraTexture.updateTexImage();
        }
        if (null != this.layerCallback && null != this.frameBitmap) {
            // Transparent black with SRC mode replaces every pixel, so the last frame's overlay is
            // wiped instead of blended under the new one.
            this.canvas.drawColor(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC);
            this.layerCallback.onDrawLayer(this.canvas, this.frameBitmap.getWidth(), this.frameBitmap.getHeight());
        }
        // The bitmap is passed even when no layer callback is set, and it is null once stop has
        // run.
        nativeModule.process(this.frameBitmap);
        if (null != this.videoEncoder) {
            this.videoEncoder.enqueueRequest();
        }
    }

    @Override
    public final void setLayerDrawCallback(LayerDrawCallback callback) {
        this.layerCallback = callback;
    }

    @Override
    public final void startRecording() {
        this.videoEncoder = new VideoEncoder(this.muxer, this.recordWidth, this.recordHeight, this.bitrate);
        if (null != this.videoEncoder) {
            this.videoEncoder.start();
            // The encoder's input surface is given to native code at the record size, so the
            // pipeline can render frames into the encoder.
            nativeModule.configureEncoderSurface(this.videoEncoder.getInputSurface(), this.recordWidth, this.recordHeight);
            nativeModule.startRecording();
        }
    }
    
    @Override
    public final void startup() {
        nativeModule.startup();
        // Wraps the texture name made by native code; generateTarget returns 0 when no handle
        // exists.
        this.cameraTexture = new SurfaceTexture(nativeModule.generateTarget());
        this.frameBitmap = Bitmap.createBitmap(this.previewWidth, this.previewHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas(this.frameBitmap);
    }

    @Override
    public final void stop() {
        // Native processing is stopped first, then the bitmap and the texture that feed it are
        // released.
        nativeModule.stop();

        if (null != this.frameBitmap) {
            this.frameBitmap.recycle();
            this.frameBitmap = null;
            this.canvas = null;
        }

        if (null != this.cameraTexture) {
            this.cameraTexture.release();
            this.cameraTexture = null;
        }
    }

    @Override
    public final void stopRecording() {
        if (null != this.videoEncoder) {
            // Native recording is stopped before the encoder whose input surface it was given; the
            // null encoder then marks no active recording.
            nativeModule.stopRecording();
            this.videoEncoder.stop();
            this.videoEncoder = null;
        }
    }
}
