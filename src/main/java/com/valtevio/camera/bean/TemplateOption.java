/*
 * Describes a team template, with its type, its name and a list of its fields as nested
 * TemplateOptions objects. Both classes use public fields and are Serializable, so the whole tree
 * serializes together if the list implementation is serializable.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 团队模板选项
 */
public class TemplateOption implements Serializable {
    public int id;
    public int teamId;
    public int templateType;//模板类型 0：时间设置 1：位置设置
    public String name;//模板名称
    /**
     * Null until assigned, so callers must check it before iterating.
     */
    public List<TemplateOptions> waterFieldList;

    //字段列表
    public static class TemplateOptions implements Serializable {
        public int id;//字段id
        /**
         * The sense is the reverse of a usual flag: 0 means on and 1 means off, so a check for an
         * enabled field compares against 0.
         */
        public int fieldSwitch;//是否开启 0：开启 1：关闭
        public String sourceTitle;//字段来源标题
        public String fieldTitle;//字段标题
        public String fieldValue;//字段内容

        /**
         * This is the only constructor and it takes all five values, so the nested class has no
         * no-argument constructor.
         */
        public TemplateOptions(int id, int fieldSwitch, String sourceTitle, String fieldTitle, String fieldValue) {
            this.id = id;
            this.fieldSwitch = fieldSwitch;
            this.sourceTitle = sourceTitle;
            this.fieldTitle = fieldTitle;
            this.fieldValue = fieldValue;
        }

        @Override
        public String toString() {
            return "TemplateOptions{" +
                    "id=" + id +
                    ", fieldSwitch=" + fieldSwitch +
                    ", sourceTitle='" + sourceTitle + '\'' +
                    ", fieldTitle='" + fieldTitle + '\'' +
                    ", fieldValue='" + fieldValue + '\'' +
                    '}';
        }
    }
}
