/*
 * Records which watermark style type and template id belong to an account, set through the
 * three-argument constructor or empty plus setters.
 */
package com.valtevio.camera.bean;

public class NewTeamTemplateRecord {
    //水印样式类型
    private int watermarkType;
    //模板id
    private int templateId;
    //账户
    private String account;

    /**
     * Both ids are plain ints with no range check; the no-arg constructor leaves them 0 and
     * account null.
     */
    public NewTeamTemplateRecord(int watermarkType, int templateId, String account) {
        this.watermarkType = watermarkType;
        this.templateId = templateId;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public int getTemplateId() {
        return templateId;
    }

    public int getWatermarkType() {
        return watermarkType;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }

    public NewTeamTemplateRecord() {
    }
}
