package com.welvero.mobile.models.call;

public class CallSetDurationModel {
    private String email;
    private String phone_id;
    private String language;
    private String call_id;
    private String call_duration;

    public CallSetDurationModel() {
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setCall_duration(String call_duration) {
        this.call_duration = call_duration;
    }
}
