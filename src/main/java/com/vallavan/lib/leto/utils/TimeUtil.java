package com.vallavan.lib.leto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Hours and days as the ad policy's show windows use them. */
public class TimeUtil {
    /** The current hour of the day, "0".."23". */
    public static String getHour() {
        return new SimpleDateFormat("H", Locale.US).format(new Date());
    }

    /** Whether two times, in milliseconds written as text, fall on the same local day. */
    public static boolean isSameDay(String millis1, String millis2) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(new Date(Long.parseLong(millis1))).equals(day.format(new Date(Long.parseLong(millis2))));
    }
}
