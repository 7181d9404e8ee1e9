/*
 * Describes one call record as strings (ids, both parties, state, date, duration, a path and extra
 * data) plus an int notification id. The seven-argument constructor fills a new outgoing call with
 * fixed starting values. The no-argument constructor leaves most fields unset for the setters to
 * fill. Every field can be overwritten afterwards through its setter.
 */
package com.welvero.mobile.models.call;

public class OutgoingCallModel {
    private String call_id;
    private String location_id;
    private String call_from;
    private String call_to;
    private String call_state;
    private String data;
    private String date;
    /**
     * Starts as an empty string, so a model built with the no-argument constructor returns ""
     * rather than null from getDuration and getCall_type.
     */
    private String duration = "";
    private String path;
    private String call_type = "";
    private String  extra_data;
    /**
     * Both constructors leave this at 0; only setNotification_id changes it.
     */
    private int notification_id = 0;


    /**
     * Call state, data, duration and path are not parameters: a new call always starts as
     * "Outgoing" with data "New call", duration "0", an empty path and notification_id 0.
     */
    public OutgoingCallModel(String call_id, String location_id, String call_from, String call_to,
                             String date, String call_type, String extra_data) {
        this.call_id = call_id;
        this.location_id = location_id;
        this.call_from = call_from;
        this.call_to = call_to;
        this.call_state = "Outgoing";
        this.data = "New call";
        this.date = date;
        this.duration = "0";
        this.path = "";
        this.extra_data = extra_data;
        this.notification_id = 0;
        this.call_type = call_type;
    }

    /**
     * call_id, location_id, call_from, call_to, call_state, data, date, path and extra_data all
     * stay null here.
     */
    public OutgoingCallModel() {

    }

    public String getCall_id() {
        return call_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getCall_from() {
        return call_from;
    }

    public String getCall_to() {
        return call_to;
    }

    public String getCall_state() {
        return call_state;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public String getData() {
        return data;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setCall_from(String call_from) {
        this.call_from = call_from;
    }

    public void setCall_to(String call_to) {
        this.call_to = call_to;
    }

    /**
     * Replaces the "Outgoing" starting value with any string, including null; the value is not
     * checked.
     */
    public void setCall_state(String call_state) {
        this.call_state = call_state;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }
}
