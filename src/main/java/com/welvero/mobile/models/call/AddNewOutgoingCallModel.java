/*
 * Holds the data for registering one outgoing call: an email, a phone id and a language string,
 * plus the OutgoingCallModel that describes the call itself. All four values can be read and
 * replaced through getters and setters.
 */
package com.welvero.mobile.models.call;

public class AddNewOutgoingCallModel {

    private String email;
    private String phone_id;
    private String language;
    private OutgoingCallModel call_model;

    /**
     * Stores the four arguments as given, with no null checks and no copying, so the caller keeps
     * sharing the same OutgoingCallModel instance.
     */
    public AddNewOutgoingCallModel(String email, String phone_id, String language, OutgoingCallModel call_model) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.call_model = call_model;
    }

    /**
     * Leaves every field null until the setters fill them.
     */
    public AddNewOutgoingCallModel() {

    }


    public OutgoingCallModel getCall_model() {
        return call_model;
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

    public void setCall_model(OutgoingCallModel call_model) {
        this.call_model = call_model;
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
}
