// Stand-in for AndroidPicker's DatePicker (not served): the date-time stand-in's system date dialog, reporting year, month and day.
package cn.qqtheme.framework.picker;

import android.app.Activity;

public class DatePicker extends DateTimePicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public DatePicker(Activity activity, int mode) {
        super(activity, mode);
    }

    /** The system dialog shows its own field labels. */
    public void setLabel(String year, String month, String day) {
    }

    public void setRangeStart(int year, int month, int day) {
        setDateRangeStart(year, month, day);
    }

    public void setRangeEnd(int year, int month, int day) {
        setDateRangeEnd(year, month, day);
    }

    public void setSelectedItem(int year, int month, int day) {
        setSelectedItem(year, month, day, 0, 0);
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        setOnDateTimePickListener((year, month, day, hour, minute) -> listener.onDatePicked(year, month, day));
    }
}
