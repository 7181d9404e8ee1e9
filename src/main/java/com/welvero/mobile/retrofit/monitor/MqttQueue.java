/*
 * Buffers incoming MQTT payloads as raw JSON bytes and handles them one at a time on a dedicated
 * thread, updating the app's cached device state and replying to devices over the network.
 * Producers call the static pushData, which adds to a bounded static queue; run takes each payload
 * in arrival order and passes it to executeMessage. executeMessage parses the payload into a
 * general message and keeps only messages headed to the phone from a device stored in the local
 * database. It then branches on the what field: some branches update MonitorUtil's shared monitor
 * list or smart-device databases, some call UI objects or NotificationUtils, and some send
 * follow-up requests through RetrofitRequests. Messages from a device no longer in the database
 * make the app unsubscribe from that device and delete it, and the static instance is set only
 * while run is executing.
 */
package com.welvero.mobile.retrofit.monitor;

import android.os.Handler;
import android.util.Log;

import com.google.gson.Gson;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.main.ShowLocationSheetTask;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.knx.KnxSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.relay.RelaySmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.rf.RfSmartDatabaseModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.DeviceIdMatchPredicate;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.StringFieldMatchPredicate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Each started instance runs one loop that takes and handles payloads in turn, so messages are
 * processed in FIFO order and a slow handler delays every later payload.
 */
public class MqttQueue extends Thread {

    /**
     * Static and shared by pushData callers and the consuming thread; LinkedBlockingQueue is
     * thread-safe, so producers on other threads need no extra locking. Capacity is 1000 payloads.
     */
    private static final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>(1000);

    /**
     * Loop guard for run: it starts true and the loop keeps taking messages while it stays true.
     * Being an AtomicBoolean, a write from another thread becomes visible to the loop.
     */
    private final AtomicBoolean flag = new AtomicBoolean(true);

    /**
     * Refers to the thread currently inside run, or is null before run starts and after it exits;
     * volatile so threads calling getInstance see the latest write.
     */
    private static volatile MqttQueue instance = null;

    /**
     * Returns null until a started thread has entered run, so callers must check for null.
     */
    public static MqttQueue getInstance(){
        return instance;
    }

    /**
     * Non-blocking enqueue that can be called from any thread. When the queue already holds 1000
     * payloads, offer returns false and this payload is dropped without a log line; a null
     * argument makes offer throw NullPointerException, which is caught and logged here.
     */
    public static void pushData(byte[] data) {
        try {
            queue.offer(data);
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }

    @Override
    public void run() {
        super.run();
        // Published before the first take, so getInstance returns this thread as soon as it starts
        // consuming.
        instance = this;
        try {
            // take blocks while the queue is empty, so the loop waits for input without polling.
            while (flag.get()) {
                try {
                    // An exception from one payload, including a JSON parse error thrown by
                    // executeMessage before its own try, is logged by the inner catch and the loop
                    // moves on to the next payload, so one bad message does not stop processing.
                    executeMessage(queue.take());
                } catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
            }
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        } finally {
            // Cleared in finally so getInstance reports no running consumer once the loop ends,
            // whether it ended normally or through an error.
            instance = null;
        }
    }

    /**
     * Decodes one payload and dispatches it: parse the JSON into MqGeneralModel, require a
     * non-empty from id and the to-phone message way, then branch on what if DataBaseHelper knows
     * the id, or unsubscribe from and forget the device if it does not. Any exception after
     * parsing is logged by the final catch, so a failing branch keeps the side effects it already
     * made and skips the rest.
     */
    private void executeMessage(byte[] data) {
        // The bytes are decoded with the platform default charset.
        String receivedString = new String(data);
        // A null result, for example from the literal JSON null, ends handling here; malformed
        // JSON throws outside the try below and is logged by run.
        MqGeneralModel mqGeneralModel = new Gson().fromJson(receivedString, MqGeneralModel.class);
        if (mqGeneralModel == null)
            return;
        try {

            // A null from value throws at isEmpty and is logged by the catch; an empty one makes
            // the message ignored.
            String id = mqGeneralModel.getFrom();

            if (!id.isEmpty()) {
                // The device topic is computed once here and reused by every reply built below.
                String topic = MyUtils.getInstance().getTopic(id);
                // Only messages travelling toward the phone are handled; for any other message way
                // nothing happens.
                if (Objects.equals(mqGeneralModel.getMessage_way(), EnumsMonitor.MESSAGE_WAY_TO_PHONE.getResponseData())) {
                    MyUtils.getInstance().log("executeMessage queue what: " + mqGeneralModel.getWhat());
                    // Known devices are dispatched on what; an unknown id goes to the cleanup
                    // branch at the end.
                    if (DataBaseHelper.getInstance(Application.companion.instance).containsDevice(id)) {
                        String what = mqGeneralModel.getWhat();
                        // detail is nested JSON that each branch parses into its own model;
                        // detailInt is used only by the scenario-failure branch.
                        String detail = mqGeneralModel.getDetailString();
                        int detailInt = mqGeneralModel.getDetailInteger();
                        String to = mqGeneralModel.getTo();
                        // Branches are tested in order and at most one runs. Answer branches also
                        // require to to equal this client's id, so replies meant for another
                        // client on the same topic are skipped, while change notices such as
                        // ALARM_SETTINGS_CHANGED are accepted whatever to holds.
                        if (Objects.equals(what, EnumsMonitor.SEND_DEVICE_ACTIVE.getResponseData())) {
                            // A device reporting itself active is asked for its info, with this
                            // client's info put in the detail string; the reply comes back as
                            // ANSWER_DEVICE_INFO.
                            MqGeneralModel sending = new MqGeneralModel(EnumsMonitor.REQUEST_DEVICE_INFO.getResponseData(), topic, id);
                            sending.setDetailString(MyUtils.getInstance().getClientInfo());
                            RetrofitRequests.sendMessage(sending);
                            // MainActivity.instance may be null, in which case the callback is
                            // skipped; the request has been sent either way.
                            MainActivity mainActivity = MainActivity.instance;
                            if (mainActivity != null) {
                                mainActivity.onDeviceActive();
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ANSWER_DEVICE_INFO.getResponseData())
                                && Objects.equals(to, MyUtils.getInstance().getClientId())) {
                            MqMonitorModel model = new Gson().fromJson(detail, MqMonitorModel.class);
                            if (model != null) {
                                // The monitor is added before requestsInitial sends its follow-up
                                // requests; the branches that handle those answers update only a
                                // monitor found in MonitorUtil.monitorList and drop the data
                                // otherwise.
                                MonitorUtil.addMonitor(model);
                                requestsInitial(id, model);
                            }
                        } else if ((Objects.equals(what, EnumsMonitor.ANSWER_ALARM_SETTINGS.getResponseData()) && Objects.equals(to, MyUtils.getInstance().getClientId())) ||
                                Objects.equals(what, EnumsMonitor.ALARM_SETTINGS_CHANGED.getResponseData())) {
                            // The requested answer and the unsolicited change notice are handled
                            // alike: the parsed settings go to one monitor accepted by the
                            // predicate built from id, and with no match they are dropped.
                            MqAlarmSettingModel alarmSettingModel = new Gson().fromJson(detail, MqAlarmSettingModel.class);
                            if (alarmSettingModel != null) {
                                MonitorUtil.monitorList.stream()
                                        .filter(new StringFieldMatchPredicate(id, 4)).findAny()
                                        .ifPresent(monitorModel -> monitorModel.setAlarmSettings(alarmSettingModel));
                            }
                        } else if ((Objects.equals(what, EnumsMonitor.ANSWER_ALARM_ZONES.getResponseData()) && Objects.equals(to, MyUtils.getInstance().getClientId())) ||
                                Objects.equals(what, EnumsMonitor.ALARM_ZONES_CHANGED.getResponseData())) {
                            // Only the zone list from the parsed model is kept, stored on one
                            // matching monitor.
                            MqZonesModel zonesModel = new Gson().fromJson(detail, MqZonesModel.class);
                            if (zonesModel != null) {
                                ArrayList<MqZoneDetailModel> list = zonesModel.getZoneList();
                                MonitorUtil.monitorList.stream().filter(new StringFieldMatchPredicate(id, 12)).findAny()
                                        .ifPresent(monitorModel -> monitorModel.setZoneList(list));
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ALARM_SCENARIO_CHANGED.getResponseData())) {
                            // The scenario change is stored on the matching monitor whether or not
                            // the locations screen is open.
                            MqScenarioChangedModel mqScenarioChangedModel = new Gson().fromJson(detail, MqScenarioChangedModel.class);
                            if (mqScenarioChangedModel != null) {
                                MonitorUtil.monitorList.stream().filter(new StringFieldMatchPredicate(id, 11)).findAny()
                                        .ifPresent(monitorModel -> monitorModel.setMqScenarioChangedModel(mqScenarioChangedModel));
                                // The screen is updated only when MyUtils holds a locations
                                // fragment. This method runs on the queue thread, and Android
                                // views may only be touched on the main thread, so the sheet is
                                // shown through runOnUiThread.
                                if (MyUtils.getInstance().locationsFragment != null) {
                                    FragmentLocations fragmentLocations = MyUtils.getInstance().locationsFragment;
                                    ArrayList<InfoAlarmModel> infoList = mqScenarioChangedModel.getInfoList();
                                    String info = mqScenarioChangedModel.getInfo();
                                    // the scenario answer arrived, so the pending timeout is dropped
                                    fragmentLocations.handler.removeMessages(210);
                                    // awaitingResult is cleared here on the queue thread, before
                                    // the UI task is posted.
                                    fragmentLocations.awaitingResult = false;
                                    fragmentLocations.activity.runOnUiThread(new ShowLocationSheetTask(fragmentLocations, id, infoList, info));
                                }
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ALARM_SCENARIO_NOT_CHANGED.getResponseData())
                                && Objects.equals(to, MyUtils.getInstance().getClientId())) {
                            // A refused scenario change is passed to the fragment with the detail
                            // integer and device id; without a locations fragment the failure is
                            // dropped.
                            if (MyUtils.getInstance().locationsFragment != null) {
                                MyUtils.getInstance().locationsFragment.onAlarmSetFailed(detailInt, id);
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ANSWER_ALARM_LOGS.getResponseData())
                                && Objects.equals(to, MyUtils.getInstance().getClientId())) {
                            // The logs are stored for the device before the fragment is called, so
                            // onAlarmInfoLoaded runs after they are in MonitorUtil.
                            MqAlarmLogsModel logsModel = new Gson().fromJson(detail, MqAlarmLogsModel.class);
                            if (logsModel != null) {
                                MonitorUtil.setAlarmLogs(id, logsModel.getLogList());
                                if (MyUtils.getInstance().locationsFragment != null) {
                                    MyUtils.getInstance().locationsFragment.onAlarmInfoLoaded(id);
                                }
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ANSWER_ALARM_STATE.getResponseData())
                                && Objects.equals(to, MyUtils.getInstance().getClientId())) {
                            // Pending handler messages with what 100 are removed and pendingFrom
                            // is reset before parsing, so both happen even when detail parses to
                            // null.
                            NotificationUtils notificationUtils = NotificationUtils.getInstance();
                            Handler handler = notificationUtils.handler;
                            if (handler != null) {
                                handler.removeMessages(100);
                            }
                            notificationUtils.pendingFrom = "";
                            AlarmStateModel alarmStateModel = new Gson().fromJson(detail, AlarmStateModel.class);
                            if (alarmStateModel != null) {
                                // A non-empty list replaces the matching monitor's list, while a
                                // null or empty list resets it to an empty one; both branches then
                                // check whether any alarm is still active.
                                if (alarmStateModel.getList() != null && !alarmStateModel.getList().isEmpty()) {
                                    ArrayList<AlarmOccurredSuspendedModel> list = alarmStateModel.getList();
                                    MonitorUtil.monitorList.stream().filter(new StringFieldMatchPredicate(id, 14)).findAny()
                                            .ifPresent(model -> model.setList(list));
                                    // The map collects each monitor whose occurred list is
                                    // non-empty, and only its emptiness is used. Example: monitors
                                    // A and B, this state clears A while B still holds one alarm,
                                    // so the map has B and alarmActive keeps its value; if B is
                                    // empty too, the map is empty and alarmActive becomes false.
                                    // Nothing here sets alarmActive to true.
                                    HashMap<String, MqAlarmModel> hashMap = new HashMap<>();
                                    MonitorUtil.monitorList.forEach(monitorModel -> {
                                        if (monitorModel.getOccurredList() != null && !monitorModel.getOccurredList().isEmpty()) {
                                            hashMap.put(monitorModel.getId(), monitorModel.getAlarmOccurred());
                                        }
                                    });
                                    if (hashMap.isEmpty()) {
                                        MyUtils.getInstance().alarmActive = false;
                                    }
                                } else {
                                    // Same check as above, after the matching monitor's list is
                                    // reset to an empty one.
                                    MonitorUtil.monitorList.stream().filter(new StringFieldMatchPredicate(id, 14)).findAny()
                                            .ifPresent(model -> model.setList(new ArrayList<>()));
                                    HashMap<String, MqAlarmModel> hashMap = new HashMap<>();
                                    MonitorUtil.monitorList.forEach(monitorModel -> {
                                        if (monitorModel.getOccurredList() != null && !monitorModel.getOccurredList().isEmpty()) {
                                            hashMap.put(monitorModel.getId(), monitorModel.getAlarmOccurred());
                                        }
                                    });
                                    if (hashMap.isEmpty()) {
                                        MyUtils.getInstance().alarmActive = false;
                                    }
                                }
                                // Existing alarm notifications for this id are removed first, then
                                // showAlarmOccurred is called for the same id.
                                ArrayList<String> arrayList = new ArrayList<>();
                                arrayList.add(id);
                                NotificationUtils.getInstance().removeAlarmNotifications(arrayList);
                                NotificationUtils.getInstance().showAlarmOccurred(id);
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ALARM_OCCURRED.getResponseData())) {
                            AlarmOccurredSuspendedModel occurredModel = new Gson().fromJson(detail, AlarmOccurredSuspendedModel.class);
                            // A zone id of -1 makes the event ignored.
                            if (occurredModel != null && occurredModel.getZoneId() != -1) {
                                // A lambda can only capture effectively final locals, so this
                                // holder carries out of ifPresent whether the monitor had no
                                // occurred alarms before this event; it stays false when no
                                // monitor matches.
                                AtomicBoolean atomicBoolean = new AtomicBoolean();
                                atomicBoolean.set(false);
                                MonitorUtil.monitorList.stream().filter(new StringFieldMatchPredicate(id, 3)).findAny()
                                        .ifPresent(monitorModel -> {
                                            // A new list is built from the old one and then set,
                                            // so the monitor's previous list object is not changed
                                            // in place.
                                            ArrayList<AlarmOccurredSuspendedModel> list = new ArrayList<>();
                                            atomicBoolean.set(monitorModel.getOccurredList() == null || monitorModel.getOccurredList().isEmpty());
                                            if (monitorModel.getOccurredList() != null) {
                                                list.addAll(monitorModel.getOccurredList());
                                            }
                                            // contains relies on equals of
                                            // AlarmOccurredSuspendedModel, so a repeated event
                                            // leaves the list as it was. Example: old list [z1]
                                            // and event z2 give [z1, z2] with the holder false; an
                                            // empty old list and event z1 give [z1] with the
                                            // holder true.
                                            if (!list.contains(occurredModel)) {
                                                list.add(occurredModel);
                                                monitorModel.setList(list);
                                            }
                                        });
                                // The notification is raised only when the device goes from no
                                // occurred alarms to some, not for each further zone.
                                if (atomicBoolean.get()){
                                    NotificationUtils.getInstance().showAlarmOccurred(id);
                                }
                            }
                        } else if (Objects.equals(what, EnumsMonitor.ALARM_SUSPENDED.getResponseData())) {
                            // Suspension handling is left to NotificationUtils, which gets the
                            // whole message and the application context.
                            NotificationUtils.getInstance().handleAlarmClosed(mqGeneralModel, Application.companion.instance);
                        } else if (Objects.equals(what, EnumsMonitor.SMART_DB_CHANGED.getResponseData())) {
                            // When a device's smart database changes, one fresh copy is requested;
                            // ids with no monitor are skipped. KNX is checked before RF and RF
                            // before relay, so a device with several flags is asked for one
                            // database only, as in requestsInitial.
                            MonitorModel model = MonitorUtil.getMonitor(id);
                            if (model != null) {
                                MqGeneralModel general;
                                MqSmartModel mqSmartModel;
                                if (model.isKnxSupported()) {
                                    general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
                                    mqSmartModel = new MqSmartModel(EnumsMonitor.KNX_REQUEST_DB.getResponseData());
                                    general.setDetailString(new Gson().toJson(mqSmartModel));
                                    RetrofitRequests.sendMessage(general);
                                } else if (model.isRfSupported()) {
                                    general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
                                    mqSmartModel = new MqSmartModel(EnumsMonitor.RF_REQUEST_DB.getResponseData());
                                    general.setDetailString(new Gson().toJson(mqSmartModel));
                                    RetrofitRequests.sendMessage(general);
                                } else if (model.isRelaySupported()) {
                                    general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
                                    mqSmartModel = new MqSmartModel(EnumsMonitor.RELAY_REQUEST_DB.getResponseData());
                                    general.setDetailString(new Gson().toJson(mqSmartModel));
                                    RetrofitRequests.sendMessage(general);
                                }
                            }
                        } else if (Objects.equals(what, EnumsMonitor.SMART_DEVICE_FEEDBACK.getResponseData())) {
                            // For feedback, detail is an MqSmartModel whose key names the action,
                            // whose value holds the payload string and whose getID gives the
                            // target smart device.
                            MqSmartModel mqSmartModel = new Gson().fromJson(detail, MqSmartModel.class);
                            if (mqSmartModel != null) {

                                String key = mqSmartModel.getKey();
                                String value = mqSmartModel.getValue();
                                long deviceId = mqSmartModel.getID();

                                // Full database answers are accepted only when addressed to this
                                // client; the status updates below apply whatever to holds.
                                if (Objects.equals(key, EnumsMonitor.KNX_ANSWER_DB.getResponseData()) &&
                                        Objects.equals(to, MyUtils.getInstance().getClientId())) {
                                    // value here is itself JSON for the whole KNX database, which
                                    // is stored for this device through
                                    // MonitorUtil.setKnxDatabase.
                                    KnxSmartDatabaseModel knxModel = new Gson().fromJson(value, KnxSmartDatabaseModel.class);
                                    if (knxModel != null) {
                                        MonitorUtil.setKnxDatabase(id, knxModel);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.RF_ANSWER_DB.getResponseData()) &&
                                        Objects.equals(to, MyUtils.getInstance().getClientId())) {
                                    RfSmartDatabaseModel rfModel = new Gson().fromJson(value, RfSmartDatabaseModel.class);
                                    if (rfModel != null) {
                                        MonitorUtil.setRfDatabase(id, rfModel);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.RELAY_ANSWER_DB.getResponseData()) &&
                                        Objects.equals(to, MyUtils.getInstance().getClientId())) {
                                    RelaySmartDatabaseModel relayModel = new Gson().fromJson(value, RelaySmartDatabaseModel.class);
                                    if (relayModel != null) {
                                        MonitorUtil.setRelayDatabase(id, relayModel);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.KNX_LIGHT_SET.getResponseData())) {
                                    // The light, dimmer set, plug, on/off, climate set and heating
                                    // set keys all use the same updateKnxStatus call with the raw
                                    // value.
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_DIMMER_SET.getResponseData())) {
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_DIMMER_CURRENT_VALUE.getResponseData())) {
                                    // Works on the cached KNX database, and with none cached the
                                    // update is dropped. The first device accepted by the
                                    // predicate built from deviceId gets the parsed value, and the
                                    // list is then written back through setDeviceList.
                                    KnxSmartDatabaseModel knxModel = MonitorUtil.getKnxDb(id);
                                    if (knxModel != null) {
                                        ArrayList<KNXModelDevice> knxModelDevices = knxModel.getDeviceList();
                                        knxModelDevices.stream().filter(new DeviceIdMatchPredicate(deviceId, 14)).findFirst()
                                                .ifPresent(knxModel1 -> knxModel1.setDimmerCurrentValue(Integer.parseInt(value)));
                                        knxModel.setDeviceList(knxModelDevices);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.KNX_PLUG_SET.getResponseData())) {
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_ON_OFF_SET.getResponseData())) {
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_SHUTTER_SET.getResponseData())) {
                                    // Same lookup and write-back as the dimmer case, storing the
                                    // parsed shutter state.
                                    KnxSmartDatabaseModel knxModel = MonitorUtil.getKnxDb(id);
                                    if (knxModel != null) {
                                        ArrayList<KNXModelDevice> knxModelDevices = knxModel.getDeviceList();
                                        knxModelDevices.stream().filter(new DeviceIdMatchPredicate(deviceId, 3)).findFirst()
                                                .ifPresent(knxModel1 -> knxModel1.setShutterState(Integer.parseInt(value)));
                                        knxModel.setDeviceList(knxModelDevices);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.KNX_SHUTTER_CURRENT_VALUE.getResponseData())) {
                                    // Same lookup and write-back again, storing the parsed current
                                    // shutter value.
                                    KnxSmartDatabaseModel knxModel = MonitorUtil.getKnxDb(id);
                                    if (knxModel != null) {
                                        ArrayList<KNXModelDevice> knxModelDevices = knxModel.getDeviceList();
                                        knxModelDevices.stream().filter(new DeviceIdMatchPredicate(deviceId, 7)).findFirst()
                                                .ifPresent(knxModel1 -> knxModel1.setShutterCurrentValue(Integer.parseInt(value)));
                                        knxModel.setDeviceList(knxModelDevices);
                                    }
                                } else if (Objects.equals(key, EnumsMonitor.KNX_CLIMATE_SET.getResponseData())) {
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_CLIMATE_CURRENT_TEMP.getResponseData())) {
                                    // Current and desired temperatures use the same MonitorUtil
                                    // calls for climate and heating devices.
                                    MonitorUtil.updateKnxCurrentTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_CLIMATE_DESIRED_TEMP.getResponseData())) {
                                    MonitorUtil.updateKnxDesiredTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_CLIMATE_FAN.getResponseData())) {
                                    MonitorUtil.updateKnxFan(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_CLIMATE_MODE.getResponseData())) {
                                    MonitorUtil.updateKnxMode(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_HEATING_SET.getResponseData())) {
                                    MonitorUtil.updateKnxStatus(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_HEATING_CURRENT_TEMP.getResponseData())) {
                                    MonitorUtil.updateKnxCurrentTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_HEATING_DESIRED_TEMP.getResponseData())) {
                                    MonitorUtil.updateKnxDesiredTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_SMART_KEY_SET.getResponseData())) {
                                    MonitorUtil.updateKnxSmartKey(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.KNX_EXECUTE_FIXED_SCENARIO.getResponseData())) {
                                    // The fixed-scenario calls take deviceId first and the device
                                    // id string second, the reverse of the update calls.
                                    MonitorUtil.executeKnxFixedScenario(deviceId, id);
                                } else if (Objects.equals(key, EnumsMonitor.RF_ON_OFF_ALL_SET.getResponseData())) {
                                    // The RF and relay keys map one to one onto MonitorUtil update
                                    // methods, each given the device id string, the smart device
                                    // id and the raw value; a key that matches no branch is
                                    // ignored.
                                    MonitorUtil.updateRfOnOff(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_SHUTTER_SET.getResponseData())) {
                                    MonitorUtil.updateRfShutter(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_THERMOSTAT_MODE.getResponseData())) {
                                    MonitorUtil.updateRfThermostatMode(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_THERMOSTAT_DESIRED_TEMP.getResponseData())) {
                                    MonitorUtil.updateRfThermostatDesiredTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_THERMOSTAT_CURRENT_TEMP.getResponseData())) {
                                    MonitorUtil.updateRfThermostatCurrentTemp(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_THERMOSTAT_HUMIDITY.getResponseData())) {
                                    MonitorUtil.updateRfThermostatHumidity(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RF_EXECUTE_FIXED_SCENARIO.getResponseData())) {
                                    MonitorUtil.executeRfFixedScenario(deviceId, id);
                                } else if (Objects.equals(key, EnumsMonitor.RELAY_ON_OFF_ALL_SET.getResponseData())) {
                                    MonitorUtil.updateRelayOnOff(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RELAY_SHUTTER_SET.getResponseData())) {
                                    MonitorUtil.updateRelayShutter(id, deviceId, value);
                                } else if (Objects.equals(key, EnumsMonitor.RELAY_EXECUTE_FIXED_SCENARIO.getResponseData())) {
                                    MonitorUtil.executeRelayFixedScenario(deviceId, id);
                                }
                            }
                        }
                    } else {
                        // messages from a device that is no longer stored: stop listening to it
                        if (HiveMqClient.getInstance() != null) {
                            // HiveMqClient may have no instance, and then only the local cleanup
                            // below runs.
                            HiveMqClient.getInstance().unSubscribeTopic(id);
                        }
                        topic = MyUtils.getInstance().getTopic(id);
                        MyUtils.getInstance().removeDeviceTopic(Application.companion.instance, topic);
                        // After deleteDevice, containsDevice is false for this id, so any further
                        // message from it lands in this branch again.
                        DataBaseHelper.getInstance(Application.companion.instance).deleteDevice(id);
                    }
                }
            }
        } catch (Exception ex) {
            // Logged and swallowed so the loop in run keeps going.
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
    }

    /**
     * Sends the follow-up requests once device info has arrived. Alarm-capable devices get three
     * requests, state (carrying this client's info), settings and zones, which are answered
     * through the ANSWER_ALARM_STATE, ANSWER_ALARM_SETTINGS and ANSWER_ALARM_ZONES branches. At
     * most one smart database request follows, chosen KNX first, then RF, then relay; with none of
     * these flags set, none is sent.
     */
    private static void requestsInitial(String id, MqMonitorModel model){
        String topic = MyUtils.getInstance().getTopic(id);
        MqGeneralModel general;
        if (model.isAlarmSupported()){
            general = new MqGeneralModel(EnumsMonitor.REQUEST_ALARM_STATE.getResponseData(), topic, id);
            general.setDetailString(MyUtils.getInstance().getClientInfo());
            RetrofitRequests.sendMessage(general);
            // The general variable is reused, but each send gets a newly built message.
            general = new MqGeneralModel(EnumsMonitor.REQUEST_ALARM_SETTINGS.getResponseData(), topic, id);
            RetrofitRequests.sendMessage(general);
            general = new MqGeneralModel(EnumsMonitor.REQUEST_ALARM_ZONES.getResponseData(), topic, id);
            RetrofitRequests.sendMessage(general);
        }
        if (model.isKnxSupported()){
            // The detail is a serialized MqSmartModel naming the database requested; the answer
            // comes back as SMART_DEVICE_FEEDBACK with the matching answer key.
            general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
            MqSmartModel mqSmartModel = new MqSmartModel(EnumsMonitor.KNX_REQUEST_DB.getResponseData());
            general.setDetailString(new Gson().toJson(mqSmartModel));
            RetrofitRequests.sendMessage(general);
        }else if (model.isRfSupported()){
            general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
            MqSmartModel mqSmartModel = new MqSmartModel(EnumsMonitor.RF_REQUEST_DB.getResponseData());
            general.setDetailString(new Gson().toJson(mqSmartModel));
            RetrofitRequests.sendMessage(general);
        }else if (model.isRelaySupported()){
            general = new MqGeneralModel(EnumsMonitor.SMART_DEVICE_REQUEST.getResponseData(), topic, id);
            MqSmartModel mqSmartModel = new MqSmartModel(EnumsMonitor.RELAY_REQUEST_DB.getResponseData());
            general.setDetailString(new Gson().toJson(mqSmartModel));
            RetrofitRequests.sendMessage(general);
        }
    }
}
