package com.welvero.mobile.controllers.locations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.controllers.locations.villa.FragmentCreateVillaDevices;
import com.welvero.mobile.controllers.locations.villa.FragmentCreateVillaProperties;
import com.welvero.mobile.controllers.locations.villa.FragmentUpdateVillaDevices;
import com.welvero.mobile.controllers.locations.villa.FragmentUpdateVillaProperties;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.utils.MyUtils;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class VillaLocationsTest {
    private static final String DOOR = "4C:4B:F9:00:00:01";
    private static final String MONITOR = "4C:4B:F9:00:00:02";
    private static final String TAKEN = "4C:4B:F9:00:00:09";
    private static final String SECOND_DOOR = "4C:4B:F9:00:00:03";
    private CloudServer server;

    @Before
    public void signedIn() throws Exception {
        server = TestKit.signedIn();
        // no administered villa yet: the create screen starts with the new villa's properties
        MyUtils.getInstance().subscriptions.clear();
        server.devices.put(DOOR, 102);
        server.devices.put(MONITOR, 110);
        server.devices.put(TAKEN, 102);
        JsonObject other = new JsonObject();
        other.addProperty("location_id", "other");
        other.addProperty("email", "bob@example.org");
        JsonObject door = new JsonObject();
        door.addProperty("mac", TAKEN);
        JsonArray doors = new JsonArray();
        doors.add(door);
        other.add("location_doors", doors);
        server.locations.put("other", other);
    }

    @After
    public void stop() {
        server.stop();
        MyUtils.getInstance().subscriptions.clear();
    }

    // the devices step opens the QR screen itself (250 ms after it shows, or on its add card); the scan answers it
    private static void scanned(Activity screen, String mac) throws InterruptedException {
        await(300, () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent scan = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivityQRCode.class.getName(), scan.getComponent().getClassName());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("option", "QR").putExtra("macAddress", mac).putExtra("password", "1234"));
    }

    private static String snackbar(ActivityCreateVillaLocation screen) {
        return screen.snackbar == null ? "" : ((TextView) screen.snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    private JsonObject saved(String name) {
        return server.locations.values().stream().filter(l -> name.equals(l.has("location_name") ? l.get("location_name").getAsString() : ""))
                .findAny().orElse(null);
    }

    // properties, then a door and a monitor scanned and named, then saved
    private ActivityCreateVillaLocation create(String name) throws Exception {
        ActivityCreateVillaLocation screen = Robolectric.buildActivity(ActivityCreateVillaLocation.class).setup().get();
        FragmentCreateVillaProperties properties = (FragmentCreateVillaProperties) screen.steps[1];
        assertTrue(properties.binding.councilName.isShown());
        properties.binding.councilName.setText(name);
        properties.binding.saveButton.performClick();
        await(300, () -> screen.devicesFragment != null);
        FragmentCreateVillaDevices devices = screen.devicesFragment;
        scanned(screen, DOOR);
        await(300, () -> screen.location.getLocation_doors().size() == 1);
        devices.binding.cardThree.performClick();
        devices.binding.cardOne.performClick();
        scanned(screen, MONITOR);
        await(300, () -> screen.location.getLocation_monitors().size() == 1);
        screen.location.getLocation_doors().get(0).setName("Gate");
        screen.location.getLocation_monitors().get(0).setName("Hall");
        devices.binding.cardFour.performClick();
        await(300, () -> saved(name) != null);
        return screen;
    }

    @Test
    public void aVillaIsCreatedWithAnAddressAndTwoNamedDevices() throws Exception {
        ActivityCreateVillaLocation screen = create("Villa Ada");
        JsonObject villa = saved("Villa Ada");
        assertEquals(MAIL, villa.get("email").getAsString());
        assertFalse(villa.getAsJsonObject("location_position").get("location_country").getAsString().isEmpty());
        assertFalse(villa.getAsJsonObject("location_position").get("location_district").getAsString().isEmpty());
        JsonArray doors = villa.getAsJsonArray("location_doors");
        JsonArray monitors = villa.getAsJsonArray("location_monitors");
        assertEquals(DOOR, doors.get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals("Gate", doors.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(MONITOR, monitors.get(0).getAsJsonObject().get("mac").getAsString());
        assertEquals("Hall", monitors.get(0).getAsJsonObject().get("name").getAsString());
        await(300, () -> !screen.busy);
    }

    @Test
    public void aTakenMacAndAnEmptyNameAreRefused() throws Exception {
        ActivityCreateVillaLocation screen = Robolectric.buildActivity(ActivityCreateVillaLocation.class).setup().get();
        FragmentCreateVillaProperties properties = (FragmentCreateVillaProperties) screen.steps[1];
        properties.binding.councilName.setText("  ");
        properties.binding.saveButton.performClick();
        assertEquals(1, screen.currentStepIndex);
        assertEquals(screen.getString(R.string.field_required), snackbar(screen));

        properties.binding.councilName.setText("Villa Ada");
        properties.binding.saveButton.performClick();
        await(300, () -> screen.devicesFragment != null);
        scanned(screen, TAKEN);
        await(300, () -> snackbar(screen).equals(screen.getString(R.string.device_not_registered)));
        assertTrue(screen.location.getLocation_doors().isEmpty());
    }

    @Test
    public void theNewVillaIsOnTheLocationsPage() throws Exception {
        create("Villa Ada");
        // the account is open on this phone, so the main screen keeps the session
        server.accounts.put(MAIL, new Gson().fromJson("{email:'" + MAIL + "',user_name:'Ada',phone_number:{verified:true},phone_list:[],phone_current_id:'" + MyUtils.getInstance().getDeviceId() + "'}", JsonObject.class));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(300, () -> MyUtils.getInstance().myLocations.stream().anyMatch(l -> "Villa Ada".equals(l.getLocation_name())));
        // and among the administered ones, which the main screen loads as it starts
        await(300, () -> MyUtils.getInstance().subscriptions.stream().anyMatch(l -> "Villa Ada".equals(l.getLocation_name())));
    }

    // the saved villa opened on the update screen
    private Intent update(String name) {
        DtoLocationVillaModel villa = new Gson().fromJson(saved(name), DtoLocationVillaModel.class);
        MyUtils.getInstance().subscriptions.add(villa);
        return new Intent(RuntimeEnvironment.getApplication(), ActivityUpdateVillaLocation.class)
                .putExtra("location_id", villa.getLocation_id()).putExtra("add_device_type", "");
    }

    @Test
    public void anUpdatedNameAndARemovedDeviceShowAfterReopening() throws Exception {
        create("Villa Ada");
        Intent open = update("Villa Ada");
        ActivityUpdateVillaLocation screen = Robolectric.buildActivity(ActivityUpdateVillaLocation.class, open).setup().get();
        FragmentUpdateVillaProperties properties = (FragmentUpdateVillaProperties) screen.steps[0];
        assertTrue(properties.binding.editTextLocationName.isShown());
        properties.binding.editTextLocationName.setText("Villa Bea");
        properties.binding.cardConfirm.performClick();
        await(300, () -> screen.devicesFragment != null);
        FragmentUpdateVillaDevices devices = screen.devicesFragment;
        devices.monitorsAdapter.removeMonitor(screen.location.getLocation_monitors().get(0));
        devices.binding.cardFour.performClick();
        await(300, () -> saved("Villa Bea") != null);

        MyUtils.getInstance().subscriptions.clear();
        MyUtils.getInstance().subscriptions.add(new Gson().fromJson(saved("Villa Bea"), DtoLocationVillaModel.class));
        ActivityUpdateVillaLocation again = Robolectric.buildActivity(ActivityUpdateVillaLocation.class, open).setup().get();
        assertEquals("Villa Bea", again.location.getLocation_name());
        assertEquals(1, again.location.getLocation_doors().size());
        assertTrue(again.location.getLocation_monitors().isEmpty());
    }

    @Test
    public void aDoorScannedOnTheUpdateScreenIsReadAsADoor() throws Exception {
        create("Villa Ada");
        server.devices.put(SECOND_DOOR, 102);
        ActivityUpdateVillaLocation screen = Robolectric.buildActivity(ActivityUpdateVillaLocation.class, update("Villa Ada")).setup().get();
        ((FragmentUpdateVillaProperties) screen.steps[0]).binding.cardConfirm.performClick();
        await(300, () -> screen.devicesFragment != null);
        screen.devicesFragment.binding.cardOne.performClick();
        Intent scan = shadowOf(screen).getNextStartedActivity();
        ActivityQRCode qr = TestKit.scanQr(scan, SECOND_DOOR + "#5678");
        assertEquals("5678", shadowOf(qr).getResultIntent().getStringExtra("password"));
        shadowOf(screen).receiveResult(scan, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        await(300, () -> screen.location.getLocation_doors().stream().anyMatch(d -> SECOND_DOOR.equals(d.getMac())));
    }
}
