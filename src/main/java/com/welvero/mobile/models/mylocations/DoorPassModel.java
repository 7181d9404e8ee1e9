package com.welvero.mobile.models.mylocations;

public class DoorPassModel {
    private String id;
    private String password;
    private String sip;
    private String block_num;
    private String room_num;
    private int result;

    public DoorPassModel(String id, String password, String sip, String block_num, String room_num) {
        this.id = id;
        this.password = password;
        this.sip = sip;
        this.block_num = block_num;
        this.room_num = room_num;
    }

    public String getId() {
        return id;
    }

    public String getSip() {
        return sip;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
