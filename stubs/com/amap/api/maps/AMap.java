// Stand-in for AMap's map controller (the AMap SDK is not served): keeps markers and the camera, and takes the own position from Android's LocationManager.
package com.amap.api.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle style = new MyLocationStyle();
    private OnMyLocationChangeListener myLocationListener;
    private LocationListener updates;

    AMap(Context context) {
        this.context = context;
    }

    /**
     * The style is stored but never read in this stub; the AMap SDK takes the dot's look and its
     * update interval from it.
     */
    public void setMyLocationStyle(MyLocationStyle style) {
        this.style = style;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationListener = listener;
    }

    /** Turns the own-position dot on: fixes come from the GPS or network provider, each handed to the listener, the last known one first. */
    @SuppressLint("MissingPermission")
    public void setMyLocationEnabled(boolean enabled) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (updates != null) {
            lm.removeUpdates(updates);
            updates = null;
        }
        if (!enabled) return;
        updates = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // The camera recentres on every fix whatever the style says, keeping the zoom and
                // resetting tilt and bearing to zero; the AMap SDK moves it only for following
                // styles.
                camera = new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom, 0, 0);
                if (myLocationListener != null) myLocationListener.onMyLocationChange(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (!lm.isProviderEnabled(provider)) continue;
                lm.requestLocationUpdates(provider, 2000, 0, updates, Looper.getMainLooper());
                Location last = lm.getLastKnownLocation(provider);
                LocationListener l = updates;
                // like the SDK, the first fix arrives after this call returns
                if (last != null) new Handler(Looper.getMainLooper()).post(() -> {
                    if (updates == l) l.onLocationChanged(last);
                });
                break;
            }
        } catch (SecurityException noPermission) {
            // without the location permission the dot stays off, as on a device
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /**
     * Returns every added marker, because there are no screen bounds here; the AMap SDK returns
     * only the markers inside the visible map area.
     */
    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    public void clear() {
        markers.clear();
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position != null ? update.position : new CameraPosition(camera.target, update.zoom, camera.tilt, camera.bearing);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    void destroy() {
        setMyLocationEnabled(false);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }
}
