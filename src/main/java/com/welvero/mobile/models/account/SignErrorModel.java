package com.welvero.mobile.models.account;

public class SignErrorModel {
    private String phone_info;
    private String time;

    public SignErrorModel() {
    }

    public String getPhone_info() {
        return phone_info;
    }

    public String getTime() {
        return time;
    }

    public void setPhone_info(String phone_info) {
        this.phone_info = phone_info;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
