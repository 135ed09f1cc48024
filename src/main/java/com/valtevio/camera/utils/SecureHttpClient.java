/*
 * Lazily builds one instance holding an OkHttp client with a 10 s connect timeout and a 30 s read
 * timeout.
 */
package com.valtevio.camera.utils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client that file downloads share (DownloadTask's ranged GET).
 */
public class SecureHttpClient {
    private static volatile SecureHttpClient instance;

    public final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private SecureHttpClient() {
    }

    public static SecureHttpClient getInstance() {
        // Double-checked locking: the volatile field and the second null check under the class
        // lock make racing first calls build only one instance.
        if (instance == null) {
            synchronized (SecureHttpClient.class) {
                if (instance == null) {
                    instance = new SecureHttpClient();
                }
            }
        }
        return instance;
    }
}
