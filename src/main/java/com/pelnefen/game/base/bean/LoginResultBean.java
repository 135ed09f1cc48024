package com.pelnefen.game.base.bean;

/**
 * A game account as the server answers it. An account without a mobile is temporary. suggest_action
 * 2: the mobile signed in belongs to another account, and the user may keep it or use another.
 */
public class LoginResultBean {
    public String mem_id;
    public String user_token;
    public String mobile;
    public int suggest_action;

    public int getSuggest_action() {
        return suggest_action;
    }
}
