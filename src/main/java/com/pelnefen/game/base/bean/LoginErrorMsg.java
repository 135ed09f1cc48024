/*
 * A plain holder that pairs a sign-in failure code with its message text.
 */
package com.pelnefen.game.base.bean;

/** Why a sign-in failed. */
public class LoginErrorMsg {
    public String code;
    public String msg;

    public LoginErrorMsg(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
