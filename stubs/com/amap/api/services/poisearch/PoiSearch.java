// Stand-in for AMap's PoiSearch (the AMap search SDK is not served): a search around a point answers the supplied places (core.Places) within the radius, nearest first.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Searching runs through the list that Places holds in memory, unlike AMap, which asks its online
 * POI service; the filtering is done at once on the caller's thread, and only the listener call is
 * posted.
 */
public class PoiSearch {
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000 (success). */
    public void searchPOIAsyn() {
        List<Places.Place> found = new ArrayList<>();
        String kw = query.keyword == null ? "" : query.keyword;
        for (Places.Place p : Places.all()) {
            if (!kw.isEmpty() && !p.name.contains(kw)) continue;
            // The query's category is stored but never used here, so only the keyword, city and
            // bound narrow the search; AMap also matches the POI type.
            if (!query.city.isEmpty() && p.city != null && !p.city.contains(query.city)) continue;
            if (bound != null && Places.distance(bound.center, p.point) > bound.radius) continue;
            found.add(p);
        }
        if (bound != null) found.sort(Comparator.comparingDouble(p -> Places.distance(bound.center, p.point)));
        ArrayList<PoiItem> items = new ArrayList<>();
        int first = Math.max(0, query.pageNum - 1) * query.pageSize;
        for (int i = first; i < found.size() && i < first + query.pageSize; i++) {
            Places.Place p = found.get(i);
            // The POI id is the place's 1-based position in the filtered and sorted list, not an
            // AMap POI id, so the same place can get a different id under another query or page.
            PoiItem item = new PoiItem(String.valueOf(i + 1), p.point, p.name, p.address);
            if (bound != null) item.setDistance(Math.round(Places.distance(bound.center, p.point)));
            items.add(item);
        }
        int pageCount = (found.size() + query.pageSize - 1) / query.pageSize;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(new PoiResult(items, pageCount), 1000);
        });
    }

    public static class Query {
        final String keyword, category, city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.category = category;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** 1-based. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
