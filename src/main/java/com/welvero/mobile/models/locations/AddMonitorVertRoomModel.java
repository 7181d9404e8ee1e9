package com.welvero.mobile.models.locations;

public class AddMonitorVertRoomModel {
    private String email;
    private String language;
    private String phone_id;
    private String location_id;
    private String block_num;
    private String room_num;
    private String floor;
    private String device_name;

    public AddMonitorVertRoomModel(String email, String language, String phone_id, String location_id, String block_num, String room_num, String floor, String device_name) {
        this.email = email;
        this.language = language;
        this.phone_id = phone_id;
        this.location_id = location_id;
        this.block_num = block_num;
        this.room_num = room_num;
        this.floor = floor;
        this.device_name = device_name;
    }
}
