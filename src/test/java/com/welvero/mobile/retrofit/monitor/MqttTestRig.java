package com.welvero.mobile.retrofit.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.retrofit.RetrofitCloudClient;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.panel.PanelStandIn;

import org.robolectric.Robolectric;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// One test's home control: Debian's mosquitto on a free loopback port, the cloud stand-in passing the app's panel
// messages on to it, panel stand-ins on it, each a monitor of the signed-in user's location "Home".
final class MqttTestRig {
    static final String MAIL = "ada@example.org";
    final int port;
    final CloudServer cloud;
    final List<PanelStandIn> panels = new ArrayList<>();
    private final Process mosquitto;
    private final JsonArray devices = new JsonArray();
    MainActivity main;

    MqttTestRig() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
        mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        waitFor(() -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        }, 10000);
        cloud = CloudServer.start(0);
        cloud.relayTo(port);
        JsonObject location = new JsonObject();
        location.addProperty("location_id", e("L1"));
        location.addProperty("location_name", e("Home"));
        location.addProperty("location_type", e("LOCATION_TYPE_VILLA"));
        location.addProperty("email", MAIL);
        location.add("location_devices", devices);
        cloud.locations.put("L1", location);
        JsonObject account = new JsonObject();
        account.addProperty("email", MAIL);
        account.addProperty("user_name", "Ada");
        account.addProperty("phone_current_id", MyUtils.getInstance().getDeviceId());
        account.add("phone_number", new JsonObject());
        cloud.accounts.put(MAIL, account);
        RetrofitCloudClient.baseUrl = cloud.url();
        MyUtils.getInstance().getPreferences().edit().putString("UserMail", MAIL).putString("BrokerHost", "127.0.0.1").putInt("BrokerPort", port).commit();
        MyUtils.getInstance().mqttPort = port;
        MonitorUtil.monitors.clear();
    }

    // the cloud sends a location's texts encrypted the way the app's location request reads them
    private static String e(String text) {
        return AesEncryptDecrypt.encrypt(AesEncryptDecrypt.encrypt(text));
    }

    PanelStandIn panel(String mac) throws Exception {
        PanelStandIn panel = new PanelStandIn("127.0.0.1", port, mac);
        panels.add(panel);
        JsonObject device = new JsonObject();
        device.addProperty("mac", e(mac));
        device.addProperty("name", e("Panel"));
        device.addProperty("type", e(AppEnums.DEVICE_TYPE_MONITOR.name()));
        device.addProperty("state", 1);
        devices.add(device);
        return panel;
    }

    // the user, signed in, opens the app on its main screen
    void startApp() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    FragmentLocations page() {
        return MyUtils.getInstance().locationsFragment;
    }

    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    // the panel's devices as the locations page lists them
    RecyclerView shown(String mac) {
        waitFor(() -> page() != null && page().recyclerViewsByMac.get(mac) != null
                && ((RecyclerView) page().recyclerViewsByMac.get(mac)).findViewHolderForAdapterPosition(0) != null, 20000);
        return (RecyclerView) page().recyclerViewsByMac.get(mac);
    }

    MonitorModel monitorReady(String mac) {
        waitFor(() -> MonitorUtil.getMonitor(mac) != null && MonitorUtil.getMonitor(mac).getMonitorState() == 2, 20000);
        return MonitorUtil.getMonitor(mac);
    }

    void stop() {
        if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().exit();
        panels.forEach(PanelStandIn::stop);
        cloud.stop();
        mosquitto.destroy();
    }
}
