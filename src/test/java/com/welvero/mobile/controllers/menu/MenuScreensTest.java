package com.welvero.mobile.controllers.menu;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.TestKit.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.hotspot.HotspotDevice;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    private CloudServer server;

    @Before
    public void signedIn() throws Exception {
        server = TestKit.signedIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void appSettingsAreSavedAndShownAfterReopening() throws Exception {
        LinphoneManager.getInstance().start();
        ActivityController<ActivityAppSettings> controller = Robolectric.buildActivity(ActivityAppSettings.class).setup();
        ActivityAppSettings screen = controller.get();
        screen.binding.vibrationSwitch.performClick();
        screen.binding.micGainUp.performClick();
        controller.pause().stop().destroy();
        await(() -> server.store.containsKey("settings:" + MAIL) && !server.store.get("settings:" + MAIL).isEmpty());
        assertTrue(server.store.get("settings:" + MAIL).get(0).get("vibration").getAsBoolean());

        screen = Robolectric.buildActivity(ActivityAppSettings.class).setup().get();
        assertTrue(screen.binding.vibrationSwitch.isChecked());
        assertEquals("1", screen.binding.micGainText.getText().toString());
    }

    @Test
    public void listsAdministeredLocationsAndRemovesAnAdmin() throws Exception {
        JsonObject villa = new JsonObject();
        villa.addProperty("location_id", "v1");
        villa.addProperty("location_name", "Seaside");
        villa.addProperty("location_type", AppEnums.LOCATION_TYPE_VILLA.name());
        villa.addProperty("email", MAIL);
        villa.add("location_doors", new JsonArray());
        villa.add("location_monitors", new JsonArray());
        server.locations.put("v1", villa);
        Context context = RuntimeEnvironment.getApplication();
        RetrofitRequests.sendUserEmptyWithFlagOff(context);
        await(() -> !MyUtils.getInstance().subscriptions.isEmpty());

        ActivityAdminSettings screen = Robolectric.buildActivity(ActivityAdminSettings.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Seaside", ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString());

        RetrofitRequests.sendAdminLocationsOperation(context, new AdminLocationsOperationsModel(MAIL, MyUtils.getInstance().getDeviceId(), "en", "v1"));
        await(() -> !server.locations.containsKey("v1"));
        RetrofitRequests.sendUserEmptyWithFlagOff(context);
        await(() -> MyUtils.getInstance().subscriptions.isEmpty());
        screen = Robolectric.buildActivity(ActivityAdminSettings.class).setup().get();
        assertEquals(0, screen.locations.size());
    }

    @Test
    public void sendsAnEmailMessageButRefusesAnEmptyOne() {
        ActivityEmail screen = Robolectric.buildActivity(ActivityEmail.class).setup().get();
        screen.findViewById(R.id.send_card).performClick();
        assertEquals(screen.getString(R.string.field_required), snackbar(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.emailField.setText("The door camera works well.");
        screen.findViewById(R.id.send_card).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("The door camera works well.", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void opensThePrivacyTextAndPagesThroughTheUserGuide() {
        ActivityPrivacy privacy = Robolectric.buildActivity(ActivityPrivacy.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityPrivacy.class).putExtra("signUp", true)).setup().get();
        assertTrue(privacy.findViewById(R.id.privacy_scroll).isShown());
        privacy.findViewById(R.id.accept_button).performClick();
        assertEquals(ActivityUserPreference.class.getName(), shadowOf(privacy).getNextStartedActivity().getComponent().getClassName());

        ActivityPDFReader reader = Robolectric.buildActivity(ActivityPDFReader.class).setup().get();
        PDFView pdf = reader.findViewById(R.id.pdf_view);
        assertEquals(3, pdf.getPageCount());
        assertEquals(0, pdf.getCurrentPage());
        pdf.jumpTo(1);
        pdf.jumpTo(2);
        assertEquals(2, pdf.getCurrentPage());
    }

    @Test
    public void setsUpADevicesWifiThroughItsHotspot() throws Exception {
        HotspotDevice device = HotspotDevice.start(0);
        MyUtils.getInstance().getPreferences().edit().putString("HotspotHost", "127.0.0.1").putInt("HotspotPort", device.port()).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        connectedTo(wifi, "HomeNet");

        ActivityWifiSettings screen = Robolectric.buildActivity(ActivityWifiSettings.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityWifiSettings.class).putExtra("deviceType", AppEnums.DEVICE_TYPE_BOX_DOOR.name())).setup().get();
        screen.binding.startCard.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, screen.currentPage);
        ((EditText) screen.findViewById(R.id.hotspot_edittext)).setText("secret-pass");
        screen.findViewById(R.id.hotspot_save).performClick();
        assertEquals(2, screen.currentPage);

        screen.findViewById(R.id.connect_card).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        connectedTo(wifi, "IBOX_Hotspot");
        await(300, () -> screen.currentPage == 3);
        assertEquals("HomeNet", device.ssid);
        assertEquals("secret-pass", device.password);
        assertFalse(screen.isFinishing());
        device.stop();
    }

    private static void connectedTo(WifiManager wifi, String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifi).setConnectionInfo(info);
    }
}
