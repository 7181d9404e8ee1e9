package com.welvero.mobile.controllers.locations.vert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.controllers.menu.ActivityAdminSettings;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VertLocationTest {
    private static final String GATE = "4C:4B:F9:00:00:21";
    private CloudServer server;

    @Before
    public void signIn() throws Exception {
        server = TestKit.signedIn();
        server.accounts.put(MAIL, JsonParser.parseString("{\"email\":\"" + MAIL + "\",\"phone_number\":{\"verified\":true},\"phone_current_id\":\""
                + MyUtils.getInstance().getDeviceId() + "\"}").getAsJsonObject());
        MyUtils.getInstance().topicList.clear();
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a tap on a block: a block with rooms opens its detail, an empty one its dialog
    private static void tap(RecyclerView blocks, int index) {
        View item = blocks.findViewHolderForAdapterPosition(index).itemView;
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    // the block dialog: number and room count, saved with the dialog's save button
    private static Dialog saveBlock(RecyclerView blocks, int index, String number, String rooms) {
        tap(blocks, index);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.locationDetailBlockNumber)).setText(number);
        ((EditText) dialog.findViewById(R.id.locationDetailBlockRoomsCount)).setText(rooms);
        dialog.findViewById(R.id.locationDetailCreateButtonSave).performClick();
        idle();
        return dialog;
    }

    private static String error(Dialog dialog, int layout) {
        return String.valueOf(((TextInputLayout) dialog.findViewById(layout)).getError());
    }

    // the add card opens the QR screen; the scan answers it
    private static void scan(ActivityCreateVertLocation activity, View addCard, String mac) throws InterruptedException {
        addCard.performClick();
        Intent qr = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityQRCode.class.getName(), qr.getComponent().getClassName());
        shadowOf(activity).receiveResult(qr, Activity.RESULT_OK, new Intent().putExtra("option", "QR").putExtra("macAddress", mac).putExtra("password", "pw"));
    }

    // a refresh push, as the cloud sends after a location changes, reloads the admin's locations into the menu's list
    private ActivityAdminSettings locationsList() throws InterruptedException {
        MyUtils.getInstance().topicList.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        // the main screen loads them as it starts; the push loads them again into a new list
        await(300, () -> !MyUtils.getInstance().topicList.isEmpty());
        java.util.List<?> loaded = MyUtils.getInstance().topicList;
        JsonObject message = new JsonObject();
        message.addProperty("email", MAIL);
        message.addProperty("notification_type", "type_background");
        message.addProperty("notification_key", "refresh_admin_locations");
        message.addProperty("notification_data", "");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("pushy.me").setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("message", message.toString()));
        await(300, () -> MyUtils.getInstance().topicList != loaded && !MyUtils.getInstance().topicList.isEmpty());
        return Robolectric.buildActivity(ActivityAdminSettings.class).setup().get();
    }

    private ActivityUpdateVertLocation openTower() throws InterruptedException {
        ActivityAdminSettings list = locationsList();
        ActivityAdminSettings.LocationAdapter.MyViewHolder row = (ActivityAdminSettings.LocationAdapter.MyViewHolder) ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
        assertEquals("Tower", row.binding.nameText.getText().toString());
        row.binding.cardView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityUpdateVertLocation update = Robolectric.buildActivity(ActivityUpdateVertLocation.class, open.putExtra("passValue", "BLOCKS")).setup().get();
        idle();
        return update;
    }


    private ActivityCreateVertLocation createTwoBlocks() {
        ActivityCreateVertLocation activity = Robolectric.buildActivity(ActivityCreateVertLocation.class).setup().get();
        idle();
        FragmentCreateVertProperties properties = (FragmentCreateVertProperties) activity.fragments[1];
        properties.binding.nameEditText.setText("Tower");
        properties.binding.firstAdminInput.setText("bob@example.org");
        properties.binding.submitButton.performClick();
        ((EditText) properties.progressDialog.findViewById(R.id.add_device_input)).setText("2");
        properties.progressDialog.findViewById(R.id.addDeviceButton).performClick();
        idle();
        assertEquals(ActivityLocationVertMap.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, activity.currentIndex);
        return activity;
    }

    private ActivityCreateVertLocation createLocation() throws Exception {
        ActivityCreateVertLocation activity = createTwoBlocks();
        FragmentCreateVertBlocks blocks = (FragmentCreateVertBlocks) activity.fragments[2];
        for (int i = 0; i < 2; i++) {
            saveBlock(blocks.binding.recyclerView, i, String.valueOf(i + 1), "2");
            FragmentCreateVertBlockDetail detail = (FragmentCreateVertBlockDetail) activity.fragments[3];
            detail.binding.cardThree.performClick();
            // the room's administrator typed into the field that has the focus
            EditText admin = ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) detail.binding.listTwo.findViewHolderForAdapterPosition(0)).binding.roomNameInput;
            admin.requestFocus();
            admin.setText("room" + i + "@example.org");
            admin.clearFocus();
            detail.binding.cardFour.performClick();
            idle();
        }
        server.devices.put("AA:00", 111);
        server.devices.put("AA:01", 112);
        blocks.binding.cardThree.performClick();
        idle();
        FragmentCreateVertSiteDoors doors = (FragmentCreateVertSiteDoors) activity.fragments[4];
        scan(activity, doors.binding.cardOne, "AA:00");
        await(300, () -> doors.doors.size() == 1);
        doors.binding.cardTwo.performClick();
        idle();
        blocks.binding.cardFour.performClick();
        idle();
        FragmentCreateVertSiteGuards guards = (FragmentCreateVertSiteGuards) activity.fragments[5];
        scan(activity, guards.binding.cardOne, "AA:01");
        await(300, () -> guards.guards.size() == 1);
        guards.binding.cardTwo.performClick();
        idle();
        blocks.binding.cardTwo.performClick();
        await(300, () -> !server.locations.isEmpty());
        return activity;
    }

    private JsonObject stored() {
        return server.locations.values().iterator().next();
    }

    @Test
    public void aVertLocationIsCreatedWithBlocksRoomsAndSiteDevices() throws Exception {
        createLocation();
        JsonObject location = stored();
        assertEquals("Tower", location.get("location_name").getAsString());
        assertEquals(2, location.getAsJsonArray("location_blocks").size());
        assertEquals("room0@example.org", location.getAsJsonArray("location_blocks").get(0).getAsJsonObject()
                .getAsJsonArray("block_rooms").get(0).getAsJsonObject().get("administrator").getAsString());
        assertEquals("AA:00", location.getAsJsonArray("location_site_doors").get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals("AA:01", location.getAsJsonArray("location_site_guards").get(0).getAsJsonObject().get("mac").getAsString());
        assertTrue(location.get("location_admins").toString().contains("bob@example.org"));
    }

    @Test
    public void theSameSiteDoorScannedTwiceIsRefused() throws Exception {
        ActivityCreateVertLocation activity = createTwoBlocks();
        ((FragmentCreateVertBlocks) activity.fragments[2]).binding.cardThree.performClick();
        idle();
        FragmentCreateVertSiteDoors doors = (FragmentCreateVertSiteDoors) activity.fragments[4];
        server.devices.put(GATE, 111);
        scan(activity, doors.binding.cardOne, GATE);
        await(300, () -> doors.doors.size() == 1);
        doors.binding.cardOne.performClick();
        ActivityQRCode qr = TestKit.scanQr(shadowOf(activity).getNextStartedActivity(), GATE + "#pw");
        assertFalse(qr.isFinishing());
        assertEquals(qr.getString(R.string.device_already_added), TestKit.snackbar(qr));
    }

    @Test
    public void aDuplicateBlockNumberIsRefused() {
        ActivityCreateVertLocation activity = createTwoBlocks();
        Dialog dialog = saveBlock(((FragmentCreateVertBlocks) activity.fragments[2]).binding.recyclerView, 0, "2", "3");
        assertEquals(activity.getString(R.string.message_block_exist), error(dialog, R.id.locationDetailBlockNumberTextInputLayout));
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void anEmptyRoomNumberIsRefused() {
        ActivityCreateVertLocation activity = createTwoBlocks();
        Dialog dialog = saveBlock(((FragmentCreateVertBlocks) activity.fragments[2]).binding.recyclerView, 0, "1", "");
        assertEquals(activity.getString(R.string.message_sender_control_error), error(dialog, R.id.locationDetailBlockRoomsCountTextInputLayout));
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void theLocationAppearsOnTheLocationsPage() throws Exception {
        createLocation();
        ActivityAdminSettings list = locationsList();
        ActivityAdminSettings.LocationAdapter.MyViewHolder row = (ActivityAdminSettings.LocationAdapter.MyViewHolder) ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0);
        assertEquals("Tower", row.binding.nameText.getText().toString());
        // the main screen's locations page lists it with its site door and guard
        await(300, () -> MyUtils.getInstance().locationsFragment != null && MyUtils.getInstance().locationsFragment.locations.stream()
                .anyMatch(l -> l.getLocation_name().equals("Tower") && l.getDevice_list().stream().anyMatch(d -> d.getMac().equals("AA:00"))
                        && l.getDevice_list().stream().anyMatch(d -> d.getMac().equals("AA:01"))));
    }

    @Test
    public void doorsAndGuardsInUseElsewhereAreRefused() throws Exception {
        // Bob's tower holds these as its site door, a block door and its guard
        server.locations.put("B", JsonParser.parseString("{location_id:'B',email:'bob@example.org',location_type:'LOCATION_TYPE_VERT',location_site_doors:[{mac:'AA:07'}],"
                + "location_blocks:[{block_num:'01',block_doors:[{mac:'AA:08'}]}],location_site_guards:[{mac:'AA:09'}]}").getAsJsonObject());
        ActivityCreateVertLocation activity = createTwoBlocks();
        ((FragmentCreateVertBlocks) activity.fragments[2]).binding.cardThree.performClick();
        idle();
        FragmentCreateVertSiteDoors doors = (FragmentCreateVertSiteDoors) activity.fragments[4];
        for (String mac : new String[]{"AA:07", "AA:08", "AA:09"}) {
            server.devices.put(mac, 111);
            scan(activity, doors.binding.cardOne, mac);
            await(300, () -> doors.ready && activity.getString(R.string.device_not_registered).equals(TestKit.snackbar(activity)));
        }
        assertTrue(doors.doors.isEmpty());
    }

    @Test
    public void theLocationIsDeletedWithTheMailedCode() throws Exception {
        createLocation();
        ActivityAdminSettings list = locationsList();
        ((ActivityAdminSettings.LocationAdapter.MyViewHolder) ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(0)).binding.cardView.performClick();
        ActivityUpdateVertLocation update = Robolectric.buildActivity(ActivityUpdateVertLocation.class, shadowOf(list).getNextStartedActivity()).setup().get();
        idle();
        ((FragmentUpdateVertProperties) update.fragments[0]).binding.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesButton).performClick();
        update.dialog.findViewById(R.id.secondCard).performClick();
        await(300, () -> server.lastCode(MAIL) != null);
        update.otpInput.setText(server.lastCode(MAIL));
        update.sendCard.performClick();
        await(300, () -> server.locations.isEmpty());
    }

    private static void editRoom(FragmentUpdateVertBlockDetail detail, int index) {
        ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) detail.binding.listTwo.findViewHolderForAdapterPosition(index)).binding.editIcon.performClick();
    }

    @Test
    public void anUpdateIsSeenAfterReopening() throws Exception {
        createLocation();
        ActivityUpdateVertLocation update = openTower();
        FragmentUpdateVertBlocks blocks = (FragmentUpdateVertBlocks) update.fragments[1];
        FragmentUpdateVertBlockDetail detail = (FragmentUpdateVertBlockDetail) update.fragments[2];
        // block 01 gets a third room
        tap(blocks.binding.recyclerView, 0);
        detail.binding.cardThree.performClick();
        detail.binding.cardOne.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        detail.binding.cardFour.performClick();
        idle();
        // block 02 loses its rooms (the one with an admin after a confirmation) and, empty, is renumbered 07
        tap(blocks.binding.recyclerView, 1);
        detail.binding.cardThree.performClick();
        editRoom(detail, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.device_scenario_edit).performClick();
        editRoom(detail, 0);
        detail.binding.cardFour.performClick();
        idle();
        saveBlock(blocks.binding.recyclerView, 1, "7", "1");
        detail.binding.cardFour.performClick();
        idle();
        // the site door gets a name
        blocks.binding.cardThree.performClick();
        idle();
        FragmentUpdateVertSiteDoors doors = (FragmentUpdateVertSiteDoors) update.fragments[3];
        EditText door = ((FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) doors.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.deviceNameInput;
        door.setText("Gate");
        door.requestFocus();
        door.clearFocus();
        doors.binding.cardTwo.performClick();
        idle();
        blocks.binding.cardTwo.performClick();
        await(300, () -> stored().toString().contains("\"Gate\""));

        DtoLocationVertModel again = openTower().location;
        assertEquals("07", again.getLocation_blocks().get(1).getBlock_num());
        assertEquals(1, again.getLocation_blocks().get(1).getBlock_rooms().size());
        assertEquals(3, again.getLocation_blocks().get(0).getBlock_rooms().size());
        assertEquals("Gate", again.getLocation_site_doors().get(0).getName());
    }
}
