/*
 * Serializable clock-in location record holding an id, a group id, coordinates, full and short
 * location text, an integer location scope and a creation time. All fields are plain getter/setter
 * pairs with no validation, so unset numbers read as 0 and unset strings as null.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

public class ClockLocationBean2 implements Serializable {

    /**
     * Creation time is stored as the received string and is never parsed here.
     */
    private String createTime;
    private int id;
    private int locationScope;
    /**
     * Latitude and longitude are separate doubles; both stay 0.0 until set, which is also a valid
     * coordinate, so 0.0 alone cannot mark a missing location.
     */
    private double latitude;
    private double longitude;
    private String location;
    private String locationShort;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public int getLocationScope() {
        return locationScope;
    }

    public void setLocationScope(int locationScope) {
        this.locationScope = locationScope;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocationShort() {
        return locationShort;
    }

    public void setLocationShort(String locationShort) {
        this.locationShort = locationShort;
    }

    /**
     * Declared after the other accessors but still part of Java serialization like every other
     * non-transient field; defaults to 0.
     */
    private int groupId;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
