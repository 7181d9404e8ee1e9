package com.welvero.mobile.models.notification;

public class RequestModel {
    private String request_id;
    private String request_time;
    private String requester_mail;
    private String requested_mail;
    private String location_id;
    private String location_block;
    private String location_room;

    public RequestModel() {
    }

    public String getRequest_id() {
        return request_id;
    }

    public String getRequest_time() {
        return request_time;
    }

    public String getRequested_mail() {
        return requested_mail;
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

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public void setRequester_mail(String requester_mail) {
        this.requester_mail = requester_mail;
    }

    public void setRequested_mail(String requested_mail) {
        this.requested_mail = requested_mail;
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
}
