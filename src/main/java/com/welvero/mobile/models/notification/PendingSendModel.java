/*
 * Bundles a PendingRequestModel with an email, a language and a phone id. The empty constructor
 * leaves every field null. The accessors only read and write the fields.
 */
package com.welvero.mobile.models.notification;

public class PendingSendModel {
    private String email, language, phone_current_id;
    private PendingRequestModel pending_model;

    /**
     * The argument order is email, phone id, language, model, which differs from the field
     * declaration. Swapping the two middle strings compiles without error because both are String.
     */
    public PendingSendModel(String email, String phone_current_id, String language, PendingRequestModel pending_model) {
        this.email = email;
        this.language = language;
        this.phone_current_id = phone_current_id;
        this.pending_model = pending_model;
    }

    public PendingSendModel() {}

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public PendingRequestModel getPending_model() {
        return pending_model;
    }

    public String getPhone_current_id() {
        return phone_current_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPending_model(PendingRequestModel pending_model) {
        this.pending_model = pending_model;
    }

    public void setPhone_current_id(String phone_current_id) {
        this.phone_current_id = phone_current_id;
    }
}
