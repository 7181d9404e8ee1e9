package com.welvero.mobile.models.account;

public class UserPhoneNumberVerifyModel {
    private String email;
    private String phone_id;
    private String language;
    private PhoneNumberModel phone_number;

    public UserPhoneNumberVerifyModel(String email, String phone_id, String language, PhoneNumberModel phone_number) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.phone_number = phone_number;
    }
}
