/*
 * Records the content of one template field for one account, keyed by template type, template id
 * and label id, with a flag telling whether it was edited. The full constructor takes all nine
 * values in field order. The no-argument one leaves every field at its default.
 */
package com.valtevio.camera.bean;

/**
 * 团队高级版模板的各字段内容记录
 */
public class TeamWatermarkContentRecord {
    /**
     * A boxed Long, so it is null after the no-argument constructor. The int fields default to 0,
     * which for watermarkType means the time type.
     */
    private Long id;
    private int watermarkType;//模板类型 (时间-0，位置-1)
    private int templateId;//模板id
    private int labelId;//标签id
    private String sourceTitle;//来源标题
    private String fieldTitle;//字段的标题
    private String fieldValue;//字段的值
    private boolean alreadyEdit;//是否修改过该模板
    private String account;//用户唯一码


    public TeamWatermarkContentRecord() {
    }

    /**
     * Arguments follow field order, so swapping templateId and labelId, both ints, compiles
     * without error and stores them in the wrong fields.
     */
    public TeamWatermarkContentRecord(Long id, int watermarkType, int templateId, int labelId, String sourceTitle, String fieldTitle, String fieldValue, boolean alreadyEdit, String account) {
        this.id = id;
        this.watermarkType = watermarkType;
        this.templateId = templateId;
        this.labelId = labelId;
        this.sourceTitle = sourceTitle;
        this.fieldTitle = fieldTitle;
        this.fieldValue = fieldValue;
        this.alreadyEdit = alreadyEdit;
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    /**
     * Named get rather than is, and returns the primitive, which is false until set.
     */
    public boolean getAlreadyEdit() {
        return alreadyEdit;
    }

    public String getFieldTitle() {
        return fieldTitle;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public Long getId() {
        return id;
    }

    public int getLabelId() {
        return labelId;
    }

    public String getSourceTitle() {
        return sourceTitle;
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

    public void setAlreadyEdit(boolean alreadyEdit) {
        this.alreadyEdit = alreadyEdit;
    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
    }

    public void setFieldValue(String fieldValue) {
        this.fieldValue = fieldValue;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
    }

    public void setWatermarkType(int watermarkType) {
        this.watermarkType = watermarkType;
    }

    /**
     * Omits id and prints alreadyEdit inside quotes, so a record reads as alreadyEdit='true' even
     * though the field is a boolean.
     */
    @Override
    public String toString() {
        return "TeamWatermarkContentRecord{" +
                "watermarkType=" + watermarkType +
                ", templateId=" + templateId +
                ", labelId=" + labelId +
                ", sourceTitle='" + sourceTitle + '\'' +
                ", fieldTitle='" + fieldTitle + '\'' +
                ", fieldValue='" + fieldValue + '\'' +
                ", alreadyEdit='" + alreadyEdit + '\'' +
                ", account='" + account + '\'' +
                '}';
    }
}
