/*
 * A mutable event record that a worker refills before each report; both fields start as empty
 * strings.
 */
package com.drabenix.ads.report;

/**
 * One tracking event of a worker.
 */
public class ReportBean implements Cloneable {
    private String eventCode = "";
    private String eventType = "";

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * A shallow copy through Object.clone; the class implements Cloneable, so the checked
     * exception does not arise here.
     */
    public ReportBean copy() throws CloneNotSupportedException {
        return (ReportBean) clone();
    }
}
