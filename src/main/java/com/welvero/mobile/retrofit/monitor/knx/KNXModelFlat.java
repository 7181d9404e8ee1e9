package com.welvero.mobile.retrofit.monitor.knx;

public class KNXModelFlat {
    private long id;
    private String name;
}
