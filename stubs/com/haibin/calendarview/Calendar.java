// Stand-in for com.haibin:calendarview (not served): a calendar day with its scheme marks.
package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.List;

/**
 * Without equals, two objects for one day differ; the library's Calendar compares year, month and
 * day.
 */
public class Calendar {
    private int year, month, day, schemeColor;
    private String scheme;
    private final List<Scheme> schemes = new ArrayList<>();

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public void setYear(int year) { this.year = year; }
    public void setMonth(int month) { this.month = month; }
    public void setDay(int day) { this.day = day; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public void setScheme(String scheme) { this.scheme = scheme; }
    public void addScheme(Scheme s) { schemes.add(s); }
    public void addScheme(int color, String text) { schemes.add(new Scheme(color, text)); }

    public static class Scheme {
        int color;
        String text;

        public Scheme() {
        }

        public Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }
}
