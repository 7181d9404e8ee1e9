package com.welvero.mobile.models.login;

public class UserSignInResultModel {
    private String result;
    private String extra_data;

    public String getResult() {
        return result;
    }

    public String getExtra_data() {
        return extra_data;
    }
}
