/*
 * Records which template an account chose for a template type, as three plain fields with no
 * logic.
 */
package com.valtevio.camera.bean;

/**
 * 记录模板选择情况
 */
public class TeamWatermarkNoticeRecord {

    /**
     * Starts at 0 with the no-argument constructor, which by the field comment means the time
     * type, so an unset record reads as a time choice.
     */
    private int watermarkType;//模板类型 （时间-0，位置-1）
    private int templateId;//模板id
    private String account;//用户唯一标识

    public TeamWatermarkNoticeRecord() {
    }

    public TeamWatermarkNoticeRecord(int watermarkType, int templateId, String account) {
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

    /**
     * Prints account without quotes, unlike TeamWatermarkContentRecord, so a null account shows as
     * account=null.
     */
    @Override
    public String toString() {
        return "TeamWatermarkNoticeRecord{" +
                "watermarkType=" + watermarkType +
                ", templateId=" + templateId +
                ", account=" + account +
                '}';
    }
}
