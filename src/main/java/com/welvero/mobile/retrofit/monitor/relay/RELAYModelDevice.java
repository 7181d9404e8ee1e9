/*
 * Holds one relay-controlled device record for Android data binding. The constructor fills
 * identity, placement, state and flags, while room and flat names start as empty strings, view
 * enabled starts true and list position starts at -1 until callers set them. Only the on/off state
 * and the shutter state are observable: their setters call notifyPropertyChanged with the
 * generated BR ids so bound views refresh. Every other setter changes its field without any
 * notification. toString builds a display label from a localized prefix and the first relay id.
 */
package com.welvero.mobile.retrofit.monitor.relay;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.Application;

@SuppressWarnings("WeakerAccess")
public class RELAYModelDevice extends BaseObservable {
    private long deviceId;
    private int relayId;
    /**
     * Second relay id, kept separately from relayId; toString and every other member here use only
     * relayId for display.
     */
    private int relayId2;
    private int deviceType;
    private String deviceName;
    private long flatId;
    private long roomId;
    private boolean deviceOn;
    private int timeout;
    private int shutterState;
    private boolean favourite;
    /**
     * Both names start as "" rather than null, so readers get an empty string before setRoomName
     * or setFlatName is called.
     */
    private String roomName = "";
    private String flatName = "";
    private boolean viewEnabled = true;
    /**
     * -1 marks that no position has been assigned yet; only setDevice_pos changes it.
     */
    private int device_pos = -1;

    public RELAYModelDevice(long deviceId, int relayId, int relayId2, int deviceType, String deviceName, long flatId, long roomId, boolean deviceOn, int timeout, int shutterState, boolean favourite) {
        this.deviceId = deviceId;
        this.relayId = relayId;
        this.relayId2 = relayId2;
        this.deviceType = deviceType;
        this.deviceName = deviceName;
        this.flatId = flatId;
        this.roomId = roomId;
        this.deviceOn = deviceOn;
        this.timeout = timeout;
        this.shutterState = shutterState;
        this.favourite = favourite;
    }

    public long getDeviceId() {
        return deviceId;
    }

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

    public int getRelayId() {
        return relayId;
    }

    public int getRelayId2() {
        return relayId2;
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
     * Paired with setDeviceOn, which notifies BR.deviceOn after assigning, so observers calling
     * this getter read the new value.
     */
    @Bindable
    public boolean isDeviceOn() {
        return deviceOn;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public boolean isViewEnabled() {
        return viewEnabled;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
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

    public void setRelayId(int relayId) {
        this.relayId = relayId;
    }

    public void setRelayId2(int relayId2) {
        this.relayId2 = relayId2;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    /**
     * The field is assigned before the notification, so bound views that re-read getShutterState
     * see the new state.
     */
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

    @NonNull
    @Override
    public String toString() {
        // Needs Application.instance and its appContext to be set before the call, or the chain
        // dereferences null. For example, relayId 3 yields the relay_name_prefix string, a space
        // and "3".
        return Application.instance.appContext.getResources().getString(R.string.relay_name_prefix) + " " + getRelayId();
    }
}
