/*
 * Pairs an integer mode with a list of AdConfig entries; the list stays null until setAdConfigList
 * is called.
 */
package com.valtevio.camera.bean;

import java.util.List;

public class AdData {

    private int mode;

    private List<AdConfig> adConfigList;

    public List<AdConfig> getAdConfigList() {
        return adConfigList;
    }

    public int getMode() {
        return mode;
    }

    public void setAdConfigList(List<AdConfig> adConfigList) {
        this.adConfigList = adConfigList;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
