/*
 * Uploads one local file to the object store through the Alibaba OSS SDK and reports the result
 * through OssUploadCallback. uploadFile builds a new client for each call and signs its requests
 * with the app token. A server callback is attached only when setCallbackUrl was called first and
 * a FileBean is given; the store then fills the callback body from the photo's fields. On success
 * the caller also gets the object's URL, built from the endpoint, the bucket and the key.
 */
package com.valtevio.camera.api;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.valtevio.camera.App;
import com.valtevio.camera.bean.FileBean;
import com.valtevio.camera.callback.OssUploadCallback;
import com.valtevio.camera.network.ServerUrls;
import com.valtevio.camera.utils.OssConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts a file into the object store (OssConfig) with a server callback: the store calls
 * callbackUrl (api/file/upload) with the photo's record, and hands its answer back as the
 * result's callback body.
 */
public class OssUploader {
    /**
     * Null until setCallbackUrl is called; while it is null, uploads go out without a server
     * callback.
     */
    private String callbackUrl;

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void uploadFile(Context context, String objectKey, String path, String bucket, FileBean fileBean,
                           OssUploadCallback callback) {
        String endpoint = Uri.parse(ServerUrls.getBaseUrl()).getScheme() + "://" + OssConfig.getEndpoint();
        OSSClient oss = new OSSClient(context.getApplicationContext(), endpoint, new OSSCustomSignerCredentialProvider() {
            @Override
            public String signContent(String content) {
                return "OSS " + App.getToken();
            }
        });
        PutObjectRequest request = new PutObjectRequest(bucket, objectKey, path);
        if (callbackUrl != null && fileBean != null) {
            Map<String, String> params = new HashMap<>();
            params.put("callbackUrl", callbackUrl);
            params.put("callbackBodyType", "application/x-www-form-urlencoded");
            // The body is form-encoded. The store replaces ${object} and ${size} with the stored
            // object's key and size, and each ${x:name} with the matching entry of callbackVars.
            params.put("callbackBody", "object=${object}&size=${size}&token=${x:token}&pictype=${x:pictype}"
                    + "&fileId=${x:fileId}&picName=${x:picName}&picSize=${x:picSize}&picTime=${x:picTime}"
                    + "&longitude=${x:longitude}&latitude=${x:latitude}&address=${x:address}&watermarkType=${x:watermarkType}");
            request.setCallbackParam(params);
            Map<String, String> vars = new HashMap<>();
            // Custom variables carry the x: prefix so that they match the placeholders in
            // callbackBody.
            vars.put("x:token", String.valueOf(App.getToken()));
            vars.put("x:pictype", String.valueOf(fileBean.getPictype()));
            // text sends null strings as empty ones, so no variable value in the map is null.
            vars.put("x:fileId", text(fileBean.getFileId()));
            vars.put("x:picName", text(fileBean.getPicName()));
            vars.put("x:picSize", String.valueOf(fileBean.getPicSize()));
            vars.put("x:picTime", text(fileBean.getPicTime()));
            vars.put("x:longitude", text(fileBean.getLongitude()));
            vars.put("x:latitude", text(fileBean.getLatitude()));
            vars.put("x:address", text(fileBean.getAddress()));
            vars.put("x:watermarkType", String.valueOf(fileBean.getWatermarkType()));
            request.setCallbackVars(vars);
        }
        // Path-style URL; for example, bucket b and key a.jpg give the endpoint followed by
        // "/b/a.jpg".
        String fileUrl = endpoint + "/" + bucket + "/" + objectKey;
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                callback.onSuccess(req, result, fileUrl);
            }

            @Override
            public void onFailure(PutObjectRequest req, ClientException clientException, ServiceException serviceException) {
                // Both exceptions are passed on as the SDK gives them: ClientException for local
                // or network errors, ServiceException for an error reply from the store.
                callback.onFailure(req, clientException, serviceException);
            }
        });
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }
}
