// Stand-in for the Welvero cloud server (its REST API, which is not available here): an HTTP server on loopback
// that answers every path of ApiRetrofit from accounts, phones, locations, calls, requests and settings kept in
// memory. Codes it "sends" by mail or SMS are kept and read with lastCode(mail). Messages for a home panel
// (sendMonitorMessage) are passed on to their topic on the MQTT broker given with relayTo(port). After a change that
// concerns other accounts or the user's other phones it sends their phones (registered with setToken) the
// type_background push the app refreshes on, through Pushy.
package com.welvero.cloud;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hivemq.client.mqtt.MqttClient;
import com.hivemq.client.mqtt.mqtt3.Mqtt3BlockingClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvero.mobile.utils.AesEncryptDecrypt;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import me.pushy.sdk.Pushy;

public final class CloudServer {
    public static final String SUCCESSFUL = "SUCCESSFUL";
    public static final String UNSUCCESSFUL = "UNSUCCESSFUL";
    public static final String NOT_FOUND = "NOT_FOUND";
    public static final String ERROR_REQUEST_DATA_NULL = "ERROR_REQUEST_DATA_NULL";
    static final int SIGN_ERRORS_TO_BLOCK = 5;
    static final long BLOCK_MILLIS = 30 * 60000L;

    public final Map<String, JsonObject> accounts = new HashMap<>();
    public final Map<String, JsonObject> locations = new HashMap<>();
    public final Map<String, List<JsonObject>> calls = new HashMap<>();
    public final Map<String, byte[]> images = new HashMap<>();
    public final Map<String, List<JsonObject>> store = new HashMap<>();
    public final List<JsonObject> earthquakes = new ArrayList<>();
    // the devices that answer the cloud: MAC -> the app_id of their kind (102 villa door, 103 box door, 110 monitor,
    // 113 indoor, 115 diafonbox gateway, 116 smart diafonbox)
    public final Map<String, Integer> devices = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> signUpOptions = new HashMap<>();
    private final Random random = new Random();
    private final HttpServer server;
    private Mqtt3BlockingClient broker;

    private CloudServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    // port 0 picks a free port
    public static CloudServer start(int port) throws IOException {
        return new CloudServer(port);
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        if (broker != null) {
            broker.disconnect();
        }
    }

    public void relayTo(int mqttPort) {
        broker = MqttClient.builder().useMqttVersion3().serverHost("127.0.0.1").serverPort(mqttPort).buildBlocking();
        broker.connect();
    }

    public synchronized String lastCode(String mail) {
        return codes.get(mail);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        Object answer;
        synchronized (this) {
            answer = answer(path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
        }
        byte[] bytes;
        int status = 200;
        if (answer == null) {
            status = 404;
            bytes = new byte[0];
        } else if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
        } else {
            bytes = (answer instanceof String ? (String) answer : new Gson().toJson((JsonElement) answer)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", answer instanceof String ? "text/plain" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) pairs[i], (JsonElement) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) pairs[i], (Boolean) v);
            } else if (v instanceof Number) {
                o.addProperty((String) pairs[i], (Number) v);
            } else {
                o.addProperty((String) pairs[i], (String) v);
            }
        }
        return o;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        return a;
    }

    private List<JsonObject> list(String key) {
        return store.computeIfAbsent(key, k -> new ArrayList<>());
    }

    // the location's admin is the user who created it, or one of a vert location's admins
    private boolean adminOf(JsonObject location, String mail) {
        return s(location, "email").equals(mail) || !mail.isEmpty() && location.get("location_admins") instanceof JsonObject
                && location.get("location_admins").toString().contains("\"email\":\"" + mail + "\"");
    }

    // a location as the app sent it, the way the locations list carries it: its devices (a villa's doors and monitors;
    // a vert's site doors, guards, block doors and room devices) and its rooms, texts encrypted twice (the app decrypts
    // them once into its database and once reading them back)
    private static JsonObject listed(JsonObject l) {
        List<JsonObject> all = new ArrayList<>();
        JsonArray devices = new JsonArray(), rooms = new JsonArray();
        for (String key : new String[]{"location_doors", "location_monitors", "location_site_doors", "location_site_guards", "location_room_devices"}) {
            arr(l, key).forEach(d -> all.add(d.getAsJsonObject()));
        }
        for (JsonElement b : arr(l, "location_blocks")) {
            String block = s(b.getAsJsonObject(), "block_num");
            for (JsonElement d : arr(b.getAsJsonObject(), "block_doors")) {
                JsonObject door = d.getAsJsonObject().deepCopy();
                door.addProperty("block_num", block);
                all.add(door);
            }
            for (JsonElement r : arr(b.getAsJsonObject(), "block_rooms")) {
                rooms.add(obj("block_num", e(block), "room_num", e(s(r.getAsJsonObject(), "room_no")), "room_admin", e(s(r.getAsJsonObject(), "administrator"))));
            }
        }
        all.forEach(d -> devices.add(listedDevice(d)));
        return obj("location_id", e(s(l, "location_id")), "location_name", e(s(l, "location_name")), "location_type", e(s(l, "location_type")),
                "location_devices", devices, "location_rooms", rooms);
    }

    private static JsonObject listedDevice(JsonObject d) {
        return obj("mac", e(s(d, "mac")), "name", e(s(d, "name")), "type", e(s(d, "type")), "door_num", s(d, "door_num"),
                "block_num", e(s(d, "block_num")), "room_num", e(s(d, "room_num")));
    }

    private static String e(String text) {
        return AesEncryptDecrypt.encrypt(AesEncryptDecrypt.encrypt(text));
    }

    private static String d(String text) {
        return AesEncryptDecrypt.decrypt(AesEncryptDecrypt.decrypt(text));
    }

    private static JsonArray arr(JsonObject o, String key) {
        return o.get(key) instanceof JsonArray ? o.getAsJsonArray(key) : new JsonArray();
    }

    // a location kept the way the locations list carries it (location_devices, texts encrypted) or as the app sent it
    private static boolean kept(JsonObject l) {
        return l.has("location_devices");
    }

    // the accounts a location concerns: its creator and admins, its rooms' admins and its room users
    private Set<String> members(String id) {
        Set<String> mails = new LinkedHashSet<>();
        JsonObject l = locations.get(id);
        if (l == null) {
            return mails;
        }
        mails.add(s(l, "email"));
        if (l.get("location_admins") instanceof JsonObject) {
            l.getAsJsonObject("location_admins").entrySet().forEach(a -> mails.add(a.getValue().isJsonObject() ? s(a.getValue().getAsJsonObject(), "email") : ""));
        }
        arr(l, "location_rooms").forEach(r -> mails.add(d(s(r.getAsJsonObject(), "room_admin"))));
        arr(l, "location_blocks").forEach(b -> arr(b.getAsJsonObject(), "block_rooms").forEach(r -> mails.add(s(r.getAsJsonObject(), "administrator"))));
        store.forEach((key, users) -> users.forEach(u -> {
            if (key.startsWith("getRoomUsers:") && s(u, "location_id").equals(id)) {
                mails.add(s(u, "email"));
            }
        }));
        mails.remove("");
        return mails;
    }

    // the room (block, room) of a location gets the given admin
    private static void setRoomAdmin(JsonObject l, String block, String room, String admin) {
        arr(l, "location_rooms").forEach(r -> {
            if (d(s(r.getAsJsonObject(), "block_num")).equals(block) && d(s(r.getAsJsonObject(), "room_num")).equals(room)) {
                r.getAsJsonObject().addProperty("room_admin", e(admin));
            }
        });
        arr(l, "location_blocks").forEach(b -> arr(b.getAsJsonObject(), "block_rooms").forEach(r -> {
            if (s(b.getAsJsonObject(), "block_num").equals(block) && s(r.getAsJsonObject(), "room_no").equals(room)) {
                r.getAsJsonObject().addProperty("administrator", admin);
            }
        }));
    }

    // the type_background push the app's NotificationUtils.handleRefreshNotification reads, to each phone of the accounts
    private void push(Collection<String> mails, String key, String data) {
        for (JsonObject phone : list("setToken")) {
            if (mails.contains(s(phone, "email"))) {
                Pushy.deliver(s(phone, "push_kit_token"), obj("email", s(phone, "email"), "notification_type", "type_background",
                        "notification_key", key, "notification_id", random.nextInt(100000), "notification_data", data).toString());
            }
        }
    }

    // a location (l, as it was or is now) changed: its users' phones reload their locations, its admins' phones their
    // admin locations (a vert that is still there: only that one)
    private void changed(String id, JsonObject l, Set<String> users) {
        push(users, "refresh_my_locations", "");
        Set<String> admins = new LinkedHashSet<>();
        users.forEach(m -> {
            if (adminOf(l, m)) {
                admins.add(m);
            }
        });
        boolean vert = locations.containsKey(id) && s(l, "location_type").equals("LOCATION_TYPE_VERT");
        push(admins, vert ? "refresh_only_vert_location" : "refresh_admin_locations", vert ? id : "");
    }

    // a location saved again as the app sends it: the accounts it concerned and concerns now are told
    private void replace(String id, JsonObject l) {
        Set<String> users = members(id);
        locations.put(id, l);
        users.addAll(members(id));
        changed(id, l, users);
    }

    // a diafonbox room or smart diafonbox is a villa of its own: its gateway is its door (a smart one's also its monitor)
    private static void diafonBox(JsonObject in, boolean smart) {
        JsonObject door = obj("mac", s(in, "gateway_mac"), "name", s(in, "gateway_name"), "door_num", s(in, "door_num"),
                "block_num", s(in, "location_block"), "room_num", s(in, "location_room"),
                "type", smart ? "DEVICE_TYPE_GATEWAY_SMART_DOOR" : "DEVICE_TYPE_GATEWAY_DOOR");
        JsonArray doors = new JsonArray(), monitors = new JsonArray();
        doors.add(door);
        if (smart) {
            JsonObject monitor = door.deepCopy();
            monitor.addProperty("type", "DEVICE_TYPE_GATEWAY_SMART_MONITOR");
            monitors.add(monitor);
        }
        in.addProperty("location_type", "LOCATION_TYPE_VILLA");
        in.add("location_doors", doors);
        in.add("location_monitors", monitors);
    }

    private Object answer(String path, JsonObject in) {
        String mail = s(in, "email");
        JsonObject account = accounts.get(mail);
        switch (path) {
            case "mailControl":
                if (account == null) {
                    return obj("result", "100");
                }
                return obj("result", s(account.getAsJsonObject("phone_number"), "verified").equals("true") ? "200" : "201",
                        "name", s(account, "user_name"), "surname", s(account, "user_surname"));
            case "verifyUserPhoneNumber":
                if (account == null || !(in.get("phone_number") instanceof JsonObject)) {
                    return UNSUCCESSFUL;
                }
                account.add("phone_number", in.get("phone_number"));
                // fall through: the code goes to the new number
            case "sendVerificationCode":
                codes.put(mail, String.format("%06d", random.nextInt(1000000)));
                return SUCCESSFUL;
            case "sendVerification": {
                String code = codes.get(mail);
                if (code == null) {
                    return NOT_FOUND;
                }
                if (!code.equals(s(in, "code"))) {
                    return UNSUCCESSFUL;
                }
                codes.remove(mail);
                String type = s(in, "verification_type");
                if (type.endsWith("SIGN_UP")) {
                    // a sign-up is verified before its account is made; a code that went by SMS verifies its phone number
                    signUpOptions.put(mail, s(in, "verification_option"));
                }
                if (account != null) {
                    if (type.endsWith("PASSWORD_FORGOT") || type.endsWith("CHANGE_PASSWORD")) {
                        account.addProperty("password_reset", true);
                    } else if (type.endsWith("NEW_DEVICE") || type.endsWith("BLOCKED")) {
                        account.getAsJsonArray("phone_list").add(obj("phone_id", s(in, "phone_id")));
                        account.addProperty("sign_errors", 0);
                        account.addProperty("blocked_until", 0);
                    } else if (type.endsWith("VERIFY_PHONE")) {
                        account.getAsJsonObject("phone_number").addProperty("verified", true);
                    } else if (type.endsWith("DELETE_REQUEST")) {
                        accounts.remove(mail);
                    }
                }
                return SUCCESSFUL;
            }
            case "signUp": {
                if (account != null || mail.isEmpty()) {
                    return UNSUCCESSFUL;
                }
                JsonArray phoneList = new JsonArray();
                phoneList.add(obj("phone_id", s(in, "phone_id"), "phone_model", s(in, "phone_model")));
                JsonObject number = in.get("phone_number") instanceof JsonObject ? in.getAsJsonObject("phone_number") : obj();
                number.addProperty("verified", signUpOptions.getOrDefault(mail, "").endsWith("SMS"));
                accounts.put(mail, obj("email", mail, "password", s(in, "password"), "user_name", s(in, "user_name"),
                        "user_surname", s(in, "user_surname"), "join", String.valueOf(System.currentTimeMillis()),
                        "sip", "sip:" + (100 + accounts.size()) + "@127.0.0.1", "phone_current_id", s(in, "phone_id"),
                        "phone_number", number, "info_mail", in.has("send_info_mail") && in.get("send_info_mail").getAsBoolean(),
                        "phone_list", phoneList, "sign_error_list", new JsonArray(), "language", s(in, "language"),
                        "sign_errors", 0, "blocked_until", 0));
                return SUCCESSFUL;
            }
            case "signIn": {
                if (account == null) {
                    return obj("result", "0");
                }
                long left = account.get("blocked_until").getAsLong() - System.currentTimeMillis();
                if (left > 0) {
                    return obj("result", "202", "extra_data", String.valueOf(left));
                }
                if (account.has("password_reset")) {
                    account.remove("password_reset");
                    account.addProperty("password", s(in, "password"));
                }
                if (!s(account, "password").equals(s(in, "password"))) {
                    int errors = account.get("sign_errors").getAsInt() + 1;
                    account.addProperty("sign_errors", errors);
                    account.getAsJsonArray("sign_error_list").add(obj("phone_id", s(in, "phone_id"), "date", String.valueOf(System.currentTimeMillis())));
                    if (errors >= SIGN_ERRORS_TO_BLOCK) {
                        account.addProperty("blocked_until", System.currentTimeMillis() + BLOCK_MILLIS);
                        return obj("result", "202", "extra_data", String.valueOf(BLOCK_MILLIS));
                    }
                    return obj("result", "500");
                }
                account.addProperty("sign_errors", 0);
                boolean knownPhone = false;
                for (JsonElement phone : account.getAsJsonArray("phone_list")) {
                    knownPhone |= s(phone.getAsJsonObject(), "phone_id").equals(s(in, "phone_id"));
                }
                if (!knownPhone) {
                    return obj("result", s(account.getAsJsonObject("phone_number"), "verified").equals("true") ? "300" : "301");
                }
                return obj("result", "200", "email", mail, "user_name", s(account, "user_name"),
                        "user_surname", s(account, "user_surname"), "sip", s(account, "sip"));
            }
            case "accountControl":
                return account != null && s(account, "password").equals(s(in, "password"))
                        && s(account, "phone_current_id").equals(s(in, "phone_id")) ? SUCCESSFUL : UNSUCCESSFUL;
            case "setLoginPhoneId":
                if (account == null) {
                    return UNSUCCESSFUL;
                }
                account.addProperty("phone_current_id", s(in, "phone_id"));
                return SUCCESSFUL;
            case "resumeControl":
                if (account == null) {
                    return obj();
                }
                return obj("phone_id", s(account, "phone_current_id"), "email", mail, "sip", s(account, "sip"),
                        "current_phone", s(account, "phone_current_id").equals(s(in, "phone_id")), "language", s(account, "language"));
            case "getMyAccount":
                return account == null ? JsonNull.INSTANCE : account;
            case "updateMyAccount":
                if (account == null) {
                    return UNSUCCESSFUL;
                }
                for (String key : new String[]{"user_name", "user_surname", "info_mail", "phone_number", "language"}) {
                    if (in.has(key)) {
                        account.add(key, in.get(key));
                    }
                }
                return SUCCESSFUL;
            case "removePhone": {
                if (account == null) {
                    return UNSUCCESSFUL;
                }
                JsonArray phones = account.getAsJsonArray("phone_list");
                for (int i = phones.size() - 1; i >= 0; i--) {
                    if (s(phones.get(i).getAsJsonObject(), "phone_id").equals(s(in, "remove_phone_id"))) {
                        phones.remove(i);
                        return SUCCESSFUL;
                    }
                }
                return NOT_FOUND;
            }
            case "clearSignErrors":
                if (account == null) {
                    return UNSUCCESSFUL;
                }
                account.add("sign_error_list", new JsonArray());
                return SUCCESSFUL;
            case "deleteAccount":
                if (account == null) {
                    return obj("result", NOT_FOUND, "detail", "");
                }
                for (JsonObject location : locations.values()) {
                    if (adminOf(location, mail)) {
                        return obj("result", UNSUCCESSFUL, "detail", s(location, "location_id"));
                    }
                }
                // deleted once the user confirms with a code (sendVerification, ..._DELETE_REQUEST)
                return obj("result", SUCCESSFUL, "detail", "");
            case "getAppSettings":
                return list("settings:" + mail).isEmpty() ? in : list("settings:" + mail).get(0);
            case "setAppSettings":
                list("settings:" + mail).clear();
                list("settings:" + mail).add(in);
                return SUCCESSFUL;
            case "getEarthquakes":
                return array(earthquakes);
            case "getCalls":
                return array(calls.getOrDefault(mail, new ArrayList<>()));
            case "getLastCall": {
                // the last call that came to the user (the calls the user made are not rung again)
                List<JsonObject> mine = new ArrayList<>(calls.getOrDefault(mail, new ArrayList<>()));
                mine.removeIf(call -> s(call, "call_state").equals("Outgoing"));
                return mine.isEmpty() ? JsonNull.INSTANCE : mine.get(mine.size() - 1);
            }
            case "addNewOutgoingCall":
                // the call record is the body's call_model, its texts in the form getCalls answers them
                if (!(in.get("call_model") instanceof JsonObject)) {
                    return ERROR_REQUEST_DATA_NULL;
                }
                JsonObject outgoing = in.getAsJsonObject("call_model");
                for (String key : new String[]{"location_id", "call_from", "call_to"}) {
                    outgoing.addProperty(key, e(s(outgoing, key)));
                }
                calls.computeIfAbsent(mail, k -> new ArrayList<>()).add(outgoing);
                return SUCCESSFUL;
            case "setCallDuration":
            case "controlCall":
                for (JsonObject call : calls.getOrDefault(mail, new ArrayList<>())) {
                    if (s(call, "call_id").equals(s(in, "call_id"))) {
                        if (in.has("duration")) {
                            call.add("duration", in.get("duration"));
                        }
                        if (in.has("call_duration")) {
                            // kept as the calls list reads it back
                            call.add("call_duration", in.get("call_duration"));
                            call.add("duration", in.get("call_duration"));
                        }
                        return SUCCESSFUL;
                    }
                }
                return NOT_FOUND;
            case "deleteCalls": {
                List<String> ids = new ArrayList<>();
                in.entrySet().forEach(e -> {
                    if (e.getValue().isJsonArray()) {
                        e.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsString()));
                    }
                });
                calls.getOrDefault(mail, new ArrayList<>()).removeIf(call -> ids.contains(s(call, "call_id")));
                return SUCCESSFUL;
            }
            case "getCallImage":
                return images.get(s(in, "path"));
            case "sendUserEmpty": {
                List<JsonObject> mine = new ArrayList<>();
                for (Map.Entry<String, JsonObject> entry : locations.entrySet()) {
                    JsonObject l = entry.getValue();
                    if (members(entry.getKey()).contains(mail)) {
                        mine.add(!kept(l) ? listed(l) : obj("location_id", s(l, "location_id"), "location_name", s(l, "location_name"), "location_type", s(l, "location_type"),
                                "location_devices", l.get("location_devices"),
                                "location_rooms", l.has("location_rooms") ? l.get("location_rooms") : new JsonArray()));
                    }
                }
                return array(mine);
            }
            case "getAdminLocations": {
                List<JsonObject> mine = new ArrayList<>();
                for (JsonObject l : locations.values()) {
                    if (adminOf(l, mail)) {
                        mine.add(obj("location_id", s(l, "location_id"), "location_type", s(l, "location_type")));
                    }
                }
                return array(mine);
            }
            case "getAdminVillaLocation":
            case "getVertLocation":
                return locations.containsKey(s(in, "location_id")) ? locations.get(s(in, "location_id")) : obj();
            case "fetchVillaLocation":
            case "fetchVertLocation":
                if (s(in, "location_id").isEmpty()) {
                    if (mail.isEmpty()) {
                        return ERROR_REQUEST_DATA_NULL;
                    }
                    in.addProperty("location_id", "L" + (locations.size() + 1) + "_" + random.nextInt(100000));
                }
                in.addProperty("location_type", path.equals("fetchVillaLocation") ? "LOCATION_TYPE_VILLA" : "LOCATION_TYPE_VERT");
                locations.put(s(in, "location_id"), in);
                changed(s(in, "location_id"), in, members(s(in, "location_id")));
                return SUCCESSFUL;
            case "sendVillaLocation":
            case "updateVertLocation": {
                JsonObject old = locations.get(s(in, "location_id"));
                if (old == null) {
                    return NOT_FOUND;
                }
                in.addProperty("location_type", s(old, "location_type"));
                in.addProperty("email", s(old, "email"));
                replace(s(in, "location_id"), in);
                return SUCCESSFUL;
            }
            case "deleteLocation":
            case "deleteDiafonBoxRoom":
            case "removeLocationAdmin": {
                Set<String> users = members(s(in, "location_id"));
                JsonObject old = locations.remove(s(in, "location_id"));
                if (old == null) {
                    return NOT_FOUND;
                }
                changed(s(in, "location_id"), old, users);
                return SUCCESSFUL;
            }
            case "leaveLocation": {
                // only the leaving user goes: as its creator, admin, room admin and room user
                String id = s(in, "location_id");
                JsonObject l = locations.get(id);
                if (l == null) {
                    return NOT_FOUND;
                }
                Set<String> users = members(id);
                if (s(l, "email").equals(mail)) {
                    l.addProperty("email", "");
                }
                if (l.get("location_admins") instanceof JsonObject) {
                    l.getAsJsonObject("location_admins").entrySet().forEach(a -> {
                        if (a.getValue().isJsonObject() && s(a.getValue().getAsJsonObject(), "email").equals(mail)) {
                            a.setValue(obj("email", "", "accept", false));
                        }
                    });
                }
                arr(l, "location_rooms").forEach(r -> {
                    if (d(s(r.getAsJsonObject(), "room_admin")).equals(mail)) {
                        r.getAsJsonObject().addProperty("room_admin", e(""));
                    }
                });
                arr(l, "location_blocks").forEach(b -> arr(b.getAsJsonObject(), "block_rooms").forEach(r -> {
                    if (s(r.getAsJsonObject(), "administrator").equals(mail)) {
                        r.getAsJsonObject().addProperty("administrator", "");
                    }
                }));
                store.forEach((key, list) -> list.removeIf(u -> key.startsWith("getRoomUsers:") && s(u, "location_id").equals(id) && s(u, "email").equals(mail)));
                changed(id, l, users);
                return SUCCESSFUL;
            }
            case "getPendingRequests": {
                // the requests this user has not answered yet
                List<JsonObject> open = new ArrayList<>(list(path + ":" + mail));
                open.removeIf(r -> s(r, "state").endsWith("ACCEPT") || s(r, "state").endsWith("REJECT"));
                return array(open);
            }
            case "getRoomUsers":
            case "getRequestList":
            case "checkUserEmpty":
                return array(list(path + ":" + mail));
            case "sendRequest": {
                // a request model names its sender as requester_mail; an emptied requested_mail withdraws it
                String owner = "getRequestList:" + s(in, "requester_mail");
                list(owner).removeIf(r -> s(r, "request_id").equals(s(in, "request_id")));
                if (!s(in, "requested_mail").isEmpty()) {
                    list(owner).add(in);
                }
                return SUCCESSFUL;
            }
            case "sendPendingRequest": {
                // the answer stays with the request; an accepted one gives the requester the role asked for
                JsonObject answer = in.get("pending_model") instanceof JsonObject ? in.getAsJsonObject("pending_model") : obj();
                for (JsonObject r : list("getPendingRequests:" + mail)) {
                    if (s(r, "request_id").equals(s(answer, "request_id")) && !s(r, "state").endsWith("ACCEPT") && !s(r, "state").endsWith("REJECT")) {
                        r.addProperty("state", s(answer, "state"));
                        String requester = s(r, "requester_mail"), id = s(r, "location_id");
                        JsonObject l = locations.get(id);
                        if (s(answer, "state").endsWith("ACCEPT") && l != null) {
                            if (s(r, "request_type").equals("REQUEST_LOCATION_ADMIN")) {
                                if (!(l.get("location_admins") instanceof JsonObject)) {
                                    l.add("location_admins", obj());
                                }
                                JsonObject admins = l.getAsJsonObject("location_admins");
                                for (int i = 1; ; i++) {
                                    if (!admins.has("admin" + i) || !admins.get("admin" + i).isJsonObject() || s(admins.getAsJsonObject("admin" + i), "email").isEmpty()) {
                                        admins.add("admin" + i, obj("email", requester, "accept", true));
                                        break;
                                    }
                                }
                            } else if (s(r, "request_type").equals("REQUEST_LOCATION_ROOM_ADMIN")) {
                                setRoomAdmin(l, s(r, "location_block"), s(r, "location_room"), requester);
                            } else {
                                list("getRoomUsers:" + mail).add(obj("location_id", id, "block_no", s(r, "location_block"), "room_no", s(r, "location_room"),
                                        "email", requester, "name", s(r, "requester_name"), "surname", ""));
                            }
                            Set<String> users = members(id);
                            users.add(requester);
                            changed(id, l, users);
                        }
                        push(List.of(mail), "refresh_pending_list", "");
                        return SUCCESSFUL;
                    }
                }
                return NOT_FOUND;
            }
            case "deleteRoomUser":
                list("getRoomUsers:" + mail).removeIf(u -> s(u, "email").equals(s(in, "user_email")));
                push(List.of(s(in, "user_email")), "refresh_my_locations", "");
                return SUCCESSFUL;
            case "sendDiafonBoxRoom":
            case "sendDiafonBoxSmart":
                // an added diafonbox room (or smart diafonbox) is a location of its own
                in.addProperty("location_id", "D" + random.nextInt(100000));
                diafonBox(in, path.equals("sendDiafonBoxSmart"));
                locations.put(s(in, "location_id"), in);
                list(path).add(in);
                changed(s(in, "location_id"), in, members(s(in, "location_id")));
                return SUCCESSFUL;
            case "updateDiafonBoxRoom": {
                // the room's and the smart diafonbox's edit screens save them here
                String id = s(in, "location_id");
                JsonObject old = locations.get(id);
                if (old == null) {
                    return NOT_FOUND;
                }
                in.addProperty("email", s(old, "email"));
                diafonBox(in, arr(old, "location_monitors").size() > 0);
                list(path).add(in);
                replace(id, in);
                return SUCCESSFUL;
            }
            case "controlMac": {
                String mac = s(in, "mac_address");
                for (JsonObject l : locations.values()) {
                    for (String key : new String[]{"location_doors", "location_monitors", "location_devices", "location_site_doors",
                            "location_site_guards", "location_blocks", "location_room_devices"}) {
                        if (arr(l, key).toString().contains("\"" + mac + "\"") || arr(l, key).toString().contains("\"" + e(mac) + "\"")) {
                            in.addProperty("app_id", -1);
                            return in;
                        }
                    }
                }
                in.addProperty("app_id", devices.getOrDefault(mac, 0));
                in.addProperty("control", devices.containsKey(mac));
                in.addProperty("mac", mac);
                return in;
            }
            case "editRoomUser":
                // the added user is invited: the admin's request list holds the invitation
                list("getRequestList:" + mail).add(obj("request_id", "R" + random.nextInt(100000), "requested_mail", s(in, "user_email"),
                        "location_id", s(in, "location_id"), "location_block", s(in, "block"), "location_room", s(in, "room"),
                        "request_time", String.valueOf(System.currentTimeMillis())));
                list(path).add(in);
                return SUCCESSFUL;
            case "updateRoomUser": {
                // the user becomes the room's admin
                String id = s(in, "location_id");
                JsonObject l = locations.get(id);
                if (l == null) {
                    return NOT_FOUND;
                }
                Set<String> users = members(id);
                setRoomAdmin(l, s(in, "block"), s(in, "room"), s(in, "user_email"));
                users.add(s(in, "user_email"));
                list(path).add(in);
                changed(id, l, users);
                return SUCCESSFUL;
            }
            case "updateLocationNames": {
                // the names come as the cloud holds them, encrypted twice; a location kept as the app sent it holds them plain
                String id = d(s(in, "location_id"));
                JsonObject l = locations.get(id);
                if (l == null) {
                    return NOT_FOUND;
                }
                boolean sealed = kept(l);
                l.addProperty("location_name", sealed ? s(in, "location_name") : d(s(in, "location_name")));
                for (JsonElement n : arr(in, "device_list")) {
                    String mac = s(n.getAsJsonObject(), "device_mac"), name = s(n.getAsJsonObject(), "device_name");
                    List<JsonElement> all = new ArrayList<>();
                    for (String key : new String[]{"location_devices", "location_doors", "location_monitors", "location_site_doors", "location_site_guards", "location_room_devices"}) {
                        arr(l, key).forEach(all::add);
                    }
                    arr(l, "location_blocks").forEach(b -> arr(b.getAsJsonObject(), "block_doors").forEach(all::add));
                    for (JsonElement device : all) {
                        if (s(device.getAsJsonObject(), "mac").equals(sealed ? mac : d(mac))) {
                            device.getAsJsonObject().addProperty("name", sealed ? name : d(name));
                        }
                    }
                }
                list(path).add(in);
                changed(id, l, members(id));
                return SUCCESSFUL;
            }
            case "addMonitorVertRoom":
            case "addIndoorVertRoom": {
                // the room's new device: the cloud gives it an address, and the location lists it in its room
                String id = s(in, "location_id");
                JsonObject l = locations.get(id);
                if (l == null) {
                    return NOT_FOUND;
                }
                String type = path.equals("addMonitorVertRoom") ? "DEVICE_TYPE_MONITOR" : s(in, "device_type").isEmpty() ? "DEVICE_TYPE_INDOOR" : s(in, "device_type");
                JsonObject device = obj("mac", String.format("02:00:00:%02X:%02X:%02X", random.nextInt(256), random.nextInt(256), random.nextInt(256)),
                        "name", s(in, "device_name"), "type", type, "door_num", "1", "block_num", s(in, "block_num"), "room_num", s(in, "room_num"));
                if (kept(l)) {
                    l.getAsJsonArray("location_devices").add(listedDevice(device));
                } else {
                    if (!l.has("location_room_devices")) {
                        l.add("location_room_devices", new JsonArray());
                    }
                    l.getAsJsonArray("location_room_devices").add(device);
                }
                list(path).add(in);
                changed(id, l, members(id));
                return SUCCESSFUL;
            }
            case "setToken":
                // the phone's push token, one for each phone
                list(path).removeIf(t -> s(t, "phone_id").equals(s(in, "phone_id")));
                list(path).add(in);
                return SUCCESSFUL;
            case "sendMonitorMessage":
                if (broker != null) {
                    broker.publishWith().topic(s(in, "topic")).payload(in.toString().getBytes(StandardCharsets.UTF_8)).send();
                }
                // fall through
            case "subscribeTopic":
            case "unsubscribeTopic":
            case "toggleTopicSubscription":
            case "userEmptyRequest":
                list(path).add(in);
                return SUCCESSFUL;
            default:
                return null;
        }
    }
}
