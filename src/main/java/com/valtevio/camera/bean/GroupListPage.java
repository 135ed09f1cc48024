package com.valtevio.camera.bean;

/**
 * Reply of the endpoint that returns it; no caller reads a field of it.
 */
public class GroupListPage {
}
