/*
 * Lists the photos queued in FileBeanDb and uploads each one on request through OssUploader, with
 * the server's upload URL as the callback. initView builds the adapter over the shared files list,
 * and initData then fills that list from the database and, for team users, fills folders from the
 * server, so initView must run first. A sync reads the server's callback body. A state code of 600
 * deletes the database record and hands the row's status view to the listener; any other answer
 * paints the status red with the server's message. Clearing a row removes it from both the list
 * and the database.
 */
package com.valtevio.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.App;
import com.valtevio.camera.R;
import com.valtevio.camera.adapter.CacheAdapter;
import com.valtevio.camera.api.OssUploader;
import com.valtevio.camera.base.BaseActivity;
import com.valtevio.camera.base.BaseObserver;
import com.valtevio.camera.bean.BasePaginationBean;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.bean.FolderBean;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.db.FileBeanDb;
import com.valtevio.camera.network.RetrofitClient;
import com.valtevio.camera.network.RxTransformers;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.OssConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline upload queue: photos TakePictureFragment kept in FileBeanDb while it could not
 * upload. Syncing a row puts it into the object store with the server callback, as the camera does;
 * a stored photo leaves the queue, a refused one (storage full) stays.
 */
public class CacheListActivity extends BaseActivity implements CacheAdapter.OnSyncListener {

    /** Told when a row's photo has been stored. */
    public interface ItemUploadListener {
        /**
         * Receives the row's status view once the callback body reports success, and the record
         * has already been deleted from the database by then.
         */
        void onTextViewReady(TextView textView);
    }

    /**
     * The adapter is given this same list, so every change here must be followed by
     * notifyDataSetChanged, and adapter positions index it.
     */
    private final List<FileBean> files = new ArrayList<>();
    /** The team's folders, which queued photos may name (TeamFolderFragment picks them). */
    private final ArrayList<FolderBean> folders = new ArrayList<>();
    private CacheAdapter adapter;

    public static void start(Activity context) {
        context.startActivity(new Intent(context, CacheListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cache_list;
    }

    @Override
    protected boolean isSimpleBarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return getString(R.string.cache_list_title);
    }

    @Override
    protected void initView() {
        ListView list = findViewById(R.id.lv_cache);
        list.setEmptyView(findViewById(R.id.tv_cache_empty));
        // Outside a team there are no folders: the rows show each photo's own folder name.
        boolean team = App.currentUser != null && App.currentUser.ifTeam;
        // The team flag is read once here. folders is passed by reference, so the server list that
        // initData fills later reaches the rows after notifyDataSetChanged.
        adapter = new CacheAdapter(this, files, team ? folders : null, getSupportFragmentManager());
        adapter.setListener(this);
        list.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        files.clear();
        files.addAll(FileBeanDb.loadAll());
        adapter.notifyDataSetChanged();
        if (App.currentUser != null && App.currentUser.ifTeam) {
            RetrofitClient.getInstance().getFileService().listFolders(2, 1000, 1)
                    .compose(RxTransformers.ioToMain())
                    .subscribe(new BaseObserver<BasePaginationBean<FolderBean>>() {
                        @Override
                        public void onSuccess(BasePaginationBean<FolderBean> data, String msg) {
                            super.onSuccess(data, msg);
                            folders.clear();
                            // The server page replaces any earlier folder list instead of adding
                            // to it, so running initData again does not duplicate folders.
                            folders.addAll(data.getList());
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onSync(int position, TextView status, ItemUploadListener callback, boolean isRetry) {
        // position comes from the adapter and indexes files. The callbacks capture this same
        // FileBean, so the fields set below travel with the upload.
        FileBean fileBean = files.get(position);
        if (isRetry) {
            // The user chose to sync to "未分类": no folder.
            fileBean.setFileId("");
        }
        File file = new File(fileBean.getLocalPath());
        // The size is in whole kilobytes, truncated: a 2,560,000-byte file gives 2500, and a file
        // that no longer exists has length 0 and gives 0.
        fileBean.setPicSize(file.length() / 1024L);
        OssUploader uploader = new OssUploader();
        uploader.setCallbackUrl(ServerUrls.getUploadUrl());
        uploader.uploadFile(this, fileBean.getObjectName(), file.getAbsolutePath(), OssConfig.getBucketName(), fileBean,
                new OssUploadCallback() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {
                        // Both outcomes go through runOnUiThread because they change the row's
                        // TextView and show a toast, which must happen on the main thread.
                        runOnUiThread(() -> onUploaded(fileBean, result.getServerCallbackReturnBody(), status, callback));
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException exception, ServiceException exception1) {
                        runOnUiThread(() -> showFailure(status, getString(R.string.cache_sync_failed)));
                    }
                });
    }

    /** 600 (personal or team) stored: the record leaves the queue; any other answer keeps it. */
    private void onUploaded(FileBean fileBean, String body, TextView status, ItemUploadListener callback) {
        String errorMsg = getString(R.string.cache_sync_failed);
        try {
            // A body that is not JSON, or that has no data object, throws JSONException and falls
            // through to the generic failure message.
            JSONObject data = new JSONObject(body).getJSONObject("data");
            if (data.optInt("userStateCode") == 600 || data.optInt("teamStateCode") == 600) {
                FileBeanDb.deleteByLocalPath(fileBean.getLocalPath());
                // The record leaves the database but stays in files, so removing or restyling the
                // row is left to the listener.
                callback.onTextViewReady(status);
                return;
            }
            // A refusal keeps the record queued, and the server's errorMsg replaces the generic
            // text when it is present.
            errorMsg = data.optString("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        showFailure(status, errorMsg);
    }

    private void showFailure(TextView status, String message) {
        ToastUtils.showLong(message);
        status.setText(message);
        status.setTextColor(getResources().getColor(R.color.color_DB0C0C));
    }

    @Override
    public void clear(int position) {
        // The row is removed from the list first, and the removed bean's local path deletes its
        // record, so the list and the database stay in step. position must lie within files.
        FileBeanDb.deleteByLocalPath(files.remove(position).getLocalPath());
        adapter.notifyDataSetChanged();
    }
}
