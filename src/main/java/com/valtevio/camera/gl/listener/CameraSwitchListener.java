package com.valtevio.camera.gl.listener;

/**
 * Told the id of the camera that CameraController.switchCamera opened.
 */
public interface CameraSwitchListener {
    void onSwitched(int cameraId);
}
