package com.welvero.mobile.models.notification;

public class PendingRequestModel {
    private String request_id;
    private String request_type;
    private String requester_mail;
    private String requester_name;
    private String location_id;
    private String location_block;
    private String location_room;
    private String state;

    public PendingRequestModel() {
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRequest_type() {
        return request_type;
    }

    public String getRequester_mail() {
        return requester_mail;
    }

    public String getRequester_name() {
        return requester_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_block() {
        return location_block;
    }

    public String getLocation_room() {
        return location_room;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setRequest_type(String request_type) {
        this.request_type = request_type;
    }

    public void setRequester_mail(String requester_mail) {
        this.requester_mail = requester_mail;
    }

    public void setRequester_name(String requester_name) {
        this.requester_name = requester_name;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_block(String location_block) {
        this.location_block = location_block;
    }

    public void setLocation_room(String location_room) {
        this.location_room = location_room;
    }

    public void setState(String state) {
        this.state = state;
    }
}
