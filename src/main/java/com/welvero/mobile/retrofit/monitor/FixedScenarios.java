package com.welvero.mobile.retrofit.monitor;

public class FixedScenarios {
    private long id;
    private boolean selected;

    public long getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
