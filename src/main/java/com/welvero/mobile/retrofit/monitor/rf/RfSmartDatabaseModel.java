/*
 * Mirrors the relay database model for RF devices: it holds flat, room, device and fixed-scenario
 * lists plus a selected scenario id, all bindable except the id. Lists start empty and the id
 * starts at 0. Replacing a list through its setter notifies the matching BR id, while changing a
 * list obtained from a getter notifies nothing. BR ids are generated per property name, so these
 * ids are shared with other classes that have bindable getters of the same name.
 */
package com.welvero.mobile.retrofit.monitor.rf;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.ArrayList;

@SuppressWarnings("WeakerAccess")
public class RfSmartDatabaseModel extends BaseObservable {
    private ArrayList<RFModelFlat> flatList;
    private ArrayList<RFModelRoom> roomList;
    private ArrayList<RFModelDevice> deviceList;
    private ArrayList<FixedScenarioModel> fixedScenarioList;
    private long selectedScenarioId;

    public RfSmartDatabaseModel() {
        flatList = new ArrayList<>();
        roomList = new ArrayList<>();
        deviceList = new ArrayList<>();
        fixedScenarioList = new ArrayList<>();
        selectedScenarioId = 0;
    }

    @Bindable
    public ArrayList<RFModelDevice> getDeviceList() {
        return deviceList;
    }

    @Bindable
    public ArrayList<FixedScenarioModel> getFixedScenarioList() {
        return fixedScenarioList;
    }

    @Bindable
    public ArrayList<RFModelFlat> getFlatList() {
        return flatList;
    }

    @Bindable
    public ArrayList<RFModelRoom> getRoomList() {
        return roomList;
    }

    public long getSelectedScenarioId() {
        return selectedScenarioId;
    }

    /**
     * Replaces the reference and then notifies, so observers re-reading getDeviceList get the new
     * list.
     */
    public void setDeviceList(ArrayList<RFModelDevice> deviceList) {
        this.deviceList = deviceList;
        notifyPropertyChanged(BR.deviceList);
    }

    public void setFixedScenarioList(ArrayList<FixedScenarioModel> fixedScenarioList) {
        this.fixedScenarioList = fixedScenarioList;
        notifyPropertyChanged(BR.fixedScenarioList);
    }

    public void setFlatList(ArrayList<RFModelFlat> flatList) {
        this.flatList = flatList;
        notifyPropertyChanged(BR.flatList);
    }

    public void setRoomList(ArrayList<RFModelRoom> roomList) {
        this.roomList = roomList;
        notifyPropertyChanged(BR.roomList);
    }

    /**
     * Sends no notification, so views bound to this value would not refresh when it changes.
     */
    public void setSelectedScenarioId(long selectedScenarioId) {
        this.selectedScenarioId = selectedScenarioId;
    }
}
