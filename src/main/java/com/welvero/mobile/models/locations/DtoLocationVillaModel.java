/*
 * Holds one location's data as a serializable object, in the same shape as the other location
 * model but with flat lists of doors and monitors in place of admins and blocks. Every field
 * starts as an empty string, an empty position or an empty list, so reading an unfilled instance
 * gives empty values rather than null. The setters replace fields outright and the getters return
 * the stored references, so callers share the lists with this object.
 */
package com.welvero.mobile.models.locations;

import java.io.Serializable;
import java.util.ArrayList;

public class DtoLocationVillaModel implements Serializable {
    private String email = "";
    private String language = "";
    private String phone_id = "";
    private String location_id = "";
    private String location_name = "";
    private String location_create_date = "";
    /**
     * The position defaults to a model of three empty strings so callers can read it before any
     * setter runs.
     */
    private DtoLocationPositionModel location_position = new DtoLocationPositionModel("", "", "");
    private ArrayList<DtoLocationDeviceModel> location_doors = new ArrayList<>();
    private ArrayList<DtoLocationDeviceModel> location_monitors = new ArrayList<>();

    public DtoLocationVillaModel() {
    }

    /**
     * Sets only the account fields; name, id, date, position and both device lists keep their
     * empty defaults.
     */
    public DtoLocationVillaModel(String email, String language, String phone_id) {
        this.email = email;
        this.language = language;
        this.phone_id = phone_id;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation_create_date() {
        return location_create_date;
    }

    /**
     * The live list is returned, so changes made through it are seen by anyone else holding this
     * object.
     */
    public ArrayList<DtoLocationDeviceModel> getLocation_doors() {
        return location_doors;
    }

    public String getLocation_id() {
        return location_id;
    }

    public ArrayList<DtoLocationDeviceModel> getLocation_monitors() {
        return location_monitors;
    }

    public String getLocation_name() {
        return location_name;
    }

    public DtoLocationPositionModel getLocation_position() {
        return location_position;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation_create_date(String location_create_date) {
        this.location_create_date = location_create_date;
    }

    public void setLocation_doors(ArrayList<DtoLocationDeviceModel> location_doors) {
        this.location_doors = location_doors;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    /**
     * Replaces the list reference; the previous list is no longer reachable through this object.
     */
    public void setLocation_monitors(ArrayList<DtoLocationDeviceModel> location_monitors) {
        this.location_monitors = location_monitors;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_position(DtoLocationPositionModel location_position) {
        this.location_position = location_position;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }
}
