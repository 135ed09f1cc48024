package com.valtevio.camera.bean;

import java.util.List;

/**
 * The user's own attendance on one day, with the week's and the month's totals.
 */
public class AttendanceSelfRecord {
    public List<Record> list;
    public Record attendanceRecord;
    public Statistics weekStatistics;
    public Statistics monthStatistics;

    public Record getAttendanceRecord() {
        return attendanceRecord;
    }

    public Statistics getWeekStatistics() {
        return weekStatistics;
    }

    public Statistics getMonthStatistics() {
        return monthStatistics;
    }

    /** The day's record; type is the group's mode (1 fixed, 2 flexible hours). */
    public static class Record {
        public String userName;
        public String groupName;
        public String headPath;
        public int type;
        public int category;
        public String clockStartTime;
        public String clockEndTime;
        public Long workStartTime;
        public int workStartStatus;
        public Long workEndTime;
        public int workEndStatus;
    }

    public static class Statistics {
        public int attendanceCount;
        public int workingHour;
        public double attendanceRate;
    }
}
