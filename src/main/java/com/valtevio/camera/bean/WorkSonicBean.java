package com.valtevio.camera.bean;

/**
 * One photo of the work puzzle: its file, its width over height, and the remark shown under it.
 */
public class WorkSonicBean {
    private final String path;
    private final float ratio;
    private String content;

    public WorkSonicBean(String path, float ratio, String content) {
        this.path = path;
        this.ratio = ratio;
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public float getRatio() {
        return ratio;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
