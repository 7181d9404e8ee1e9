package com.welvero.mobile.controllers.locations.vert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.retrofit.RetrofitCloudClient;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VertLocationTest {
    private static final String MAIL = "ada@example.org";
    private CloudServer server;

    @Before
    public void signIn() throws Exception {
        server = CloudServer.start(0);
        RetrofitCloudClient.baseUrl = server.url();
        RuntimeEnvironment.getApplication().getSharedPreferences("CloudShared", Context.MODE_PRIVATE).edit().putString("UserMail", MAIL).commit();
    }

    @After
    public void stopCloud() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static EditText text(Activity activity, String value) {
        EditText edit = new EditText(activity);
        edit.setText(value);
        return edit;
    }

    // the block dialog: its number and room count, saved with BlockSaveClickListener
    private static TextInputLayout saveBlock(FragmentCreateVertBlocks blocks, int index, String number, String rooms) {
        TextInputLayout numberLayout = new TextInputLayout(blocks.activity);
        new BlockSaveClickListener(blocks, text(blocks.activity, number), numberLayout, index, text(blocks.activity, rooms),
                new TextInputLayout(blocks.activity), new Dialog(blocks.activity), 0).onClick(null);
        idle();
        return numberLayout;
    }

    private static void scanDevice(ActivityCreateVertLocation activity, String mac) {
        Intent data = new Intent().putExtra("option", "QR").putExtra("macAddress", mac).putExtra("password", "pw");
        new VertLocationDispatcher(activity, 2).onActivityResult(new ActivityResult(Activity.RESULT_OK, data));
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
        assertEquals(2, activity.currentIndex);
        return activity;
    }

    private ActivityCreateVertLocation createLocation() throws Exception {
        ActivityCreateVertLocation activity = createTwoBlocks();
        FragmentCreateVertBlocks blocks = (FragmentCreateVertBlocks) activity.fragments[2];
        for (int i = 0; i < 2; i++) {
            saveBlock(blocks, i, String.valueOf(i + 1), "2");
            FragmentCreateVertBlockDetail detail = (FragmentCreateVertBlockDetail) activity.fragments[3];
            detail.block.getBlock_rooms().get(0).setAdministrator("room" + i + "@example.org");
            detail.binding.cardFour.performClick();
            idle();
        }
        server.devices.put("AA:00", 111);
        server.devices.put("AA:01", 112);
        activity.showFragment(4);
        idle();
        scanDevice(activity, "AA:00");
        FragmentCreateVertSiteDoors doors = (FragmentCreateVertSiteDoors) activity.fragments[4];
        await(() -> doors.doors.size() == 1);
        doors.binding.cardTwo.performClick();
        idle();
        activity.showFragment(5);
        idle();
        scanDevice(activity, "AA:01");
        FragmentCreateVertSiteGuards guards = (FragmentCreateVertSiteGuards) activity.fragments[5];
        await(() -> guards.guards.size() == 1);
        guards.binding.cardTwo.performClick();
        idle();
        blocks.binding.cardTwo.performClick();
        await(() -> !server.locations.isEmpty());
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
    public void aDuplicateBlockNumberIsRefused() {
        ActivityCreateVertLocation activity = createTwoBlocks();
        TextInputLayout layout = saveBlock((FragmentCreateVertBlocks) activity.fragments[2], 0, "2", "3");
        assertEquals(activity.getString(R.string.message_block_exist), String.valueOf(layout.getError()));
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void anEmptyRoomNumberIsRefused() {
        ActivityCreateVertLocation activity = createTwoBlocks();
        FragmentCreateVertBlocks blocks = (FragmentCreateVertBlocks) activity.fragments[2];
        TextInputLayout roomsLayout = new TextInputLayout(activity);
        new BlockSaveClickListener(blocks, text(activity, "1"), new TextInputLayout(activity), 0, text(activity, ""),
                roomsLayout, new Dialog(activity), 0).onClick(null);
        assertEquals(activity.getString(R.string.message_sender_control_error), String.valueOf(roomsLayout.getError()));
        assertEquals(2, activity.currentIndex);
    }

    @Test
    public void theLocationAppearsOnTheLocationsPage() throws Exception {
        createLocation();
        MyUtils.getInstance().topicList.clear();
        RetrofitRequests.sendUserEmptyWithFlagOff(RuntimeEnvironment.getApplication());
        await(() -> MyUtils.getInstance().topicList.stream().anyMatch(l -> "Tower".equals(l.getLocation_name())));
    }

    @Test
    public void anUpdateIsSeenAfterReopening() throws Exception {
        createLocation();
        String id = stored().get("location_id").getAsString();
        RetrofitRequests.sendUserEmptyWithFlagOff(RuntimeEnvironment.getApplication());
        await(() -> !MyUtils.getInstance().topicList.isEmpty());
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityUpdateVertLocation.class).putExtra("location_id", id).putExtra("passValue", "BLOCKS");
        ActivityUpdateVertLocation update = Robolectric.buildActivity(ActivityUpdateVertLocation.class, open).setup().get();
        idle();
        DtoLocationVertModel location = update.location;
        location.getLocation_blocks().get(1).setBlock_num("07");
        location.getLocation_blocks().get(0).getBlock_rooms().remove(1);
        location.getLocation_blocks().get(0).getBlock_rooms().add(new com.welvero.mobile.models.locations.DtoLocationRoomModel());
        location.getLocation_blocks().get(0).getBlock_rooms().get(1).setRoom_no("005");
        DtoLocationDeviceModel door = location.getLocation_site_doors().get(0);
        door.setName("Gate");
        ((FragmentUpdateVertBlocks) update.fragments[1]).binding.cardTwo.performClick();
        await(() -> stored().toString().contains("\"Gate\""));

        MyUtils.getInstance().topicList.clear();
        RetrofitRequests.sendUserEmptyWithFlagOff(RuntimeEnvironment.getApplication());
        await(() -> !MyUtils.getInstance().topicList.isEmpty());
        ActivityUpdateVertLocation reopened = Robolectric.buildActivity(ActivityUpdateVertLocation.class, open).setup().get();
        DtoLocationVertModel again = reopened.location;
        assertTrue(again.getLocation_blocks().stream().anyMatch(b -> b.getBlock_num().equals("07")));
        assertEquals("005", again.getLocation_blocks().get(0).getBlock_rooms().get(1).getRoom_no());
        assertEquals(2, again.getLocation_blocks().get(0).getBlock_rooms().size());
        assertEquals("Gate", again.getLocation_site_doors().get(0).getName());
    }
}
