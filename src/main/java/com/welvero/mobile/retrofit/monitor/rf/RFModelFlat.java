package com.welvero.mobile.retrofit.monitor.rf;

public class RFModelFlat {
    private long id;
    private String name;
}
