package com.welvero.mobile.models.login;

public class UserMailControlResultModel {
    private String result;
    private String name;
    private String surname;

    public String getResult() {
        return result;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }
}
