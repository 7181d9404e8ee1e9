/*
 * Bundles an account's email, language and phone id with a location id and a list of topic
 * strings, for a subscribe or unsubscribe request. All four string fields stay null unless set,
 * while the topic list starts empty.
 */
package com.welvero.mobile.models.locations;

import java.util.ArrayList;

public class SubscribeOrUnSubscribeTopicModel {
    /**
     * These four strings have no initializer, so after the no-argument constructor their getters
     * return null.
     */
    private String email, language, phone_id, location_id;
    private ArrayList<String> topic_list = new ArrayList<>();

    public SubscribeOrUnSubscribeTopicModel() {
    }

    public SubscribeOrUnSubscribeTopicModel(String email, String language, String phone_id, String location_id, ArrayList<String> topic_list) {
        this.email = email;
        this.language = language;
        this.phone_id = phone_id;
        this.location_id = location_id;
        // The caller's list reference is kept, so a null argument replaces the empty default with
        // null, and later changes to the caller's list show up here.
        this.topic_list = topic_list;
    }

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getPhone_id() {
        return phone_id;
    }

    public ArrayList<String> getTopic_list() {
        return topic_list;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setPhone_id(String phone_id) {
        this.phone_id = phone_id;
    }

    public void setTopic_list(ArrayList<String> topic_list) {
        this.topic_list = topic_list;
    }
}
