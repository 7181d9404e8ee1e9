package com.welvero.mobile.models.call;

public class CallImageModel {
    private String path;

    public CallImageModel(String path) {
        this.path = path;
    }
}
