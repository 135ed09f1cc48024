package com.pelnefen.game.base.http;

import android.content.Context;

import com.vallavan.lib.leto.trace.LetoTrace;

/** Answer to a game server request, on the main thread: the decoded data, or the server's code and message. */
public abstract class HttpCallbackDecode<T> {
    protected final Context context;
    protected final String loadingMsg;

    public HttpCallbackDecode(Context context, String loadingMsg) {
        this.context = context;
        this.loadingMsg = loadingMsg;
    }

    public abstract void onDataSuccess(T data);

    public void onFailure(String code, String message) {
        LetoTrace.w("HttpCallbackDecode", code + " " + message);
    }
}
