// Stand-in for com.haibin:calendarview (not served): holds the calendar and shows or hides its month grid.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    /**
     * The duration is ignored and the grid shows or hides at once, where the library animates it.
     */
    public boolean expand(int duration) {
        return show(true);
    }

    public boolean shrink(int duration) {
        return show(false);
    }

    private boolean show(boolean expand) {
        expanded = expand;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) getChildAt(i).setVisibility(expand ? View.VISIBLE : View.GONE);
        }
        return true;
    }
}
