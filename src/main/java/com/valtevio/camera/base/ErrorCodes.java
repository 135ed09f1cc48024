package com.valtevio.camera.base;

/**
 * 本地错误码
 */
public class ErrorCodes {
    /**
     * 未知错误
     */
    public static final int ERROR_CODE_UNKNOWN = 10000;
}
