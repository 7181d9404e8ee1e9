package com.welvero.mobile.controllers.main;

import static com.welvero.mobile.TestKit.e;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.controllers.login.FragmentLogin;
import com.welvero.mobile.controllers.login.FragmentSignIn;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.retrofit.RetrofitCloudClient;
import com.welvero.mobile.utils.MyUtils;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

// The main screen as the app opens it: the cloud stand-in holds an account with two locations, their users and two
// pending requests (cloud()); the user signs in from the launcher and MainActivity opens (signIn()).
final class SignedInMain {
    static final String MAIL = "ada@example.org";

    static CloudServer cloud() throws Exception {
        // each test starts like a fresh install: the app's helper singleton keeps nothing from the test before
        java.lang.reflect.Field utils = MyUtils.class.getDeclaredField("instance");
        utils.setAccessible(true);
        utils.set(null, null);
        com.welvero.mobile.TestKit.freshDatabase();
        CloudServer cloud = CloudServer.start(0);
        RetrofitCloudClient.baseUrl = cloud.url();
        JsonArray phones = new JsonArray();
        phones.add(JsonParser.parseString("{\"phone_id\":\"" + MyUtils.getInstance().getDeviceId() + "\"}"));
        cloud.accounts.put(MAIL, JsonParser.parseString("{\"email\":\"" + MAIL + "\",\"password\":\"" + com.welvero.mobile.utils.AesEncryptDecrypt.encrypt("Tr0ub4dor&3") + "\",\"user_name\":\"Ada\",\"user_surname\":\"Lovelace\",\"sip\":\"sip:100@127.0.0.1\",\"phone_current_id\":\"\",\"phone_number\":{\"verified\":true},\"phone_list\":" + phones + ",\"sign_error_list\":[],\"sign_errors\":0,\"blocked_until\":0}").getAsJsonObject());
        location(cloud, "L1", "Home", "LOCATION_TYPE_VILLA", "Gate", "DEVICE_TYPE_VILLA_DOOR", "Garden", "DEVICE_TYPE_VILLA_DOOR");
        location(cloud, "L2", "Office", "LOCATION_TYPE_VERT", "Door", "DEVICE_TYPE_SITE_DOOR", "Back door", "DEVICE_TYPE_SITE_DOOR");
        cloud.store.put("getRoomUsers:" + MAIL, new java.util.ArrayList<>(java.util.List.of(
                user("ada@example.org", "Ada"), user("bob@example.org", "Bob"))));
        cloud.store.put("getPendingRequests:" + MAIL, new java.util.ArrayList<>(java.util.List.of(
                pending("11", "Dan"), pending("12", "Eve"))));
        return cloud;
    }

    static MainActivity signIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        await(() -> login.currentFragmentIndex == 1);
        click(((FragmentLogin) login.fragments[1]).binding.loginCard);
        FragmentSignIn signIn = (FragmentSignIn) login.fragments[2];
        signIn.binding.editTextEmail.setText(MAIL);
        signIn.binding.editTextPassword.setText("Tr0ub4dor&3");
        click(signIn.binding.cardSignIn);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        await(() -> MyUtils.getInstance().locationsFragment != null && MyUtils.getInstance().locationsFragment.locations.size() >= 2);
        return main;
    }

    // devices are given as name, type pairs
    static void location(CloudServer cloud, String id, String name, String type, String... devices) {
        JsonObject room = new JsonObject(), l = new JsonObject();
        l.add("location_devices", new JsonArray());
        for (int i = 0; i < devices.length; i += 2) {
            JsonObject dev = new JsonObject();
            dev.addProperty("mac", e("AA:00:00:00:0" + id.charAt(1) + ":0" + i));
            dev.addProperty("sip", e("sip:" + id + i + "@127.0.0.1"));
            dev.addProperty("name", e(devices[i]));
            dev.addProperty("type", e(devices[i + 1]));
            dev.addProperty("block_num", e("01"));
            dev.addProperty("room_num", e("001"));
            dev.addProperty("door_num", "1");
            l.getAsJsonArray("location_devices").add(dev);
        }
        room.addProperty("block_num", e("01"));
        room.addProperty("room_num", e("001"));
        room.addProperty("room_admin", e(MAIL));
        l.addProperty("location_id", e(id));
        l.addProperty("location_name", e(name));
        l.addProperty("location_type", e(type));
        l.addProperty("email", MAIL);
        l.add("location_rooms", new JsonArray());
        l.getAsJsonArray("location_rooms").add(room);
        cloud.locations.put(id, l);
    }

    static JsonObject user(String mail, String name) {
        return JsonParser.parseString("{\"location_id\":\"L1\",\"block_no\":\"01\",\"room_no\":\"001\",\"email\":\"" + mail + "\",\"name\":\"" + name + "\",\"surname\":\"X\"}").getAsJsonObject();
    }

    static JsonObject pending(String id, String name) {
        return JsonParser.parseString("{\"request_id\":\"" + id + "\",\"request_type\":\"REQUEST_LOCATION_ROOM_ADMIN\",\"requester_mail\":\"" + name.toLowerCase() + "@example.org\",\"requester_name\":\"" + name + "\",\"location_id\":\"L1\",\"location_block\":\"01\",\"location_room\":\"001\"}").getAsJsonObject();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
