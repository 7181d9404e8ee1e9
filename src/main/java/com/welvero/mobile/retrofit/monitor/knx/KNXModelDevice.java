/*
 * Holds the state of one KNX device so that Android data binding can show it and so that other
 * code can look up which group codes to read or write for each function. Identity, type, location,
 * favourite and reverse-contact flags come in through the constructor. Every group code starts
 * null and has to be set afterwards. Live values such as on/off, dimmer level, shutter position,
 * temperatures, fan settings and heating/cooling mode sit behind @Bindable getters, and their
 * setters notify observers. Names, ids, codes and flags use plain setters that send no
 * notification.
 */
package com.welvero.mobile.retrofit.monitor.knx;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import java.util.ArrayList;

public class KNXModelDevice extends BaseObservable {

    /**
     * id is the only field fixed for the object's whole life, because there is no setter, and
     * getId returns it unchanged.
     */
    private final long id;
    /**
     * This list is created with the object and never replaced. getFeedBackCodes returns this same
     * instance, so callers fill and edit it in place, and those edits raise no binding
     * notification.
     */
    private final ArrayList<String> feedBackCodes = new ArrayList<>();

    private int deviceType;
    private long roomId;
    private String roomName = "";
    private long flatId;
    private String flatName = "";
    private String deviceName;
    private boolean deviceOn = false;
    private boolean favourite;
    private boolean reverseContact;
    private boolean autoFan = false;
    /**
     * These are the initial values that bound views show until the matching setter first runs. For
     * example, getDimmerCurrentValue returns 10 and getShutterState returns -1 on a new object.
     */
    private int climateFanSpeed = 2;
    /**
     * Both temperatures are kept as text and passed through exactly as given. No parsing or range
     * check happens here, so the caller decides the format, for example "24.0".
     */
    private String desiredTemp = "24.0";
    private String currentTemp = "24.0";
    private int dimmerCurrentValue = 10;
    private int shutterCurrentValue = 0;
    private int shutterState = -1;
    private int hcMode = 100;
    private int heatingModeCode = 1;
    private int coolingModeCode = 0;

    /**
     * Each group code below stays null until its setter is called, because the constructor sets
     * none of them. A getter called first therefore returns null.
     */
    private String onOffReadCode;
    private String onOffWriteCode;
    private String desiredTempReadCode;
    private String desiredTempWriteCode;
    private String currentTempReadCode;
    private String climateAutoFanReadCode;
    private String climateAutoFanWriteCode;
    private String climateFanSpeedReadCode;
    private String climateFanSpeedWriteCode;
    private String dimmerReadCode;
    private String dimmerWriteCode;
    private String shutterUpDownWriteCode;
    private String shutterStopWriteCode;
    private String shutterDesiredValueWriteCode;
    private String shutterCurrentValueReadCode;
    private String hcModeReadCode;
    private String hcModeWriteCode;
    private String smartKeyUpDownWriteCode;
    /**
     * device_pos changes only through setDevice_pos. Nothing in this class keeps it in step with
     * where the object actually sits in a list.
     */
    private int device_pos = -1;
    private String icon;
    private String timeTableName;

    /**
     * Only identity, type, name, ids and the two flags are taken here. roomName and flatName keep
     * their field initial values until setRoomName and setFlatName run. No notification is sent,
     * which does no harm because no observer can be attached yet.
     */
    public KNXModelDevice(long id, int deviceType, String deviceName, long flatId, long roomId, boolean favourite, boolean reverseContact)
    {
        this.id = id;
        this.deviceType = deviceType;
        this.roomId = roomId;
        this.favourite = favourite;
        this.flatId = flatId;
        this.reverseContact = reverseContact;
        this.deviceName = deviceName;
    }

    public String getOnOffReadCode() {
        return onOffReadCode;
    }

    public void setOnOffReadCode(String onOffReadCode) {
        this.onOffReadCode = onOffReadCode;
    }

    public String getOnOffWriteCode() {
        return onOffWriteCode;
    }

    public void setOnOffWriteCode(String onOffWriteCode) {
        this.onOffWriteCode = onOffWriteCode;
    }

    // Start Climate
    public String getDesiredTempReadCode() {
        return desiredTempReadCode;
    }

    public void setDesiredTempReadCode(String desiredTempReadCode) {
        this.desiredTempReadCode = desiredTempReadCode;
    }

    public String getDesiredTempWriteCode() {
        return desiredTempWriteCode;
    }

    public void setDesiredTempWriteCode(String desiredTempWriteCode) {
        this.desiredTempWriteCode = desiredTempWriteCode;
    }

    public String getCurrentTempReadCode() {
        return currentTempReadCode;
    }

    public void setCurrentTempReadCode(String currentTempReadCode) {
        this.currentTempReadCode = currentTempReadCode;
    }

    public String getClimateAutoFanReadCode() {
        return climateAutoFanReadCode;
    }

    public void setClimateAutoFanReadCode(String climateAutoFanReadCode) {
        this.climateAutoFanReadCode = climateAutoFanReadCode;
    }

    public String getClimateAutoFanWriteCode() {
        return climateAutoFanWriteCode;
    }

    public void setClimateAutoFanWriteCode(String climateAutoFanWriteCode) {
        this.climateAutoFanWriteCode = climateAutoFanWriteCode;
    }

    public String getClimateFanSpeedReadCode() {
        return climateFanSpeedReadCode;
    }

    public void setClimateFanSpeedReadCode(String climateFanSpeedReadCode) {
        this.climateFanSpeedReadCode = climateFanSpeedReadCode;
    }

    public String getClimateFanSpeedWriteCode() {
        return climateFanSpeedWriteCode;
    }

    public void setClimateFanSpeedWriteCode(String climateFanSpeedWriteCode) {
        this.climateFanSpeedWriteCode = climateFanSpeedWriteCode;
    }
    // End Climate

    // Start Shutter
    public String getShutterUpDownWriteCode() {
        return shutterUpDownWriteCode;
    }

    public void setShutterUpDownWriteCode(String shutterUpDownWriteCode) {
        this.shutterUpDownWriteCode = shutterUpDownWriteCode;
    }

    public String getShutterStopWriteCode() {
        return shutterStopWriteCode;
    }

    public void setShutterStopWriteCode(String shutterStopWriteCode) {
        this.shutterStopWriteCode = shutterStopWriteCode;
    }

    public String getShutterDesiredValueWriteCode() {
        return shutterDesiredValueWriteCode;
    }

    public void setShutterDesiredValueWriteCode(String shutterDesiredValueWriteCode) {
        this.shutterDesiredValueWriteCode = shutterDesiredValueWriteCode;
    }

    public String getShutterCurrentValueReadCode() {
        return shutterCurrentValueReadCode;
    }

    public void setShutterCurrentValueReadCode(String shutterCurrentValueReadCode) {
        this.shutterCurrentValueReadCode = shutterCurrentValueReadCode;
    }
    // End Shutter

    // Start Smart Key
    public String getSmartKeyUpDownWriteCode() {
        return smartKeyUpDownWriteCode;
    }

    public void setSmartKeyUpDownWriteCode(String smartKeyUpDownWriteCode) {
        this.smartKeyUpDownWriteCode = smartKeyUpDownWriteCode;
    }
    // End Smart Key

    public String getDimmerReadCode() {
        return dimmerReadCode;
    }

    public void setDimmerReadCode(String dimmerReadCode) {
        this.dimmerReadCode = dimmerReadCode;
    }

    public String getDimmerWriteCode() {
        return dimmerWriteCode;
    }

    public void setDimmerWriteCode(String dimmerWriteCode) {
        this.dimmerWriteCode = dimmerWriteCode;
    }

    public String getHcModeReadCode() {
        return hcModeReadCode;
    }

    public void setHcModeReadCode(String hcModeReadCode) {
        this.hcModeReadCode = hcModeReadCode;
    }

    public String getHcModeWriteCode() {
        return hcModeWriteCode;
    }

    public void setHcModeWriteCode(String hcModeWriteCode) {
        this.hcModeWriteCode = hcModeWriteCode;
    }

    /**
     * The heating and cooling mode codes are plain ints with initial values 1 and 0, and setting
     * them notifies nobody. They are kept separate from hcMode, and no code here links the two.
     */
    public void setHeatingModeCode(int heatingModeCode)
    {
        this.heatingModeCode = heatingModeCode;
    }

    public int getHeatingModeCode()
    {
        return heatingModeCode;
    }

    public void setCoolingModeCode(int coolingModeCode)
    {
        this.coolingModeCode = coolingModeCode;
    }

    public int getCoolingModeCode()
    {
        return coolingModeCode;
    }

    @Bindable
    public int getShutterState() {
        return shutterState;
    }

    public void setShutterState(int shutterState) {
        this.shutterState = shutterState;
        // The field is assigned before the notification, so listeners that re-read the getter
        // during the callback already see the new value. Reversing the two lines would show the
        // old value.
        notifyPropertyChanged(BR.shutterState);
    }

    @Bindable
    public int getClimateFanSpeed() {
        return climateFanSpeed;
    }

    /**
     * No range check is made, so any int, including negatives, is stored and shown. The same holds
     * for the shutter and dimmer setters below.
     */
    public void setClimateFanSpeed(int climateFanSpeed) {
        this.climateFanSpeed = climateFanSpeed;
        notifyPropertyChanged(BR.climateFanSpeed);
    }

    @Bindable
    public int getShutterCurrentValue() {
        return shutterCurrentValue;
    }

    public void setShutterCurrentValue(int shutterCurrentValue) {
        this.shutterCurrentValue = shutterCurrentValue;
        notifyPropertyChanged(BR.shutterCurrentValue);
    }

    @Bindable
    public int getDimmerCurrentValue() {
        return dimmerCurrentValue;
    }

    public void setDimmerCurrentValue(int dimmerCurrentValue) {
        this.dimmerCurrentValue = dimmerCurrentValue;
        notifyPropertyChanged(BR.dimmerCurrentValue);
    }

    public int getDevice_pos() {
        return device_pos;
    }

    public void setDevice_pos(int device_pos) {
        this.device_pos = device_pos;
    }

    @Bindable
    public String getCurrentTemp() {
        return currentTemp;
    }

    public void setCurrentTemp(String currentTemp) {
        this.currentTemp = currentTemp;
        notifyPropertyChanged(BR.currentTemp);
    }

    @Bindable
    public String getDesiredTemp() {
        return desiredTemp;
    }

    /**
     * Whatever string is passed, null included, is stored and announced through BR.desiredTemp
     * without any checking.
     */
    public void setDesiredTemp(String desiredTemp) {

        this.desiredTemp = desiredTemp;
        notifyPropertyChanged(BR.desiredTemp);
    }

    @Bindable
    public boolean isAutoFan() {
        return autoFan;
    }

    public void setAutoFan(boolean autoFan) {
        this.autoFan = autoFan;
        notifyPropertyChanged(BR.autoFan);
    }

    /**
     * Flat and room names and ids, together with the favourite, reverse-contact and type setters,
     * notify nobody. A view bound to them does not refresh when they change until it is rebound.
     */
    public String getFlatName() {
        return flatName;
    }

    public void setFlatName(String flatName) {
        this.flatName = flatName;
    }

    public long getFlatId() {
        return flatId;
    }

    public void setFlatId(long flatId) {
        this.flatId = flatId;
    }

    @Bindable
    public boolean isDeviceOn() {
        return deviceOn;
    }

    /**
     * setDeviceOn stores the value as given. reverseContact is not applied here, so any inversion
     * is up to the caller.
     */
    public void setDeviceOn(boolean deviceOn) {
        this.deviceOn = deviceOn;
        notifyPropertyChanged(BR.deviceOn);
    }

    public boolean isReverseContact() {
        return reverseContact;
    }

    public void setReverseContact(boolean reverseContact) {
        this.reverseContact = reverseContact;
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Bindable
    public String getDeviceName() {
        return deviceName;
    }

    /**
     * The constructor assigns deviceName directly, but later renames go through here so that bound
     * name labels redraw.
     */
    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        notifyPropertyChanged(BR.deviceName);
    }

    public long getId() {
        return id;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    @Bindable
    public int getHcMode() {
        return hcMode;
    }

    /**
     * hcMode starts at 100 and accepts any int. Observers are told through BR.hcMode.
     */
    public void setHcMode(int hcMode) {
        this.hcMode = hcMode;
        notifyPropertyChanged(BR.hcMode);
    }

    /**
     * The live internal list is returned, not a copy.
     */
    public ArrayList<String> getFeedBackCodes() {
        return feedBackCodes;
    }

    /**
     * icon and timeTableName are only stored, and setting them notifies no observer.
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTimeTableName(String timeTableName) {
        this.timeTableName = timeTableName;
    }
}
