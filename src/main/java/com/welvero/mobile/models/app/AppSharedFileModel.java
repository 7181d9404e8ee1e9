package com.welvero.mobile.models.app;

public class AppSharedFileModel {
    private boolean darkTheme;

    public AppSharedFileModel(boolean darkTheme) {
        this.darkTheme = darkTheme;
    }

    public boolean isDarkTheme() {
        return darkTheme;
    }
}
