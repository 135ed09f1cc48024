package com.valtevio.camera.bean;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * The signed-in user as the server returns it (login, register, WeChat login), kept in App and
 * stored by UserStore. The legacy screens read the old account fields (utype ... endDate).
 */
public class UserBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int id;
    public String account;
    public String token;
    public String nickName;
    public String headPath;
    public String teamId;
    public String teamName;
    public boolean ifTeam;
    public boolean ifAdmin;
    public boolean isInitialPwd;
    public boolean ifWechat;
    public String weChatName;

    public String utype;
    public String username;
    public String joincompany;
    public String joincompanyStatus;
    public String company;
    public String endDate;
    public String accountTag;

    public int getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setIfTeam(boolean ifTeam) {
        this.ifTeam = ifTeam;
    }

    public boolean getIsInitialPwd() {
        return isInitialPwd;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    public String getUtype() {
        return utype;
    }

    /** Whole days from today to endDate ("yyyy-MM-dd..."), or "" when it is missing or unreadable. */
    public String getDateDifference() {
        if (endDate == null || endDate.length() < 10) return "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            long end = format.parse(endDate.substring(0, 10)).getTime();
            long today = format.parse(format.format(new Date())).getTime();
            return String.valueOf(TimeUnit.MILLISECONDS.toDays(end - today));
        } catch (ParseException e) {
            return "";
        }
    }
}
