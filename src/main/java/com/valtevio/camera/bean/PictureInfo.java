package com.valtevio.camera.bean;

import java.io.Serializable;

/** A picture on the legacy cloud: its name, server path and id; color 1 marks a picked row. */
public class PictureInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private int color;
    private String picName;
    private String picPath;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public String getPicName() { return picName; }
    public void setPicName(String picName) { this.picName = picName; }
    public String getPicPath() { return picPath; }
    public void setPicPath(String picPath) { this.picPath = picPath; }
}
