/*
 * Describes one editable watermark item: its display name, current content, checked state,
 * original title, title and content length limits, an id and a modify flag. editType is returned
 * by getItemType, so items of different edit kinds can share one multi-type list. The two shorter
 * constructors delegate to the full one and fill in defaults.
 */
package com.valtevio.camera.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class WatermarkStyleBean implements Serializable, MultiItemEntity {
    @Override
    public int getItemType() {
        return editType;
    }
    public String markName;
    public String markContent;
    public boolean checked;
    public boolean canEditTitle;
    public int maxContentCount;
    public int maxTitleCount;
    public String sourceTitle;//原本的标题
    public int id;
    public int supportModify;


    /**
     * Starts with empty content, unchecked, an empty sourceTitle and supportModify 0. Through the
     * next constructor, the title is not editable and both limits and the id are 0.
     */
    public WatermarkStyleBean(String markName, int editType) {
        this(markName, "", false,  editType,"",0);
    }

    public WatermarkStyleBean(String markName, String markContent, boolean checked, int editType, String sourceTitle, int supportModify) {
        this(markName, markContent, checked, editType,sourceTitle, false, 0, 0, 0, supportModify);
    }

    /**
     * @param markName      标记名称，显示在Tab上的名字
     * @param markContent   目前显示的内容
     * @param checked       选中状态
     * @param editType      属性栏目类型
     * @param sourceTitle   原本的标题
     * @param canEditTitle  是否可编辑标题
     * @param maxContentCount 内容最大可输入长度
     * @param maxTitleCount 标题最大可编辑长度
     * @param id            对应的Id
     * @param supportModify 是否支持修改
     */
    public WatermarkStyleBean(String markName, String markContent, boolean checked, int editType, String sourceTitle, boolean canEditTitle, int maxContentCount, int maxTitleCount, int id, int supportModify) {
        this.markName = markName;
        this.markContent = markContent;
        this.checked = checked;
        this.editType = editType;
        this.sourceTitle = sourceTitle;
        this.canEditTitle = canEditTitle;
        this.maxContentCount = maxContentCount;
        this.maxTitleCount = maxTitleCount;
        this.id = id;
        this.supportModify = supportModify;
    }

    /**
     * Declared after the constructors but assigned in the full constructor. It is public, so
     * reassigning it changes what getItemType returns.
     */
    public int editType;
}
