/*
 * Groups the flat, room, device and fixed-scenario lists for relay devices, plus a selected
 * scenario id, and exposes them to data binding. The constructor starts all four lists empty and
 * the id at 0, so getters return non-null lists until a setter replaces them. Setting a list swaps
 * the reference and notifies bound views. Adding to or removing from a list returned by a getter
 * mutates that same object and sends no notification.
 */
package com.welvero.mobile.retrofit.monitor.relay;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class RelaySmartDatabaseModel extends BaseObservable {
    private ArrayList<RELAYModelFlat> flatList;
    private ArrayList<RELAYModelRoom> roomList;
    private ArrayList<RELAYModelDevice> deviceList;
    private ArrayList<FixedScenarioModel> fixedScenarioList;
    private long selectedScenarioId;

    public RelaySmartDatabaseModel() {
        flatList = new ArrayList<>();
        roomList = new ArrayList<>();
        deviceList = new ArrayList<>();
        fixedScenarioList = new ArrayList<>();
        selectedScenarioId = 0;
    }

    /**
     * Returns the stored list itself, not a copy, so callers share it with this model.
     */
    @Bindable
    public ArrayList<RELAYModelDevice> getDeviceList() {
        return deviceList;
    }

    @Bindable
    public ArrayList<FixedScenarioModel> getFixedScenarioList() {
        return fixedScenarioList;
    }

    @Bindable
    public ArrayList<RELAYModelFlat> getFlatList() {
        return flatList;
    }

    @Bindable
    public ArrayList<RELAYModelRoom> getRoomList() {
        return roomList;
    }

    public long getSelectedScenarioId() {
        return selectedScenarioId;
    }

    /**
     * Notifies BR.deviceList even when the same list is passed again, which forces bound views to
     * re-read it.
     */
    public void setDeviceList(ArrayList<RELAYModelDevice> deviceList) {
        this.deviceList = deviceList;
        notifyPropertyChanged(BR.deviceList);
    }

    public void setFixedScenarioList(ArrayList<FixedScenarioModel> fixedScenarioList) {
        this.fixedScenarioList = fixedScenarioList;
        notifyPropertyChanged(BR.fixedScenarioList);
    }

    public void setFlatList(ArrayList<RELAYModelFlat> flatList) {
        this.flatList = flatList;
        notifyPropertyChanged(BR.flatList);
    }

    public void setRoomList(ArrayList<RELAYModelRoom> roomList) {
        this.roomList = roomList;
        notifyPropertyChanged(BR.roomList);
    }

    public void setSelectedScenarioId(long selectedScenarioId) {
        this.selectedScenarioId = selectedScenarioId;
    }
}
