// Stand-in for AMap's location client (the AMap location SDK is not served): fixes come from Android's LocationManager (coordinates as the device gives them),
// the address from the AMap web service's regeo path (plain http through the JVM proxy settings); results are delivered on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AMapLocationClient {
    private static final ExecutorService LOOKUPS = Executors.newSingleThreadExecutor();
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    @SuppressWarnings("MissingPermission")
    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? LocationManager.GPS_PROVIDER
                : manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : null;
        if (provider == null || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            AMapLocation failed = new AMapLocation(new Location(""));
            failed.errorCode = AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION;
            main.post(() -> {
                if (listener != null) listener.onLocationChanged(failed);
            });
            return;
        }
        manager.requestLocationUpdates(provider, option.interval, 0f, fixes, Looper.getMainLooper());
    }

    public void stopLocation() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        AMapLocation result = new AMapLocation(fix);
        // Every fix that is not from GPS is reported as a Wi-Fi fix here; the AMap SDK tells
        // Wi-Fi, cell, cached and offline fixes apart.
        result.locationType = LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? AMapLocation.LOCATION_TYPE_GPS : AMapLocation.LOCATION_TYPE_WIFI;
        if (!option.needAddress) {
            if (listener != null) listener.onLocationChanged(result);
            return;
        }
        LOOKUPS.execute(() -> {
            try {
                regeo(result);
            } catch (Exception e) {
                result.errorCode = AMapLocation.ERROR_CODE_FAILURE_CONNECTION;
            }
            main.post(() -> {
                if (listener != null) listener.onLocationChanged(result);
            });
        });
    }

    private static void regeo(AMapLocation r) throws Exception {
        URL url = new URL(String.format(Locale.US, "http://restapi.amap.com/v3/geocode/regeo?output=json&location=%.6f,%.6f",
                r.getLongitude(), r.getLatitude()));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try (InputStream in = c.getInputStream()) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            JSONObject code = json.optJSONObject("regeocode");
            if (!"1".equals(json.optString("status")) || code == null) throw new IllegalStateException(json.optString("info"));
            JSONObject comp = code.optJSONObject("addressComponent");
            r.address = code.optString("formatted_address");
            if (comp != null) {
                r.province = comp.optString("province");
                r.city = comp.optString("city");
                r.district = comp.optString("district");
                r.cityCode = comp.optString("citycode", r.city); // POI search takes a city name as well as a code
            }
        } finally {
            c.disconnect();
        }
    }
}
