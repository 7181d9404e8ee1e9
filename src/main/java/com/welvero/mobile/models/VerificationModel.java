package com.welvero.mobile.models;

public class VerificationModel {
    private String email;
    private String phone_id;
    private String verification_type;
    private String verification_option;
    private String code;

    public VerificationModel(String email, String phone_id, String verification_type, String verification_option, String code) {
        this.email = email;
        this.phone_id = phone_id;
        this.verification_type = verification_type;
        this.verification_option = verification_option;
        this.code = code;
    }
}
