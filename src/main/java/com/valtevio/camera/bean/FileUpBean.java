/*
 * A plain holder in which every field is public and also has a getter and setter that add no
 * checks, so state can be changed either way. Being Serializable, the object carries its whole
 * folder path with it, because recordFileUpBean is a list of the same type.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One row of the legacy cloud and local file lists: a folder (fileType 0) or a picture (fileType 1).
 * color 1 marks a picked row; recordFileUpBean is the folder path down to this folder.
 */
public class FileUpBean implements Serializable {
    /**
     * Fixed version for Java serialization; changing it makes copies serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;

    public int id;
    public int color;
    public int fileType;
    public String folderName;
    public String picName;
    public String picPath;
    public String createtim;
    public String filepath;
    /**
     * Starts as an empty list, so a new bean never reads null here, though the setter can replace
     * it with null.
     */
    public List<FileUpBean> recordFileUpBean = new ArrayList<>();

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getColor() { return color; }
    public void setColor(int color) { this.color = color; }
    public int getFileType() { return fileType; }
    public void setFileType(int fileType) { this.fileType = fileType; }
    public String getFolderName() { return folderName; }
    public void setFolderName(String folderName) { this.folderName = folderName; }
    public String getPicName() { return picName; }
    public void setPicName(String picName) { this.picName = picName; }
    public String getPicPath() { return picPath; }
    public void setPicPath(String picPath) { this.picPath = picPath; }
    public String getCreatetim() { return createtim; }
    public void setCreatetim(String createtim) { this.createtim = createtim; }
    public String getFilepath() { return filepath; }
    public void setFilepath(String filepath) { this.filepath = filepath; }
    public List<FileUpBean> getRecordFileUpBean() { return recordFileUpBean; }
    public void setRecordFileUpBean(List<FileUpBean> recordFileUpBean) { this.recordFileUpBean = recordFileUpBean; }

    @Override
    public String toString() {
        // Leaves out createtim, filepath and the folder path, so a logged row does not show its
        // ancestors.
        return "FileUpBean{id=" + id + ", fileType=" + fileType + ", folderName=" + folderName + ", picName=" + picName
                + ", picPath=" + picPath + ", color=" + color + "}";
    }
}
