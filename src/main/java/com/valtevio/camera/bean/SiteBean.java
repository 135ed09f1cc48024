/*
 * Holds one site record as plain strings and ints, with matching getters and setters and no checks
 * or derived values, so a getter returns whatever its setter received. Codes, dates and
 * coordinates are all kept as strings, so any parsing is left to callers. The fields rangeDif and
 * selectStr sit beside the record fields and are set on their own; nothing in the class computes
 * them from the others.
 */
package com.valtevio.camera.bean;

public class SiteBean {
    private String carecode;
    private String citycode;
    private String creatime;
    private String edate;
    /**
     * The int fields id, teamid and rangeDif default to 0, so an unset value cannot be told apart
     * from a real 0.
     */
    private int id;
    /**
     * Latitude and longitude have no format check, and their getters may return null, unlike
     * ScanResult, whose getters turn null into an empty string.
     */
    private String latitude;
    private String linkaccount;
    private String longitude;
    private String provincecode;
    private String sdate;
    private String siteaddr;
    private String sitecode;
    private String sitename;
    private int teamid;
    private int rangeDif;
    /**
     * Null until setSelectStr is called.
     */
    private String selectStr;

    public int getRangeDif() {
        return rangeDif;
    }

    public String getSelectStr() {
        return selectStr;
    }

    public void setRangeDif(int rangeDif) {
        this.rangeDif = rangeDif;
    }

    public void setSelectStr(String selectStr) {
        this.selectStr = selectStr;
    }

    public String getCarecode() {
        return carecode;
    }

    public String getCitycode() {
        return citycode;
    }

    public String getCreatime() {
        return creatime;
    }

    public String getEdate() {
        return edate;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLinkaccount() {
        return linkaccount;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public String getSdate() {
        return sdate;
    }

    public String getSiteaddr() {
        return siteaddr;
    }

    public String getSitecode() {
        return sitecode;
    }

    public String getSitename() {
        return sitename;
    }

    public int getTeamid() {
        return teamid;
    }

    public void setCarecode(String carecode) {
        this.carecode = carecode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLinkaccount(String linkaccount) {
        this.linkaccount = linkaccount;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSiteaddr(String siteaddr) {
        this.siteaddr = siteaddr;
    }

    public void setSitecode(String sitecode) {
        this.sitecode = sitecode;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public void setTeamid(int teamid) {
        this.teamid = teamid;
    }
}
