/*
 * Requests the policy for this app's package on a new thread for each call, and answers through
 * the callback on that same background thread, so callers must switch threads before touching UI.
 * Each call answers once, with either success or failure.
 */
package com.pelnefen.game.base.be.net;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.base.be.bean.MgcAdNewPolicy;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Fetches the ad policy from the game SDK's policy server; the answer comes on a worker thread. */
public class PolicyFetcher {
    /**
     * Public and mutable; the request thread reads it when it runs.
     */
    public static String policyUrl = "http://api.pelnefen.com/api/game/adPolicy";

    public interface PolicyCallback {
        void fetchPolicySuccess(MgcAdNewPolicy policy);

        void fetchPolicyFailure(String code, String message);
    }

    public static void fetch(final Context context, final PolicyCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Request request = new Request.Builder().url(policyUrl + "?package=" + context.getPackageName()).build();
                    String body;
                    // try-with-resources closes the response once the body is read as a string.
                    try (Response response = new OkHttpClient().newCall(request).execute()) {
                        body = response.body().string();
                    }
                    JsonObject json = new Gson().fromJson(body, JsonObject.class);
                    // A code other than 200, or JSON null data, counts as failure and passes on
                    // the server's own code and message.
                    if (json.get("code").getAsInt() != 200 || json.get("data").isJsonNull()) {
                        callback.fetchPolicyFailure(json.get("code").getAsString(), json.get("message").getAsString());
                        return;
                    }
                    callback.fetchPolicySuccess(new Gson().fromJson(json.get("data"), MgcAdNewPolicy.class));
                } catch (Exception e) {
                    // Catches any exception, including network errors, missing keys and even a
                    // throw from fetchPolicySuccess, and reports it as code "-1"; String.valueOf
                    // turns a null message into "null".
                    callback.fetchPolicyFailure("-1", String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }
}
