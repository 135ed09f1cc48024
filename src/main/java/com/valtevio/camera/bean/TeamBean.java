/*
 * Holds a team's data as a Serializable bean of plain fields, with getters and setters and no
 * validation or derived values. Storage figures come in two forms, the doubles defaultZone and
 * usedZone and the int usedSize, and each is set on its own, so nothing keeps them consistent.
 * Field declarations are spread through the class, with teamNickName, authPicSearch and authPicDel
 * declared after toString. Being Serializable, every non-transient field here belongs to the
 * default serialized form.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

public class TeamBean implements Serializable {
    private String careCode;
    private String certificate;
    private String cityCode;
    /**
     * Unlike the string timestamps in SiteBean this is a long, and no unit is fixed in this class.
     */
    private long createTim;
    private String createTor;
    private double defaultZone;
    private String headPath;
    private int id;
    private int userId;
    /**
     * Read through isIfShow and written through setIfShow; false until set.
     */
    private boolean ifShow;
    private String industry;
    private String invitationCode;
    private String logo;
    /**
     * Stored as a String, but getPellucidity returns it typed as Object, so callers must cast it
     * back to String to use string methods, while setPellucidity still takes a String.
     */
    private String pellucidity;
    private String provinceCode;
    private String teamName;
    private double usedZone;
    private int usedSize;
    private String roleName;
    /**
     * serviceWx and serviceWxCodePath have getters but no setters in this class, so they stay null
     * unless filled by something other than its methods.
     */
    private String serviceWx; // 微信号
    private String serviceWxCodePath; // 微信二维码地址

    public String getCareCode() {
        return careCode;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public long getCreateTim() {
        return createTim;
    }

    public String getCreateTor() {
        return createTor;
    }

    public double getDefaultZone() {
        return defaultZone;
    }

    public String getHeadPath() {
        return headPath;
    }

    public int getId() {
        return id;
    }

    public String getIndustry() {
        return industry;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Returns the pellucidity field widened to Object. The only setter takes a String, so the
     * value is a String or null.
     */
    public Object getPellucidity() {
        return pellucidity;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getTeamName() {
        return teamName;
    }

    public double getUsedZone() {
        return usedZone;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getUsedSize() {
        return usedSize;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public boolean isIfShow() {
        return ifShow;
    }

    public void setUsedSize(int usedSize) {
        this.usedSize = usedSize;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setIfShow(boolean ifShow) {
        this.ifShow = ifShow;
    }

    public void setCareCode(String careCode) {
        this.careCode = careCode;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public void setCreateTor(String createTor) {
        this.createTor = createTor;
    }

    public void setDefaultZone(double defaultZone) {
        this.defaultZone = defaultZone;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPellucidity(String pellucidity) {
        this.pellucidity = pellucidity;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setUsedZone(double usedZone) {
        this.usedZone = usedZone;
    }

    public String getServiceWx() {
        return serviceWx;
    }

    public String getServiceWxCodePath() {
        return serviceWxCodePath;
    }

    private String teamNickName;

    public String getTeamNickName() {
        return teamNickName;
    }

    public void setTeamNickName(String teamNickName) {
        this.teamNickName = teamNickName;
    }

    /**
     * Lists the fields declared above it, in declaration order, but not teamNickName,
     * authPicSearch or authPicDel, so those never appear in this output. A new field shows up here
     * only if it is added by hand.
     */
    @Override
    public String toString() {
        return "TeamBean{" +
                "careCode='" + careCode + '\'' +
                ", certificate='" + certificate + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", createTim=" + createTim +
                ", createTor='" + createTor + '\'' +
                ", defaultZone=" + defaultZone +
                ", headPath='" + headPath + '\'' +
                ", id=" + id +
                ", userId=" + userId +
                ", ifShow=" + ifShow +
                ", industry='" + industry + '\'' +
                ", invitationCode='" + invitationCode + '\'' +
                ", logo='" + logo + '\'' +
                ", pellucidity='" + pellucidity + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", teamName='" + teamName + '\'' +
                ", usedZone=" + usedZone +
                ", usedSize=" + usedSize +
                ", roleName='" + roleName + '\'' +
                ", serviceWx='" + serviceWx + '\'' +
                ", serviceWxCodePath='" + serviceWxCodePath + '\'' +
                '}';
    }

    /**
     * authPicSearch and authPicDel are ints that default to 0, and this class gives them no
     * meaning beyond what a setter stores.
     */
    private int authPicSearch;

    public int getAuthPicSearch() {
        return authPicSearch;
    }

    public void setAuthPicSearch(int authPicSearch) {
        this.authPicSearch = authPicSearch;
    }

    private int authPicDel;

    public int getAuthPicDel() {
        return authPicDel;
    }

    public void setAuthPicDel(int authPicDel) {
        this.authPicDel = authPicDel;
    }
}
