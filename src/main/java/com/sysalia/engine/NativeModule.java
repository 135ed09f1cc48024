/*
 * Wraps a native engine behind an opaque long handle that nativeInit returns and the other native
 * methods take back. The static block loads the library when the class is first used. Except init
 * and setProcessCallback, every public method forwards only while the handle is non-zero, so calls
 * made before init or after destroy are ignored without error. onProcess relays to the registered
 * ProcessCallback.
 */
package com.sysalia.engine;

import android.graphics.Bitmap;
import android.view.Surface;

public class NativeModule {
    /**
     * Zero means no native object exists.
     */
    private static final long INVALID_HANDLE = 0;

    private ProcessCallback m_Callback;
    private long m_NativeHandle = INVALID_HANDLE;

    static { System.loadLibrary("native_videoengine"); }

    public void configureCameraInfo(int width, int height) {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeConfigureCameraInfo(m_NativeHandle, width, height);
        }
    }
    public void configureDisplayWindow(Surface surface, int width, int height) {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeConfigureDisplayWindow(m_NativeHandle, surface, width, height);
        }
    }    
    public void configureEncoderSurface(Surface surface, int width, int height) {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeConfigureEncoderSurface(m_NativeHandle, surface, width, height);
        }
    }
    public void configurePreviewSize(int width, int height) {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeConfigurePreviewSize(m_NativeHandle, width, height);
        }
    }
    public void destroy() {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeDestroy(m_NativeHandle);
            // The handle is reset so a second destroy, and any later forwarding call, becomes a
            // no-op and does not free it twice.
            m_NativeHandle = INVALID_HANDLE;
        }
    }

    public int generateTarget() {
        if (INVALID_HANDLE != m_NativeHandle) {
            return nativeGenerateTarget(m_NativeHandle);
        }
        // Zero comes back when there is no handle, which is the same value a caller would wrap as
        // a texture name.
        return 0;
    }

    /**
     * Stores whatever nativeInit returns; a zero result leaves every forwarding method inert.
     */
    public void init() { m_NativeHandle = nativeInit(); }

    /**
     * Does nothing when no callback is registered.
     */
    protected void onProcess() {
        if (null != m_Callback) {
            m_Callback.onProcess();
        }
    }

    public void process(Bitmap bitmap) {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeProcess(m_NativeHandle, bitmap);
        }
    }
    public void setProcessCallback(ProcessCallback callback) { m_Callback = callback; }
    public void startRecording() {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeStartRecording(m_NativeHandle);
        }
    }    
    public void startup() {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeStartup(m_NativeHandle);
        }
    }
    public void stop() {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeStop(m_NativeHandle);
        }
    }
    public void stopRecording() {
        if (INVALID_HANDLE != m_NativeHandle) {
            nativeStopRecording(m_NativeHandle);
        }
    }

    /**
     * Each wrapper above ignores the int these native methods return.
     */
    private native int nativeConfigureCameraInfo(long m_NativeHandle, int width, int height);
    private native int nativeConfigureDisplayWindow(long m_NativeHandle, Surface surface, int width, int height);
    private native int nativeConfigureEncoderSurface(long m_NativeHandle, Surface surface, int width, int height);
    private native int nativeConfigurePreviewSize(long m_NativeHandle, int width, int height);
    private native int nativeDestroy(long m_NativeHandle);
    private native int nativeGenerateTarget(long m_NativeHandle);
    private native long nativeInit();
    private native int nativeProcess(long m_NativeHandle, Bitmap bitmap);
    private native int nativeStartRecording(long m_NativeHandle);
    private native int nativeStartup(long m_NativeHandle);
    private native int nativeStop(long m_NativeHandle);
    private native int nativeStopRecording(long m_NativeHandle);
}
