/*
 * No-op UploadListener: every callback has an empty body, so abstract subclasses override only the
 * upload events they need.
 */
package com.valtevio.camera.callback;

import java.io.File;

public abstract class DefaultUploadListener implements UploadListener{
    @Override
    public void onStart(long totalSize) {

    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFinish(File file) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError(int errorCode, Exception e, String msg) {

    }
}
