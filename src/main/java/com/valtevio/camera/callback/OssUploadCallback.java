/*
 * Result of an OSS PutObject upload: success carries the request, result and file URL; failure
 * carries the request plus client and service exceptions.
 */
package com.valtevio.camera.callback;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OssUploadCallback {
    void onSuccess(PutObjectRequest request, PutObjectResult result, String fileUrl);
    void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);

}
