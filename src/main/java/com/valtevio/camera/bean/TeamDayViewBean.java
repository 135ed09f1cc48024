/*
 * Holds one picture entry for a team view: its id, image path and time as a long, plus a nickname,
 * head image path and user id.
 */
package com.valtevio.camera.bean;

public class TeamDayViewBean {

    private int id;
    private String picPath;
    private long picTime;
    private String teamNickName;
    private String headPath;

    private int userId;

    public String getHeadPath() {
        return headPath;
    }

    public int getId() {
        return id;
    }

    public String getPicPath() {
        return picPath;
    }

    public long getPicTime() {
        return picTime;
    }

    public String getTeamNickName() {
        return teamNickName;
    }

    public int getUserId() {
        return userId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setPicTime(long picTime) {
        this.picTime = picTime;
    }

    public void setTeamNickName(String teamNickName) {
        this.teamNickName = teamNickName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * This is the only way to set headPath; there is no setHeadPath, so writes use this
     * differently named setter while reads go through getHeadPath.
     */
    public void setUserPath(String userPath) {
        this.headPath = userPath;
    }
}
