package com.valtevio.camera.utils;

/** A message for the legacy cloud screen to show. */
public class MessageEvent {
    public String size;
}
