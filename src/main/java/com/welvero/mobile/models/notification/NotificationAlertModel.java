/*
 * Mutable holder for one alert record: where it happened (location id, name, block and room), the
 * user it concerns, an info string, a key, a numeric id, a read flag and a date kept as text. One
 * constructor fills every field from its arguments. The other sets all strings to empty and both
 * ints to 0, so its getters return "" rather than null until a setter stores null. The getters and
 * setters only read and write the fields, with no checks.
 */
package com.welvero.mobile.models.notification;

public class NotificationAlertModel {

    private String location_id, location_block, location_room, user_name,
            info, location_name, notification_alert_key;
    private int notification_id, readState;
    private String date;

    /**
     * The parameter order differs from the field order: the id comes first and location_name
     * second. Positional callers must follow this signature; swapping two of the String arguments
     * still compiles.
     */
    public NotificationAlertModel(int notification_id, String location_id, String location_name, String location_block
            , String location_room, String user_name, String info, String notification_alert_key,
                                  int readState, String date) {
        this.location_block = location_block;
        this.location_room = location_room;
        this.location_id = location_id;
        this.user_name = user_name;
        this.info = info;
        this.notification_alert_key = notification_alert_key;
        this.notification_id = notification_id;
        // readState is stored as given; nothing here limits it to 0 or 1.
        this.readState = readState;
        this.date = date;
        this.location_name = location_name;
    }

    /**
     * Blank alert: every string is "" and both ints are 0. LocationAlertPredicate calls equals on
     * the element's id, not on this alert's, so an empty id here simply matches nothing.
     */
    public NotificationAlertModel() {
        this.location_id = "";
        this.location_block = "";
        this.location_room = "";
        this.user_name = "";
        this.info = "";
        this.location_name = "";
        this.notification_alert_key = "";
        this.notification_id = 0;
        this.readState = 0;
        this.date = "";
    }

    public String getDate() {
        return date;
    }

    public String getInfo() {
        return info;
    }

    public String getLocation_block() {
        return location_block;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public String getLocation_room() {
        return location_room;
    }

    public String getNotification_alert_key() {
        return notification_alert_key;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public int getReadState() {
        return readState;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLocation_block(String location_block) {
        this.location_block = location_block;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_room(String location_room) {
        this.location_room = location_room;
    }

    public void setNotification_alert_key(String notification_alert_key) {
        this.notification_alert_key = notification_alert_key;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public void setReadState(int readState) {
        this.readState = readState;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
