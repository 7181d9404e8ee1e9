package com.welvero.mobile.models.account;

public class PhoneDetailModel {
    private String phone_id;
    private String info;
    private String login;
    private String token;
    private boolean banned;

    public PhoneDetailModel() {
    }

    public String getPhone_id() {
        return phone_id;
    }

    public String getInfo() {
        return info;
    }

    public String getLogin() {
        return login;
    }

    public String getToken() {
        return token;
    }

    public boolean isBanned() {
        return banned;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBanned(boolean banned) {
        this.banned = banned;
    }
}
