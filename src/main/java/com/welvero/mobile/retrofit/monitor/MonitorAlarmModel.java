/*
 * Holds the state of an alarm monitor for data binding. The alarm enable flag, scenario id, armed
 * state and leak flag notify bound views when they are set. The relay, siren, zone and log fields
 * are plain properties. Setting the zone list recomputes the leak flag from the zones. A static
 * binding adapter colours a floating action button from the model's scenario id and armed state,
 * and otherwise uses theme colours.
 */
package com.welvero.mobile.retrofit.monitor;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.content.res.ColorStateList;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.Application;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public class MonitorAlarmModel extends BaseObservable {
    private boolean alarmEnable;
    /**
     * Starts at 3, so until setScenarioId is called, setFabColor highlights only the button bound
     * with fabScenarioId 3.
     */
    private int scenarioId = 3;
    private int armedState;
    /**
     * Derived by setZoneList; calling setHasLeakage directly can leave it out of step with the
     * zone list.
     */
    private boolean hasLeakage = false;
    private int relayContactType = 0;
    private int relayDuration;
    private int sirenType;
    private int sirenDuration;
    /**
     * Only alarming has a getter here, and none of these four notify bound views when set.
     */
    private boolean arm, active, alarming, suspended;
    private ArrayList<MqZoneDetailModel> zoneList = new ArrayList<>();
    private ArrayList<AlarmLogModel> logList = new ArrayList<>();

    @Bindable
    public boolean isAlarmEnable() {
        return alarmEnable;
    }

    public void setAlarmEnable(boolean alarmEnable) {
        this.alarmEnable = alarmEnable;
        notifyPropertyChanged(BR.alarmEnable);
    }

    @Bindable
    public int getScenarioId() {
        return scenarioId;
    }

    public void setScenarioId(int scenarioId) {
        this.scenarioId = scenarioId;
        notifyPropertyChanged(BR.scenarioId);
    }

    @Bindable
    public int getArmedState() {
        return armedState;
    }

    public void setArmedState(int armedState) {
        this.armedState = armedState;
        notifyPropertyChanged(BR.armedState);
    }

    @Bindable
    public boolean isHasLeakage() {
        return hasLeakage;
    }

    public void setHasLeakage(boolean hasLeakage) {
        this.hasLeakage = hasLeakage;
        notifyPropertyChanged(BR.hasLeakage);
    }

    public int getRelayContactType() {
        return relayContactType;
    }

    public void setRelayContactType(int relayContactType) {
        this.relayContactType = relayContactType;
    }

    public int getRelayDuration() {
        return relayDuration;
    }

    public void setRelayDuration(int relayDuration) {
        this.relayDuration = relayDuration;
    }

    public int getSirenType() {
        return sirenType;
    }

    public void setSirenType(int sirenType) {
        this.sirenType = sirenType;
    }

    public int getSirenDuration() {
        return sirenDuration;
    }

    public void setSirenDuration(int sirenDuration) {
        this.sirenDuration = sirenDuration;
    }

    public ArrayList<MqZoneDetailModel> getZoneList() {
        return zoneList;
    }

    /**
     * The field is assigned before the loop, so a null list is stored and then throws
     * NullPointerException while iterating.
     */
    public void setZoneList(ArrayList<MqZoneDetailModel> zoneList) {
        this.zoneList = zoneList;

        // Clearing first means a list with no active type-0 zone removes a leak reported for an
        // earlier list. For example, zones (active, type 1) then (active, type 0) end with
        // hasLeakage true, and the loop stops at the second zone.
        setHasLeakage(false);
        for (MqZoneDetailModel zoneListModel:zoneList) {
            if (zoneListModel.isActive() && zoneListModel.getZoneType() == 0){
                setHasLeakage(true);
                break;
            }
        }
    }

    public ArrayList<AlarmLogModel> getLogList() {
        return logList;
    }

    public void setLogList(ArrayList<AlarmLogModel> logList) {
        this.logList = logList;
    }

    public boolean isAlarming() {
        return alarming;
    }

    public void setArm(boolean arm) {
        this.arm = arm;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAlarming(boolean alarming) {
        this.alarming = alarming;
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    /**
     * Data binding calls this when either bound attribute changes, passing the model and the
     * scenario id the button stands for.
     */
    @BindingAdapter({"fabColor", "fabScenarioId"})
    public static void setFabColor(FloatingActionButton fab, MonitorAlarmModel monitorAlarmModel, int fabScenarioId){
        // A null model or a scenario id that differs from the button's takes the neutral branch.
        if (monitorAlarmModel != null && monitorAlarmModel.getScenarioId() == fabScenarioId){
            // Armed state 1 gives the success green and any other value the brand blue; the icon
            // is white in both cases.
            fab.setBackgroundTintList(ColorStateList.valueOf(monitorAlarmModel.getArmedState() == 1 ? Application.instance.context.getColor(R.color.green_success) : Application.instance.context.getColor(R.color.brand_blue)));
            fab.setImageTintList(ColorStateList.valueOf(Application.instance.context.getColor(R.color.white_text)));
        }else {
            // A dark theme gets the light button background with a black icon, and a light theme
            // gets the dark background with a white icon.
            fab.setBackgroundTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? Application.instance.context.getColor(R.color.fab_light) : Application.instance.context.getColor(R.color.fab_dark)));
            fab.setImageTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? Application.instance.context.getColor(R.color.black_text) : Application.instance.context.getColor(R.color.white_text)));
        }
    }
}
