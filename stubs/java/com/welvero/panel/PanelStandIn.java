// Stand-in for the home panel ("monitor") of a location, a device that is not here: it connects to the MQTT broker
// with the hivemq client, listens on its home topic (MAC without colons + "_HOME_TOPIC") for the app's messages
// (message_way "phone_to_tablet") and answers from its own state (devices with values, zones, scenarios, alarm state
// and logs) with "tablet_to_phone" messages; a command changes the state and the change is published to all.
package com.welvero.panel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.datatypes.MqttQos;
import com.hivemq.client.mqtt.mqtt3.Mqtt3AsyncClient;
import com.hivemq.client.mqtt.mqtt3.message.publish.Mqtt3Publish;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class PanelStandIn {
    public final String mac;
    public final String topic;
    public final JsonObject knx = db();
    public final JsonObject rf = db();
    public final JsonObject relay = db();
    public final JsonArray zones = new JsonArray();
    public final JsonArray logs = new JsonArray();
    public final JsonArray occurred = new JsonArray();
    public final List<JsonObject> received = new ArrayList<>();
    public boolean alarmEnable = true;
    public int scenarioId = 3;
    public int armedState = 0;
    // a panel that is switched off hears the messages but answers none
    public volatile boolean silent;
    private final Mqtt3AsyncClient client;

    public PanelStandIn(String host, int port, String mac) throws Exception {
        this.mac = mac;
        this.topic = mac.replace(":", "") + "_HOME_TOPIC";
        client = MqttClient.builder().useMqttVersion3().identifier("panel-" + topic).serverHost(host).serverPort(port).buildAsync();
        client.connect().get(10, TimeUnit.SECONDS);
        client.subscribeWith().topicFilter(topic).qos(MqttQos.AT_LEAST_ONCE).callback(this::onPublish).send().get(10, TimeUnit.SECONDS);
    }

    private static JsonObject db() {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"flatList", "roomList", "deviceList", "fixedScenarioList"}) {
            o.add(k, new JsonArray());
        }
        o.addProperty("selectedScenarioId", 0);
        // the panel's flat and room, in which each device is made
        o.getAsJsonArray("flatList").add(obj("id", 1, "name", "Ground floor"));
        o.getAsJsonArray("roomList").add(obj("id", 1, "flatId", 1, "name", "Living room"));
        return o;
    }

    // the device info names each device's flat and room from the panel's lists
    private static JsonObject named(JsonObject db) {
        for (JsonElement e : db.getAsJsonArray("deviceList")) {
            JsonObject d = e.getAsJsonObject();
            d.addProperty("flatName", name(db.getAsJsonArray("flatList"), d.get("flatId").getAsLong()));
            d.addProperty("roomName", name(db.getAsJsonArray("roomList"), d.get("roomId").getAsLong()));
        }
        return db;
    }

    private static String name(JsonArray list, long id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return str(e.getAsJsonObject(), "name");
        }
        return "";
    }

    public static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) o.add((String) pairs[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) pairs[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) pairs[i], (Number) v);
            else o.addProperty((String) pairs[i], String.valueOf(v));
        }
        return o;
    }

    public JsonObject knxDevice(long id, int type, String name) {
        JsonObject d = obj("id", id, "deviceType", type, "deviceName", name, "roomId", 1, "flatId", 1, "deviceOn", false,
                "desiredTemp", "24.0", "currentTemp", "22.0", "dimmerCurrentValue", 0, "shutterCurrentValue", 0, "shutterState", -1, "hcMode", 100, "climateFanSpeed", 2);
        knx.getAsJsonArray("deviceList").add(d);
        return d;
    }

    public JsonObject rfDevice(long id, int type, String name) {
        JsonObject d = obj("id", id, "deviceId", (int) id, "deviceType", type, "deviceName", name, "roomId", 1, "flatId", 1, "paired", true,
                "deviceOn", false, "desiredTemp", "24.0", "currentTemp", "22.0", "humidity", "50", "mode", 1, "shutterState", -1);
        rf.getAsJsonArray("deviceList").add(d);
        return d;
    }

    public JsonObject relayDevice(long id, int type, String name) {
        JsonObject d = obj("deviceId", id, "relayId", (int) id, "deviceType", type, "deviceName", name, "roomId", 1, "flatId", 1,
                "deviceOn", false, "timeout", 5, "shutterState", -1);
        relay.getAsJsonArray("deviceList").add(d);
        return d;
    }

    // a scenario that sets each listed device on (val 1) or off (val 0): pairs of device id and value
    public void scenario(JsonObject db, long id, String name, long... deviceAndValue) {
        JsonArray devices = new JsonArray();
        for (int i = 0; i < deviceAndValue.length; i += 2) {
            devices.add(obj("scenarioId", id, "deviceId", deviceAndValue[i], "what", 0, "val", deviceAndValue[i + 1]));
        }
        db.getAsJsonArray("fixedScenarioList").add(obj("id", id, "name", name, "selectedScenarioId", -1, "devices", devices));
    }

    // a zone watched out of home and asleep, not while the family is home
    public void zone(int zoneId, String name) {
        zones.add(obj("zoneId", zoneId, "active", true, "name", name, "zoneType", 1, "armDuration", 0, "modeInHome", 0, "modeOutHome", 1, "modeSleep", 1));
    }

    // an alarm goes off in a zone: the panel keeps it in its alarm state and tells everyone
    public synchronized void raiseAlarm(int zoneId) {
        for (JsonElement e : zones) {
            JsonObject z = e.getAsJsonObject();
            if (z.get("zoneId").getAsInt() != zoneId) continue;
            JsonObject alarm = obj("zoneId", zoneId, "zoneName", str(z, "name"), "zoneType", z.get("zoneType").getAsInt(), "detail", "", "alarming", true);
            occurred.add(alarm);
            send("1000", "", alarm, 0);
        }
    }

    public synchronized JsonObject device(JsonObject db, long id) {
        for (JsonElement e : db.getAsJsonArray("deviceList")) {
            JsonObject d = e.getAsJsonObject();
            if ((d.has("id") ? d.get("id") : d.get("deviceId")).getAsLong() == id) return d;
        }
        return null;
    }

    public void stop() {
        try {
            client.disconnect().get(5, TimeUnit.SECONDS);
        } catch (Exception ignored) {
        }
    }

    private void onPublish(Mqtt3Publish publish) {
        JsonObject m = JsonParser.parseString(new String(publish.getPayloadAsBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        if (!"phone_to_tablet".equals(str(m, "message_way")) || !mac.equals(str(m, "to"))) return;
        synchronized (this) {
            received.add(m);
            notifyAll();
            if (!silent) answer(m, str(m, "from"));
        }
    }

    public synchronized JsonObject await(String what, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            for (JsonObject m : received) if (what.equals(str(m, "what")) || what.equals(smartKey(m))) return m;
            wait(100);
        }
        return null;
    }

    private static String smartKey(JsonObject m) {
        String d = str(m, "detailString");
        return d.startsWith("{") ? str(JsonParser.parseString(d).getAsJsonObject(), "key") : "";
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private void send(String what, String to, Object detail, int detailInteger) {
        JsonObject m = obj("what", what, "topic", topic, "message_way", "tablet_to_phone", "from", mac, "to", to,
                "detailString", detail instanceof String ? detail : new Gson().toJson(detail), "detailInteger", detailInteger);
        client.publishWith().topic(topic).qos(MqttQos.AT_LEAST_ONCE).payload(m.toString().getBytes(StandardCharsets.UTF_8)).send();
    }

    private void feedback(String to, String key, long id, Object value) {
        send("3001", to, obj("key", key, "ID", id, "value", value instanceof String ? value : new Gson().toJson(value)), 0);
    }

    private void answer(JsonObject m, String phone) {
        switch (str(m, "what")) {
            case "100":
                send("101", phone, obj("macAddress", mac, "name", "Panel", "alarmSupported", true, "knxSupported", knx.getAsJsonArray("deviceList").size() > 0,
                        "rfSupported", rf.getAsJsonArray("deviceList").size() > 0, "relaySupported", relay.getAsJsonArray("deviceList").size() > 0,
                        "appVersion", "1.0", "baseVersion", "1.0", "fwVersion", "1.0"), 0);
                break;
            case "200":
                send("201", phone, settings(), 0);
                break;
            case "400":
                send("401", phone, obj("zoneList", zones), 0);
                break;
            case "500":
                send("501", phone, obj("logList", logs), 0);
                break;
            case "1003":
                send("1004", phone, obj("list", occurred), 0);
                break;
            case "1001":
                // a user suspends the alarm: each alarming zone stops, and everyone is told which and by whom
                while (occurred.size() > 0) {
                    JsonObject alarm = occurred.remove(0).getAsJsonObject();
                    send("1002", phone, obj("zoneId", alarm.get("zoneId"), "zoneName", alarm.get("zoneName"), "zoneType", alarm.get("zoneType"),
                            "detail", str(m, "detailString"), "suspended", true), 0);
                }
                break;
            case "300":
                int scenario = m.get("detailInteger").getAsInt();
                if (!alarmEnable) {
                    send("302", phone, "", 0);
                    break;
                }
                // scenarios 0, 1 and 2 (in home, out of home, sleep) arm the active zones of type 1 whose mode for it is on;
                // armed (1) when any is, disarmed (0) when none is; 3 is no scenario
                scenarioId = scenario;
                JsonArray armed = new JsonArray();
                String mode = scenario == 0 ? "modeInHome" : scenario == 1 ? "modeOutHome" : "modeSleep";
                for (JsonElement e : zones) {
                    JsonObject z = e.getAsJsonObject();
                    if (scenario < 3 && z.get("active").getAsBoolean() && z.get("zoneType").getAsInt() == 1 && z.get(mode).getAsInt() == 1) {
                        armed.add(obj("text", str(z, "name"), "type", 0));
                    }
                }
                armedState = armed.size() > 0 ? 1 : 0;
                logs.add(obj("date", new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(new Date()), "detail", str(m, "detailString"), "state", armedState == 1 ? 10 : 11, "zoneId", 0, "zoneName", "", "zoneType", 0));
                send("301", "", obj("scenarioId", scenarioId, "armedState", armedState, "infoList", armed, "info", "", "zoneList", zones), 0);
                send("202", "", settings(), 0);
                break;
            case "3000":
                smart(JsonParser.parseString(str(m, "detailString")).getAsJsonObject(), phone);
                break;
            default:
                break;
        }
    }

    private JsonObject settings() {
        return obj("alarmEnable", alarmEnable, "scenarioId", scenarioId, "relayDuration", 30, "relayContactType", 0, "sirenDuration", 60, "sirenType", 0, "armedState", armedState);
    }

    private static boolean toggle(JsonObject d) {
        boolean on = !d.get("deviceOn").getAsBoolean();
        d.addProperty("deviceOn", on);
        return on;
    }

    private void smart(JsonObject s, String phone) {
        String key = str(s, "key");
        long id = s.has("ID") ? s.get("ID").getAsLong() : 0;
        String value = str(s, "value");
        String family = key.substring(0, key.indexOf('_'));
        JsonObject db = family.equals("KNX") ? knx : family.equals("RF") ? rf : relay;
        JsonObject d = device(db, id);
        switch (key.substring(key.indexOf('_') + 1)) {
            case "REQUEST_DB":
                feedback(phone, family + "_ANSWER_DB", 0, named(db));
                return;
            case "EXECUTE_FIXED_SCENARIO":
                for (JsonElement e : db.getAsJsonArray("fixedScenarioList")) {
                    JsonObject sc = e.getAsJsonObject();
                    if (sc.get("id").getAsLong() != id) continue;
                    db.addProperty("selectedScenarioId", id);
                    for (JsonElement x : sc.getAsJsonArray("devices")) {
                        JsonObject target = device(db, x.getAsJsonObject().get("deviceId").getAsLong());
                        if (target == null) continue;
                        boolean on = x.getAsJsonObject().get("val").getAsInt() == 1;
                        target.addProperty("deviceOn", on);
                        long deviceId = (target.has("id") ? target.get("id") : target.get("deviceId")).getAsLong();
                        feedback("", family.equals("KNX") ? "KNX_LIGHT_SET" : family + "_ON_OFF_ALL_SET", deviceId, on ? "1" : "0");
                    }
                    feedback("", key, id, "");
                }
                return;
            default:
                break;
        }
        if (d == null) return;
        switch (key) {
            case "KNX_LIGHT_SET":
            case "KNX_PLUG_SET":
            case "KNX_ON_OFF_SET":
            case "KNX_DIMMER_SET":
            case "KNX_HEATING_SET":
            case "KNX_CLIMATE_SET":
            case "RF_ON_OFF_ALL_SET":
            case "RELAY_ON_OFF_ALL_SET":
                value = toggle(d) ? "1" : "0";
                break;
            case "KNX_DIMMER_CURRENT_VALUE":
                int level = Math.round(Integer.parseInt(value, 16) * 100 / 255f);
                d.addProperty("dimmerCurrentValue", level);
                d.addProperty("deviceOn", level > 0);
                value = String.valueOf(level);
                break;
            case "KNX_SHUTTER_SET":
            case "RF_SHUTTER_SET":
            case "RELAY_SHUTTER_SET":
                d.addProperty("shutterState", Integer.parseInt(value));
                break;
            case "KNX_HEATING_DESIRED_TEMP":
            case "KNX_CLIMATE_DESIRED_TEMP":
            case "RF_THERMOSTAT_DESIRED_TEMP":
                d.addProperty("desiredTemp", value);
                break;
            case "KNX_CLIMATE_MODE":
                d.addProperty("hcMode", d.get("hcMode").getAsInt() == 100 ? 200 : 100);
                value = d.get("hcMode").getAsString();
                break;
            case "KNX_CLIMATE_FAN":
                d.addProperty("climateFanSpeed", d.get("climateFanSpeed").getAsInt() % 3 + 1);
                value = d.get("climateFanSpeed").getAsString();
                break;
            case "RF_THERMOSTAT_MODE":
                d.addProperty("mode", 1 - d.get("mode").getAsInt());
                value = d.get("mode").getAsString();
                break;
            default:
                break;
        }
        feedback("", key, id, value);
    }
}
