package com.welvero.mobile.retrofit.monitor.scenario;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class FixedScenarioModel extends BaseObservable {
    private long id, selectedScenarioId = -1;
    private ArrayList<ScenarioDeviceModel> devices = new ArrayList<>();
    private String name;

    public FixedScenarioModel() {
    }

    @Bindable
    public ArrayList<ScenarioDeviceModel> getDevices() {
        return devices;
    }

    public long getId() {
        return id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    @Bindable
    public long getSelectedScenarioId() {
        return selectedScenarioId;
    }

    public void setDevices(ArrayList<ScenarioDeviceModel> devices) {
        this.devices = devices;
        notifyPropertyChanged(15);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(39);
    }

    public void setSelectedScenarioId(long ID) {
        this.selectedScenarioId = ID;
        notifyPropertyChanged(53);
    }

    public boolean isSelected() {
        return selectedScenarioId == id;
    }

    public void setSelected(boolean selected) {
        setSelectedScenarioId(selected ? id : -1);
    }

    @Override
    public String toString() {
        return name;
    }
}
