package com.welvero.mobile.retrofit.monitor.scenario;

import com.welvero.mobile.BR;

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
        notifyPropertyChanged(BR.devices);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public void setSelectedScenarioId(long ID) {
        this.selectedScenarioId = ID;
        notifyPropertyChanged(BR.selectedScenarioId);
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
