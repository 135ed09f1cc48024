// Stand-in for the GL camera renderer (not rebuilt): draws nothing; on surface creation it hands the camera a preview texture and starts the preview.
package com.valtevio.camera.gl.render;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.valtevio.camera.gl.CameraController;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class CameraShape {
    private final ArrayList<CameraSizeItem> layers = new ArrayList<>();
    private SurfaceTexture surfaceTexture;

    public CameraShape(GLSurfaceView view, int filterType) {
    }

    public ArrayList<CameraSizeItem> getLayers() {
        return layers;
    }

    public void setOverlayTexture(int texture) {
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        surfaceTexture = new SurfaceTexture(0);
        CameraController.getInstance().setSurfaceTexture(surfaceTexture);
        CameraController.getInstance().restartPreview();
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    public void onDrawFrame(GL10 gl) {
    }

    public void onValueChanged(int rotation) {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void release() {
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }
}
