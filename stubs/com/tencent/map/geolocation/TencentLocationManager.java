// Stand-in for Tencent's location manager (closed SDK): fixes come from Android's LocationManager, turned to GCJ-02.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.valtevio.camera.utils.CoordinateTransform;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {
    private static TencentLocationManager instance;
    private final LocationManager manager;
    private final Map<TencentLocationListener, LocationListener> registered = new HashMap<>();

    private TencentLocationManager(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) instance = new TencentLocationManager(context.getApplicationContext());
        return instance;
    }

    /** 0 when registered, 1 when no location provider is enabled. */
    @SuppressWarnings("MissingPermission")
    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        String provider = request.isAllowGPS() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        if (!manager.isProviderEnabled(provider)) return 1;
        removeUpdates(listener);
        LocationListener forward = new LocationListener() {
            @Override
            public void onLocationChanged(Location fix) {
                TencentLocation l = new TencentLocation();
                double[] p = CoordinateTransform.wgs84ToGcj02(fix.getLongitude(), fix.getLatitude());
                l.longitude = p[0];
                l.latitude = p[1];
                l.bearing = fix.getBearing();
                l.time = fix.getTime();
                l.provider = fix.getProvider();
                listener.onLocationChanged(l, TencentLocation.ERROR_OK, "OK");
            }

            // Provider status changes are dropped here, so onStatusUpdate is never called, whereas
            // the Tencent SDK reports GPS, Wi-Fi and cell status through it.
            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String p) {
            }

            @Override
            public void onProviderDisabled(String p) {
            }
        };
        registered.put(listener, forward);
        manager.requestLocationUpdates(provider, request.getInterval(), 0f, forward, looper);
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener forward = registered.remove(listener);
        if (forward != null) manager.removeUpdates(forward);
    }

    public void stopIndoorLocation() {
    }
}
