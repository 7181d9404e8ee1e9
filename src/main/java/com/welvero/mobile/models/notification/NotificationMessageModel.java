/*
 * Plain bean for a notification message: an email, a data string, a numeric id, a key, a type and
 * a system time, all stored as strings except the id. There is no constructor, so the strings
 * start as null and the id as 0 until setters fill them. The last branch of StateKeyPredicate
 * compares getNotification_data to a location id, so this field can carry one.
 */
package com.welvero.mobile.models.notification;

public class NotificationMessageModel {
    private String email;
    private String notification_data;
    private int notification_id;
    private String notification_key;
    private String notification_type;
    /**
     * systemTime is plain text; no format is parsed or enforced here.
     */
    private String systemTime;

    public String getEmail() {
        return email;
    }

    public String getNotification_data() {
        return notification_data;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public String getNotification_key() {
        return notification_key;
    }

    public String getNotification_type() {
        return notification_type;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setNotification_data(String notification_data) {
        this.notification_data = notification_data;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public void setNotification_key(String notification_key) {
        this.notification_key = notification_key;
    }

    public void setNotification_type(String notification_type) {
        this.notification_type = notification_type;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }
}
