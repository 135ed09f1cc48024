package com.valtevio.camera.bean;

/**
 * A team member's attendance for one day: who, in which group, the category and the start and end
 * punches (time in ms, place, picture, status). Also the rows of AttendanceRecord's page.
 */
public class GroupMemberFuzzy {
    public String userId;
    public String userName;
    public String nickName;
    public String groupName;
    public String headPath;
    public int category;
    public Long workStartTime;
    public String workStartLocation;
    public String workStartPic;
    public int workStartStatus;
    public Long workEndTime;
    public String workEndLocation;
    public String workEndPic;
    public int workEndStatus;
}
