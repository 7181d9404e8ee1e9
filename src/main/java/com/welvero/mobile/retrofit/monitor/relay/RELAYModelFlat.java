package com.welvero.mobile.retrofit.monitor.relay;

public class RELAYModelFlat {
    private long id;
    private String name;
}
