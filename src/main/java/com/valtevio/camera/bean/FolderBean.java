package com.valtevio.camera.bean;

import java.io.Serializable;

/**
 * A cloud folder; selected is the list's own check state.
 */
public class FolderBean implements Serializable {
    private int id;
    private String folderName;
    private boolean selected;
    /** The row index the list last gave this folder. */
    public int position;

    public int getId() {
        return id;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
