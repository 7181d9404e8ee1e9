package com.welvero.mobile.retrofit.monitor;

import static com.welvero.mobile.TestKit.MAIL;
import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.TestKit.e;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.enums.AppEnums;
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
import java.util.function.Predicate;

// One test's home control: Debian's mosquitto on a free loopback port, the cloud stand-in passing the app's panel
// messages on to it, panel stand-ins on it, each a monitor of the signed-in user's location "Home".
public final class MqttTestRig {
    private final int port;
    final CloudServer cloud;
    private final List<PanelStandIn> panels = new ArrayList<>();
    private final Process mosquitto;
    private final JsonArray devices = new JsonArray();

    public MqttTestRig() throws Exception {
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = s.getLocalPort();
        }
        File conf = File.createTempFile("mosquitto", ".conf");
        conf.deleteOnExit();
        Files.writeString(conf.toPath(), "listener " + port + " 127.0.0.1\nallow_anonymous true\n");
        mosquitto = new ProcessBuilder("/usr/sbin/mosquitto", "-c", conf.getPath()).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        await(() -> {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return true;
            } catch (Exception e) {
                return false;
            }
        });
        cloud = TestKit.signedIn();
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
        MyUtils.getInstance().getPreferences().edit().putString("BrokerHost", "127.0.0.1").putInt("BrokerPort", port).commit();
        MyUtils.getInstance().mqttPort = port;
        MonitorUtil.monitors.clear();
    }

    public PanelStandIn panel(String mac) throws Exception {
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
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    FragmentLocations page() {
        return MyUtils.getInstance().locationsFragment;
    }

    // the panel's devices as the locations page lists them
    RecyclerView shown(String mac) {
        await(() -> page() != null && page().recyclerViewsByMac.get(mac) != null
                && ((RecyclerView) page().recyclerViewsByMac.get(mac)).findViewHolderForAdapterPosition(0) != null);
        return (RecyclerView) page().recyclerViewsByMac.get(mac);
    }

    MonitorModel monitorReady(String mac) {
        await(() -> MonitorUtil.getMonitor(mac) != null && MonitorUtil.getMonitor(mac).getMonitorState() == 2);
        return MonitorUtil.getMonitor(mac);
    }

    // the view whose click the given listener handles
    public static View button(View view, Predicate<View.OnClickListener> listener) {
        if (listener.test(shadowOf(view).getOnClickListener())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = button(((ViewGroup) view).getChildAt(i), listener);
                if (found != null) return found;
            }
        }
        return null;
    }

    public void stop() {
        if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().exit();
        panels.forEach(PanelStandIn::stop);
        cloud.stop();
        mosquitto.destroy();
    }
}
