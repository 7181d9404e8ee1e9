package com.welvero.mobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.retrofit.RetrofitCloudClient;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

// What several test classes share: the cloud stand-in, a signed-in user, waiting on the app, pushes, the app away.
public final class TestKit {
    public static final String MAIL = "ada@example.org";

    // the cloud stand-in on loopback, the app's server setting pointed at it
    public static CloudServer cloud() throws IOException {
        CloudServer cloud = CloudServer.start(0);
        RetrofitCloudClient.baseUrl = cloud.url();
        return cloud;
    }

    // each test's app has a database of its own (the push registration it reads is kept with the install)
    public static void freshDatabase() {
        if (DataBaseHelper.instance != null) {
            DataBaseHelper.instance.close();
        }
        DataBaseHelper.instance = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    public static CloudServer signedIn() throws IOException {
        CloudServer cloud = cloud();
        MyUtils.getInstance().getPreferences().edit().putString("UserMail", MAIL).commit();
        return cloud;
    }

    public static void await(BooleanSupplier done) {
        await(0, done);
    }

    // runs the main looper, its clock moved on by stepMillis a round, until done holds (at most 30 s)
    public static void await(long stepMillis, BooleanSupplier done) {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); LockSupport.parkNanos(20_000_000)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(stepMillis));
        }
    }

    // the cloud sends a location's texts encrypted the way the app's location request reads them
    public static String e(String text) {
        return AesEncryptDecrypt.encrypt(AesEncryptDecrypt.encrypt(text));
    }

    // the QR screen opened with the intent a screen started it with, the camera allowed, and a frame holding the code
    public static ActivityQRCode scanQr(Intent scan, String code) throws WriterException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityQRCode qr = Robolectric.buildActivity(ActivityQRCode.class, scan).setup().get();
        showQr(qr, code);
        return qr;
    }

    // the camera's frame holds the code
    public static void showQr(ActivityQRCode qr, String code) throws WriterException {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        int[] pixels = new int[200 * 200];
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                pixels[y * 200 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        frame.setPixels(pixels, 0, 200, 0, 0, 200, 200);
        qr.binding.scannerView.onFrame(frame);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // a call to the user from location L1, as the cloud keeps it: its texts encrypted as the calls list reads them
    public static JsonObject incomingCall(String id, String from, String to, long date) {
        JsonObject call = new JsonObject();
        call.addProperty("call_id", id);
        call.addProperty("location_id", e("L1"));
        call.addProperty("call_from", e(from));
        call.addProperty("call_to", e(to));
        call.addProperty("call_state", "Incoming");
        call.addProperty("date", String.valueOf(date));
        return call;
    }

    // a push arrives the way Pushy delivers it: a broadcast to ReceiverPushy with the payload in "message"
    public static void push(String type, String key, int id, JsonObject data) {
        JsonObject message = new JsonObject();
        message.addProperty("email", MAIL);
        message.addProperty("notification_type", type);
        message.addProperty("notification_key", key);
        message.addProperty("notification_id", id);
        message.addProperty("notification_data", data.toString());
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("pushy.me").setPackage(app.getPackageName()).putExtra("message", message.toString()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    // the app's process in the background, as with the screen off
    public static void inBackground() {
        ActivityManager.RunningAppProcessInfo away = new ActivityManager.RunningAppProcessInfo("com.welvero.mobile", android.os.Process.myPid(), null);
        away.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setProcesses(List.of(away));
    }

    public static String snackbar(Activity screen) {
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
