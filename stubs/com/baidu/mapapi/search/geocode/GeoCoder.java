// Stand-in for Baidu's GeoCoder (closed SDK): reverse geocoding hands on to Android's Geocoder (BD-09 point turned to WGS-84 first); the answer comes on the main thread.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.valtevio.camera.App;
import com.valtevio.camera.utils.CoordinateTransform;

import java.util.List;
import java.util.Locale;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        listener = null;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        try {
            double[] wgs = CoordinateTransform.bd09ToWgs84(option.location.longitude, option.location.latitude);
            // Android's Geocoder is called on the caller's thread and can block it while it looks
            // up the address; only the listener call is posted to the main thread, whereas Baidu
            // does the whole lookup in the background.
            List<Address> found = new Geocoder(App.getInstance(), Locale.CHINA).getFromLocation(wgs[1], wgs[0], 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                ReverseGeoCodeResult.AddressComponent c = new ReverseGeoCodeResult.AddressComponent();
                c.province = a.getAdminArea() == null ? "" : a.getAdminArea();
                c.city = a.getLocality() == null ? "" : a.getLocality();
                c.district = a.getSubLocality() == null ? "" : a.getSubLocality();
                c.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                result.setAddressDetail(c);
                result.setAddress(a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : c.province + c.city + c.district + c.street);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        } catch (Exception ignored) {
            // no address: RESULT_NOT_FOUND
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }
}
