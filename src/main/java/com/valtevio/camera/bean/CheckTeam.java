/*
 * Team membership and admin flags plus a team watermark logo, whose getter returns an empty string
 * when no logo is set.
 */
package com.valtevio.camera.bean;

import android.text.TextUtils;

public class CheckTeam {

    public boolean ifTeam;
    public boolean ifAdmin;
    private boolean ifShow;
    private String logo;

    public String getTeamWatermarkLogo() {
        return !TextUtils.isEmpty(logo) ? logo : "";
    }

    public boolean isTeamWatermarkLogoShow() {
        return ifShow;
    }
}
