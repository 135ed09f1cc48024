package com.valtevio.camera.network.exception;

/**
 * A failed request with the code and message the user is shown.
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
