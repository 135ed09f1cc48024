/*
 * Maps a Throwable from the network layer to an ApiException whose code and message the screens
 * show. It checks the known transport errors in order and falls back to the throwable's own
 * message.
 */
package com.valtevio.camera.network.exception;

import com.google.gson.JsonParseException;
import com.valtevio.camera.base.ErrorCodes;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a transport error into an ApiException with a message for the user.
 */
public class ExceptionMapper {

    public static ApiException handleException(Throwable e) {
        if (e instanceof HttpException) {
            // The HTTP status becomes both the code and part of the text: a 404 gives code 404 and
            // "网络错误(404)".
            return new ApiException(((HttpException) e).code(), "网络错误(" + ((HttpException) e).code() + ")", e);
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(ErrorCodes.ERROR_CODE_UNKNOWN, "网络连接超时", e);
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiException(ErrorCodes.ERROR_CODE_UNKNOWN, "网络连接失败，请检查网络", e);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(ErrorCodes.ERROR_CODE_UNKNOWN, "数据解析错误", e);
        }
        // Any other error keeps its own message, which may be null.
        return new ApiException(ErrorCodes.ERROR_CODE_UNKNOWN, e.getMessage(), e);
    }
}
