/*
 * Carries a bound WeChat nickname, returned as an empty string when null or empty.
 */
package com.valtevio.camera.bean;

import android.text.TextUtils;

public class BindWeChat {

    private String nickname;

    public String getNickname() {
        return !TextUtils.isEmpty(nickname) ? nickname : "";
    }
}
