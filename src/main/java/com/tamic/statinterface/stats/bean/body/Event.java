/*
 * Mutable bean for one event: a name, a report id, a report time held as text, and a list of
 * key-value parameters. Every field starts null until a setter runs, and DataBlock also creates
 * instances through JsonUtil.parseObject.
 */
package com.tamic.statinterface.stats.bean.body;

import java.util.List;

public class Event {
    private String eventName;
    private String reportId;
    private String reportTime;

    public String getEventName() {
        return eventName;
    }

    public List<KeyValueBean> getParameter() {
        return parameter;
    }

    public String getReportId() {
        return reportId;
    }

    public String getReportTime() {
        return reportTime;
    }

    private List<KeyValueBean> parameter;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }


    /**
     * The list is stored as given, not copied, so later changes by the caller show through
     * getParameter.
     */
    public void setParameter(List<KeyValueBean> parameter) {
        this.parameter = parameter;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    @Override
    public String toString() {
        return "Event{" +
                "eventName='" + eventName + '\'' +
                ", reportId='" + reportId + '\'' +
                ", reporTtime='" + reportTime + '\'' +
                ", parameter=" + parameter +
                '}';
    }


}
