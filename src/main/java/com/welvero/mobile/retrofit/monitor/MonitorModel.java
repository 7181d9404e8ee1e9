/*
 * Holds the observable state of one monitor for Android data binding: its identity and version
 * strings, which features it supports, its alarm model, the list of occurred alarms, one smart
 * database per technology and the adapters that display them. Setters of bindable properties call
 * notifyPropertyChanged with the matching BR id so bound views refresh, while the version strings
 * and MAC address change silently. Replacing the occurred-alarm list recomputes the onlyLeakage
 * flag. The alarm-settings and scenario-change methods mutate the current alarm in place and then
 * re-notify it. List updates from messages are handed to MonitorListUpdater with a numeric
 * selector.
 */
package com.welvero.mobile.retrofit.monitor;

import com.welvero.mobile.BR;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.controllers.main.smarthome.KNXDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RELAYDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RFDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.SmartScenariosAdapter;
import com.welvero.mobile.retrofit.monitor.knx.KnxSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.relay.RelaySmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.rf.RfSmartDatabaseModel;

import com.welvero.mobile.utils.MonitorListUpdater;

import java.util.ArrayList;

public class MonitorModel extends BaseObservable {
    private String macAddress;
    private String homeName;
    private boolean alarmSupported;
    private boolean knxSupported;
    private boolean rfSupported;
    private boolean relaySupported;
    private String appVersion;
    private String baseVersion;
    private String fwVersion;
    /**
     * Starts at 0 and is only ever replaced wholesale through setMonitorState; this class gives
     * the values no meaning of its own.
     */
    private int monitorState;

    private MonitorAlarmModel alarm;
    private ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList;
    private KnxSmartDatabaseModel knxDb;
    private RfSmartDatabaseModel rfDb;
    private RelaySmartDatabaseModel relayDb;
    /**
     * Derived from alarmOccurredList by controlAlarmLeakage each time the list is replaced through
     * setAlarmOccurredList; setOnlyLeakage can also set it directly, and that value then holds
     * until the next list replacement.
     */
    private boolean onlyLeakage;

    /**
     * The four adapters stay null until a caller sets them, so bound layouts and any other reader
     * must cope with null.
     */
    private KNXDeviceAdapter knxDeviceAdapter;
    private RELAYDeviceAdapter relayDeviceAdapter;
    private RFDeviceAdapter rfDeviceAdapter;
    private SmartScenariosAdapter smartScenariosAdapter;

    /**
     * Every object field except the adapters gets a non-null value here, so on a fresh instance
     * the strings, alarm, list and the three databases can be read without null checks.
     */
    public MonitorModel(){
        this.macAddress = "";
        this.homeName = "";
        this.alarmSupported = false;
        this.knxSupported = false;
        this.rfSupported = false;
        this.relaySupported = false;
        this.appVersion = "";
        this.baseVersion = "";
        this.fwVersion = "";
        this.alarm = new MonitorAlarmModel();
        this.alarmOccurredList = new ArrayList<>();
        this.knxDb = new KnxSmartDatabaseModel();
        this.rfDb = new RfSmartDatabaseModel();
        this.relayDb = new RelaySmartDatabaseModel();
        this.monitorState = 0;

        this.onlyLeakage =false;

        this.knxDeviceAdapter =null;
        this.relayDeviceAdapter =null;
        this.rfDeviceAdapter =null;
        this.smartScenariosAdapter =null;
    }

    @Bindable
    public MonitorAlarmModel getAlarm() {
        return alarm;
    }
    @Bindable
    public ArrayList<AlarmOccurredSuspendedModel> getAlarmOccurredList() {
        return alarmOccurredList;
    }
    public String getAppVersion() {
        return appVersion;
    }
    public String getBaseVersion() {
        return baseVersion;
    }
    public String getFwVersion() {
        return fwVersion;
    }
    @Bindable
    public String getHomeName() {
        return homeName;
    }
    @Bindable
    public KnxSmartDatabaseModel getKnxDb() {
        return knxDb;
    }
    @Bindable
    public KNXDeviceAdapter getKnxDeviceAdapter() {
        return knxDeviceAdapter;
    }
    public String getMacAddress() {
        return macAddress;
    }
    @Bindable
    public int getMonitorState() {
        return monitorState;
    }
    @Bindable
    public RelaySmartDatabaseModel getRelayDb() {
        return relayDb;
    }
    @Bindable
    public RELAYDeviceAdapter getRelayDeviceAdapter() {
        return relayDeviceAdapter;
    }
    @Bindable
    public RfSmartDatabaseModel getRfDb() {
        return rfDb;
    }
    @Bindable
    public RFDeviceAdapter getRfDeviceAdapter() {
        return rfDeviceAdapter;
    }
    @Bindable
    public SmartScenariosAdapter getSmartScenariosAdapter() {
        return smartScenariosAdapter;
    }
    @Bindable
    public boolean isAlarmSupported() {
        return alarmSupported;
    }
    @Bindable
    public boolean isKnxSupported() {
        return knxSupported;
    }
    @Bindable
    public boolean isOnlyLeakage() {
        return onlyLeakage;
    }
    @Bindable
    public boolean isRelaySupported() {
        return relaySupported;
    }
    @Bindable
    public boolean isRfSupported() {
        return rfSupported;
    }

    // The numbers passed to notifyPropertyChanged are the generated data binding property ids.
    public void setAlarm(MonitorAlarmModel alarm) {
        this.alarm = alarm;
        notifyPropertyChanged(BR.alarm);
    }

    /**
     * The list must be non-null because controlAlarmLeakage streams it right after. The list
     * notification fires before onlyLeakage is recomputed, so an observer reacting to
     * alarmOccurredList still reads the previous onlyLeakage value.
     */
    public void setAlarmOccurredList(ArrayList<AlarmOccurredSuspendedModel> alarmOccurredList) {
        this.alarmOccurredList = alarmOccurredList;
        notifyPropertyChanged(BR.alarmOccurredList);

        controlAlarmLeakage();
    }
    public void setAlarmSupported(boolean alarmSupported) {
        this.alarmSupported = alarmSupported;
        notifyPropertyChanged(BR.alarmSupported);
    }
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
    public void setBaseVersion(String baseVersion) {
        this.baseVersion = baseVersion;
    }
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }
    public void setHomeName(String homeName) {
        this.homeName = homeName;
        notifyPropertyChanged(BR.homeName);
    }
    public void setKnxDb(KnxSmartDatabaseModel knxDb) {
        this.knxDb = knxDb;
        notifyPropertyChanged(BR.knxDb);
    }
    public void setKnxDeviceAdapter(KNXDeviceAdapter knxDeviceAdapter) {
        this.knxDeviceAdapter = knxDeviceAdapter;
        notifyPropertyChanged(BR.knxDeviceAdapter);
    }
    public void setKnxSupported(boolean knxSupported) {
        this.knxSupported = knxSupported;
        notifyPropertyChanged(BR.knxSupported);
    }
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }
    public void setMonitorState(int monitorState) {
        this.monitorState = monitorState;
        notifyPropertyChanged(BR.monitorState);
    }
    public void setOnlyLeakage(boolean onlyLeakage) {
        this.onlyLeakage = onlyLeakage;
        notifyPropertyChanged(BR.onlyLeakage);
    }
    public void setRelayDb(RelaySmartDatabaseModel relayDb) {
        this.relayDb = relayDb;
        notifyPropertyChanged(BR.relayDb);
    }
    public void setRelayDeviceAdapter(RELAYDeviceAdapter relayDeviceAdapter) {
        this.relayDeviceAdapter = relayDeviceAdapter;
        notifyPropertyChanged(BR.relayDeviceAdapter);
    }
    public void setRelaySupported(boolean relaySupported) {
        this.relaySupported = relaySupported;
        notifyPropertyChanged(BR.relaySupported);
    }
    public void setRfDb(RfSmartDatabaseModel rfDb) {
        this.rfDb = rfDb;
        notifyPropertyChanged(BR.rfDb);
    }
    public void setRfDeviceAdapter(RFDeviceAdapter rfDeviceAdapter) {
        this.rfDeviceAdapter = rfDeviceAdapter;
        notifyPropertyChanged(BR.rfDeviceAdapter);
    }
    public void setRfSupported(boolean rfSupported) {
        this.rfSupported = rfSupported;
        notifyPropertyChanged(BR.rfSupported);
    }
    public void setSmartScenariosAdapter(SmartScenariosAdapter smartScenariosAdapter) {
        this.smartScenariosAdapter = smartScenariosAdapter;
        notifyPropertyChanged(BR.smartScenariosAdapter);
    }

    /**
     * noneMatch returns true for an empty list, so with no occurred alarms onlyLeakage becomes
     * true; with three entries of which one matches the filter it becomes false. A new filter
     * instance is created on each call.
     */
    private void controlAlarmLeakage(){
        setOnlyLeakage(alarmOccurredList.stream().noneMatch(new IndoorDeviceFilter(22)));
    }
    /**
     * Static so it can serve as a predicate over AlarmOccurredSuspendedModel values without
     * needing a MonitorModel instance.
     */
    public static boolean isLeakageAlarm(AlarmOccurredSuspendedModel model){
        return model.getZoneType()==1;
    }
    /**
     * The MAC address doubles as the identifier, so two models holding the same MAC address report
     * the same id, and a new model's id is the empty string set by the constructor.
     */
    public String getId() {
        return macAddress;
    }
    /**
     * Returns the same list instance as getAlarmOccurredList rather than a copy, so changes made
     * through it skip both the change notification and the onlyLeakage recomputation.
     */
    public ArrayList<AlarmOccurredSuspendedModel> getOccurredList() {
        return alarmOccurredList;
    }
    /**
     * Wraps the list in a new MonitorListUpdater with selector 2 and applies it to this model; any
     * effect on this model's fields comes from that updater's accept.
     */
    public void setList(ArrayList<AlarmOccurredSuspendedModel> list) {
        new MonitorListUpdater(list, 2).accept(this);
    }
    /**
     * Same path as setList, but with selector 1 for a list of zone detail models.
     */
    public void setZoneList(ArrayList<MqZoneDetailModel> zoneList) {
        new MonitorListUpdater(zoneList, 1).accept(this);
    }
    /**
     * Builds a new message model on each call from the MAC address and the current list object.
     */
    public MqAlarmModel getAlarmOccurred() {
        return new MqAlarmModel(macAddress, alarmOccurredList);
    }
    /**
     * The settings argument must be non-null. Its values are copied field by field onto the
     * existing alarm object, which is then passed to setAlarm as the same reference; that call is
     * what fires BR.alarm for views bound to the alarm.
     */
    public void setAlarmSettings(MqAlarmSettingModel settings) {
        alarm.setAlarmEnable(settings.isAlarmEnable());
        alarm.setScenarioId(settings.getScenarioId());
        alarm.setArmedState(settings.getArmedState());
        alarm.setRelayContactType(settings.getRelayContactType());
        alarm.setRelayDuration(settings.getRelayDuration());
        alarm.setSirenType(settings.getSirenType());
        alarm.setSirenDuration(settings.getSirenDuration());
        setAlarm(alarm);
    }
    /**
     * Only the scenario id, the armed state and, when present, the zone list are copied. A null
     * zone list in the message keeps the alarm's current zone list instead of clearing it.
     */
    public void setMqScenarioChangedModel(MqScenarioChangedModel model) {
        alarm.setScenarioId(model.getScenarioId());
        alarm.setArmedState(model.getArmedState());
        if (model.getZoneList() != null) alarm.setZoneList(model.getZoneList());
        setAlarm(alarm);
    }
}
