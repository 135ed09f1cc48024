package com.valtevio.camera.utils;

import android.net.Uri;

import com.valtevio.camera.network.ServerUrls;

/**
 * Where photos are stored: the object store at the server's host (ServerUrls), in the app's bucket.
 */
public class OssConfig {
    public static String bucketName = "watermark-camera";

    public static String getBucketName() {
        return bucketName;
    }

    /** Host (and port) of the object store, without scheme. */
    public static String getEndpoint() {
        return Uri.parse(ServerUrls.getBaseUrl()).getEncodedAuthority();
    }
}
