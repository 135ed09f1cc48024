// Stand-in for com.haibin:calendarview (not served): a month grid of day cells; a tapped day is selected unless the intercept listener blocks it.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

public class CalendarView extends GridLayout {
    private final int curYear, curMonth, curDay;
    private int year, month;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private OnMonthChangeListener monthListener;
    private OnCalendarInterceptListener interceptListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        java.util.Calendar now = java.util.Calendar.getInstance();
        curYear = now.get(java.util.Calendar.YEAR);
        curMonth = now.get(java.util.Calendar.MONTH) + 1;
        curDay = now.get(java.util.Calendar.DAY_OF_MONTH);
        show(curYear, curMonth);
    }

    public int getCurYear() { return curYear; }
    public int getCurMonth() { return curMonth; }
    public int getCurDay() { return curDay; }

    public void setOnCalendarSelectListener(OnCalendarSelectListener l) { selectListener = l; }
    public void setOnYearChangeListener(OnYearChangeListener l) { yearListener = l; }
    public void setOnMonthChangeListener(OnMonthChangeListener l) { monthListener = l; }
    public void setOnCalendarInterceptListener(OnCalendarInterceptListener l) { interceptListener = l; }

    public void scrollToCurrent() {
        show(curYear, curMonth);
    }

    public void scrollToNext() {
        show(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        show(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    public void scrollToCalendar(int year, int month, int day) {
        show(year, month);
        select(day, false);
    }

    private void show(int y, int m) {
        boolean yearChanged = y != year, monthChanged = yearChanged || m != month;
        year = y;
        month = m;
        removeAllViews();
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(y, m - 1, 1);
        // Days before the 1st stay as blank cells, while the library by default fills them with
        // the previous month's days.
        for (int i = 1; i < c.get(java.util.Calendar.DAY_OF_WEEK); i++) addView(new TextView(getContext()));
        for (int d = 1; d <= c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH); d++) {
            TextView cell = new TextView(getContext());
            cell.setText(String.valueOf(d));
            cell.setGravity(Gravity.CENTER);
            cell.setMinWidth(96);
            int day = d;
            cell.setOnClickListener(v -> select(day, true));
            addView(cell);
        }
        mark();
        if (yearChanged && yearListener != null) yearListener.onYearChange(y);
        if (monthChanged && monthListener != null) monthListener.onMonthChange(y, m);
    }

    private void select(int day, boolean isClick) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        if (interceptListener != null && interceptListener.onCalendarIntercept(c)) {
            interceptListener.onCalendarInterceptClick(c, isClick);
            return;
        }
        selected = c;
        mark();
        if (selectListener != null) selectListener.onCalendarSelect(c, isClick);
    }

    /** The selected day on blue, today in blue text. */
    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView cell = (TextView) getChildAt(i);
            String text = cell.getText().toString();
            boolean sel = selected != null && selected.getYear() == year && selected.getMonth() == month
                    && text.equals(String.valueOf(selected.getDay()));
            boolean today = year == curYear && month == curMonth && text.equals(String.valueOf(curDay));
            cell.setBackgroundColor(sel ? Color.parseColor("#0090FF") : Color.TRANSPARENT);
            cell.setTextColor(sel ? Color.WHITE : today ? Color.parseColor("#0090FF") : Color.parseColor("#333333"));
        }
    }

    public interface OnCalendarSelectListener {
        /**
         * The stub has no date range, so this is never called; the library calls it for a day
         * outside its set range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }
}
