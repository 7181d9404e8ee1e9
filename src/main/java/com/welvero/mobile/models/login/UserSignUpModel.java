/*
 * Carries the data for a new user account: email, phone id, language, first name and surname,
 * password, a mail opt-in flag, a phone number object, a device string and a push token. The full
 * constructor sets everything except device and push token, which start as empty strings and are
 * set separately. The phone id is read and written under the names getDeviceId and setDeviceId,
 * not under a getter or setter named for phone_id.
 */
package com.welvero.mobile.models.login;

import com.welvero.mobile.models.account.PhoneNumberModel;

public class UserSignUpModel {
    private String email;
    private String phone_id;
    private String language;
    private String user_name;
    private String user_surname;
    private String password;
    private boolean send_info_mail;
    private PhoneNumberModel phone_number;
    /**
     * Only these two fields have defaults; with the no-argument constructor every other object
     * field starts null, and send_info_mail starts false.
     */
    private String device = "";
    private String push_kit_token = "";

    /**
     * device and push_kit_token are not parameters here, so they keep their empty-string defaults
     * unless their setters are called.
     */
    public UserSignUpModel(String email, String phone_id, String language, String user_name, String user_surname, String password, boolean send_info_mail, PhoneNumberModel phone_number) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.user_name = user_name;
        this.user_surname = user_surname;
        this.password = password;
        this.send_info_mail = send_info_mail;
        this.phone_number = phone_number;
    }

    public UserSignUpModel() {
    }

    public String getDevice() {
        return device;
    }

    /**
     * Returns the phone_id field; no separate device-id field exists.
     */
    public String getDeviceId() {
        return phone_id;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getPassword() {
        return password;
    }

    public PhoneNumberModel getPhone_number() {
        return phone_number;
    }

    public String getPush_kit_token() {
        return push_kit_token;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_surname() {
        return user_surname;
    }

    public boolean isSend_info_mail() {
        return send_info_mail;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    /**
     * Writes phone_id, the same field that getDeviceId reads.
     */
    public void setDeviceId(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhone_number(PhoneNumberModel phone_number) {
        this.phone_number = phone_number;
    }

    public void setPush_kit_token(String push_kit_token) {
        this.push_kit_token = push_kit_token;
    }

    public void setSend_info_mail(boolean send_info_mail) {
        this.send_info_mail = send_info_mail;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public void setUser_surname(String user_surname) {
        this.user_surname = user_surname;
    }

}
