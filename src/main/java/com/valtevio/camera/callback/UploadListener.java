/*
 * Upload lifecycle callbacks: start with total size, progress, the finished file, pause, and
 * error.
 */
package com.valtevio.camera.callback;

import java.io.File;

public interface UploadListener {
    void onStart(long totalSize);

    void onProgress(long current, long total);

    void onFinish(File file);

    void onPause();

    void onError(int errorCode, Exception e, String msg);
}
