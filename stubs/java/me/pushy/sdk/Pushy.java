// Stand-in for Pushy's SDK: keeps the device token, the topics and the notification switch in SharedPreferences;
// a push sent to the device's token arrives as Pushy delivers it, a broadcast to the manifest's receiver.
package me.pushy.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import me.pushy.sdk.util.exceptions.PushyException;

public final class Pushy {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pushy", Context.MODE_PRIVATE);
    }

    private static Context registered;

    public static String register(Context context) throws PushyException {
        registered = context.getApplicationContext();
        String token = prefs(context).getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs(context).edit().putString("token", token).apply();
        }
        return token;
    }

    public static String getDeviceToken(Context context) {
        return prefs(context).getString("token", null);
    }

    public static boolean isRegistered(Context context) {
        return getDeviceToken(context) != null;
    }

    public static Set<String> getTopics(Context context) {
        return new HashSet<>(prefs(context).getStringSet("topics", new HashSet<>()));
    }

    public static void subscribe(String topic, Context context) throws PushyException {
        subscribe(new String[]{topic}, context);
    }

    public static void subscribe(String[] topics, Context context) throws PushyException {
        Set<String> set = checkedTopics(context);
        set.addAll(Arrays.asList(topics));
        prefs(context).edit().putStringSet("topics", set).apply();
    }

    public static void unsubscribe(String topic, Context context) throws PushyException {
        unsubscribe(new String[]{topic}, context);
    }

    public static void unsubscribe(String[] topics, Context context) throws PushyException {
        Set<String> set = checkedTopics(context);
        if (Arrays.asList(topics).contains("*")) set.clear();
        else set.removeAll(Arrays.asList(topics));
        prefs(context).edit().putStringSet("topics", set).apply();
    }

    private static Set<String> checkedTopics(Context context) throws PushyException {
        if (!isRegistered(context)) throw new PushyException("The device is not registered for push notifications.");
        return getTopics(context);
    }

    public static void toggleNotifications(boolean enabled, Context context) {
        prefs(context).edit().putBoolean("notificationsEnabled", enabled).apply();
    }

    public static boolean isNotificationsEnabled(Context context) {
        return prefs(context).getBoolean("notificationsEnabled", true);
    }

    // The push socket is the host's: a push reaches the app as a broadcast to the manifest's receiver.
    public static void listen(Context context) {
    }

    // Pushy's service side: a push sent to a token reaches the device registered with it, its payload in "message"
    public static void deliver(String token, String message) {
        Context context = registered;
        if (context != null && token.equals(getDeviceToken(context)) && isNotificationsEnabled(context)) {
            context.sendBroadcast(new Intent("pushy.me").setPackage(context.getPackageName()).putExtra("message", message));
        }
    }
}
