/*
 * Wraps a list of alarm log entries in one object, so the list can be passed around or serialized
 * as a unit.
 */
package com.welvero.mobile.retrofit.monitor;

import java.util.ArrayList;

public class MqAlarmLogsModel {

    private ArrayList<AlarmLogModel> logList;

    /**
     * The caller's list is kept as given and not copied, so later edits to it show up here, and a
     * null argument leaves the field null.
     */
    public MqAlarmLogsModel(ArrayList<AlarmLogModel> logList){
        this.logList=new ArrayList<>();
        this.logList=logList;
    }
    public MqAlarmLogsModel(){
        this.logList = new ArrayList<>();
    }
    public ArrayList<AlarmLogModel> getLogList() {
        return logList;
    }
    public void setLogList(ArrayList<AlarmLogModel> logList) {
        this.logList = logList;
    }
}
