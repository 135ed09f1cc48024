/*
 * Holds an avatar image url together with an integer pellucidity value.
 */
package com.valtevio.camera.bean;

public class AvatarBean {

    public String url;
    public int pellucidity;

}
