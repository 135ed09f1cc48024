package com.valtevio.camera.activity;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.ToastUtils;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.utils.Logger;

import java.io.File;

/**
 * Runs after the image upload. On success the local file is deleted and the uploaded url goes to
 * updateTeam along with picName and imageUrl; on failure the screen's loading indicator closes and
 * the failure is shown.
 */
class TeamInfoUploadCallback implements OssUploadCallback {
    private final TeamInforMation teamInfo;
    private final File savedFile;
    private final String picName;
    private final String imageUrl;

    TeamInfoUploadCallback(TeamInforMation teamInfo, File savedFile, String picName, String imageUrl) {
        this.teamInfo = teamInfo;
        this.savedFile = savedFile;
        this.picName = picName;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result, String url) {

        Logger.info("imagePath=" + url);
        Logger.info("url=" + url);
        savedFile.delete();

        teamInfo.updateTeam(url, picName, imageUrl);
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        Logger.info("result" + clientException);
        teamInfo.runOnUiThread(() -> {
            teamInfo.dismissDialog();
            ToastUtils.showShort("上传失败");
        });
    }
}
