/*
 * Holds one RF device record observable by Android data binding, with a fixed id and mutable
 * placement, climate readings and control state. Both constructors set only id, type, name, flat,
 * room and favourite. The rest keeps its field defaults: desired and current temperature "24.0",
 * humidity "50", mode 1, timeout 5, unpaired, and shutter state -1. deviceId stays 0 until
 * setDeviceId is called. Setters for temperatures, name, on state, humidity, mode, pairing and
 * shutter notify bound views through their BR ids; the other setters change fields silently.
 */
package com.welvero.mobile.retrofit.monitor.rf;

import com.welvero.mobile.BR;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

@SuppressWarnings("WeakerAccess")
public class RFModelDevice extends BaseObservable {
    /**
     * Final, so it is fixed at construction and has no setter. It is distinct from deviceId, an
     * int that is set separately.
     */
    private final long id;
    private int deviceId;
    private int deviceType;
    private String deviceName;
    private long flatId;
    private long roomId;
    private boolean favourite;
    private String roomName = "";
    private String flatName = "";
    private boolean deviceOn = false;
    /**
     * Temperatures and humidity are kept as display strings, not numbers, and their setters store
     * whatever string they receive unchanged.
     */
    private String desiredTemp = "24.0";
    private String currentTemp = "24.0";
    private String humidity = "50";
    private int mode = 1;
    private int timeout = 5;
    private boolean paired = false;
    /**
     * Starts at 0L and only setPairedRelayId changes it. setPaired does not touch it, so the
     * pairing flag and this id must be updated separately.
     */
    private long pairedRelayId = 0L;
    private boolean click = false;
    /**
     * Starts at -1 until setShutterState replaces it and notifies BR.shutterState.
     */
    private int shutterState = -1;
    private boolean viewEnabled = true;
    private int device_pos = -1;
    private String icon;
    private String timeTableName;
    private String strLevel;

    /**
     * Leaves deviceId at 0 and every field not in the parameter list at its declared default.
     */
    public RFModelDevice(long id, int deviceType, String deviceName, long flatId, long roomId, boolean favourite) {
        this.id = id;
        this.deviceType = deviceType;
        this.roomId = roomId;
        this.favourite = favourite;
        this.flatId = flatId;
        this.deviceName = deviceName;
    }

    // The fourth argument is accepted but not stored.
    public RFModelDevice(long id, int deviceType, String deviceName, long ignored, long flatId, long roomId, boolean favourite) {
        // Performs the same assignments as the six-argument constructor, so flatId comes from the
        // fifth argument here, not the fourth.
        this.id = id;
        this.deviceType = deviceType;
        this.roomId = roomId;
        this.favourite = favourite;
        this.flatId = flatId;
        this.deviceName = deviceName;
    }

    @Bindable
    public String getCurrentTemp() {
        return currentTemp;
    }

    @Bindable
    public String getDesiredTemp() {
        return desiredTemp;
    }

    public int getDeviceId() {
        return deviceId;
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDevice_pos() {
        return device_pos;
    }

    public long getFlatId() {
        return flatId;
    }

    public String getFlatName() {
        return flatName;
    }

    @Bindable
    public String getHumidity() {
        return humidity;
    }

    public long getId() {
        return id;
    }

    @Bindable
    public int getMode() {
        return mode;
    }

    public long getPairedRelayId() {
        return pairedRelayId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    @Bindable
    public int getShutterState() {
        return shutterState;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Plain flag, false by default; setClick does not notify bound views.
     */
    public boolean isClick() {
        return click;
    }

    @Bindable
    public boolean isDeviceOn() {
        return deviceOn;
    }

    public boolean isFavourite() {
        return favourite;
    }

    @Bindable
    public boolean isPaired() {
        return paired;
    }

    public boolean isViewEnabled() {
        return viewEnabled;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    /**
     * Notifies BR.currentTemp after storing the string, so views bound to getCurrentTemp redraw
     * with the new reading.
     */
    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
        notifyPropertyChanged(BR.currentTemp);
    }

    public void setDesiredTemp(String desiredTemp) {
        this.desiredTemp = desiredTemp;
        notifyPropertyChanged(BR.desiredTemp);
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Notifies BR.deviceName, so bound labels follow renames; toString also returns this field.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        notifyPropertyChanged(BR.deviceName);
    }

    public void setDeviceOn(boolean deviceOn) {
        this.deviceOn = deviceOn;
        notifyPropertyChanged(BR.deviceOn);
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setDevice_pos(int device_pos) {
        this.device_pos = device_pos;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public void setFlatId(long flatId) {
        this.flatId = flatId;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
        notifyPropertyChanged(BR.humidity);
    }

    /**
     * Notifies BR.mode so views bound to getMode refresh; the starting mode is 1.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyPropertyChanged(BR.mode);
    }

    /**
     * Notifies BR.paired for views bound to isPaired; pairedRelayId must be set on its own.
     */
    public void setPaired(boolean paired) {
        this.paired = paired;
        notifyPropertyChanged(BR.paired);
    }

    public void setPairedRelayId(long pairedRelayId) {
        this.pairedRelayId = pairedRelayId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setShutterState(int shutterState) {
        this.shutterState = shutterState;
        notifyPropertyChanged(BR.shutterState);
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setViewEnabled(boolean viewEnabled) {
        this.viewEnabled = viewEnabled;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }

    public void setStrLevel(String strLevel) {
        this.strLevel = strLevel;
    }

    @NonNull
    @Override
    public String toString() {
        // Returns deviceName unchanged, so the text follows the latest setDeviceName.
        return deviceName;
    }
}
