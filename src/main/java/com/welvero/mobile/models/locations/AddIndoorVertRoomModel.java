package com.welvero.mobile.models.locations;

public class AddIndoorVertRoomModel {
    private String email;
    private String language;
    private String phone_id;
    private String location_id;
    private String block_num;
    private String room_num;
    private String device_type;
    private int device_count;
    private String device_name;

    public AddIndoorVertRoomModel(String email, String language, String phone_id, String location_id, String block_num, String room_num, String device_type, int device_count, String device_name) {
        this.email = email;
        this.language = language;
        this.phone_id = phone_id;
        this.location_id = location_id;
        this.block_num = block_num;
        this.room_num = room_num;
        this.device_type = device_type;
        this.device_count = device_count;
        this.device_name = device_name;
    }
}
