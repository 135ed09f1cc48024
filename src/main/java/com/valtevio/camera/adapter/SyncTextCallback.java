/*
 * Carries a success report from an upload back to the row that started it, by asking the adapter
 * to show the success text on that row's status view.
 */
package com.valtevio.camera.adapter;

import android.widget.TextView;

import com.valtevio.camera.activity.CacheListActivity;
import com.valtevio.camera.utils.Logger;

class SyncTextCallback implements CacheListActivity.ItemUploadListener {
    final SyncClickListener syncClickListener;

    SyncTextCallback(SyncClickListener syncClickListener) {
        this.syncClickListener = syncClickListener;
    }

    /*
     * 同步成功的回调
     * */
    @Override
    public void onTextViewReady(TextView textView) {
        // The view passed in is only logged; the status view captured in the holder is the one
        // updated.
        Logger.info("textView=" + textView);
        syncClickListener.adapter.showSyncSuccess(syncClickListener.viewHolder.statusView);
    }
}
