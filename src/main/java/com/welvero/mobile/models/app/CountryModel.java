package com.welvero.mobile.models.app;

public class CountryModel {
    private int id;
    private String name;
    private String nativeName;
    private String emoji;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNativeName() {
        return nativeName;
    }

    public String getEmoji() {
        return emoji;
    }
}
