/*
 * Holds one earthquake alert: event identity and timing, magnitude range, epicenter, the point of
 * interest it applies to with expected intensity, PGA and distance, plus local state such as
 * receipt times, a read flag and a data id. The fields are public and the getters and setters only
 * read and write them, so both ways of access act the same. toString prints a subset for logs.
 */
package com.welvero.mobile.models;

public class EarthquakeModel {
    /**
     * The event fields carry no units or ranges in this class; any meaning comes from the code
     * that fills them.
     */
    public String event_id;
    public long origin_time;
    /**
     * Magnitude is kept as a range of two values, with nothing here making sure min is not above
     * max.
     */
    public double event_min_magnitude;
    public double event_max_magnitude;
    public double epicenter_lat;
    public double epicenter_long;
    public String region;
    /**
     * The POI fields, PGA, intensity and distance describe the event at one point of interest, not
     * at the epicenter.
     */
    public int poi_id;
    public double expected_pga;
    public String poi_name;
    public String expected_intensity;
    public long alert_time;
    public long expected_arrival_time;
    public double event_distance;
    public long ai_server_time;
    /**
     * Both receipt times stay 0 until set, so a 0 means the time was never recorded.
     */
    public long receivePhoneTime = 0;
    public long receiveServerTime = 0;

    /**
     * read starts false and data_id starts 0 for a newly built model.
     */
    public boolean read = false;
    public int data_id = 0;

    /**
     * None of the accessors validate or convert values; a setter with a negative or zero time
     * stores it as given.
     */
    public long getAi_server_time() {
        return ai_server_time;
    }

    public long getAlert_time() {
        return alert_time;
    }

    public int getData_id() {
        return data_id;
    }

    public double getEpicenter_lat() {
        return epicenter_lat;
    }

    public double getEpicenter_long() {
        return epicenter_long;
    }

    public double getEvent_distance() {
        return event_distance;
    }

    public String getEvent_id() {
        return event_id;
    }

    public double getEvent_max_magnitude() {
        return event_max_magnitude;
    }

    public double getEvent_min_magnitude() {
        return event_min_magnitude;
    }

    public long getExpected_arrival_time() {
        return expected_arrival_time;
    }

    public String getExpected_intensity() {
        return expected_intensity;
    }

    public double getExpected_pga() {
        return expected_pga;
    }

    public long getOrigin_time() {
        return origin_time;
    }

    public int getPoi_id() {
        return poi_id;
    }

    public String getPoi_name() {
        return poi_name;
    }

    public long getReceivePhoneTime() {
        return receivePhoneTime;
    }

    public long getReceiveServerTime() {
        return receiveServerTime;
    }

    public String getRegion() {
        return region;
    }

    public boolean isRead() {
        return read;
    }

    public void setAi_server_time(long ai_server_time) {
        this.ai_server_time = ai_server_time;
    }

    public void setAlert_time(long alert_time) {
        this.alert_time = alert_time;
    }

    public void setData_id(int data_id) {
        this.data_id = data_id;
    }

    public void setEpicenter_lat(double epicenter_lat) {
        this.epicenter_lat = epicenter_lat;
    }

    public void setEpicenter_long(double epicenter_long) {
        this.epicenter_long = epicenter_long;
    }

    public void setEvent_distance(double event_distance) {
        this.event_distance = event_distance;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public void setEvent_max_magnitude(double event_max_magnitude) {
        this.event_max_magnitude = event_max_magnitude;
    }

    public void setEvent_min_magnitude(double event_min_magnitude) {
        this.event_min_magnitude = event_min_magnitude;
    }

    public void setExpected_arrival_time(long expected_arrival_time) {
        this.expected_arrival_time = expected_arrival_time;
    }

    public void setExpected_intensity(String expected_intensity) {
        this.expected_intensity = expected_intensity;
    }

    public void setExpected_pga(double expected_pga) {
        this.expected_pga = expected_pga;
    }

    public void setOrigin_time(long origin_time) {
        this.origin_time = origin_time;
    }

    public void setPoi_id(int poi_id) {
        this.poi_id = poi_id;
    }

    public void setPoi_name(String poi_name) {
        this.poi_name = poi_name;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setReceivePhoneTime(long receivePhoneTime) {
        this.receivePhoneTime = receivePhoneTime;
    }

    public void setReceiveServerTime(long receiveServerTime) {
        this.receiveServerTime = receiveServerTime;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    /**
     * Only some fields are printed: receiveServerTime (labelled DataReceiveTime), region, the four
     * timestamps, both magnitudes and the epicenter. The POI fields, PGA, intensity, distance,
     * receivePhoneTime, read and data_id are left out, and some values come from getters and some
     * from fields directly, which gives the same output.
     */
    @Override
    public String toString() {
        return "Data{\n" +
                "DataReceiveTime       = " + receiveServerTime + "\n" +
                "region                = " + region + "\n" +
                "ai_server_time        = " + getAi_server_time() + "\n" +
                "alert_time            = " + getAlert_time() + "\n" +
                "expected_arrival_time = " + getExpected_arrival_time() + "\n" +
                "origin_time           = " + getOrigin_time() + "\n" +
                "event_min_magnitude   = " + event_min_magnitude + "\n" +
                "event_max_magnitude   = " + event_max_magnitude + "\n" +
                "epicenter_lat         = " + epicenter_lat + "\n" +
                "epicenter_long        = " + epicenter_long + "\n" +
                "}";
    }


}
