package com.valtevio.camera.bean;

/** What the legacy camera noted about a photo it took (file path pname, remark, site name and code), read back when it is uploaded. */
public class PhotoInfo {
    private String pname;
    private String remark;
    private String sitename;
    private String siteno;

    public String getRemark() { return remark; }
    public String getSitename() { return sitename; }
    public String getSiteno() { return siteno; }
}
