package com.welvero.mobile.models.account;

public class RemovePhoneModel {
    private String email;
    private String phone_id;
    private String language;
    private String remove_phone_id;

    public RemovePhoneModel(String email, String phone_id, String language, String remove_phone_id) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.remove_phone_id = remove_phone_id;
    }

    public String getRemove_phone_id() {
        return remove_phone_id;
    }
}
