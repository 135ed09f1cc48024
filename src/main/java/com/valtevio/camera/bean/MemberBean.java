/*
 * Serializable member entry with id, name, account, avatar, group name and a selection flag.
 * Several constructors fill different subsets, leaving the rest at 0, null or false; the avatar
 * and group accessors map to the head and groupName fields.
 */
package com.valtevio.camera.bean;

import java.io.Serializable;

public class MemberBean implements Serializable {

    private int id; /*人员id*/
    private String name;
    private String account;
    private String head; /*头像*/
    private String groupName; /*分组名*/
    private boolean isSelect = false;   /*是否被选中*/

    public MemberBean() {
    }

    /**
     * Sets only name and account; id stays 0, head and groupName null.
     */
    public MemberBean(String name, String account) {
        this.name = name;
        this.account = account;
    }

    /**
     * Leaves account null, so members built this way cannot be matched by account.
     */
    public MemberBean(int id, String name, String head, String groupName) {
        this.id = id;
        this.name = name;
        this.head = head;
        this.groupName = groupName;
    }

    /**
     * Sets everything except id, which stays 0.
     */
    public MemberBean(String name, String account, String head, String groupName, boolean isSelect) {
        this.name = name;
        this.account = account;
        this.head = head;
        this.groupName = groupName;
        this.isSelect = isSelect;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * Avatar accessors read and write the head field.
     */
    public String getAvatar() {
        return head;

    }

    public void setAvatar(String head) {
        this.head = head;

    }

    /**
     * Group accessors read and write the groupName field.
     */
    public String getGroup() {
        return groupName;

    }

    public void setGroup(String group) {
        this.groupName = group;

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
