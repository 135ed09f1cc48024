/*
 * Album list item that doubles as a multi-type adapter entity: getItemType returns the type field,
 * so TYPE_DATA rows and TYPE_HEADER rows can be bound to different layouts. Header rows come from
 * the type-only or type-and-path constructors, while selected, position and headPath are public
 * fields that callers also mutate directly.
 */
package com.valtevio.camera.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class AlbumBean implements Serializable, MultiItemEntity {
    public static final int TYPE_DATA = 0;
    public static final int TYPE_HEADER = 1;
    public boolean selected;
    public int position;
    /**
     * Defaults to TYPE_DATA, so an item built with the no-arg constructor is a data row unless
     * type is changed.
     */
    public int type = TYPE_DATA;
    public String headPath;
    private String id;
    private String path;
    private String personal;
    private String formatTime;
    private long picTime;
    private String userId;
    private String fileId;


    public AlbumBean() {
    }

    public AlbumBean(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public AlbumBean(int type) {
        this.type = type;
    }

    public String getFormatTime() {
        return formatTime;
    }

    public void setFormatTime(String formatTime) {
        this.formatTime = formatTime;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns the raw type field, so any value other than 0 or 1 reaches the adapter unchanged.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Never returns null: a null or empty path yields an empty string, for example new
     * AlbumBean(TYPE_HEADER) gives "".
     */
    public String getPath() {
        return !TextUtils.isEmpty(path) ? path : "";
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPersonal() {
        return personal;
    }

    public void setPersonal(String personal) {
        this.personal = personal;
    }

    public long getPicTime() {
        return picTime;
    }

    public void setPicTime(long picTime) {
        this.picTime = picTime;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
