/*
 * Keeps an in-memory registry of home monitors, keyed by MAC address, and offers static helpers
 * that read and change each monitor's alarm data and its KNX, RF and relay smart-device databases.
 * Lookups scan one shared list for an equal MAC. When none matches, most update helpers do nothing
 * and readers return null or a new empty list. The save methods write each device's display
 * position to the SQLite table MyMonitorSmartDevices inside one transaction, then sort the list by
 * position and attach it to the monitor; the setDatabase methods call them before handing the data
 * to a sync consumer. Outgoing device commands are wrapped into a general and a smart message
 * model and sent through RetrofitRequests.
 */
package com.welvero.mobile.utils;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.core.location.ItemConsumer;

import com.welvero.mobile.Application;
import com.welvero.mobile.models.mylocations.SmartDevices;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.AlarmLogModel;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqMonitorModel;
import com.welvero.mobile.retrofit.monitor.MqSmartModel;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;
import com.welvero.mobile.retrofit.monitor.knx.KnxSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;
import com.welvero.mobile.retrofit.monitor.relay.RelaySmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RfSmartDatabaseModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class MonitorUtil {
    /**
     * Holds at most one entry per MAC as long as entries arrive only through addMonitor, which
     * checks for the MAC first. Every lookup calls getMacAddress().equals on each entry, so an
     * entry with a null MAC would throw NullPointerException in any search.
     */
    public static final ArrayList<MonitorModel> monitors = new ArrayList<>();
    /**
     * monitorList and list refer to the same object as monitors, not to copies, so an add or
     * removal made through any of the three names is seen through all of them.
     */
    public static final ArrayList<MonitorModel> monitorList = monitors;
    public static final ArrayList<MonitorModel> list = monitors;

    /**
     * Adds a new entry for an unknown MAC, or refreshes the matching entry in place for a known
     * one; it never creates a second entry for the same MAC.
     */
    public static void addMonitor(MqMonitorModel monitorModel) {
        if (monitors.stream().noneMatch(monitor -> monitor.getMacAddress().equals(monitorModel.getMacAddress()))) {
            MonitorModel m = new MonitorModel();
            m.setMacAddress(monitorModel.getMacAddress());

            // The home name starts as the reported name and is replaced by a location's name
            // whenever one of that location's devices has the same MAC. If several locations
            // match, the last one visited wins: reported "Panel", with locations "Home" then
            // "Office" both listing the MAC, ends as "Office".
            AtomicReference<String> reference = new AtomicReference<>(monitorModel.getName());

            // Every device of every location in the MyUtils singleton is compared with equals on
            // getMac, so a device with a null MAC would throw here.
            MyUtils.getInstance().myLocations.forEach(location -> {
                location.getLocation_devices().forEach(myAccess -> {
                    if (myAccess.getMac().equals(monitorModel.getMacAddress())) {
                        reference.set(location.getLocation_name());
                    }
                });
                location.getLocation_devices().forEach(myIndoor -> {
                    if (myIndoor.getMac().equals(monitorModel.getMacAddress())) {
                        reference.set(location.getLocation_name());
                    }
                });
            });

            m.setHomeName(reference.get());
            m.setAlarmSupported(monitorModel.isAlarmSupported());
            m.setKnxSupported(monitorModel.isKnxSupported());
            m.setRfSupported(monitorModel.isRfSupported());
            m.setRelaySupported(monitorModel.isRelaySupported());
            m.setBaseVersion(monitorModel.getBaseVersion());
            m.setFwVersion(monitorModel.getFwVersion());
            m.setAppVersion(monitorModel.getAppVersion());
            // A new entry starts with monitor state 1; fields not set here, such as the alarm and
            // the smart databases, keep whatever the MonitorModel constructor gives them.
            m.setMonitorState(1);

            monitors.add(m);
        } else
            monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorModel.getMacAddress())).findAny().ifPresent(monitor -> {
                // For a known MAC the home name is taken straight from the reported name, without
                // the location lookup used for new entries, and the base version, firmware version
                // and monitor state are left as they were.
                monitor.setHomeName(monitorModel.getName());
                monitor.setAlarmSupported(monitorModel.isAlarmSupported());
                monitor.setKnxSupported(monitorModel.isKnxSupported());
                monitor.setRfSupported(monitorModel.isRfSupported());
                monitor.setRelaySupported(monitorModel.isRelaySupported());
                monitor.setAppVersion(monitorModel.getAppVersion());
            });
    }

    /**
     * Removes every entry with this MAC, not just the first, and logs whether any was removed; an
     * unknown MAC only logs false.
     */
    public static void removeMonitor(String monitorMac) {
        boolean removed = monitors.removeIf(monitor -> monitor.getMacAddress().equals(monitorMac));

        MyUtils.getInstance().logMessage("remove result " + removed);
    }


    /**
     * Changes only the display home name of the matching entry; an unknown MAC is ignored without
     * any log.
     */
    public static void renameMonitor(String monitorMac, String monitorName) {
        monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(monitor -> monitor.setHomeName(monitorName));
    }

    /**
     * The zone list is replaced only when the monitor exists and already has an alarm object;
     * otherwise the call is silently dropped. The list is raw-typed, so its element type isn't
     * checked here.
     */
    public static void setAlarmZoneList(String monitor, ArrayList alarmZones) {
        MonitorModel monitorCheck = monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().orElse(null);
        if (monitorCheck != null && monitorCheck.getAlarm() != null) {
            monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().ifPresent(md -> {
                md.getAlarm().setZoneList(alarmZones);
            });
        }
    }

    /**
     * Returns true only when the monitor is known and has an alarm object; then the event is
     * appended to its occurred list and the arm, active, alarming and suspended flags are copied
     * from it. The mute reset below runs in every case, even when nothing changed.
     */
    public static boolean handleAlarmOccurred(String monitor, AlarmOccurredSuspendedModel alarmOccurredSuspendedModel) {
        AtomicBoolean changed = new AtomicBoolean(false);
        monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().ifPresent(m -> {
            if (m.getAlarm() != null) {
                // The event is added to the list the getter returns and that same list is set
                // back, so a null list from the getter would throw NullPointerException here.
                ArrayList list = m.getAlarmOccurredList();
                list.add(alarmOccurredSuspendedModel);

                m.setAlarmOccurredList(list);

                m.getAlarm().setArm(alarmOccurredSuspendedModel.isArm());
                m.getAlarm().setActive(alarmOccurredSuspendedModel.isActive());
                m.getAlarm().setAlarming(alarmOccurredSuspendedModel.isAlarming());
                m.getAlarm().setSuspended(alarmOccurredSuspendedModel.isSuspended());

                changed.set(true);
            }
        });
        // Collects every monitor whose alarm is alarming after the update above, so a monitor
        // whose flag was just cleared no longer counts. Example: two monitors, the first alarming
        // and the second's event clearing its flag, leave one entry and the mute flag stays as it
        // is; if neither is alarming the map is empty and isMuted is set to false.
        HashMap<String, Boolean> alarmingHashMap = new HashMap<>();
        monitors.forEach(monitor1 -> {
            if (monitor1.getAlarm() != null && monitor1.getAlarm().isAlarming())
                alarmingHashMap.put(monitor1.getMacAddress(), monitor1.getAlarm().isAlarming());
        });
        if (alarmingHashMap.isEmpty()) {
            MyUtils.getInstance().isMuted = false;
        }
        return changed.get();
    }

    // the panel suspended a zone's alarm: its alarms leave the panel's list; true when the list held them
    public static boolean handleAlarmOccurredSuspendedNoUi(String monitor, AlarmOccurredSuspendedModel alarmOccurredSuspendedModel) {
        // Starts as true, so the method also returns true when no monitor has this MAC; for a
        // known monitor it becomes the result of removeIf, false when ZoneIdMatcher accepted no
        // entry.
        int zoneId = alarmOccurredSuspendedModel.getZoneId();
        AtomicBoolean found = new AtomicBoolean(true);
        monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().ifPresent(m -> {
            // The occurred list is copied, filtered and then set back as the monitor's list; the
            // copy constructor throws NullPointerException if the getter returns null.
            ArrayList<AlarmOccurredSuspendedModel> list = new ArrayList<>(m.getAlarmOccurredList());
            found.set(list.removeIf(new ZoneIdMatcher(zoneId)));
            m.setAlarmOccurredList(list);
        });
        return found.get();
    }


    /**
     * Returns the list the alarm's getter gives when both the monitor and its alarm exist;
     * otherwise a new empty list, so adding to that result changes nothing stored.
     */
    public static ArrayList getAlarmLogList(String monitorMac) {
        MonitorModel model = monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().orElse(null);

        if (model != null && model.getAlarm() != null) {
            return model.getAlarm().getLogList();
        }

        return new ArrayList<>();
    }

    /**
     * Needs only the monitor, not an alarm object, since the occurred list is kept on the monitor
     * itself rather than on its alarm.
     */
    public static ArrayList getAlarmOccurredList(String monitorMac) {
        MonitorModel model = monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().orElse(null);

        if (model != null) {
            return model.getAlarmOccurredList();
        }

        return new ArrayList<>();
    }

    /**
     * Same lookup rule as getAlarmLogList, here for the alarm's zone list that setAlarmZoneList
     * fills.
     */
    public static ArrayList getAlarmZoneList(String monitorMac) {
        MonitorModel model = monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().orElse(null);

        if (model != null && model.getAlarm() != null) {
            return model.getAlarm().getZoneList();
        }

        return new ArrayList<>();
    }

    /**
     * Each KNX update gets the KNX database (null when the monitor is unknown or has none),
     * changes the first device with this id in place and sets the same list back on the model. An
     * unknown device id changes nothing but setDeviceList is still called.
     */
    public static void updateKnxDeviceIcon(String monitorMac, long deviceId, String icon) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setIcon(icon);
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Stores the timetable name on the local device only; no message is sent to the panel here.
     */
    public static void updateKnxDeviceSchedule(String monitorMac, long deviceId, String timeTablesName) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setTimeTableName(timeTablesName);
            });

            model.setDeviceList(deviceList);
        }
    }

    public static void updateKnxDeviceName(String monitorMac, long deviceId, String name) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceName(name);
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Integer.parseInt runs only when the device is found and throws NumberFormatException for
     * non-numeric text such as "" or "2.0"; the exception leaves this method.
     */
    public static void updateKnxDeviceMode(String monitorMac, long deviceId, String mode) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setHcMode(Integer.parseInt(mode));
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Only the exact string "1" turns the device on; "0", "true", " 1" or any other text turn it
     * off, and a null state throws once the device is found.
     */
    public static void updateKnxDeviceState(String monitorMac, long deviceId, String state) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceOn(state.equals("1"));
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * The level is parsed like the mode: "75" stores 75, while "75%" throws NumberFormatException.
     */
    public static void updateKnxDeviceLevel(String monitorMac, long deviceId, String level) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDimmerCurrentValue(Integer.parseInt(level));
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * The scenario is not taken out of the list: each entry with this id that is currently
     * selected just has its selection cleared. The list is set back only when at least one flag
     * changed, so an unknown id or an already unselected scenario causes no setter call.
     */
    public static void removeKnxFixedScenario(long scenarioId, String monitorMac) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);

        if (model != null) {
            ArrayList<FixedScenarioModel> scenarioList = model.getFixedScenarioList();

            AtomicBoolean changed = new AtomicBoolean(false);

            scenarioList.forEach(fixedScenarios -> {
                if (fixedScenarios.getId() == scenarioId && fixedScenarios.isSelected()) {
                    fixedScenarios.setSelected(false);
                    changed.set(true);
                }
            });

            if (changed.get()) {
                model.setFixedScenarioList(scenarioList);
            }
        }
    }

    /**
     * RF updates follow the same find, change in place and set back steps as the KNX ones, on the
     * RF database instead.
     */
    public static void updateRfDeviceIcon(String monitorMac, long deviceId, String icon) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setIcon(icon);
            });

            model.setDeviceList(deviceList);
        }
    }

    public static void updateRfDeviceSchedule(String monitorMac, long deviceId, String timeTablesName) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setTimeTableName(timeTablesName);
            });

            model.setDeviceList(deviceList);
        }
    }

    public static void updateRfDeviceName(String monitorMac, long deviceId, String name) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceName(name);
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * The RF mode is stored through setMode after parseInt, with the same NumberFormatException
     * for non-numeric text.
     */
    public static void updateRfDeviceMode(String monitorMac, long deviceId, String mode) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setMode(Integer.parseInt(mode));
            });

            model.setDeviceList(deviceList);
        }
    }

    public static void updateRfDeviceState(String monitorMac, long deviceId, String state) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceOn(state.equals("1"));
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Unlike the KNX level, the RF level is kept as the raw string, so nothing is parsed and any
     * text is accepted.
     */
    public static void updateRfDeviceLevel(String monitorMac, long deviceId, String level) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<RFModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setStrLevel(level);
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Clears the selection flag the same way as removeKnxFixedScenario, on the RF scenario list.
     */
    public static void removeRfFixedScenario(long scenarioId, String monitorMac) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);

        if (model != null) {
            ArrayList<FixedScenarioModel> scenarioList = model.getFixedScenarioList();

            AtomicBoolean changed = new AtomicBoolean(false);

            scenarioList.forEach(fixedScenarios -> {
                if (fixedScenarios.getId() == scenarioId && fixedScenarios.isSelected()) {
                    fixedScenarios.setSelected(false);
                    changed.set(true);
                }
            });

            if (changed.get()) {
                model.setFixedScenarioList(scenarioList);
            }
        }
    }

    /**
     * Relay devices are matched by getDeviceId rather than getId, the same key saveRelayDevices
     * uses for positions.
     */
    public static void updateRelayDeviceName(String monitorMac, long deviceId, String name) {
        RelaySmartDatabaseModel model = getRelayDb(monitorMac);

        if (model != null) {
            ArrayList<RELAYModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getDeviceId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceName(name);
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Uses the same rule as the KNX and RF state setters: only the exact string "1" means on.
     */
    public static void updateRelayDeviceState(String monitorMac, long deviceId, String state) {
        RelaySmartDatabaseModel model = getRelayDb(monitorMac);

        if (model != null) {
            ArrayList<RELAYModelDevice> deviceList = model.getDeviceList();

            deviceList.stream().filter(device -> device.getDeviceId() == deviceId).findFirst().ifPresent(knxModelDevice -> {
                knxModelDevice.setDeviceOn(state.equals("1"));
            });

            model.setDeviceList(deviceList);
        }
    }

    /**
     * Clears the selection flag the same way as removeKnxFixedScenario, on the relay scenario
     * list.
     */
    public static void removeRelayFixedScenario(long scenarioId, String monitorMac) {
        RelaySmartDatabaseModel model = getRelayDb(monitorMac);

        if (model != null) {
            ArrayList<FixedScenarioModel> scenarioList = model.getFixedScenarioList();

            AtomicBoolean changed = new AtomicBoolean(false);

            scenarioList.forEach(fixedScenarios -> {
                if (fixedScenarios.getId() == scenarioId && fixedScenarios.isSelected()) {
                    fixedScenarios.setSelected(false);
                    changed.set(true);
                }
            });

            if (changed.get()) {
                model.setFixedScenarioList(scenarioList);
            }
        }
    }


    /**
     * Returns null both when no monitor matches and when the monitor has no KNX database, so
     * callers cannot tell these apart; every KNX helper here treats null as nothing to do.
     */
    public static KnxSmartDatabaseModel getKnxDb(String monitor) {
        MonitorModel model = monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().orElse(null);

        if (model != null && model.getKnxDb() != null) {
            return model.getKnxDb();
        }

        return null;
    }

    /**
     * Same null rule as getKnxDb, for the RF database.
     */
    public static RfSmartDatabaseModel getRfDb(String monitor) {
        MonitorModel model = monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().orElse(null);

        if (model != null && model.getRfDb() != null) {
            return model.getRfDb();
        }

        return null;
    }

    /**
     * Same null rule as getKnxDb, for the relay database.
     */
    public static RelaySmartDatabaseModel getRelayDb(String monitor) {
        MonitorModel model = monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().orElse(null);

        if (model != null && model.getRelayDb() != null) {
            return model.getRelayDb();
        }

        return null;
    }

    /**
     * Returns null for an unknown MAC, so callers must check before using the result.
     */
    public static MonitorModel getMonitor(String monitor) {
        return monitors.stream().filter(device -> device.getMacAddress().equals(monitor)).findAny().orElse(null);
    }

    /**
     * Replaces this monitor's stored position rows with one row per device, gives each device its
     * position, sorts the list by that position and attaches the model to the monitor. model must
     * not be null, since getDeviceList is called on it at once.
     */
    public static void saveKnxDevices(String monitorMac, KnxSmartDatabaseModel model) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(Application.instance.context);
        ArrayList<KNXModelDevice> deviceList = model.getDeviceList();

        // Whatever getSmartDevices returns is read before the transaction opens and before the
        // delete below, so the positions looked up in the loop come from the earlier saved state.
        Collection<SmartDevices> smartDevices = dataBaseHelper.getSmartDevices();

        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        // The transaction groups the delete and all inserts; when deviceList is null it is opened
        // and closed with no writes at all.
        db.beginTransaction();

        if (deviceList != null) {
            try {
                // Positions handed out so far in this call; each one is added before the next
                // device is placed, so nextFreeSmartDevicePos sees every earlier choice.
                ArrayList<Integer> usedIds = new ArrayList<>();

                // the stored positions of this monitor are written again from scratch
                db.delete("MyMonitorSmartDevices", "macAddress = ?", new String[]{AesEncryptDecrypt.encrypt(monitorMac)});

                for (int i = 0; i < deviceList.size(); i++) {
                    //get
                    KNXModelDevice knxModelDevice = deviceList.get(i);

                    //position
                    SmartDevices smartDevice = smartDevices.stream().filter(sd -> sd.getDevice_id() == knxModelDevice.getId()).findAny().orElse(null);
                    // The position comes from nextFreeSmartDevicePos, given the positions already
                    // used, the stored entry with the same device id (null for a device not stored
                    // yet) and the loop index.
                    int position = DataBaseHelper.nextFreeSmartDevicePos(usedIds, smartDevice, i);
                    usedIds.add(position);

                    //set position
                    knxModelDevice.setDevice_pos(position);

                    //add
                    ContentValues values = new ContentValues();
                    // The MAC is encrypted the same way as in the delete above, so a later save
                    // for this monitor can match and delete these rows.
                    values.put("macAddress", AesEncryptDecrypt.encrypt(monitorMac));
                    values.put("smart_device_id", knxModelDevice.getId());
                    values.put("item_position", knxModelDevice.getDevice_pos());
                    db.insert("MyMonitorSmartDevices", null, values);

                    //update
                    deviceList.set(i, knxModelDevice);
                }

                // Reached only after every insert has run; without this call endTransaction would
                // discard the delete and all inserts.
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // Errors are only logged and the method carries on. Because success was never
                // marked, the rows roll back, but devices handled before the error keep the
                // positions already set on them in memory.
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }


        // Sits outside the try so the transaction is ended on both the success path and the error
        // path.
        db.endTransaction();

        // Sorting after the loop keeps index i aligned with the list while positions are assigned;
        // positions 2, 0, 1 for devices A, B, C give the order B, C, A.
        if (deviceList != null)
            deviceList.sort(Comparator.comparingInt(KNXModelDevice::getDevice_pos));

        //set other data
        monitors.stream().filter(rfMonitor -> rfMonitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(rfMonitor -> {
            // The sorted list is set back and the model attached only when a monitor with this MAC
            // exists; for an unknown MAC the rows are still written, but no monitor receives the
            // model.
            model.setDeviceList(deviceList);
            rfMonitor.setKnxDb(model);
        });

    }

    /**
     * Same steps as saveKnxDevices for RF devices, matched against stored devices by getId.
     */
    public static void saveRfDevices(String monitorMac, RfSmartDatabaseModel model) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(Application.instance.context);
        ArrayList<RFModelDevice> deviceList = model.getDeviceList();

        Collection<SmartDevices> smartDevices = dataBaseHelper.getSmartDevices();

        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        db.beginTransaction();

        if (deviceList != null) {
            try {
                ArrayList<Integer> usedIds = new ArrayList<>();

                // the stored positions of this monitor are written again from scratch
                db.delete("MyMonitorSmartDevices", "macAddress = ?", new String[]{AesEncryptDecrypt.encrypt(monitorMac)});

                for (int i = 0; i < deviceList.size(); i++) {
                    //get
                    RFModelDevice rfModelDevice = deviceList.get(i);

                    //position
                    SmartDevices smartDevice = smartDevices.stream().filter(sd -> sd.getDevice_id() == rfModelDevice.getId()).findAny().orElse(null);
                    int position = DataBaseHelper.nextFreeSmartDevicePos(usedIds, smartDevice, i);
                    usedIds.add(position);

                    //set position
                    rfModelDevice.setDevice_pos(position);

                    //add
                    ContentValues values = new ContentValues();
                    values.put("macAddress", AesEncryptDecrypt.encrypt(monitorMac));
                    values.put("smart_device_id", rfModelDevice.getId());
                    values.put("item_position", rfModelDevice.getDevice_pos());
                    db.insert("MyMonitorSmartDevices", null, values);

                    //update
                    deviceList.set(i, rfModelDevice);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }

        // Ends the transaction on both paths, rolling back when setTransactionSuccessful was not
        // reached.
        db.endTransaction();

        if (deviceList != null)
            deviceList.sort(Comparator.comparingInt(RFModelDevice::getDevice_pos));

        //set other data
        monitors.stream().filter(rfMonitor -> rfMonitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(rfMonitor -> {
            // As in the KNX save, the model is attached only when a monitor with this MAC is
            // registered.
            model.setDeviceList(deviceList);
            rfMonitor.setRfDb(model);
        });
    }

    /**
     * Same steps as saveKnxDevices for relay devices, which are matched and stored by getDeviceId
     * instead of getId.
     */
    public static void saveRelayDevices(String monitorMac, RelaySmartDatabaseModel model) {
        DataBaseHelper dataBaseHelper = DataBaseHelper.getInstance(Application.instance.context);
        ArrayList<RELAYModelDevice> deviceList = model.getDeviceList();

        Collection<SmartDevices> smartDevices = dataBaseHelper.getSmartDevices();

        SQLiteDatabase db = dataBaseHelper.getWritableDatabase();
        db.beginTransaction();

        if (deviceList != null) {
            try {
                ArrayList<Integer> usedIds = new ArrayList<>();

                // the stored positions of this monitor are written again from scratch
                db.delete("MyMonitorSmartDevices", "macAddress = ?", new String[]{AesEncryptDecrypt.encrypt(monitorMac)});

                for (int i = 0; i < deviceList.size(); i++) {
                    //get
                    RELAYModelDevice relayModelDevice = deviceList.get(i);

                    //position
                    SmartDevices smartDevice = smartDevices.stream().filter(sd -> sd.getDevice_id() == relayModelDevice.getDeviceId()).findAny().orElse(null);
                    int position = DataBaseHelper.nextFreeSmartDevicePos(usedIds, smartDevice, i);
                    usedIds.add(position);

                    //set position
                    relayModelDevice.setDevice_pos(position);

                    //add
                    ContentValues values = new ContentValues();
                    values.put("macAddress", AesEncryptDecrypt.encrypt(monitorMac));
                    values.put("smart_device_id", relayModelDevice.getDeviceId());
                    values.put("item_position", relayModelDevice.getDevice_pos());
                    db.insert("MyMonitorSmartDevices", null, values);

                    //update
                    deviceList.set(i, relayModelDevice);
                }

                db.setTransactionSuccessful();
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }

        // Ends the transaction on both paths, rolling back when setTransactionSuccessful was not
        // reached.
        db.endTransaction();

        if (deviceList != null)
            deviceList.sort(Comparator.comparingInt(RELAYModelDevice::getDevice_pos));

        //set other data
        monitors.stream().filter(rfMonitor -> rfMonitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(rfMonitor -> {
            model.setDeviceList(deviceList);
            rfMonitor.setRelayDb(model);
        });
    }

    /**
     * Each send helper fixes the operation to SMART_DEVICE_REQUEST and chooses only the event
     * code; the topic passed in is also turned into the home topic inside send.
     */
    public static void sendKnxSmartKeySet(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.KNX_SMART_KEY_SET, deviceId, value);
    }

    public static void sendKnxShutterSet(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.KNX_SHUTTER_SET, deviceId, value);
    }

    public static void sendKnxHeatingSetpoint(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.KNX_HEATING_DESIRED_TEMP, deviceId, value);
    }

    public static void sendKnxClimateSetpoint(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.KNX_CLIMATE_DESIRED_TEMP, deviceId, value);
    }

    /**
     * Sends the RF_SHUTTER_SET event code with the given value.
     */
    public static void sendRfState(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.RF_SHUTTER_SET, deviceId, value);
    }

    public static void sendRfThermostatSetpoint(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.RF_THERMOSTAT_DESIRED_TEMP, deviceId, value);
    }

    /**
     * The value is an empty string, so the device id and event code make up the whole request.
     */
    public static void toggleRfDevice(long deviceId, String topic) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.RF_ON_OFF_ALL_SET, deviceId, "");
    }

    public static void sendRelayState(String topic, long deviceId, String value) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.RELAY_SHUTTER_SET, deviceId, value);
    }

    /**
     * Like toggleRfDevice, sends an empty value, with the relay on/off event code.
     */
    public static void toggleRelay(long deviceId, String topic) {
        send(topic, EnumsMonitor.SMART_DEVICE_REQUEST, EnumsMonitor.RELAY_ON_OFF_ALL_SET, deviceId, "");
    }

    /**
     * Builds the message in two layers: the general model holds the operation code, the home topic
     * built from the given topic and the topic itself; the smart model holds the event code,
     * device id and value. No local state is changed here.
     */
    private static void send(String topic, EnumsMonitor operation, EnumsMonitor event, long deviceId, String value) {
        String homeTopic = MyUtils.getInstance().buildHomeTopic(topic);
        MqGeneralModel mqGeneralModel = new MqGeneralModel(operation.getResponseData(), homeTopic, topic);
        MqSmartModel mqSmartModel = new MqSmartModel(event.getResponseData(), deviceId, value);
        mqGeneralModel.setSmart(mqSmartModel);

        RetrofitRequests.sendMonitorMessage(mqGeneralModel);
    }

    /**
     * The matching monitor, if any, is handed to MonitorListUpdater along with the log list and 0;
     * for an unknown MAC the logs are dropped.
     */
    public static void setAlarmLogs(String monitorMac, ArrayList<AlarmLogModel> logList) {
        monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(new MonitorListUpdater(logList, 0));
    }

    /**
     * Saving runs first: it assigns positions, sorts and attaches the model, and
     * model.getDeviceList() on the next line is read afterwards, so SmartDatabaseSyncConsumer
     * receives the list as saved. For an unknown MAC the rows are still written but no consumer
     * runs.
     */
    public static void setKnxDatabase(String monitorMac, KnxSmartDatabaseModel model) {
        saveKnxDevices(monitorMac, model);
        monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(new SmartDatabaseSyncConsumer(model, model.getDeviceList(), monitorMac, 3));
    }

    /**
     * Same order as setKnxDatabase: RF positions are saved before the sync consumer receives the
     * list.
     */
    public static void setRfDatabase(String monitorMac, RfSmartDatabaseModel model) {
        saveRfDevices(monitorMac, model);
        monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(new SmartDatabaseSyncConsumer(model, model.getDeviceList(), monitorMac, 2));
    }

    /**
     * Same order as setKnxDatabase: relay positions are saved before the sync consumer receives
     * the list.
     */
    public static void setRelayDatabase(String monitorMac, RelaySmartDatabaseModel model) {
        saveRelayDevices(monitorMac, model);
        monitors.stream().filter(monitor -> monitor.getMacAddress().equals(monitorMac)).findAny().ifPresent(new SmartDatabaseSyncConsumer(model, model.getDeviceList(), monitorMac, 1));
    }

    /**
     * Finds the device by id and gives it to a DeviceUpdater with the raw value and the caller's
     * numeric type code; an unknown monitor, a missing database or an unknown id changes nothing.
     */
    private static void updateKnx(String monitorMac, long deviceId, String value, int type) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);
        if (model != null) {
            model.getDeviceList().stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(new DeviceUpdater(value, type));
        }
    }

    /**
     * Same as updateKnx on the RF database, with devices matched by getId.
     */
    private static void updateRf(String monitorMac, long deviceId, String value, int type) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);
        if (model != null) {
            model.getDeviceList().stream().filter(device -> device.getId() == deviceId).findFirst().ifPresent(new DeviceUpdater(value, type));
        }
    }

    /**
     * Relay devices are matched by getDeviceId, like the other relay helpers.
     */
    private static void updateRelay(String monitorMac, long deviceId, String value, int type) {
        RelaySmartDatabaseModel model = getRelayDb(monitorMac);
        if (model != null) {
            model.getDeviceList().stream().filter(device -> device.getDeviceId() == deviceId).findFirst().ifPresent(new DeviceUpdater(value, type));
        }
    }

    /**
     * Passes the same code as updateKnxSmartKey, so both go through the same DeviceUpdater
     * handling.
     */
    public static void updateKnxStatus(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 10);
    }

    public static void updateKnxCurrentTemp(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 0);
    }

    public static void updateKnxDesiredTemp(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 17);
    }

    public static void updateKnxFan(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 11);
    }

    public static void updateKnxMode(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 12);
    }

    public static void updateKnxSmartKey(String monitorMac, long deviceId, String value) {
        updateKnx(monitorMac, deviceId, value, 10);
    }

    /**
     * The RF setters pass the value on unparsed; any conversion happens inside DeviceUpdater.
     */
    public static void updateRfOnOff(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 1);
    }

    public static void updateRfShutter(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 4);
    }

    public static void updateRfThermostatMode(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 14);
    }

    public static void updateRfThermostatDesiredTemp(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 13);
    }

    public static void updateRfThermostatCurrentTemp(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 3);
    }

    public static void updateRfThermostatHumidity(String monitorMac, long deviceId, String value) {
        updateRf(monitorMac, deviceId, value, 7);
    }

    /**
     * The relay setters also pass the value on unparsed to DeviceUpdater.
     */
    public static void updateRelayOnOff(String monitorMac, long deviceId, String value) {
        updateRelay(monitorMac, deviceId, value, 16);
    }

    public static void updateRelayShutter(String monitorMac, long deviceId, String value) {
        updateRelay(monitorMac, deviceId, value, 5);
    }

    /**
     * The scenario id is stored on the model before the pass, so every ItemConsumer call, which
     * holds the model, runs after the new selected id is in place. An unknown monitor or a missing
     * KNX database does nothing.
     */
    public static void executeKnxFixedScenario(long scenarioId, String monitorMac) {
        KnxSmartDatabaseModel model = getKnxDb(monitorMac);
        if (model != null) {
            model.setSelectedScenarioId(scenarioId);
            model.getFixedScenarioList().forEach(new ItemConsumer(model, 5));
        }
    }

    /**
     * Same order as the KNX version: the id is set on the RF model, then the consumer visits each
     * scenario.
     */
    public static void executeRfFixedScenario(long scenarioId, String monitorMac) {
        RfSmartDatabaseModel model = getRfDb(monitorMac);
        if (model != null) {
            model.setSelectedScenarioId(scenarioId);
            model.getFixedScenarioList().forEach(new ItemConsumer(model, 8));
        }
    }

    /**
     * Same order as the KNX version: the id is set on the relay model, then the consumer visits
     * each scenario.
     */
    public static void executeRelayFixedScenario(long scenarioId, String monitorMac) {
        RelaySmartDatabaseModel model = getRelayDb(monitorMac);
        if (model != null) {
            model.setSelectedScenarioId(scenarioId);
            model.getFixedScenarioList().forEach(new ItemConsumer(model, 9));
        }
    }
}
