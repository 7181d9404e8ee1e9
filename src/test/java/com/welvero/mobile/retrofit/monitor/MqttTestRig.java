package com.welvero.mobile.retrofit.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.sun.net.httpserver.HttpServer;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.retrofit.RetrofitCloudClient;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.panel.PanelStandIn;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

// One test's home control: Debian's mosquitto on a free loopback port, panel stand-ins on it, the cloud's relay of
// the app's sendMonitorMessage calls to the broker, and the app's HiveMqClient pointed at it all.
final class MqttTestRig {
    final int port;
    final List<PanelStandIn> panels = new ArrayList<>();
    private final Process mosquitto;
    private final Mqtt3BlockingClient relayClient;
    private final HttpServer relay;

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
        relayClient = MqttClient.builder().useMqttVersion3().identifier("cloud-relay").serverHost("127.0.0.1").serverPort(port).buildBlocking();
        relayClient.connect();
        relay = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        relay.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (exchange.getRequestURI().getPath().endsWith("sendMonitorMessage")) {
                JsonObject m = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                relayClient.publishWith().topic(m.get("topic").getAsString()).payload(body).send();
            }
            byte[] answer = "SUCCESSFUL".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        relay.start();
        RetrofitCloudClient.baseUrl = "http://127.0.0.1:" + relay.getAddress().getPort() + "/";
        MyUtils.getInstance().getPreferences().edit().putString("BrokerHost", "127.0.0.1").putInt("BrokerPort", port).commit();
        MyUtils.getInstance().mqttPort = port;
        MonitorUtil.monitors.clear();
    }

    // a panel of one of the user's locations: stored as the location's monitor device
    PanelStandIn panel(String mac) throws Exception {
        PanelStandIn panel = new PanelStandIn("127.0.0.1", port, mac);
        panels.add(panel);
        ContentValues values = new ContentValues();
        values.put("locationId", AesEncryptDecrypt.encrypt("L1"));
        values.put("macAddress", AesEncryptDecrypt.encrypt(mac));
        values.put("name", AesEncryptDecrypt.encrypt("Home"));
        values.put("type", AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_MONITOR.name()));
        DataBaseHelper.getInstance(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("MyDevices", null, values);
        return panel;
    }

    void startApp() {
        new HiveMqClient().start();
    }

    static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    MonitorModel monitorReady(String mac) {
        waitFor(() -> MonitorUtil.getMonitor(mac) != null && MonitorUtil.getMonitor(mac).getMonitorState() == 2, 20000);
        return MonitorUtil.getMonitor(mac);
    }

    void stop() {
        if (HiveMqClient.getInstance() != null) HiveMqClient.getInstance().exit();
        panels.forEach(PanelStandIn::stop);
        relayClient.disconnect();
        relay.stop(0);
        mosquitto.destroy();
    }
}
