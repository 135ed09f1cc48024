/*
 * Plain holder of three public string fields: success, error1 and error2.
 */
package com.valtevio.camera.bean;

public class EditPwd {
    public String success;
    public String error1;
    public String error2;
}
