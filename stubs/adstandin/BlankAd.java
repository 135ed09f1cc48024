// Stand-in helper shared by the ad SDK stand-ins in stubs/ (no ad server is rebuilt): a blank ad view and a countdown.
package adstandin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

/** What every stand-in ad does: a blank view in the container, then a ticking countdown on the main looper. */
public final class BlankAd {
    /** How long a stand-in ad stays up, as the vendors' splash ads do. */
    public static final long SHOW_MILLIS = 5000;
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BlankAd() {
    }

    /** Puts a blank, clickable view filling the container; a click calls onClick. */
    public static View show(ViewGroup container, Runnable onClick) {
        View view = view(container.getContext(), onClick);
        container.removeAllViews();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /** A blank, clickable view; a click calls onClick. */
    public static View view(Context context, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setContentDescription("ad");
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        return view;
    }

    public interface Tick {
        void onTick(long millisLeft);
    }

    /** Calls tick each second with the time left (from total down to 1000), then done; cancel() stops it. */
    public static Runnable countdown(long total, Tick tick, Runnable done) {
        final boolean[] stopped = {false};
        Runnable[] step = new Runnable[1];
        final long[] left = {total};
        step[0] = () -> {
            if (stopped[0]) return;
            if (left[0] <= 0) {
                stopped[0] = true;
                done.run();
                return;
            }
            if (tick != null) tick.onTick(left[0]);
            left[0] -= 1000;
            MAIN.postDelayed(step[0], 1000);
        };
        MAIN.post(step[0]);
        return () -> {
            stopped[0] = true;
            MAIN.removeCallbacks(step[0]);
        };
    }
}
