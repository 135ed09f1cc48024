/*
 * Handles a tap on a cached photo's sync button by running a chain of checks and only then
 * starting the upload through the adapter's OnSyncListener. The checks run in order: the local
 * file must exist, its name and size must still match the stored name, and the network must be
 * connected. Each failure shows a toast and stops. The row it changes is the holder captured when
 * the row was bound.
 */
package com.valtevio.camera.adapter;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.R;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.dialog.CommonDialogFragment;
import com.valtevio.camera.utils.Logger;

/*
 * 同步按钮点击监听
 * */
class SyncClickListener implements View.OnClickListener {
    /**
     * These fields are captured at bind time, so the click acts on the file and row that were
     * shown then.
     */
    final FileBean fileBean;
    final CacheAdapter.CacheViewHolder viewHolder;
    final int position;
    final CacheAdapter adapter;

    SyncClickListener(CacheAdapter adapter, FileBean fileBean, CacheAdapter.CacheViewHolder holder, int position) {
        this.adapter = adapter;
        this.fileBean = fileBean;
        this.viewHolder = holder;
        this.position = position;
    }

    /**
     * 显示正在同步，并通知监听器开始同步
     */

    final void startSync(boolean isRetry) {
        viewHolder.selectButton.setVisibility(View.GONE);
        viewHolder.clearButton.setVisibility(View.GONE);
        viewHolder.statusView.setVisibility(View.VISIBLE);
        viewHolder.statusView.setText("正在同步");
        viewHolder.statusView.setTextColor(adapter.activity.getResources().getColor(R.color.color_008DF0));
        // The new SyncTextCallback lets the receiver switch this row's status view to the success
        // text later.
        adapter.listener.onSync(position, viewHolder.statusView, new SyncTextCallback(this), isRetry);
    }

    @Override
    public void onClick(View v) {
        // Runs before isFileChanged, so the size check only sees files that exist.
        if (!adapter.fileExists(fileBean.getLocalPath())) {
            ToastUtils.showLong("本地照片被更改");
            return;
        }


        if (adapter.isFileChanged(fileBean)) {
            ToastUtils.showLong("本地照片被更改");
            return;
        }

        if (!NetworkUtils.isConnected()) {
            ToastUtils.showLong("暂无网络，请连网后重试");
            return;
        }
        Logger.info("folderBean=" + adapter.folderBean);
        // A photo that had a folder and whose folderBean is null asks the user before syncing; one
        // that never had a folder syncs to "未分类" at once. Only the confirm path passes isRetry true.
        if (adapter.folderBean == null && !TextUtils.isEmpty(fileBean.getFileId())) {
            // UploadCallback calls startSync(true) when the user confirms; cancelling does nothing
            // further.
            CommonDialogFragment.factory.newInstance("目标文件夹已被删除，是否继续同步至“未分类”?", "取消", "继续同步").setContentListener(new UploadCallback(this))
                    .show(adapter.fragmentManager, "");
        } else {
            startSync(false);
        }
    }
}
