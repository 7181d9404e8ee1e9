package com.welvero.mobile.models.locations;

import java.io.Serializable;

public class DtoLocationAdminsModel implements Serializable {
    private DtoLocationAdminModel admin1;
    private DtoLocationAdminModel admin2;
    private DtoLocationAdminModel admin3;

    public DtoLocationAdminsModel() {
    }

    public DtoLocationAdminsModel(DtoLocationAdminModel admin1, DtoLocationAdminModel admin2, DtoLocationAdminModel admin3) {
        this.admin1 = admin1;
        this.admin2 = admin2;
        this.admin3 = admin3;
    }

    public DtoLocationAdminModel getAdmin1() {
        return admin1;
    }

    public DtoLocationAdminModel getAdmin2() {
        return admin2;
    }

    public DtoLocationAdminModel getAdmin3() {
        return admin3;
    }

    public void setAdmin1(DtoLocationAdminModel admin1) {
        this.admin1 = admin1;
    }

    public void setAdmin2(DtoLocationAdminModel admin2) {
        this.admin2 = admin2;
    }

    public void setAdmin3(DtoLocationAdminModel admin3) {
        this.admin3 = admin3;
    }
}
