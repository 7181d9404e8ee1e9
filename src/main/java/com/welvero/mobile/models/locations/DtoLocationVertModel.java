/*
 * Holds one location's data as a serializable object: the requesting account's email, language and
 * phone id, the location's id, name, creation date and position, an admins object, and lists of
 * blocks, site doors and site guards. Every field starts as an empty string or an empty object or
 * list, so a freshly built instance reads as an empty location rather than throwing on access.
 * Callers fill it through the setters and read it back through the getters, which hand out the
 * stored references themselves.
 */
package com.welvero.mobile.models.locations;

import java.io.Serializable;
import java.util.ArrayList;

public class DtoLocationVertModel implements Serializable {
    /**
     * Empty-string defaults mean an instance built with the no-argument constructor returns ""
     * rather than null from each string getter, as long as no setter has stored null.
     */
    private String email = "";
    private String language = "";
    private String phone_id = "";
    private String location_id = "";
    private String location_name = "";
    private String location_create_date = "";
    /**
     * The position starts as a model built from three empty strings, so getLocation_position never
     * returns null until a setter stores null.
     */
    private DtoLocationPositionModel location_position = new DtoLocationPositionModel("", "", "");

    private DtoLocationAdminsModel location_admins = new DtoLocationAdminsModel();
    /**
     * Serializing an instance also writes these nested objects and lists, so their element types
     * must be serializable for Java serialization to succeed.
     */
    private ArrayList<DtoLocationBlockModel> location_blocks = new ArrayList<>();
    private ArrayList<DtoLocationDeviceModel> location_site_doors = new ArrayList<>();
    private ArrayList<DtoLocationDeviceModel> location_site_guards = new ArrayList<>();

    public DtoLocationVertModel() {

    }

    /**
     * Only the three account fields are set here; every location field keeps its empty default.
     */
    public DtoLocationVertModel(String email, String language, String phone_id) {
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

    public DtoLocationAdminsModel getLocation_admins() {
        return location_admins;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * blocks.
     */
    public ArrayList<DtoLocationBlockModel> getLocation_blocks() {
        return location_blocks;
    }

    public String getLocation_create_date() {
        return location_create_date;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public DtoLocationPositionModel getLocation_position() {
        return location_position;
    }

    public ArrayList<DtoLocationDeviceModel> getLocation_site_doors() {
        return location_site_doors;
    }

    public ArrayList<DtoLocationDeviceModel> getLocation_site_guards() {
        return location_site_guards;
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

    public void setLocation_admins(DtoLocationAdminsModel location_admins) {
        this.location_admins = location_admins;
    }

    /**
     * Stores the given list reference as is; a null argument makes later getter calls return null.
     */
    public void setLocation_blocks(ArrayList<DtoLocationBlockModel> location_blocks) {
        this.location_blocks = location_blocks;
    }

    public void setLocation_create_date(String location_create_date) {
        this.location_create_date = location_create_date;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public void setLocation_position(DtoLocationPositionModel location_position) {
        this.location_position = location_position;
    }

    public void setLocation_site_doors(ArrayList<DtoLocationDeviceModel> location_site_doors) {
        this.location_site_doors = location_site_doors;
    }

    public void setLocation_site_guards(ArrayList<DtoLocationDeviceModel> location_site_guards) {
        this.location_site_guards = location_site_guards;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }
}
