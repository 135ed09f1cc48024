package com.valtevio.camera.bean;

/**
 * The server's reply envelope: code 200 is success, 401/405 force a sign-out, any other code
 * carries an error message.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    public T data;
}
