/*
 * Asks each enabled location provider in turn for its last known fix and formats the first one
 * found as longitude then latitude; nothing requests a fresh fix.
 */
package com.pelnefen.game.base.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/** The device's last known place, as "lng,lat" ("0,0" when unknown). */
public class LocationUtil {
    @SuppressLint("MissingPermission")
    public static String getLngAndLat(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null) return l.getLongitude() + "," + l.getLatitude();
            }
        } catch (SecurityException ignored) {
        }
        // Also the result when the location permission is missing and the lookup throws.
        return "0,0";
    }
}
