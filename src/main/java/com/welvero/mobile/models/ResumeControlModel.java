/*
 * Holds a phone's resume-control data: phone id, email, language, a current-phone flag and a SIP
 * value. Every field is private and set through a constructor or setter.
 */
package com.welvero.mobile.models;

public class ResumeControlModel {
    private String phone_id;
    private String email;
    private boolean current_phone;
    private String sip;
    private String language;

    /**
     * Leaves every field null or false, for code that fills the model with setters.
     */
    public ResumeControlModel() {
    }

    /**
     * Sets only email, phone id and language; sip stays null and current_phone false until their
     * setters run.
     */
    public ResumeControlModel(String email, String phone_id, String language) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public String getSip() {
        return sip;
    }

    public boolean isCurrent_phone() {
        return current_phone;
    }

    public void setCurrent_phone(boolean current_phone) {
        this.current_phone = current_phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }
}
