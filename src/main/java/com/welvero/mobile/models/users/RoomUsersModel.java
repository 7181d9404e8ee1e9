/*
 * Plain bean for a user in a room: block and room numbers, email, location id, name and surname,
 * all strings. With no constructor every field starts as null, so callers that compare them must
 * guard against null.
 */
package com.welvero.mobile.models.users;

public class RoomUsersModel {
    /**
     * Block and room numbers are text, so "01" and "1" are different values.
     */
    private String block_no, email, location_id, name, room_no, surname;

    public String getBlock_no() {
        return block_no;
    }

    public String getEmail() {
        return email;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getName() {
        return name;
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getSurname() {
        return surname;
    }

    public void setBlock_no(String block_no) {
        this.block_no = block_no;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }
}
