/*
 * Builds the single Retrofit instance the app uses for its API, on an OkHttp client that signs
 * requests, adds headers, watches responses for a lost session, and logs. getInstance creates it
 * lazily, once; the two service getters then create and cache Retrofit proxies for AttendanceApi
 * and ApiService on that shared instance. The constructor also installs a process-wide RxJava
 * error handler, so building the client changes how undelivered Rx errors are treated everywhere.
 * SessionInterceptor is the one place that reacts to server codes 401 and 405, by logging out and
 * showing a dialog on the main thread.
 */
package com.valtevio.camera.network;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevio.camera.App;
import com.valtevio.camera.MainActivity;
import com.valtevio.camera.bean.BaseResponse;
import com.valtevio.camera.callback.EmptyContentListener;
import com.valtevio.camera.dialog.SignOutDialogFragment;
import com.valtevio.camera.api.ApiService;
import com.valtevio.camera.api.AttendanceApi;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.Proxy;
import java.net.SocketException;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    /**
     * Declared volatile so that a thread reading the field outside the lock in getInstance sees a
     * fully built object.
     */
    private static volatile RetrofitClient instance;
    /**
     * Built once in the constructor, using the base URL that ServerUrls gives at that moment.
     */
    private final Retrofit retrofit;
    /**
     * Created by the matching getter on first use, then kept for the life of the singleton.
     */
    private AttendanceApi mainService;
    private ApiService fileService;

    private RetrofitClient() {

        // RxJavaPlugins holds a single global handler, so this replaces any handler set earlier
        // and applies to every Rx chain in the process, not just the network ones.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
                // Errors that arrive after a stream has already ended come wrapped in
                // UndeliverableException; unwrapping lets the type checks below see the real
                // cause.
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                // SocketException is itself an IOException, so the first test already covers it;
                // both kinds are dropped silently.
                if (e instanceof IOException || e instanceof SocketException) {
                    // 无法处理的网络异常，如超时或连接错误
                    return;
                }
                if (e instanceof InterruptedException) {
                    return;
                }
                // Null and illegal-argument errors are handed to the current thread's uncaught
                // handler, the same path a throw no one catches takes; if the thread has no
                // handler, nothing happens.
                if (e instanceof NullPointerException || e instanceof IllegalArgumentException) {
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread()
                            .getUncaughtExceptionHandler();
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                    }
                } else if (e instanceof IllegalStateException) {
                    // Illegal-state errors take the same path; any other type matches no branch
                    // and is ignored.
                    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread()
                            .getUncaughtExceptionHandler();
                    if (uncaughtExceptionHandler != null) {
                        uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e);
                    }
                }
            }
        });

        // Each of the three timeouts is 10 s. Application interceptors run in the order added:
        // RetrofitUrlManager's switch to the picked server, signing, then headers, then the session
        // check, then logging closest to the network.
        // NO_PROXY makes the client ignore any system proxy setting.
        OkHttpClient.Builder okHttpClientBuilder = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(10, TimeUnit.SECONDS) // 设置连接超时为10秒
                .readTimeout(10, TimeUnit.SECONDS) // 设置读取超时为10秒
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor() {
                    // This override adds no common parameters: it hands back the map it received.
                    @Override
                    public TreeMap<String, String> appendCommonParams(TreeMap<String, String> params) {
                        return params;
                    }
                })
                .addInterceptor(chain -> {
                    Request originalRequest = chain.request();
                    // Only requests whose URL contains the current base URL get the extra headers,
                    // and calls to any other host pass through untouched. getBaseUrl is called on
                    // each request, so the check follows App.platformName.
                    if (originalRequest.url().toString().contains(ServerUrls.getBaseUrl())) {
                        Request.Builder requestBuilder = originalRequest.newBuilder();
                        // header() replaces any User-Agent already set, while the addHeader calls
                        // below append rather than replace.
                        requestBuilder.header("User-Agent",
                                "Mozilla/5.0 (Android5.1.1) AppleWebKit/537. 36 (KHTML, like Gecko) Chrome/41. 0.2225.0 Safari/537. 36");
                        // The token is sent only while a user is logged in; a logged-out request
                        // goes without it.
                        if (App.currentUser != null) {
                            requestBuilder.addHeader("token", App.getToken());
                        }
                        // 添加版本号
                        requestBuilder.addHeader("App-Version", AppUtils.getAppVersionName());
                        Request modifiedRequest = requestBuilder.build();
                        return chain.proceed(modifiedRequest);
                    }
                    return chain.proceed(originalRequest);
                })
                .addInterceptor(new SessionInterceptor()) // 添加自定义拦截器适配注册登陆态统一处理
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
                .proxy(Proxy.NO_PROXY);


        // The builder went through RetrofitUrlManager first, so its runtime URL switching covers
        // every call and the header check above sees the switched URL.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(okHttpClientBuilder.build()) // 将经 RetrofitUrlManager 处理的 okHttpClient 设置给 retrofit
                .baseUrl(ServerUrls.getBaseUrl())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create());
        retrofit = builder.build();

    }

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from building two clients.
     */
    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public AttendanceApi getMainService() {
        if (mainService == null) {
            // Retrofit.create builds a proxy that sends each interface method through the shared
            // client and its interceptors.
            mainService = retrofit.create(AttendanceApi.class);
        }
        return mainService;
    }

    public ApiService getFileService() {
        if (fileService == null) {
            fileService = retrofit.create(ApiService.class);
        }
        return fileService;
    }


    /**
     * 自定义拦截器
     */
    static class SessionInterceptor implements Interceptor {
        // 用于存储弹窗实例
        private SignOutDialogFragment signOutDialog;


        /**
         * Reads every JSON response body once to look for codes 401 and 405. On either code it logs the
         * user out and shows the sign-out dialog at most once, then passes on a rebuilt body.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {
            // The request goes out first, and the checks below work only on what the server sends
            // back.
            Request request = chain.request();
            String url = request.url().toString();
            Response response = chain.proceed(request);
            ResponseBody responseBody = response.body();
            if (responseBody != null && responseBody.contentType() != null) {
                // Responses from the activities endpoint are returned as they came, skipping the
                // session check.
                if (url.contains("activities/getActivity")) {
                    return response;
                }
                MediaType contentType = responseBody.contentType();
                // For application/json the subtype is "json", so JSON bodies go on to the check;
                // any other body, such as an image, is returned without being read.
                if (!contentType.subtype().toLowerCase().contains("json")) {
                    return response;
                }
                // string() reads the one-shot body to its end, so the original response can no
                // longer be passed on; it is rebuilt from jsonString at the end.
                String jsonString = responseBody.string();

                Type typeToken = new TypeToken<BaseResponse<Object>>() {
                }.getType();
                // Parsing into BaseResponse<Object> reads only the shared envelope, so this works
                // whatever the endpoint's payload is; malformed JSON makes Gson throw, and that
                // error ends the call.
                BaseResponse baseResponse = new Gson().fromJson(jsonString, typeToken);
                // The 401 path runs only while a user is logged in and no sign-out dialog is being
                // tracked; its message says the account was signed in on another device.
                if (baseResponse != null && baseResponse.code == 401 && signOutDialog == null && App.currentUser != null) {
// 退出登录的逻辑写在这里
                    App.logout();
                    // OkHttp runs interceptors off the main thread, and a dialog must be shown
                    // from the main thread, so creating and showing it is posted there. The top
                    // activity is cast to FragmentActivity to reach its fragment manager.
                    new Handler(Looper.getMainLooper()).post(() -> (signOutDialog = SignOutDialogFragment.Companion.create("若非本人操作，请即使修改密码", "重新登录", "我知道了", "您的账号在另一台设备登录，已被迫下线")).setListener(new EmptyContentListener() {
                        @Override
                        public void onContent(@NotNull String content) {
                            super.onContent(content);
                            // Clearing the field on either button lets a later 401 or 405 show the
                            // dialog again.
                            signOutDialog = null;
                            // The two buttons differ only in the flag they pass to
                            // MainActivity.launchAgain: false here, true on cancel.
                            MainActivity.launchAgain(ActivityUtils.getTopActivity(), false);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            signOutDialog = null;
                            MainActivity.launchAgain(ActivityUtils.getTopActivity(), true);

                        }

                    }).show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), ""));
                } else if (baseResponse != null && baseResponse.code == 405 && signOutDialog == null && App.currentUser != null) {
                    // 退出登录的逻辑写在这里
                    App.logout();
                    // The 405 path repeats the 401 steps, with an expired-login message and an
                    // empty fourth argument.
                    new Handler(Looper.getMainLooper()).post(() -> (signOutDialog = SignOutDialogFragment.Companion.create("登录已过期，请重新登录", "重新登录", "我知道了", "")).setListener(new EmptyContentListener() {
                        @Override
                        public void onContent(@NotNull String content) {
                            super.onContent(content);
                            signOutDialog = null;
                            MainActivity.launchAgain(ActivityUtils.getTopActivity(), false);
                        }

                        @Override
                        public void onCancel() {
                            super.onCancel();
                            signOutDialog = null;
                            MainActivity.launchAgain(ActivityUtils.getTopActivity(), true);

                        }

                    }).show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), ""));
                }
                // The body is rebuilt from the saved string with the same content type, so the
                // interceptors added before this one and Retrofit's Gson converter can still read
                // it.
                ResponseBody newResponseBody = ResponseBody.create(contentType, jsonString);
                return response.newBuilder().body(newResponseBody).build();
            }

            return response;
        }
    }

}
