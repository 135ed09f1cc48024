/*
 * Serializable value object for one ad configuration entry, with every field preset to -1 or an
 * empty string so an entry that was never filled is recognizable. It is populated either through
 * the eight-argument constructor or through the no-arg constructor followed by setters, and
 * toString prints all eight fields on one line.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

public class AdConfig implements Serializable {
    /**
     * Fixed stream version: changing it makes previously serialized instances fail to deserialize
     * with InvalidClassException.
     */
    public static final long serialVersionUID = -2L;
    private long id = -1; //广告id
    private int mode = -1; //	模式
    private int type = -1;
    private int sort = -1; //	顺序	
    private String typeName = "";
    /**
     * Boxed Float and Long, unlike the primitive fields, can become null through the constructor
     * or setters, so callers unboxing them must check first.
     */
    private Float scale = -1f; //	比例
    private String remark = ""; //	备注说明	
    private Long createTime = -1L;//	创建时间

    @Override
    public String toString() {
        return "AdConfig{" +
                "id=" + id +
                ", mode=" + mode +
                ", type=" + type +
                ", sort=" + sort +
                ", typeName='" + typeName + '\'' +
                ", scale=" + scale +
                ", remark='" + remark + '\'' +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * Assigns each argument as given, so passing null for typeName or remark replaces the
     * empty-string defaults with null.
     */
    public AdConfig(long id, int mode, int type, int sort, String typeName, Float scale, String remark, Long createTime) {
        this.id = id;
        this.mode = mode;
        this.type = type;
        this.sort = sort;
        this.typeName = typeName;
        this.scale = scale;
        this.remark = remark;
        this.createTime = createTime;
    }

    public AdConfig() {
    }

    public Long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getMode() {
        return mode;
    }

    public String getRemark() {
        return remark;
    }

    public Float getScale() {
        return scale;
    }

    public int getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setScale(Float scale) {
        this.scale = scale;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
