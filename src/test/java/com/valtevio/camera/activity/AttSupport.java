package com.valtevio.camera.activity;

import com.valtevio.camera.App;
import com.valtevio.camera.bean.UserBean;

/** Sets up a team with members on stubs/server through its HTTP API, for the ATT tests. */
final class AttSupport {
    private AttSupport() {
    }

    /** A fresh server; the leader makes a team and each other phone joins it. Returns the accounts, leader signed in. */
    static UserBean[] team(String leaderPhone, String... memberPhones) {
        UserBean[] users = new UserBean[memberPhones.length + 1];
        users[0] = TeamTestSupport.signIn(leaderPhone);
        TeamTestSupport.createTeam("考勤队");
        for (int i = 0; i < memberPhones.length; i++) {
            users[i + 1] = TeamTestSupport.join(memberPhones[i]);
        }
        App.setUser(users[0]);
        return users;
    }
}
