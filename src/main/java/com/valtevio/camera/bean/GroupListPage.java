package com.valtevio.camera.bean;

import java.util.List;

/**
 * Reply of attendanceGroup/listPage: the team (name, member total, logo), how many members are in
 * no group, and the team's attendance groups.
 */
public class GroupListPage {
    private String name;
    private int total;
    private String logo;
    private int noGroupNum;
    private List<AttendanceList.Group> list;

    public String getName() {
        return name;
    }

    public int getTotal() {
        return total;
    }

    public String getLogo() {
        return logo;
    }

    public int getNoGroupNum() {
        return noGroupNum;
    }

    public List<AttendanceList.Group> getList() {
        return list;
    }
}
