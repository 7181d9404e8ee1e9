/*
 * Serves as the observable container for a KNX site: lists of flats, rooms, devices and fixed
 * scenarios, plus the id of the selected scenario. The list setters replace the whole list and
 * notify data binding. Only a replacement triggers a refresh; a change made inside a list does
 * not.
 */
package com.welvero.mobile.retrofit.monitor.knx;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.ArrayList;

public class KnxSmartDatabaseModel extends BaseObservable {
    private ArrayList<KNXModelFlat> flatList = new ArrayList<>();
    private ArrayList<KNXModelRoom> roomList = new ArrayList<>();
    private ArrayList<KNXModelDevice> deviceList = new ArrayList<>();
    private ArrayList<FixedScenarioModel> fixedScenarioList = new ArrayList<>();
    /**
     * Starts at 0 and is not bindable, so changing it refreshes no view.
     */
    private long selectedScenarioId = 0;

    @Bindable
    public ArrayList<KNXModelFlat> getFlatList() {
        return flatList;
    }

    /**
     * The reference is swapped rather than copied, so the caller's list becomes the shared one.
     * Passing null stores null, which getFlatList then returns.
     */
    public void setFlatList(ArrayList<KNXModelFlat> flatList) {
        this.flatList = flatList;
        notifyPropertyChanged(BR.flatList);
    }

    @Bindable
    public ArrayList<KNXModelRoom> getRoomList() {
        return roomList;
    }

    public void setRoomList(ArrayList<KNXModelRoom> roomList) {
        this.roomList = roomList;
        notifyPropertyChanged(BR.roomList);
    }

    @Bindable
    public ArrayList<KNXModelDevice> getDeviceList() {
        return deviceList;
    }

    /**
     * The same replace-then-notify order holds here. Changing elements of the returned list does
     * not notify; a refresh needs a call to setDeviceList.
     */
    public void setDeviceList(ArrayList<KNXModelDevice> deviceList) {
        this.deviceList = deviceList;
        notifyPropertyChanged(BR.deviceList);
    }

    @Bindable
    public ArrayList<FixedScenarioModel> getFixedScenarioList() {
        return fixedScenarioList;
    }

    public void setFixedScenarioList(ArrayList<FixedScenarioModel> fixedScenarioList) {
        this.fixedScenarioList = fixedScenarioList;
        notifyPropertyChanged(BR.fixedScenarioList);
    }

    public long getSelectedScenarioId() {
        return selectedScenarioId;
    }

    public void setSelectedScenarioId(long scenarioId) {
        this.selectedScenarioId = scenarioId;
    }
}
