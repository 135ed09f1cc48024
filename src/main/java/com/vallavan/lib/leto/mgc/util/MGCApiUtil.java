/*
 * Every public method passes request an endpoint name, a Gson target type and flat name/value
 * pairs. request signs in a guest when LoginManager has no user id, runs the HTTP GET through
 * call, copies coin answers into MGCSharedModel and login answers into LoginManager, then posts
 * success or failure to the main thread. call adds the account's mem_id and user_token to the URL
 * and unwraps the server's code, message and data.
 */
package com.vallavan.lib.leto.mgc.util;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.vallavan.lib.leto.mgc.bean.AddCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.BankInfoResultBean;
import com.vallavan.lib.leto.mgc.bean.GetUserCoinResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawListResultBean;
import com.vallavan.lib.leto.mgc.bean.WithdrawResultBean;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The game server's coin and withdraw API. Requests run one at a time in order; each carries the
 * account, and a device with none first gets a temporary one. Answers come on the main thread.
 */
public class MGCApiUtil {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * One thread runs queued requests strictly one after another, so a guest sign-in completes
     * before the next queued request begins its own user id check.
     */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor();
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Gson gson = new Gson();

    public static void getWithdrawList(Context context, HttpCallbackDecode callback) {
        request(context, "withdrawList", callback, WithdrawListResultBean.class);
    }

    /** Also keeps the balance and coin settings in MGCSharedModel. */
    public static void getUserCoin(Context context, HttpCallbackDecode callback) {
        request(context, "userCoin", callback, GetUserCoinResultBean.class);
    }

    public static void getUserBankInfo(Context context, HttpCallbackDecode callback) {
        request(context, "bankInfo", callback, BankInfoResultBean.class);
    }

    public static void bindBank(Context context, String bankCode, String bankAccount, HttpCallbackDecode callback) {
        request(context, "bindBank", callback, BankInfoResultBean.class, "bank_code", bankCode, "bank_account", bankAccount);
    }

    public static void withdraw(Context context, int pointId, HttpCallbackDecode callback) {
        request(context, "withdraw", callback, WithdrawResultBean.class, "point_id", String.valueOf(pointId));
    }

    public static void getWithdrawHistory(Context context, HttpCallbackDecode callback) {
        // A Class cannot carry a List's element type, so a TypeToken subclass captures
        // List<WithdrawResultBean> for Gson to build typed elements.
        request(context, "withdrawHistory", callback, new TypeToken<List<WithdrawResultBean>>() {}.getType());
    }

    public static void addCoin(Context context, int coin, HttpCallbackDecode callback) {
        request(context, "addCoin", callback, AddCoinResultBean.class, "coin", String.valueOf(coin));
    }

    /** Signs the device's account in with a mobile; the answer is kept as the signed-in account. */
    public static void login(Context context, String mobile, HttpCallbackDecode callback) {
        request(context, "login", callback, LoginResultBean.class, "mobile", mobile);
    }

    private static void request(final Context context, final String path, final HttpCallbackDecode callback, final Type type, final String... params) {
        final Context app = context.getApplicationContext();
        worker.execute(() -> {
            try {
                // A null or empty user id means the device has no account; the guest answer is
                // saved before the real call, which reads mem_id and user_token from LoginManager
                // afterwards.
                if (TextUtils.isEmpty(LoginManager.getUserId(app))) {
                    LoginManager.saveLoginInfo(app, (LoginResultBean) call(app, "guest", LoginResultBean.class));
                }
                final Object data = call(app, path, type, params);
                // The coin values are stored before the callback is posted, so MGCSharedModel
                // already holds them when onDataSuccess runs.
                if (data instanceof GetUserCoinResultBean) {
                    GetUserCoinResultBean c = (GetUserCoinResultBean) data;
                    MGCSharedModel.setUserCoin(c.coins, c.today_coins, c.history_coins, c.coin_rmb_ratio, c.min_withdraw_coin);
                } else if (data instanceof LoginResultBean) {
                    LoginManager.saveLoginInfo(app, (LoginResultBean) data);
                }
                main.post(() -> callback.onDataSuccess(data));
            } catch (final ApiException e) {
                main.post(() -> callback.onFailure(e.code, e.getMessage()));
            } catch (final Exception e) {
                main.post(() -> callback.onFailure("-1", String.valueOf(e.getMessage())));
            }
        });
    }

    private static Object call(Context app, String path, Type type, String... params) throws Exception {
        Uri.Builder url = Uri.parse(SdkApi.mgcUrl + path).buildUpon()
                .appendQueryParameter("mem_id", LoginManager.getMemId(app))
                .appendQueryParameter("user_token", LoginManager.getUserToken(app));
        // Params are read as name, value pairs and a trailing name without a value is dropped;
        // ("bank_code", c, "bank_account", a) adds two query parameters.
        for (int i = 0; i + 1 < params.length; i += 2) url.appendQueryParameter(params[i], params[i + 1]);
        String body;
        // try-with-resources closes the response, releasing its connection, once the whole body
        // has been read into a string.
        try (Response response = client.newCall(new Request.Builder().url(url.build().toString()).build()).execute()) {
            body = response.body().string();
        }
        JsonObject json = gson.fromJson(body, JsonObject.class);
        // Only code 200 counts as success; any other value throws ApiException with the code as
        // text and the server's message.
        if (json.get("code").getAsInt() != 200) {
            throw new ApiException(json.get("code").getAsString(), json.get("message").getAsString());
        }
        // Gson maps the "data" member onto the requested type; a missing member gives the callback
        // null data.
        return gson.fromJson(json.get("data"), type);
    }

    /**
     * Holds the server's code as a string so request can pass it to onFailure unchanged.
     */
    static final class ApiException extends Exception {
        final String code;

        ApiException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
