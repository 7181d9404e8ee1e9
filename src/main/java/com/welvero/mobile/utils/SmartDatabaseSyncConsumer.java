/*
 * Turns each item it is given into app state, using the branch that the constructor's kind picked.
 * For kind 0 each item is a location room, and the room is added to the target list together with
 * the users from list that match it. For every other kind each item is a monitor. The monitor's
 * RELAY, RF or KNX database gets the lists from the source database, with list as its device list.
 * The monitor is then set to state 2, gets new adapters, and the locations fragment is notified
 * when one is set.
 */
package com.welvero.mobile.utils;

import androidx.core.location.ItemConsumer;
import androidx.databinding.BaseObservable;

import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.main.smarthome.KNXDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RELAYDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RFDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.SmartScenariosAdapter;
import com.welvero.mobile.controllers.menu.account.AccountDataConsumer;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.knx.KnxSmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.relay.RelaySmartDatabaseModel;
import com.welvero.mobile.retrofit.monitor.rf.RfSmartDatabaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * Kind 0 builds user rooms for a location; kinds 1, 2 and the default copy a RELAY, RF or KNX smart
 * database into a monitor and refresh its adapters.
 */
public final class SmartDatabaseSyncConsumer implements Consumer {

    /**
     * Only 1 and 2 have their own branches. Every other value than 0 runs the KNX branch.
     */
    public final int kind;

    /**
     * For kind 0 this is the output ArrayList that gets one UserRoomModel per item. For other
     * kinds it is the source database, cast to the branch's database type.
     */
    public final Object target;

    /**
     * For kind 0 these are the candidates filtered for each room. For other kinds it is the device
     * list handed to the database and to the device adapter.
     */
    public final ArrayList list;

    /**
     * Holds the MyLocationModel for kind 0 and the monitor id String for other kinds.
     */
    public final Object argument;

    /**
     * Stores location in argument and the output list in target, the reverse of the parameter
     * order.
     */
    public SmartDatabaseSyncConsumer(ArrayList list, MyLocationModel location, ArrayList target) {
        this.kind = 0;
        this.list = list;
        this.argument = location;
        this.target = target;
    }

    /**
     * Kind 0 must come from the other constructor. Here accept would cast the observable to
     * ArrayList and the monitor id to MyLocationModel.
     */
    public SmartDatabaseSyncConsumer(BaseObservable observable, ArrayList list, String monitorId, int kind) {
        this.kind = kind;
        this.target = observable;
        this.list = list;
        this.argument = monitorId;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object item) {
        int kind = this.kind;
        Object target = this.target;
        ArrayList list = this.list;
        Object argument = this.argument;
        switch (kind) {
            case 0: {
                // Item must be a MyLocationRoomModel, or the cast throws ClassCastException.
                MyLocationRoomModel myLocationRoomModel = (MyLocationRoomModel) item;
                DataBaseHelper dataBaseHelper = DataBaseHelper.instance;
                UserRoomModel userRoomModel = new UserRoomModel();
                userRoomModel.setBlock_num(myLocationRoomModel.getBlock_num());
                userRoomModel.setRoom_num(myLocationRoomModel.getRoom_num());
                userRoomModel.setRoom_admin(myLocationRoomModel.getRoom_admin());
                // A new list for each room keeps users from spreading across rooms. If no user
                // matches, the room is still added with an empty list.
                ArrayList<UserDetailModel> users = new ArrayList<>();
                ((List) list.stream().filter(new RoomUserFilterPredicate(0, (MyLocationModel) argument, myLocationRoomModel)).collect(Collectors.toList())).forEach(new AccountDataConsumer(myLocationRoomModel, users, 1));
                userRoomModel.setUsers(users);
                ((ArrayList) target).add(userRoomModel);
                return;
            }
            case 1: {
                RelaySmartDatabaseModel sourceDb = (RelaySmartDatabaseModel) target;
                String monitorId = (String) argument;
                MonitorModel monitorModel = (MonitorModel) item;
                ArrayList monitors = MonitorUtil.monitors;
                // Reusing an existing database keeps its other fields. Only the flat, room, device
                // and fixed scenario lists are replaced.
                RelaySmartDatabaseModel relayDb = monitorModel.getRelayDb() == null ? new RelaySmartDatabaseModel() : monitorModel.getRelayDb();
                relayDb.setFlatList(sourceDb.getFlatList());
                relayDb.setRoomList(sourceDb.getRoomList());
                relayDb.setDeviceList(list);
                ArrayList fixedScenarioList = sourceDb.getFixedScenarioList();
                // The pass with code 9 runs over the source's scenario list before that same list
                // goes to the database and the scenarios adapter.
                fixedScenarioList.forEach(new ItemConsumer(sourceDb, 9));
                relayDb.setFixedScenarioList(fixedScenarioList);
                // After this the state is always 2, whatever it was before.
                if (monitorModel.getMonitorState() != 2) {
                    monitorModel.setMonitorState(2);
                }
                monitorModel.setRelayDb(relayDb);
                // The monitor has one scenarios adapter slot for all three kinds, so the most
                // recent sync of any kind replaces it.
                monitorModel.setSmartScenariosAdapter(new SmartScenariosAdapter(Application.instance.context, fixedScenarioList, monitorId, "RELAY"));
                monitorModel.setRelayDeviceAdapter(new RELAYDeviceAdapter(Application.instance.context, list, monitorId));
                // With no locations fragment set, the monitor is still updated but nobody is told.
                if (MyUtils.getInstance().locationsFragment != null) {
                    MyUtils.getInstance().locationsFragment.onMonitorUpdated(monitorId);
                    return;
                }
                return;
            }
            case 2: {
                // Mirrors case 1 for RF, with scenario pass code 8 and the "RF" adapter tag.
                RfSmartDatabaseModel sourceDb = (RfSmartDatabaseModel) target;
                String monitorId = (String) argument;
                MonitorModel monitorModel = (MonitorModel) item;
                ArrayList monitors = MonitorUtil.monitors;
                // A monitor without an RF database gets a new one here, so the later setter always
                // gets a non-null value.
                RfSmartDatabaseModel rfDb = monitorModel.getRfDb() == null ? new RfSmartDatabaseModel() : monitorModel.getRfDb();
                rfDb.setFlatList(sourceDb.getFlatList());
                rfDb.setRoomList(sourceDb.getRoomList());
                rfDb.setDeviceList(list);
                ArrayList fixedScenarioList = sourceDb.getFixedScenarioList();
                fixedScenarioList.forEach(new ItemConsumer(sourceDb, 8));
                rfDb.setFixedScenarioList(fixedScenarioList);
                // As in case 1, the monitor ends in state 2.
                if (monitorModel.getMonitorState() != 2) {
                    monitorModel.setMonitorState(2);
                }
                monitorModel.setRfDb(rfDb);
                monitorModel.setSmartScenariosAdapter(new SmartScenariosAdapter(Application.instance.context, fixedScenarioList, monitorId, "RF"));
                monitorModel.setRfDeviceAdapter(new RFDeviceAdapter(Application.instance.context, list, monitorId));
                // Notifying after the adapters are set lets the fragment read the new RF state.
                if (MyUtils.getInstance().locationsFragment != null) {
                    MyUtils.getInstance().locationsFragment.onMonitorUpdated(monitorId);
                    return;
                }
                return;
            }
            default: {
                // Handles KNX, and any kind other than 0, 1 or 2, with scenario pass code 5 and
                // the "KNX" tag.
                KnxSmartDatabaseModel sourceDb = (KnxSmartDatabaseModel) target;
                String monitorId = (String) argument;
                MonitorModel monitorModel = (MonitorModel) item;
                ArrayList monitors = MonitorUtil.monitors;
                // An existing KNX database is kept, so its fields that are not overwritten below
                // stay as they were.
                KnxSmartDatabaseModel knxDb = monitorModel.getKnxDb() == null ? new KnxSmartDatabaseModel() : monitorModel.getKnxDb();
                knxDb.setFlatList(sourceDb.getFlatList());
                knxDb.setRoomList(sourceDb.getRoomList());
                knxDb.setDeviceList(list);
                ArrayList fixedScenarioList = sourceDb.getFixedScenarioList();
                fixedScenarioList.forEach(new ItemConsumer(sourceDb, 5));
                knxDb.setFixedScenarioList(fixedScenarioList);
                // Same rule as the other branches: the monitor ends in state 2.
                if (monitorModel.getMonitorState() != 2) {
                    monitorModel.setMonitorState(2);
                }
                monitorModel.setKnxDb(knxDb);
                monitorModel.setSmartScenariosAdapter(new SmartScenariosAdapter(Application.instance.context, fixedScenarioList, monitorId, "KNX"));
                monitorModel.setKnxDeviceAdapter(new KNXDeviceAdapter(Application.instance.context, list, monitorId));
                // If the fragment is missing, the KNX update stays in the model and no refresh is
                // sent.
                if (MyUtils.getInstance().locationsFragment != null) {
                    MyUtils.getInstance().locationsFragment.onMonitorUpdated(monitorId);
                    return;
                }
                return;
            }
        }
    }
}
