package com.valtevio.camera.gl;

/**
 * Opens the GL screen's camera.
 */
public class CameraInitializer {
    public static void init() {
        CameraController.getInstance().restartPreview();
    }
}
