package com.welvero.mobile.models.users;

public class RoomUserEditModel {
    private String email;
    private String phone_id;
    private String language;
    private String location_id;
    private String block;
    private String room;
    private String user_email;

    public RoomUserEditModel(String email, String phone_id, String language, String location_id, String block, String room, String user_email) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.location_id = location_id;
        this.block = block;
        this.room = room;
        this.user_email = user_email;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getBlock() {
        return block;
    }

    public String getRoom() {
        return room;
    }

    public String getUser_email() {
        return user_email;
    }
}
