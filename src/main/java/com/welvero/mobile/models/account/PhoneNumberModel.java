package com.welvero.mobile.models.account;

public class PhoneNumberModel {
    private String country_name;
    private String country_code;
    private String number;
    private boolean verified;

    public PhoneNumberModel() {
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getNumber() {
        return number;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }
}
