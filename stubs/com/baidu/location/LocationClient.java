// Stand-in for Baidu's LocationClient (closed SDK): fixes come from Android's LocationManager, in BD-09 when the option asks for bd09ll; no address is attached.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.valtevio.camera.utils.CoordinateTransform;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            BDLocation l = new BDLocation();
            // Only the GPS and network types are ever set, so the offline type and Baidu's error
            // codes never arrive here.
            l.locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
            double[] p = {fix.getLongitude(), fix.getLatitude()};
            if (!"wgs84".equals(option.getCoorType())) p = CoordinateTransform.wgs84ToGcj02(p[0], p[1]);
            if (option.getCoorType().startsWith("bd09")) p = CoordinateTransform.gcj02ToBd09(p[0], p[1]);
            l.longitude = p[0];
            l.latitude = p[1];
            l.altitude = fix.getAltitude();
            l.direction = fix.getBearing();
            l.radius = fix.getAccuracy();
            l.coorType = option.getCoorType();
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            l.time = f.format(new Date(fix.getTime()));
            for (BDLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(l);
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

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) this.option = option;
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        LocationManager m = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = m.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // With neither provider enabled, start does nothing and no listener hears anything,
        // whereas Baidu delivers a fix carrying a failure type.
        if (m.isProviderEnabled(provider)) {
            // A scan span below 1000 is raised to 1000 and updates keep coming, whereas in Baidu a
            // span of 0 asks for a single fix.
            m.requestLocationUpdates(provider, Math.max(1000, option.getScanSpan()), 0f, fixes, Looper.getMainLooper());
        }
    }

    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixes);
    }
}
