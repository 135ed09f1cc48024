// Stand-in for xUtils 2's HttpUtils (not served): downloads through okhttp into the target file, answering on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Nothing is returned, so a download here cannot be cancelled, and no start or progress
     * callbacks are made; xUtils returns an HttpHandler for that and reports progress through
     * onStart and onLoading.
     */
    public void download(HttpRequest.HttpMethod method, String url, final String target, RequestParams params,
                         final RequestCallBack<File> callback) {
        Request.Builder request = new Request.Builder();
        if (method == HttpRequest.HttpMethod.POST) {
            FormBody.Builder form = new FormBody.Builder();
            for (NameValuePair p : params.getBodyParams()) form.add(p.getName(), String.valueOf(p.getValue()));
            request.url(url).post(form.build());
        } else {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (NameValuePair p : params.getBodyParams()) u.addQueryParameter(p.getName(), p.getValue());
            request.url(u.build());
        }
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFailure(new HttpException(e), String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new HttpException("HTTP " + r.code());
                    File file = new File(target);
                    if (file.getParentFile() != null) file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    }
                    main.post(() -> callback.onSuccess(new ResponseInfo<>(file)));
                } catch (IOException | HttpException e) {
                    HttpException error = e instanceof HttpException ? (HttpException) e : new HttpException(e);
                    main.post(() -> callback.onFailure(error, String.valueOf(e.getMessage())));
                }
            }
        });
    }
}
