package com.welvero.mobile.retrofit.monitor;

import java.util.ArrayList;

/**
 * Wraps a list of alarm zone entries.
 */
public class AlarmStateModel {
    private ArrayList<AlarmOccurredSuspendedModel> list;

    public AlarmStateModel() {
        // Starts with an empty list so getList never returns null for this constructor.
        this.list = new ArrayList<>();
    }

    public AlarmStateModel(ArrayList<AlarmOccurredSuspendedModel> list) {
        new ArrayList();
        // Stores the passed reference itself, which may be null, so later changes to the caller's
        // list show here.
        this.list = list;
    }

    public ArrayList<AlarmOccurredSuspendedModel> getList() {
        return this.list;
    }

    public void setList(ArrayList<AlarmOccurredSuspendedModel> list) {
        this.list = list;
    }
}
