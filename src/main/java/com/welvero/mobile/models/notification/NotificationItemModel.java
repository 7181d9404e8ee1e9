/*
 * Wraps one of three payload kinds together with an int type tag. Each constructor sets the tag
 * and one payload and leaves the other two null, so a reader must check getType or null before
 * using a payload getter. The setters change the tag and the payloads independently, and nothing
 * keeps them consistent.
 */
package com.welvero.mobile.models.notification;

public class NotificationItemModel {

    /**
     * Callers define what each type value means; this class never reads it.
     */
    private int type;
    private NotificationAlertModel notificationAlertModel;
    private NotificationAppModel notificationAppModel;
    private PendingRequestModel pendingRequestModel;

    /**
     * The three overloads differ only by payload class. Passing a bare null payload is ambiguous
     * at compile time and needs a cast.
     */
    public NotificationItemModel(int type, NotificationAlertModel notificationAlertModel) {
        this.type = type;
        this.notificationAlertModel = notificationAlertModel;
    }

    public NotificationItemModel(int type, PendingRequestModel pendingRequestModel) {
        this.type = type;
        this.pendingRequestModel = pendingRequestModel;
    }

    public NotificationItemModel(int type, NotificationAppModel notificationAppModel) {
        this.type = type;
        this.notificationAppModel = notificationAppModel;
    }

    public NotificationAlertModel getNotificationAlertModel() {
        return notificationAlertModel;
    }

    public NotificationAppModel getNotificationAppModel() {
        return notificationAppModel;
    }

    public PendingRequestModel getPendingRequestModel() {
        return pendingRequestModel;
    }

    public int getType() {
        return type;
    }

    public void setNotificationAlertModel(NotificationAlertModel notificationAlertModel) {
        this.notificationAlertModel = notificationAlertModel;
    }

    public void setNotificationAppModel(NotificationAppModel notificationAppModel) {
        this.notificationAppModel = notificationAppModel;
    }

    public void setPendingRequestModel(PendingRequestModel pendingRequestModel) {
        this.pendingRequestModel = pendingRequestModel;
    }

    public void setType(int type) {
        this.type = type;
    }
}
