package com.vallavan.lib.leto.widget;

import android.os.SystemClock;
import android.view.View;

/** Drops a second click that comes within half a second of the last handled one. */
public class ClickGuard {
    public abstract static class GuardedOnClickListener implements View.OnClickListener {
        private long last = -1000;

        @Override
        public final void onClick(View v) {
            long now = SystemClock.uptimeMillis();
            if (now - last < 500) return;
            if (onClicked()) last = now;
        }

        /** Handles the click; true when it counts for the guard. */
        public abstract boolean onClicked();
    }
}
