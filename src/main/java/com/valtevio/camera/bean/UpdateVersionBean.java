/*
 * Serializable holder for update details: several String fields plus a list of VersionBean
 * entries, all set through setters with no validation. Serializing it succeeds only if every
 * VersionBean in the list is itself Serializable.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateVersionBean implements Serializable {
    private String path;
    private String attmentPath;
    /**
     * Held as a String, so comparing it numerically with another version code requires parsing by
     * the caller.
     */
    private String lastVersionCode;
    private String releaseCont;
    private String title;
    private String lastVersionName;
    /**
     * Starts as an empty list, so getLists returns null only after setLists(null).
     */
    private ArrayList<VersionBean> lists = new ArrayList<>();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getLastVersionCode() {
        return lastVersionCode;
    }

    public void setLastVersionCode(String lastVersionCode) {
        this.lastVersionCode = lastVersionCode;
    }

    public String getReleaseCont() {
        return releaseCont;
    }

    public void setReleaseCont(String releaseCont) {
        this.releaseCont = releaseCont;
    }

    public String getAttmentPath() {
        return attmentPath;
    }

    public void setAttmentPath(String attmentPath) {
        this.attmentPath = attmentPath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getLastVersionName() {
        return lastVersionName;
    }

    public void setLastVersionName(String lastVersionName) {
        this.lastVersionName = lastVersionName;
    }

    /**
     * Returns the field itself, so a caller adding or removing entries changes this bean's list.
     */
    public ArrayList<VersionBean> getLists() {
        return lists;
    }

    /**
     * Stores the given reference without copying, so later changes to that list show up here.
     */
    public void setLists(ArrayList<VersionBean> lists) {
        this.lists = lists;
    }
}
