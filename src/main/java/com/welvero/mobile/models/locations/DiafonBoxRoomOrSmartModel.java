package com.welvero.mobile.models.locations;

public class DiafonBoxRoomOrSmartModel {
    private String email = "";
    private String language = "";
    private String phone_id = "";
    private String location_id = "";
    private String location_name = "";
    private String location_create_date = "";
    private DtoLocationPositionModel location_position;
    private String gateway_mac = "";
    private String gateway_name = "";
    private String location_block = "";
    private String location_room = "";
    private String door_num = "";

    public DiafonBoxRoomOrSmartModel(String email, String language, String phone_id) {
        this.email = email;
        this.language = language;
        this.phone_id = phone_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public DtoLocationPositionModel getLocation_position() {
        return location_position;
    }

    public String getGateway_mac() {
        return gateway_mac;
    }

    public String getGateway_name() {
        return gateway_name;
    }

    public String getLocation_block() {
        return location_block;
    }

    public String getLocation_room() {
        return location_room;
    }

    public String getDoor_num() {
        return door_num;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_create_date(String location_create_date) {
        this.location_create_date = location_create_date;
    }

    public void setLocation_position(DtoLocationPositionModel location_position) {
        this.location_position = location_position;
    }

    public void setGateway_mac(String gateway_mac) {
        this.gateway_mac = gateway_mac;
    }

    public void setGateway_name(String gateway_name) {
        this.gateway_name = gateway_name;
    }

    public void setLocation_block(String location_block) {
        this.location_block = location_block;
    }

    public void setLocation_room(String location_room) {
        this.location_room = location_room;
    }

    public void setDoor_num(String door_num) {
        this.door_num = door_num;
    }
}
