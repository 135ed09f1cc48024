package com.valtevio.camera.bean;

import java.io.Serializable;

/**
 * The latest published version (upgrade/getLatestVersion): no is its version code.
 */
public class VersionBean implements Serializable {
    public int no;
    public String networkAddress;
    public String title;
    public String upgradeInfo;
}
