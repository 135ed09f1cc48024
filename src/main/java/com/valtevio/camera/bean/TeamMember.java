/*
 * A plain Serializable holder; only nickName, teamRoleName and isMyself have setters, so the other
 * fields stay as they were when the object was filled.
 */
package com.valtevio.camera.bean;

/**
 * A member of the user's team (team/member/search); isMyself is set by the list itself.
 */
public class TeamMember implements java.io.Serializable {
    private int id;
    private int userId;
    private String nickName;
    private String headPath;
    private String teamRoleName;
    private String userAccount;
    /**
     * Defaults to false, so every member counts as someone else until setMyself(true) marks the
     * signed-in user's row.
     */
    private boolean isMyself;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public String getTeamRoleName() {
        return teamRoleName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setTeamRoleName(String teamRoleName) {
        this.teamRoleName = teamRoleName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public boolean isMyself() {
        return isMyself;
    }

    public void setMyself(boolean myself) {
        isMyself = myself;
    }
}
