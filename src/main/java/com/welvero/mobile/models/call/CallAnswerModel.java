package com.welvero.mobile.models.call;

public class CallAnswerModel {
    private String callId;
    private String doorMac;
    private String userName;
    private String userSip;

    public CallAnswerModel() {
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setDoorMac(String doorMac) {
        this.doorMac = doorMac;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserSip(String userSip) {
        this.userSip = userSip;
    }
}
