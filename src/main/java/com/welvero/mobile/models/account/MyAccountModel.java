package com.welvero.mobile.models.account;

import java.util.ArrayList;

public class MyAccountModel {
    private String email;
    private String language;
    private String user_name;
    private String user_surname;
    private String join;
    private String sip;
    private String phone_current_id;
    private PhoneNumberModel phone_number;
    private ArrayList<PhoneDetailModel> phone_list;
    private ArrayList<SignErrorModel> sign_error_list;
    private boolean info_mail;

    public MyAccountModel() {
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_surname() {
        return user_surname;
    }

    public String getJoin() {
        return join;
    }

    public String getSip() {
        return sip;
    }

    public String getPhone_current_id() {
        return phone_current_id;
    }

    public PhoneNumberModel getPhone_number() {
        return phone_number;
    }

    public ArrayList<PhoneDetailModel> getPhone_list() {
        return phone_list;
    }

    public ArrayList<SignErrorModel> getSign_error_list() {
        return sign_error_list;
    }

    public boolean isInfo_mail() {
        return info_mail;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_surname(String user_surname) {
        this.user_surname = user_surname;
    }

    public void setJoin(String join) {
        this.join = join;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public void setPhone_current_id(String phone_current_id) {
        this.phone_current_id = phone_current_id;
    }

    public void setPhone_number(PhoneNumberModel phone_number) {
        this.phone_number = phone_number;
    }

    public void setSign_error_list(ArrayList<SignErrorModel> sign_error_list) {
        this.sign_error_list = sign_error_list;
    }

    public void setInfo_mail(boolean info_mail) {
        this.info_mail = info_mail;
    }
}
