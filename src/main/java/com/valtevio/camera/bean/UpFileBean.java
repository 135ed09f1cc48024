/*
 * Plain holder of one public string field, teamExecStatus.
 */
package com.valtevio.camera.bean;

public class UpFileBean {
    public String teamExecStatus;
}
