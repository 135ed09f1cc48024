/*
 * Works as a tagged union. getItemType hands statisticsType to the list so it can pick a layout,
 * and the type also tells the adapter which part field to read. The constructors form a chain:
 * each shorter one passes null for every part after its last argument, so a row can be built with
 * only the type and the parts it needs. The nested classes are value holders for those parts, with
 * all fields final.
 */
package com.valtevio.camera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the attendance statistics list; statisticsType is the row type (0 categories, 1
 * divider, 2 member label, 3 clock record, 4 no search result, 5 own card, 6 in no group, 7 no
 * records) and only the part of that type is set.
 */
public class AttendanceStatistics implements MultiItemEntity {
    public final int statisticsType;
    private final AttendanceClassification attendanceClassification;
    private final AttendanceLabel attendanceLabel;
    /**
     * Inside this class the name refers to the nested AttendanceRecord below, not to the package's
     * AttendanceRecord bean.
     */
    public final AttendanceRecord attendanceRecord;
    private final AttendanceEmpty attendanceEmpty;
    private final AttendanceSelfRecord attendanceSelfRecord;

    /**
     * For rows that carry no part; every part getter then returns null.
     */
    public AttendanceStatistics(int statisticsType) {
        this(statisticsType, null);
    }

    public AttendanceStatistics(int statisticsType, AttendanceClassification classification) {
        this(statisticsType, classification, null);
    }

    /**
     * Adds a member label; the record, empty and self-record parts become null.
     */
    public AttendanceStatistics(int statisticsType, AttendanceClassification classification, AttendanceLabel label) {
        this(statisticsType, classification, label, null);
    }

    public AttendanceStatistics(int statisticsType, AttendanceClassification classification, AttendanceLabel label,
                                AttendanceRecord record) {
        this(statisticsType, classification, label, record, null);
    }

    public AttendanceStatistics(int statisticsType, AttendanceClassification classification, AttendanceLabel label,
                                AttendanceRecord record, AttendanceEmpty empty) {
        this(statisticsType, classification, label, record, empty, null);
    }

    /**
     * The full form, and the only constructor that assigns fields. Nothing here checks that the
     * parts match statisticsType, so the caller must set the part its type needs.
     */
    public AttendanceStatistics(int statisticsType, AttendanceClassification classification, AttendanceLabel label,
                                AttendanceRecord record, AttendanceEmpty empty, AttendanceSelfRecord selfRecord) {
        this.statisticsType = statisticsType;
        this.attendanceClassification = classification;
        this.attendanceLabel = label;
        this.attendanceRecord = record;
        this.attendanceEmpty = empty;
        this.attendanceSelfRecord = selfRecord;
    }

    @Override
    public int getItemType() {
        // Returns statisticsType itself, so the list's item type always matches the row's type.
        return statisticsType;
    }

    public AttendanceClassification getAttendanceClassification() {
        return attendanceClassification;
    }

    public AttendanceLabel getAttendanceLabel() {
        return attendanceLabel;
    }

    public AttendanceRecord getAttendanceRecord() {
        return attendanceRecord;
    }

    public AttendanceEmpty getAttendanceEmpty() {
        return attendanceEmpty;
    }

    public AttendanceSelfRecord getAttendanceSelfRecord() {
        return attendanceSelfRecord;
    }

    /** The day's member count per category; category is the one shown ("1" to "4"). */
    public static class AttendanceClassification {
        private final String category;
        /**
         * Kept exactly as given; nothing checks them against any total.
         */
        private final int normalMember, lateMember, errorMember, notMember;

        public AttendanceClassification(String category, int normalMember, int lateMember, int errorMember, int notMember) {
            this.category = category;
            this.normalMember = normalMember;
            this.lateMember = lateMember;
            this.errorMember = errorMember;
            this.notMember = notMember;
        }

        public String getCategory() {
            return category;
        }

        public int getNormalMember() {
            return normalMember;
        }

        public int getLateMember() {
            return lateMember;
        }

        public int getErrorMember() {
            return errorMember;
        }

        public int getNotMember() {
            return notMember;
        }
    }

    /** A member's name, group and avatar; attendance is false on the not-attended list. */
    public static class AttendanceLabel {
        private final String name, group, headerImg;
        private final boolean attendance;

        public AttendanceLabel(String name, String group, String headerImg, boolean attendance) {
            this.name = name;
            this.group = group;
            this.headerImg = headerImg;
            this.attendance = attendance;
        }

        public String getName() {
            return name;
        }

        public String getGroup() {
            return group;
        }

        public String getHeaderImg() {
            return headerImg;
        }

        public boolean getAttendance() {
            return attendance;
        }
    }

    /** One clock: time in ms (0 none), place, start or end of work, photo, the day's category and the clock's status. */
    public static class AttendanceRecord {
        public final long time;
        public final String location;
        public final boolean start;
        public final String picUrl;
        public final int category;
        public final int status;

        public AttendanceRecord(long time, String location, boolean start, String picUrl, int category, int status) {
            this.time = time;
            this.location = location;
            this.start = start;
            this.picUrl = picUrl;
            this.category = category;
            this.status = status;
        }
    }

    /**
     * Carries searchName for an empty result row; null is accepted.
     */
    public static class AttendanceEmpty {
        public final String searchName;

        public AttendanceEmpty(String searchName) {
            this.searchName = searchName;
        }
    }
}
