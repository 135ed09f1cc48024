/*
 * Notice entry holding an id, a title, content and a long createTim value.
 */
package com.valtevio.camera.bean;

public class NoticeBean {
    public String content;
    public long createTim;
    public String id;
    public String title;
}
