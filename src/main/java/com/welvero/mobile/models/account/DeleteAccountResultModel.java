package com.welvero.mobile.models.account;

public class DeleteAccountResultModel {
    private String detail;

    public String getDetail() {
        return detail;
    }
}
