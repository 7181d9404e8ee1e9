package com.welvero.mobile.models.call;

import java.util.ArrayList;

public class CallDeleteOrGetModel {
    private String email;
    private String phone_id;
    private String language;
    private ArrayList<String> call_ids;

    public CallDeleteOrGetModel(String email, String phone_id, String language, ArrayList<String> call_ids) {
        this.email = email;
        this.phone_id = phone_id;
        this.language = language;
        this.call_ids = call_ids;
    }
}
