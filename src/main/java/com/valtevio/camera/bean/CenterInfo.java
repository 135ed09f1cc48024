/*
 * User center data that can travel both as Serializable and as Parcelable, with nested OfficeGroup
 * and Group types following the same pattern. The Parcelable path writes fields in a fixed
 * sequence in writeToParcel and reads them back in the same sequence in the protected Parcel
 * constructor, which CREATOR calls; OfficeGroup and its Group entries are written inside that
 * stream. Any field added to one side must be added at the same position on the other, or every
 * later read shifts and returns wrong values.
 */
package com.valtevio.camera.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterInfo implements Serializable, Parcelable {

    private String officialURL;
    private String userHeadImage;
    private int age;
    private String industry;
    private String nickName;
    private String weChatName;
    private boolean ifWechat;
    private boolean ifTeam;
    private String sex;
    /**
     * Nested object carrying a list of Group entries; it is parcelled with writeParcelable, so its
     * own class name travels with it.
     */
    private OfficeGroup officialGroup;
    private double defaultZone;
    private double usedZone;

    private int unReadNoticeMessageCount;
    private String activitiesTwo;
    private String activitiesLink;

    /**
     * These two customer-service fields also exist per Group, so the same kind of data can come
     * from this object or from an entry in officialGroup.
     */
    private String serviceWx;           //客服微信二维码姓名
    private String serviceWxCodePath;   //客服微信二维码地址

    private String activitiesThree;
    /**
     * Kept as a primitive long, so an absent value reads as 0.
     */
    private long adExpiryTime;


    public CenterInfo() {
    }


    public String getActivitiesLink() {
        return activitiesLink;
    }


    public String getActivitiesThree() {
        return activitiesThree;
    }

    public String getActivitiesTwo() {
        return activitiesTwo;
    }

    public long getAdExpiryTime() {
        return adExpiryTime;
    }

    public int getAge() {
        return age;
    }

    public double getDefaultZone() {
        return defaultZone;
    }

    public String getIndustry() {
        return industry;
    }

    public String getNickName() {
        return nickName;
    }

    public OfficeGroup getOfficialGroup() {
        return officialGroup;
    }

    public String getOfficialURL() {
        return officialURL;
    }

    public String getServiceWx() {
        return serviceWx;
    }

    public String getServiceWxCodePath() {
        return serviceWxCodePath;
    }

    public String getSex() {
        return sex;
    }

    public int getUnReadNoticeMessageCount() {
        return unReadNoticeMessageCount;
    }

    public double getUsedZone() {
        return usedZone;
    }

    public String getUserHeadImage() {
        return userHeadImage;
    }

    public String getWeChatName() {
        return weChatName;
    }

    public boolean isIfTeam() {
        return ifTeam;
    }

    public boolean isIfWechat() {
        return ifWechat;
    }


    public void setActivitiesLink(String activitiesLink) {
        this.activitiesLink = activitiesLink;
    }

    public void setActivitiesThree(String activitiesThree) {
        this.activitiesThree = activitiesThree;
    }

    public void setActivitiesTwo(String activitiesTwo) {
        this.activitiesTwo = activitiesTwo;
    }

    public void setAdExpiryTime(long adExpiryTime) {
        this.adExpiryTime = adExpiryTime;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setDefaultZone(double defaultZone) {
        this.defaultZone = defaultZone;
    }

    public void setIfTeam(boolean ifTeam) {
        this.ifTeam = ifTeam;
    }

    public void setIfWechat(boolean ifWechat) {
        this.ifWechat = ifWechat;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOfficialGroup(OfficeGroup officialGroup) {
        this.officialGroup = officialGroup;
    }

    public void setOfficialURL(String officialURL) {
        this.officialURL = officialURL;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUnReadNoticeMessageCount(int unReadNoticeMessageCount) {
        this.unReadNoticeMessageCount = unReadNoticeMessageCount;
    }

    public void setUsedZone(double usedZone) {
        this.usedZone = usedZone;
    }

    public void setUserHeadImage(String userHeadImage) {
        this.userHeadImage = userHeadImage;
    }

    public void setWeChatName(String weChatName) {
        this.weChatName = weChatName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.officialURL);
        dest.writeString(this.userHeadImage);
        dest.writeInt(this.age);
        dest.writeString(this.industry);
        dest.writeString(this.nickName);
        dest.writeString(this.weChatName);
        dest.writeByte(this.ifWechat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.ifTeam ? (byte) 1 : (byte) 0);
        dest.writeString(this.sex);
        dest.writeParcelable(this.officialGroup, flags);
        dest.writeDouble(this.defaultZone);
        dest.writeDouble(this.usedZone);
        dest.writeInt(this.unReadNoticeMessageCount);
        dest.writeString(this.activitiesTwo);
        dest.writeString(this.activitiesLink);
        dest.writeString(this.serviceWx);
        dest.writeString(this.serviceWxCodePath);
        dest.writeString(this.activitiesThree);
        dest.writeLong(this.adExpiryTime);
    }

    /**
     * Reads in exactly the order writeToParcel wrote; each flag byte is true whenever it is
     * nonzero, and officialGroup is resolved with OfficeGroup's class loader.
     */
    protected CenterInfo(Parcel in) {
        this.officialURL = in.readString();
        this.userHeadImage = in.readString();
        this.age = in.readInt();
        this.industry = in.readString();
        this.nickName = in.readString();
        this.weChatName = in.readString();
        this.ifWechat = in.readByte() != 0;
        this.ifTeam = in.readByte() != 0;
        this.sex = in.readString();
        this.officialGroup = in.readParcelable(OfficeGroup.class.getClassLoader());
        this.defaultZone = in.readDouble();
        this.usedZone = in.readDouble();
        this.unReadNoticeMessageCount = in.readInt();
        this.activitiesTwo = in.readString();
        this.activitiesLink = in.readString();
        this.serviceWx = in.readString();
        this.serviceWxCodePath = in.readString();
        this.activitiesThree = in.readString();
        this.adExpiryTime = in.readLong();
    }

    /**
     * Entry point used to rebuild CenterInfo from a parcel; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<CenterInfo> CREATOR = new Parcelable.Creator<CenterInfo>() {
        @Override
        public CenterInfo createFromParcel(Parcel source) {
            return new CenterInfo(source);
        }

        @Override
        public CenterInfo[] newArray(int size) {
            return new CenterInfo[size];
        }
    };

    /**
     * Holds the group list stored in the android field and parcels it as a single list.
     */
    public static class OfficeGroup implements Serializable, Parcelable {
        public static final Creator<OfficeGroup> CREATOR = new Creator<OfficeGroup>() {
            @Override
            public OfficeGroup createFromParcel(Parcel source) {
                return new OfficeGroup(source);
            }

            @Override
            public OfficeGroup[] newArray(int size) {
                return new OfficeGroup[size];
            }
        };
        /**
         * Public and null after the no-arg constructor; only the Parcel constructor guarantees a
         * non-null list.
         */
        public ArrayList<Group> android;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(android);
        }

        /**
         * Creates a fresh list before reading, so the field is never null after unparcelling, even
         * when no entries were written.
         */
        protected OfficeGroup(Parcel in) {
            android = new ArrayList<>();
            in.readList(android, Group.class.getClassLoader());
        }

        /**
         * One group entry that carries either a key and name or customer-service WeChat data,
         * depending on which public constructor built it.
         */
        public static class Group implements Serializable, Parcelable {
            public String groupKey;
            public String name;

            //客服微信相关
            public boolean weChatCustomer;
            public String serviceWx;
            public String serviceWxCodePath;

            public static final Creator<Group> CREATOR = new Creator<Group>() {
                @Override
                public Group createFromParcel(Parcel source) {
                    return new Group(source);
                }

                @Override
                public Group[] newArray(int size) {
                    return new Group[size];
                }
            };

            /**
             * Leaves weChatCustomer false and both service fields null.
             */
            public Group(String groupKey, String name) {
                this.groupKey = groupKey;
                this.name = name;
            }

            /**
             * Leaves groupKey and name null, so entries built this way have no key.
             */
            public Group(boolean weChatCustomer, String serviceWx, String serviceWxCodePath) {
                this.weChatCustomer = weChatCustomer;
                this.serviceWx = serviceWx;
                this.serviceWxCodePath = serviceWxCodePath;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.groupKey);
                dest.writeString(this.name);
                dest.writeByte(this.weChatCustomer ? (byte) 1 : (byte) 0);
                dest.writeString(this.serviceWx);
                dest.writeString(this.serviceWxCodePath);
            }

            /**
             * Mirrors writeToParcel; a nonzero flag byte becomes true.
             */
            protected Group(Parcel in) {
                this.groupKey = in.readString();
                this.name = in.readString();
                this.weChatCustomer = in.readByte() != 0;
                this.serviceWx = in.readString();
                this.serviceWxCodePath = in.readString();
            }


        }

        /**
         * Leaves android null; callers filling it by hand must create the list first.
         */
        public OfficeGroup() {

        }


    }


}
