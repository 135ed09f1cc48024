/*
 * Posts a Base64 payload as plain text to a path under baseUrl on OkHttp's threads, reads the JSON
 * envelope of the answer and hands the result back on the main looper. Code 200 means success with
 * the data string; any other code, or a body that cannot be read, means failure with a message.
 * Each request gets exactly one callback.
 */
package com.velvaren.adsdk.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velvaren.adsdk.api.Interface.ReqCallBack;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts encoded payloads to the kj ad server; the answer's data (an encoded payload) goes to the
 * callback on the main thread. Event and exception uploads answer under request code 2.
 */
public class AdApi {
    public static String baseUrl = "https://adsdk.velvaren.com/api/kj/";
    /**
     * One shared client, so all requests reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler main = new Handler(Looper.getMainLooper());

    public static void getSwitch(Context context, String content, ReqCallBack callBack) {
        post("switch", content, 1, callBack);
    }

    public static void uploadEvent(Context context, String content, ReqCallBack callBack) {
        post("event", content, 2, callBack);
    }

    public static void uploadException(Context context, String content, ReqCallBack callBack) {
        post("exception", content, 2, callBack);
    }

    private static void post(String path, String content, int requestCode, ReqCallBack callBack) {
        Request request = new Request.Builder().url(baseUrl + path)
                .post(RequestBody.create(content, MediaType.get("text/plain; charset=utf-8"))).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error without a message passes the text "null".
                main.post(() -> callBack.onReqFailed(requestCode, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String error;
                String data = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // A missing code reads as 0 and so counts as a failure; a missing data field
                    // reads as the empty string.
                    error = json.optInt("code") == 200 ? null : json.optString("message");
                    data = json.optString("data");
                } catch (Exception e) {
                    error = String.valueOf(e.getMessage());
                } finally {
                    // Closing in finally releases the connection even when parsing throws.
                    response.close();
                }
                // Copied into final locals because the lambda cannot capture variables assigned in
                // both the try and the catch.
                String failure = error;
                String payload = data;
                main.post(() -> {
                    if (failure == null) callBack.onReqSuccess(requestCode, payload);
                    else callBack.onReqFailed(requestCode, failure);
                });
            }
        });
    }
}
