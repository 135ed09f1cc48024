/*
 * Fires a GET to an ad's tracker URL on a shared OkHttpClient. An empty or malformed URL is
 * dropped with no call and no callback; otherwise the answer reaches the callback on OkHttp's
 * background thread.
 */
package com.vallavan.lib.leto.api.report;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Calls an ad's tracker URL in the background; the answer goes to the callback, if any. */
public class AdReporter {
    private static final OkHttpClient client = new OkHttpClient();

    public static void report(String url, final Callback callback) {
        if (TextUtils.isEmpty(url)) return;
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A given callback owns the response and must close it; without one it is closed
                // here so the connection is released.
                if (callback != null) callback.onResponse(call, response);
                else response.close();
            }
        });
    }
}
