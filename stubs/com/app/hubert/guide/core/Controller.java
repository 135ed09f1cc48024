// Stand-in for NewbieGuide's Controller (jitpack only): puts the pages' layouts over the content, one after another; counts showings per label.
package com.app.hubert.guide.core;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private final Builder b;
    private int index = -1;
    private View current;

    Controller(Builder b) {
        this.b = b;
    }

    void show() {
        SharedPreferences sp = b.activity.getSharedPreferences("NewbieGuide", 0);
        int shown = sp.getInt(b.label, 0);
        if (b.pages.isEmpty() || shown >= b.showCounts) return;
        sp.edit().putInt(b.label, shown + 1).apply();
        if (b.listener != null) b.listener.onShowed(this);
        next();
    }

    void next() {
        ViewGroup content = b.activity.findViewById(android.R.id.content);
        if (current != null) content.removeView(current);
        if (++index >= b.pages.size()) {
            current = null;
            if (b.listener != null) b.listener.onRemoved(this);
            return;
        }
        GuidePage page = b.pages.get(index);
        // The page layout is added as it is over the content, with no dimmed backdrop and no
        // cut-out around highlighted views, unlike NewbieGuide, which draws both.
        current = LayoutInflater.from(b.activity).inflate(page.getLayoutResId(), content, false);
        current.setClickable(true);
        if (page.isEverywhereCancelable()) current.setOnClickListener(v -> next());
        for (int id : page.getClickToDismissIds()) {
            View v = current.findViewById(id);
            if (v != null) v.setOnClickListener(x -> next());
        }
        content.addView(current);
    }

    public void remove() {
        index = b.pages.size() - 1;
        next();
    }
}
