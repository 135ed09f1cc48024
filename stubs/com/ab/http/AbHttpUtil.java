// Stand-in for AndBase's AbHttpUtil (not served): posts the form (multipart when it holds files) through okhttp and hands the reply to the listener on the main thread.
package com.ab.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.apache.http.message.BasicNameValuePair;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class AbHttpUtil {
    private static AbHttpUtil instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    public static synchronized AbHttpUtil getInstance(Context context) {
        if (instance == null) instance = new AbHttpUtil();
        return instance;
    }

    public void setTimeout(int timeoutMillis) {
        client = client.newBuilder().connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS).build();
    }

    public void post(String url, AbRequestParams params, final AbStringHttpResponseListener listener) {
        RequestBody body;
        if (params != null && !params.getFileParams().isEmpty()) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (BasicNameValuePair p : params.getParamsList()) multipart.addFormDataPart(p.getName(), p.getValue());
            for (Map.Entry<String, File> f : params.getFileParams().entrySet()) {
                multipart.addFormDataPart(f.getKey(), f.getValue().getName(),
                        RequestBody.create(f.getValue(), MediaType.get("application/octet-stream")));
            }
            body = multipart.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (BasicNameValuePair p : params.getParamsList()) form.add(p.getName(), p.getValue());
            }
            body = form.build();
        }
        listener.onStart();
        client.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(listener, 600, String.valueOf(e.getMessage()), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                deliver(listener, response.code(), body,
                        response.isSuccessful() ? null : new IOException("HTTP " + response.code()));
            }
        });
    }

    private void deliver(AbStringHttpResponseListener l, int code, String content, Throwable error) {
        main.post(() -> {
            if (error == null) l.onSuccess(code, content);
            else l.onFailure(code, content, error);
            l.onFinish();
        });
    }
}
