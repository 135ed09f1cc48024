// Stand-in for AndroidPicker's DateTimePicker (not served): the system date dialog within the set range; reports zero-padded fields.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.DatePickerDialog;

import java.util.Calendar;
import java.util.Locale;

public class DateTimePicker {
    private final Activity activity;
    private final Calendar start = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final int[] selected = new int[5];
    private OnYearMonthDayTimePickListener listener;

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    /**
     * The timeMode argument is ignored in this stub, whereas AndroidPicker's DateTimePicker uses
     * it to decide how the hour wheel is shown.
     */
    public DateTimePicker(Activity activity, int timeMode) {
        this.activity = activity;
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH), 0, 0);
    }

    /** Months are 1-based, as the picker takes them. */
    public void setDateRangeStart(int year, int month, int day) {
        start.set(year, month - 1, day, 0, 0, 0);
    }

    public void setDateRangeEnd(int year, int month, int day) {
        end.set(year, month - 1, day, 23, 59, 59);
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selected[0] = year;
        selected[1] = month;
        selected[2] = day;
        selected[3] = hour;
        selected[4] = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener listener) {
        this.listener = listener;
    }

    public void show() {
        DatePickerDialog dialog = new DatePickerDialog(activity, (view, year, month, day) -> {
            if (listener != null) {
                // Hour and minute are the preset values here, because this stub opens only the
                // system date dialog; AndroidPicker's DateTimePicker also lets the user pick them.
                listener.onDateTimePicked(String.valueOf(year), pad(month + 1), pad(day), pad(selected[3]), pad(selected[4]));
            }
        }, selected[0], selected[1] - 1, selected[2]);
        dialog.getDatePicker().setMinDate(start.getTimeInMillis());
        dialog.getDatePicker().setMaxDate(end.getTimeInMillis());
        dialog.show();
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }
}
