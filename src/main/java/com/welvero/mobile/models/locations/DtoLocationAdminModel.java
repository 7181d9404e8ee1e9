package com.welvero.mobile.models.locations;

import java.io.Serializable;

public class DtoLocationAdminModel implements Serializable {
    private String email;
    private boolean accept;

    public DtoLocationAdminModel(String email, boolean accept) {
        this.email = email;
        this.accept = accept;
    }

    public String getEmail() {
        return email;
    }

    public boolean isAccept() {
        return accept;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }
}
