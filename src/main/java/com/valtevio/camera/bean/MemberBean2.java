/*
 * A plain Serializable holder of one member's id, nickname and avatar path; the getters and
 * setters add no checks, and userId, a primitive int, reads 0 until it is set.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

/**
 * A member of an attendance group.
 */
public class MemberBean2 implements Serializable {
    private int userId;
    private String nickName;
    private String headPath;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPath() {
        return headPath;
    }

    public void setHeadPath(String headPath) {
        this.headPath = headPath;
    }
}
