package com.valtevio.camera.bean;

/**
 * The id of a folder just made by folder/add.
 */
public class FolderNameBean {
    private int id;

    public int getId() {
        return id;
    }
}
