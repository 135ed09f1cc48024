package com.valtevio.camera.bean;

/**
 * One file or folder entry, with public fields that are filled directly.
 */
public class FileList {

    public String name;
    public int id;
    public int userId;
    public int level;
    public boolean folder;
    public String path;
    public int fileId;
    public String type;
    public String nickName;

    public String personnel;//所属人员

    public String headPath;
    public long picTime;
    /** 1 while the row is selected in the legacy cloud list, else 0 (not sent by the server). */
    public int color;

}
