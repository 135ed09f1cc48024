package com.valtevio.camera.bean;

/**
 * The team's attendance on one day: the count per category and one page of members' records.
 */
public class AttendanceRecord {
    public int normalCount;
    public int lateLeaveEarlyCount;
    public int abnormalCount;
    public int noneCount;
    public BasePaginationBean<GroupMemberFuzzy> listPageInfo;
}
