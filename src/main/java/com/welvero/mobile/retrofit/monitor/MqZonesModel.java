/*
 * Wraps a list of zone details in one object. The no-argument constructor starts with an empty
 * list.
 */
package com.welvero.mobile.retrofit.monitor;

import java.util.ArrayList;

public class MqZonesModel {

    private ArrayList<MqZoneDetailModel> zoneList;

    /**
     * The caller's list itself is kept, not a copy, so later edits to it show here, and a null
     * argument leaves the field null.
     */
    public MqZonesModel(ArrayList<MqZoneDetailModel> zoneList){
        this.zoneList=new ArrayList<>();
        this.zoneList=zoneList;
    }

    public MqZonesModel(){
        this.zoneList = new ArrayList<>();
    }

    public ArrayList<MqZoneDetailModel> getZoneList() {
        return zoneList;
    }

    public void setZoneList(ArrayList<MqZoneDetailModel> zoneList) {
        this.zoneList = zoneList;
    }
}
