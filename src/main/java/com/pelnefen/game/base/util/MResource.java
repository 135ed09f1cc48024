package com.pelnefen.game.base.util;

import android.content.Context;

/** Looks up a resource id by its written name, "R.type.name". */
public class MResource {
    public static int getIdByName(Context context, String name) {
        String[] parts = name.split("\\.");
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }
}
