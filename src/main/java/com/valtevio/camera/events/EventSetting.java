package com.valtevio.camera.events;

import android.util.Size;

/** Tells the legacy camera screen what changed: 1 the settings (with the picture size), 4 a cloud download started. */
public class EventSetting {
    public final int type;
    public final Size size;

    public EventSetting(int type, Size size) {
        this.type = type;
        this.size = size;
    }
}
