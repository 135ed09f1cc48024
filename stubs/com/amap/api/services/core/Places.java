// Part of the AMap search stand-in (the map service is not served): the places that POI search and input tips answer from, supplied by a run or a test.
package com.amap.api.services.core;

import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static final List<Place> places = new ArrayList<>();

    private Places() {
    }

    public static synchronized void add(String name, String address, String city, double lat, double lon) {
        places.add(new Place(name, address, city, new LatLonPoint(lat, lon)));
    }

    public static synchronized void clear() {
        places.clear();
    }

    public static synchronized List<Place> all() {
        return new ArrayList<>(places);
    }

    /** Metres between two points. */
    public static float distance(LatLonPoint a, LatLonPoint b) {
        float[] d = new float[1];
        Location.distanceBetween(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude(), d);
        return d[0];
    }

    public static final class Place {
        public final String name, address, city;
        public final LatLonPoint point;

        Place(String name, String address, String city, LatLonPoint point) {
            this.name = name;
            this.address = address;
            this.city = city;
            this.point = point;
        }
    }
}
