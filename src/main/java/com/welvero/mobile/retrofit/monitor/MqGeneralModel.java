/*
 * Builds a general message envelope that holds what the message is about, a topic, a direction,
 * sender and recipient ids, and a string or integer detail. Both constructors set the direction
 * from EnumsMonitor.MESSAGE_WAY_TO_TABLET and the sender from the device id that MyUtils returns.
 * A structured payload goes in through setPayload, which turns an MqSmartModel into a JSON string
 * stored in detailString.
 */
package com.welvero.mobile.retrofit.monitor;

import com.google.gson.Gson;
import com.welvero.mobile.utils.MyUtils;

public class MqGeneralModel {
    /**
     * The no-argument constructor never assigns this field, so it stays null until setWhat is
     * called.
     */
    private String what;
    private String topic;
    private String message_way;
    private String from;
    private String to;
    private String detailString;
    private int detailInteger;

    /**
     * Defaults are assigned first, and then what, to and topic overwrite them. The result is the
     * no-argument version plus those three values. A null to or topic is stored as null, not as an
     * empty string.
     */
    public MqGeneralModel(String what,String topic, String to){
        this.topic="";
        this.message_way= EnumsMonitor.MESSAGE_WAY_TO_TABLET.getResponseData();
        this.from= MyUtils.getInstance().getDeviceId();
        this.to="";
        this.detailString="";
        this.detailInteger=0;

        this.what=what;
        this.to=to;
        this.topic=topic;
    }
    public MqGeneralModel(){
        this.topic="";
        this.message_way= EnumsMonitor.MESSAGE_WAY_TO_TABLET.getResponseData();
        this.from= MyUtils.getInstance().getDeviceId();
        this.to="";
        this.detailString="";
        this.detailInteger=0;
    }

    public int getDetailInteger() {
        return detailInteger;
    }
    public String getDetailString() {
        return detailString;
    }
    public String getFrom() {
        return from;
    }
    public String getMessage_way() {
        return message_way;
    }
    public String getTo() {
        return to;
    }
    public String getTopic() {
        return topic;
    }
    public String getWhat() {
        return what;
    }
    public void setDetailInteger(int detailInteger) {
        this.detailInteger = detailInteger;
    }
    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }
    public void setFrom(String from) { this.from = from; }
    public void setMessage_way(String message_way) {
        this.message_way = message_way;
    }
    public void setTo(String to) {
        this.to = to;
    }
    public void setTopic(String topic) {
        this.topic = topic;
    }
    public void setWhat(String what) {
        this.what = what;
    }
    /**
     * Each call makes a new Gson and replaces any earlier detailString. detailInteger is left as
     * it was.
     */
    public void setPayload(MqSmartModel smart) {
        this.detailString = new Gson().toJson(smart);
    }
    /**
     * Delegates to setPayload, so both names write the same JSON into detailString.
     */
    public void setSmart(MqSmartModel smart) {
        setPayload(smart);
    }
}
