package com.welvero.mobile.models.mylocations;

public class LeaveLocationModel {
    private String email;
    private String phone_id;
    private String language;
    private String location_id;
    private String block_num;
    private String room_num;

    public LeaveLocationModel(String email, String phone_id, String language, String location_id, String block_num, String room_num) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.location_id = location_id;
        this.block_num = block_num;
        this.room_num = room_num;
    }
}
