package com.welvero.mobile.models.locations;

import java.io.Serializable;

public class DtoLocationRoomModel implements Serializable {
    private String room_no = "";
    private String administrator = "";
    private boolean state;

    public DtoLocationRoomModel() {
    }

    public String getRoom_no() {
        return room_no;
    }

    public String getAdministrator() {
        return administrator;
    }

    public boolean isState() {
        return state;
    }

    public void setRoom_no(String room_no) {
        this.room_no = room_no;
    }

    public void setAdministrator(String administrator) {
        this.administrator = administrator;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
