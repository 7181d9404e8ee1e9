package com.welvero.mobile.controllers.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxAddRoom;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxEditRoom;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxSmartAdd;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxSmartEdit;
import com.welvero.mobile.controllers.locations.indoor.ActivityAddIndoorDeviceVert;
import com.welvero.mobile.controllers.locations.indoor.FragmentAddIndoorVertName;
import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.FragmentAddMonitorVertName;
import com.welvero.mobile.controllers.locations.vert.ActivityCreateVertLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.controllers.locations.villa.FragmentCreateVillaProperties;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.menu.ActivityAdminSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.MyUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceScreensTest {
    private static final String GATEWAY = "4C:4B:F9:00:00:0A";
    private static final String SMART = "4C:4B:F9:00:00:05";
    private static final String MONITOR = "4C:4B:F9:00:00:02";
    private static final String INDOOR = "4C:4B:F9:00:00:03";
    private CloudServer server;

    private ActivityController<MainActivity> main;

    @Before
    public void signedIn() throws Exception {
        server = TestKit.signedIn();
        server.devices.put(GATEWAY, 115);
        server.devices.put(SMART, 116);
        server.devices.put(MONITOR, 110);
        server.devices.put(INDOOR, 113);
    }

    @After
    public void stop() {
        // the main screen a test opened closes with it, so its requests don't reach the next test's cloud
        if (main != null) main.pause().stop().destroy();
        server.stop();
    }

    private List<JsonObject> sent(String path) {
        return server.store.getOrDefault(path, new ArrayList<>());
    }

    // the screen opens the QR screen itself; the scan answers it
    private static void scanned(Activity screen, Intent data) throws InterruptedException {
        await(300, () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityQRCode.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, data.putExtra("option", "QR"));
    }

    private static String snackbar(View bar) {
        return ((TextView) bar.findViewById(R.id.snackbar_text)).getText().toString();
    }

    private static Intent open(Class<?> screen, String locationId) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("location_id", locationId);
    }

    // the user's admin locations as the app loads them (the main screen, on a refresh push), then the location's row in
    // Admin settings tapped: the screen it opens
    private Intent fromAdminSettings(String id) throws InterruptedException {
        MyUtils.getInstance().subscriptions.clear();
        if (!server.accounts.containsKey(MAIL)) {
            server.accounts.put(MAIL, new Gson().fromJson("{email:'" + MAIL + "',phone_number:{verified:true},phone_list:[],phone_current_id:'"
                    + MyUtils.getInstance().getDeviceId() + "'}", JsonObject.class));
            // its start requests load the admin locations
            main = Robolectric.buildActivity(MainActivity.class).setup();
        } else {
            TestKit.push("type_background", "refresh_admin_locations", 1, new JsonObject());
        }
        await(300, () -> MyUtils.getInstance().subscriptions.stream().anyMatch(v -> v.getLocation_id().equals(id))
                && MyUtils.getInstance().myLocations.stream().anyMatch(l -> l.getLocation_id().equals(id)));
        ActivityAdminSettings list = Robolectric.buildActivity(ActivityAdminSettings.class).setup().get();
        int row = 0;
        while (!list.locations.get(row).getLocationId().equals(id)) row++;
        ((ActivityAdminSettings.LocationAdapter.MyViewHolder) ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row)).binding.cardView.performClick();
        return shadowOf(list).getNextStartedActivity();
    }

    // name, address and numbers filled in, then the gateway's QR code scanned
    private ActivityDiafonBoxAddRoom roomScreen(String name, String gateway) throws InterruptedException {
        ActivityDiafonBoxAddRoom add = Robolectric.buildActivity(ActivityDiafonBoxAddRoom.class).setup().get();
        add.binding.etLocationName.setText(name);
        add.binding.etGatewayName.setText("Gate");
        add.binding.etRoomNumber.setText("7");
        add.binding.etBlockNumber.setText("1");
        add.binding.etDoorCount.setText("1");
        add.binding.cardSubmit.performClick();
        scanned(add, new Intent().putExtra("macAddress", gateway).putExtra("password", "1234"));
        return add;
    }

    @Test
    public void aDiafonboxRoomIsAddedEditedAndDeleted() throws Exception {
        ActivityDiafonBoxAddRoom add = roomScreen("Flat 7", GATEWAY);
        await(300, () -> add.titleView != null && add.titleView.getText().toString().equals(add.getString(R.string.ui_n1)));
        JsonObject room = sent("sendDiafonBoxRoom").get(0);
        assertEquals("Flat 7", room.get("location_name").getAsString());
        assertEquals(GATEWAY, room.get("gateway_mac").getAsString());
        assertEquals("007", room.get("location_room").getAsString());
        String id = room.get("location_id").getAsString();

        // Admin settings opens it as a diafonbox room, with its gateway and room
        Intent opened = fromAdminSettings(id);
        assertEquals(ActivityDiafonBoxEditRoom.class.getName(), opened.getComponent().getClassName());
        ActivityDiafonBoxEditRoom edit = Robolectric.buildActivity(ActivityDiafonBoxEditRoom.class, opened).setup().get();
        assertEquals("Gate", edit.binding.etGatewayName.getText().toString());
        assertEquals("007", edit.binding.etRoomNum.getText().toString());
        edit.binding.etLocationName.setText("Flat 8");
        edit.binding.etRoomNum.setText("8");
        edit.binding.etBlockNum.setText("1");
        edit.binding.etDoorNum.setText("1");
        edit.binding.cardViewSave.performClick();
        await(300, () -> edit.countdownText.getText().toString().equals(edit.getString(R.string.ui_n2)));
        JsonObject saved = server.locations.get(id);
        assertEquals("Flat 8", saved.get("location_name").getAsString());
        assertEquals(GATEWAY, saved.getAsJsonArray("location_doors").get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals("008", saved.getAsJsonArray("location_doors").get(0).getAsJsonObject().get("room_num").getAsString());
        await(300, edit::isFinishing);

        // opened again and deleted, confirmed with the code the cloud mails
        ActivityDiafonBoxEditRoom del = Robolectric.buildActivity(ActivityDiafonBoxEditRoom.class, open(ActivityDiafonBoxEditRoom.class, id)).setup().get();
        del.binding.cardViewDelete.performClick();
        del.confirmDialog.findViewById(R.id.btnConfirm).performClick();
        del.extraDialog.findViewById(R.id.dialog_otp_card_email).performClick();
        await(300, () -> server.lastCode(MAIL) != null);
        del.otpInput.setText(server.lastCode(MAIL));
        del.optionCardOne.performClick();
        await(300, () -> !server.locations.containsKey(id) && del.isFinishing());
    }

    @Test
    public void theAddRoomScreenTakesTheDarkThemeChosenInSettings() {
        // the app starts again with the dark theme the user chose
        MyUtils.getInstance().getPreferences().edit().putBoolean("DarkTheme", true).commit();
        MyUtils.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityDiafonBoxAddRoom screen = Robolectric.buildActivity(ActivityDiafonBoxAddRoom.class).setup().get();
        MyUtils.getInstance().getPreferences().edit().putBoolean("DarkTheme", false).commit();
        MyUtils.getInstance().init(RuntimeEnvironment.getApplication());
        assertEquals(R.style.Theme_Welvero_Dark, screen.getThemeResId());
    }

    @Test
    public void aTakenMacAndAnEmptyNameAreRefused() throws Exception {
        JsonObject other = new Gson().fromJson("{location_id:'B',email:'bob@example.org',location_doors:[{mac:'" + GATEWAY + "'}]}", JsonObject.class);
        server.locations.put("B", other);
        ActivityDiafonBoxAddRoom empty = Robolectric.buildActivity(ActivityDiafonBoxAddRoom.class).setup().get();
        empty.binding.cardSubmit.performClick();
        assertEquals(empty.getString(R.string.field_required), empty.binding.tilLocationName.getError().toString());

        ActivityDiafonBoxAddRoom add = roomScreen("Flat 7", GATEWAY);
        await(300, () -> add.snackbar != null && snackbar(add.snackbar.getView()).equals(add.getString(R.string.text_device_registerd)));
        assertTrue(sent("sendDiafonBoxRoom").isEmpty());
    }

    @Test
    public void aSmartDiafonboxIsAddedAndEdited() throws Exception {
        ActivityDiafonBoxSmartAdd add = Robolectric.buildActivity(ActivityDiafonBoxSmartAdd.class).setup().get();
        add.binding.locationNameEditText.setText("Office");
        add.binding.gatewayNameEditText.setText("Smart");
        add.binding.addButton.performClick();
        scanned(add, new Intent().putExtra("macAddress", SMART).putExtra("password", "1234"));
        await(300, () -> add.headerText != null && add.headerText.getText().toString().equals(add.getString(R.string.ui_n2)));
        assertEquals("Office", sent("sendDiafonBoxSmart").get(0).get("location_name").getAsString());
        assertEquals(SMART, sent("sendDiafonBoxSmart").get(0).get("gateway_mac").getAsString());

        String id = sent("sendDiafonBoxSmart").get(0).get("location_id").getAsString();

        Intent opened = fromAdminSettings(id);
        assertEquals(ActivityDiafonBoxSmartEdit.class.getName(), opened.getComponent().getClassName());
        ActivityDiafonBoxSmartEdit edit = Robolectric.buildActivity(ActivityDiafonBoxSmartEdit.class, opened).setup().get();
        edit.binding.editTextLocationName.setText("Office 2");
        edit.binding.editTextGatewayName.setText("Smart");
        edit.binding.cardSave.performClick();
        await(300, () -> server.locations.get(id).get("location_name").getAsString().equals("Office 2"));
        assertEquals(SMART, server.locations.get(id).getAsJsonArray("location_monitors").get(0).getAsJsonObject().get("mac").getAsString());
    }

    // the user's vert location with its room, as the cloud and the locations page hold it
    private void vertRoom() {
        server.locations.put("V1", new Gson().fromJson("{location_id:'V1',location_name:'Tower',location_type:'LOCATION_TYPE_VERT',email:'" + MAIL + "',"
                + "location_blocks:[{block_num:'01',block_rooms:[{room_no:'001',administrator:'" + MAIL + "'}]}],location_site_doors:[{mac:'AA:00',name:'Gate',type:'DEVICE_TYPE_SITE_DOOR'}]}", JsonObject.class));
        MyUtils.getInstance().myLocations.add(new Gson().fromJson("{location_id:'V1',location_name:'Tower',location_type:'LOCATION_TYPE_VERT',"
                + "location_devices:[],location_rooms:[{location_id:'V1',block_num:'01',room_num:'001',room_admin:'" + MAIL + "'}]}", MyLocationModel.class));
    }

    // the vert location and then its room picked from the screen's lists; the room opens the QR screen, the scan answers it
    private static void roomPickedAndScanned(Activity screen, Intent data) throws InterruptedException {
        ((RecyclerView) screen.findViewById(R.id.locationsList)).findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) screen.findViewById(R.id.listTwo2)).findViewHolderForAdapterPosition(0).itemView.performClick();
        scanned(screen, data);
    }

    @Test
    public void anIndoorIsAddedToAVertRoom() throws Exception {
        vertRoom();
        ActivityAddIndoorDeviceVert indoor = Robolectric.buildActivity(ActivityAddIndoorDeviceVert.class).setup().get();
        roomPickedAndScanned(indoor, new Intent().putExtra("macAddress", INDOOR).putExtra("password", "").putExtra("indoorNum", 2));
        await(300, () -> indoor.currentStep == 2);
        FragmentAddIndoorVertName indoorName = (FragmentAddIndoorVertName) indoor.stepFragments[2];
        assertTrue(indoorName.binding.nameInput.isShown());
        indoorName.binding.nameInput.setText("Kitchen");
        indoorName.binding.cardView.performClick();
        await(300, () -> !sent("addIndoorVertRoom").isEmpty());
        assertEquals("V1", sent("addIndoorVertRoom").get(0).get("location_id").getAsString());
        assertEquals("001", sent("addIndoorVertRoom").get(0).get("room_num").getAsString());
        // the app reloads its locations: the room lists its indoor unit
        await(300, () -> roomDevice("Kitchen", "DEVICE_TYPE_INDOOR"));
    }

    @Test
    public void aMonitorIsAddedToAVertRoom() throws Exception {
        vertRoom();
        ActivityAddMonitorDeviceVert monitor = Robolectric.buildActivity(ActivityAddMonitorDeviceVert.class).setup().get();
        roomPickedAndScanned(monitor, new Intent().putExtra("macAddress", MONITOR).putExtra("password", "").putExtra("catalog", "01"));
        await(300, () -> monitor.currentStep == 2);
        FragmentAddMonitorVertName monitorName = (FragmentAddMonitorVertName) monitor.fragments[2];
        assertTrue(monitorName.binding.nameInput.isShown());
        monitorName.binding.nameInput.setText("Hall");
        monitorName.binding.cardView.performClick();
        await(300, () -> !sent("addMonitorVertRoom").isEmpty());
        assertEquals("Hall", sent("addMonitorVertRoom").get(0).get("device_name").getAsString());
        assertEquals("V1", sent("addMonitorVertRoom").get(0).get("location_id").getAsString());
        // the cloud's answer reaches the screen
        await(300, () -> monitor.getString(R.string.error_name_updated).equals(TestKit.snackbar(monitor)));
        await(300, () -> roomDevice("Hall", "DEVICE_TYPE_MONITOR"));
    }

    private static boolean roomDevice(String name, String type) {
        return MyUtils.getInstance().myLocations.stream().anyMatch(l -> l.getLocation_id().equals("V1") && l.getLocation_devices().stream()
                .anyMatch(d -> d.getName().equals(name) && d.getType().equals(type) && d.getBlock_num().equals("01") && d.getRoom_num().equals("001")));
    }

    private Class<?> option(int card) {
        ActivityDeviceAdd menu = Robolectric.buildActivity(ActivityDeviceAdd.class).setup().get();
        View[] cards = {menu.binding.cardOption0, menu.binding.cardOption3, menu.binding.cardOption4, menu.binding.cardOption5,
                menu.binding.cardOption6, menu.binding.cardOption7, menu.binding.cardOption8, menu.binding.cardOption9};
        cards[card].performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        try {
            return Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void theAddDeviceMenuOpensEachOption() {
        assertEquals(ActivityCreateVertLocation.class, option(0));
        assertEquals(ActivityCreateVillaLocation.class, option(1));
        assertEquals(ActivityCreateVillaLocation.class, option(2));
        assertEquals(ActivityAddMonitorDeviceVert.class, option(3));
        assertEquals(ActivityDiafonBoxAddRoom.class, option(4));
        assertEquals(ActivityAddIndoorDeviceVert.class, option(5));
        assertEquals(ActivityDiafonBoxSmartAdd.class, option(6));
        assertEquals(ActivityDiafonBoxSmartAdd.class, option(7));
        ActivityDeviceAdd menu = Robolectric.buildActivity(ActivityDeviceAdd.class).setup().get();
        menu.binding.actionImage.performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void aScannedQrCodeGivesItsMacToTheAddScreen() throws Exception {
        Intent addMonitor = new Intent(RuntimeEnvironment.getApplication(), ActivityCreateVillaLocation.class)
                .putExtra("add_device_type", AppEnums.DEVICE_TYPE_MONITOR.name());
        ActivityCreateVillaLocation add = Robolectric.buildActivity(ActivityCreateVillaLocation.class, addMonitor).setup().get();
        ((FragmentCreateVillaProperties) add.steps[1]).binding.councilName.setText("Villa Ada");
        ((FragmentCreateVillaProperties) add.steps[1]).binding.saveButton.performClick();
        await(300, () -> shadowOf(add).peekNextStartedActivity() != null);
        Intent scan = shadowOf(add).getNextStartedActivity();

        // the camera is allowed; a code of another kind is refused and the camera reads on, to the monitor's QR code
        ActivityQRCode qr = TestKit.scanQr(scan, "WIFI:S:home;;");
        assertTrue(!qr.isFinishing());
        TestKit.showQr(qr, MONITOR + "#01");
        assertTrue(qr.isFinishing());

        shadowOf(add).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        await(300, () -> add.location.getLocation_monitors().stream().anyMatch(m -> MONITOR.equals(m.getMac())));
    }
}
