package com.valtevio.camera.bean;

/** Where a smooth scroll leaves the target item: TO_START at the top of the list. */
public enum SmoothMode {
    TO_START
}
