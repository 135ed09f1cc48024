/*
 * Links the deleted-folder confirmation dialog to the sync: confirming starts the sync as a retry,
 * while cancelling only runs the base behavior.
 */
package com.valtevio.camera.adapter;

import com.valtevio.camera.callback.EmptyContentListener;
import com.valtevio.camera.utils.Logger;

class UploadCallback extends EmptyContentListener {

    final SyncClickListener syncClickListener;

    UploadCallback(SyncClickListener syncClickListener) {
        this.syncClickListener = syncClickListener;
    }

    @Override
    public void onContent(String content) {
        super.onContent(content);
        Logger.info("上传");
        // The content string is ignored; only the confirmation matters.
        syncClickListener.startSync(true);
    }

    @Override
    public void onCancel() {
        super.onCancel();
    }
}
