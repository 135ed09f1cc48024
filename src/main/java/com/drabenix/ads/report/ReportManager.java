/*
 * Logs each reported event and keeps it in memory as a "type:code" string; it hands out one shared
 * ReportBean for workers to fill.
 */
package com.drabenix.ads.report;

import com.drabenix.ads.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects a request's tracking events ("type:code"); the AdHub tracking server is not rebuilt.
 */
public class ReportManager {
    private final ReportBean reportBean = new ReportBean();
    private final List<String> reported = new ArrayList<>();

    public ReportBean getReportBean() {
        return reportBean;
    }

    public void report(ReportBean bean) {
        if (bean == null) {
            return;
        }
        // Read at once into a new string, so later edits to the shared bean leave stored entries
        // unchanged; type "show" with code "x" gives "show:x".
        String event = bean.getEventType() + ":" + bean.getEventCode();
        reported.add(event);
        LogUtil.log("AdHubs", "report " + event);
    }

    public List<String> getReported() {
        // Returns the live list with duplicates kept.
        return reported;
    }
}
