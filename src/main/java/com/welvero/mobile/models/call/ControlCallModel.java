package com.welvero.mobile.models.call;

public class ControlCallModel {
    private String email;
    private String phone_id;
    private String language;
    private String call_id;

    public ControlCallModel(String email, String phone_id, String language, String call_id) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.call_id = call_id;
    }
}
