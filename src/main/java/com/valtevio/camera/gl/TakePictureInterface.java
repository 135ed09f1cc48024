/*
 * Adds capture-screen operations to CameraInterface: open state, onResume2 and onPause2 hooks, an
 * upload callback, the FileBean for a shot, zoom, a flash query, orientation and camera id.
 */
package com.valtevio.camera.gl;

import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.fragment.TakePictureFragment;

public interface TakePictureInterface extends CameraInterface {

    boolean isCameraOpen();

    void onResume2();

    void onPause2();

    void setCallback(TakePictureFragment.UploadListener listener);

    void setFileBean(FileBean fileBean);

    void setZoomLevel(int value);

    boolean isFlashOn();

    int getZoomLevel();

    int getMaxZoom();

    void setOrientation(int orientation);

    int getCameraId();
}
