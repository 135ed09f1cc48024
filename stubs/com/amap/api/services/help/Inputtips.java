// Stand-in for AMap's Inputtips (the AMap search SDK is not served): tips are the supplied places (core.Places) whose name or address holds the keyword, in the query's city.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Answers on the main thread with code 1000 (success). */
    public void requestInputtipsAsyn() {
        List<Tip> tips = new ArrayList<>();
        String kw = query.getKeyword() == null ? "" : query.getKeyword().trim();
        String city = query.getCity();
        for (Places.Place p : Places.all()) {
            if (city != null && !city.isEmpty() && p.city != null && !p.city.contains(city)) continue;
            if (kw.isEmpty() || !(p.name.contains(kw) || p.address != null && p.address.contains(kw))) continue;
            Tip tip = new Tip();
            tip.setName(p.name);
            tip.setAddress(p.address);
            tip.setPostion(p.point);
            tips.add(tip);
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onGetInputtips(tips, 1000);
        });
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tipList, int rCode);
    }
}
