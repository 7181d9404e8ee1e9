/*
 * Scans a QR code with the camera, checks it, and returns the parsed device data to the calling
 * activity as a result. On create it copies three values from the shared MyUtils instance: a
 * device type, a list of known addresses and a message flag. The device type decides the on-screen
 * hint and how the scanned text is split into fields. A code is accepted only if it starts with a
 * fixed prefix and, after splitting on '#', has the fields that type needs; its address is then
 * checked against the known list. Rejected codes show a red snackbar and re-arm the scanner, and
 * accepted ones finish with RESULT_OK and extras.
 */
package com.welvero.mobile.controllers.locations;

import com.welvero.mobile.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.PostedTask;

import com.google.android.material.snackbar.Snackbar;
import com.google.zxing.Result;
import com.welvero.mobile.databinding.QrCodeBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

import listeners.ClearErrorRunnable;

import java.util.ArrayList;
import java.util.Objects;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraPreview;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ActivityQRCode extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    @Override
    public final void onCreate(Bundle bundle) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Welvero_Dark : R.style.Theme_Welvero_Light);
        super.onCreate(bundle);
        MyUtils.getInstance().logMessage("onCreate", 2);
        this.binding = QrCodeBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        // These three values are read only once, here. handleResult, checkDevice and checkAddress
        // use them, so later reassignment of the singleton's fields is not seen by this screen.
        this.knownDevices = MyUtils.getInstance().pendingNotifications;
        this.altMessage = MyUtils.getInstance().isCallActive;
        this.deviceType = MyUtils.getInstance().currentCallId;
        this.binding.scannerView.setResultHandler(this);
        this.binding.optionCard.setOnClickListener(new ClearErrorRunnable(this, 0));
        // Request code 99 is matched in onRequestPermissionsResult. onResume starts the camera
        // only when the permission is already held.
        if (!MyUtils.getInstance().hasPermission(this, "android.permission.CAMERA")) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 99);
        }
        this.binding.actionImage.setOnClickListener(new ClearErrorRunnable(this, 1));
        // Monitor, indoor and gateway smart monitor types get the scan-only hint with the option
        // card hidden; every other type shows the scan-or-enter hint and the card.
        if (Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_MONITOR.name()) || Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_INDOOR.name()) || Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
            this.binding.infoText.setText(getString(R.string.qr_info_scan_device));
            this.binding.optionCard.setVisibility(View.GONE);
            return;
        }
        this.binding.infoText.setText(getString(R.string.qr_info_scan_or_enter));
        this.binding.optionCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        stopScanner();
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Releasing the camera on pause frees it while the screen is hidden, and onResume opens it
        // again.
        stopScanner();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (MyUtils.getInstance().hasPermission(this, "android.permission.CAMERA")) {
            // Without the camera permission the camera is not started here.
            this.binding.scannerView.startCamera();
        }
    }

    @Override
    public final void onBackPressed() {
        stopScanner();
        cancelAndFinish();
    }

    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        switch (i) {
            case 99:
                // The grant results are handed to a task posted on the main looper with code 15
                // instead of being handled inline.
                new Handler(Looper.getMainLooper()).post(new androidx.core.content.res.UiTask(15, this, iArr));
            default:
        }
    }

    @Override
    public final void handleResult(Result result) {
        // The scanner view calls this with the decoded text and stops delivering results after
        // each one. For that reason every rejection path below re-registers this handler and
        // restarts the camera so another scan can come in.
        String text = result.getText();
        try {

            // Any text that does not start with this literal prefix is rejected before it is
            // split.
            if (!text.startsWith("4C:4B:F9")) {
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
                return;
            }
            // The camera is stopped before parsing so that no further frames are decoded while the
            // address is checked.
            stopScanner();
            this.option = "QR";
            // Fields are '#'-separated with the address first. For example, a text of the form
            // prefix…#3#C1 splits into [address, "3", "C1"].
            String[] split = text.split("#");
            // For a monitor the address is required, and a second field, if present, becomes the
            // catalog.
            if (Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_MONITOR.name())) {
                this.macAddress = split[0];
                if (this.macAddress != null && !this.macAddress.isEmpty()) {
                    if (split.length > 1) {
                        this.catalog = split[1];
                    }
                    checkAddress();
                    return;
                }
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
            } else if (Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_INDOOR.name())) {
                // An indoor code needs at least three fields: address, number and catalog. A
                // number of -1 is rejected, which matches the field's unset default. A non-numeric
                // number makes parseInt throw, and that case ends in the catch block below.
                if (split.length > 2) {
                    this.macAddress = split[0];
                    if (!(Integer.parseInt(split[1]) == -1 || this.macAddress == null || this.macAddress.isEmpty())) {
                        this.indoorNum = Integer.parseInt(split[1]);
                        this.catalog = split[2];
                        checkAddress();
                        return;
                    }
                    String string = getResources().getString(R.string.qr_code_invalid);
                    showSnackbar(getColor(R.color.red_error), string);
                    this.binding.scannerView.setResultHandler(this);
                    this.binding.scannerView.startCamera();
                    return;
                }
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
            } else if (Objects.equals(this.deviceType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                // A gateway smart monitor uses only the address, and any further fields are
                // ignored.
                this.macAddress = split[0];
                if (this.macAddress != null && !this.macAddress.isEmpty()) {
                    checkAddress();
                    return;
                }
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
            } else if (split.length > 1) {
                this.macAddress = split[0];
                this.password = split[1];
                if (this.macAddress != null && !this.macAddress.isEmpty()) {
                    if (this.password != null && !this.password.isEmpty()) {
                        checkDevice();
                        return;
                    }
                }
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
            } else {
                String string = getResources().getString(R.string.qr_code_invalid);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            String string = getResources().getString(R.string.error_try_again);
            showSnackbar(getColor(R.color.red_error), string);
            // After a failure here the scanner is not re-armed. Instead, a task with code 7 is
            // posted to the main looper after 2000 ms.
            new Handler(Looper.getMainLooper()).postDelayed(new PostedTask(this, 7), 2000);
        }
    }

    /**
     * Duplicate check for password-based devices. A null list gives the try-again error. An
     * address already in the list gives one of two messages chosen by altMessage, and any other
     * address returns the result.
     */
    public final void checkDevice() {
        try {
            if (this.knownDevices != null) {
                if (this.knownDevices.contains(this.macAddress)) {
                    if (this.altMessage) {
                        String string = getResources().getString(R.string.device_already_in_location);
                        showSnackbar(getColor(R.color.red_error), string);
                    } else {
                        String string = getResources().getString(R.string.device_already_added);
                        showSnackbar(getColor(R.color.red_error), string);
                    }
                    this.binding.scannerView.setResultHandler(this);
                    this.binding.scannerView.startCamera();
                    return;
                }
                returnResult();
                return;
            }
            String string2 = getResources().getString(R.string.error_try_again);
            showSnackbar(getColor(R.color.red_error), string2);
            this.binding.scannerView.setResultHandler(this);
            this.binding.scannerView.startCamera();
        }catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            String string = getResources().getString(R.string.error_try_again);
            showSnackbar(getColor(R.color.red_error), string);
            new Handler(Looper.getMainLooper()).postDelayed(new PostedTask(this, 7), 2000);
        }
    }

    /**
     * Duplicate check for monitor, indoor and gateway types. It always shows the
     * already-in-location message, with no choice by altMessage; any failure in the lookup lands
     * in the catch block.
     */
    public final void checkAddress() {
        try {
            if (this.knownDevices.contains(this.macAddress)) {
                String string = getResources().getString(R.string.device_already_in_location);
                showSnackbar(getColor(R.color.red_error), string);
                this.binding.scannerView.setResultHandler(this);
                this.binding.scannerView.startCamera();
                return;
            }
            returnResult();
        }catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
            String string = getResources().getString(R.string.error_try_again);
            showSnackbar(getColor(R.color.red_error), string);
            new Handler(Looper.getMainLooper()).postDelayed(new PostedTask(this, 7), 2000);
        }
    }

    public final void cancelAndFinish() {
        // defaultResult is 0, the value of RESULT_CANCELED, so the caller sees a cancelled request
        // with no extras.
        setResult(defaultResult, new Intent());
        finish();
    }

    /**
     * Finishes with result code -1, which is RESULT_OK. All five extras are always sent, and those
     * the device type did not fill keep their defaults, such as an empty password or indoorNum -1.
     * The caller must therefore decide by type which extras to read.
     */
    public final void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("option", this.option);
        intent.putExtra("macAddress", this.macAddress);
        intent.putExtra("password", this.password);
        intent.putExtra("indoorNum", this.indoorNum);
        intent.putExtra("catalog", this.catalog);
        setResult(-1, intent);
        finish();
    }

    /**
     * Any snackbar already shown is dismissed first, so only one is visible at a time.
     */
    public final void showSnackbar(int i, String str) {
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
        // defaultResult is reused here as the duration; 0 equals Snackbar.LENGTH_LONG.
        this.snackbar = Snackbar.make(this.binding.layout, str, defaultResult);
        View snackbarView = this.snackbar.getView();
        snackbarView.setBackgroundColor(i);
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        // 17 is Gravity.CENTER, which centres the message text.
        textView.setGravity(17);
        textView.setTextColor(getColor(R.color.white_text));
        textView.setTextSize(14.0f);
        textView.setMaxLines(5);
        this.snackbar.show();
    }

    /**
     * Tears the camera down through the scanner view's own fields. It stops the preview and clears
     * the preview's references before releasing the camera, then quits the handler thread. Both
     * steps are null-guarded, so a repeated call, as from onPause followed by onDestroy, does
     * nothing more. Any exception is only logged.
     */
    public final void stopScanner() {
        try {
            BarcodeScannerView barcodeScannerView = this.binding.scannerView;
            if (barcodeScannerView.cameraWrapper != null) {
                CameraPreview cameraPreview = barcodeScannerView.preview;
                cameraPreview.stopCameraPreview();
                cameraPreview.cameraWrapper = null;
                cameraPreview.previewCallback = null;
                barcodeScannerView.cameraWrapper.camera.release();
                barcodeScannerView.cameraWrapper = null;
            }
            if (barcodeScannerView.cameraHandlerThread != null) {
                barcodeScannerView.cameraHandlerThread.quit();
                barcodeScannerView.cameraHandlerThread = null;
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    public QrCodeBinding binding;
    public String macAddress = "";
    public String password = "";
    /**
     * Only ever set to "QR" in this class, and sent back as the option extra.
     */
    public String option = "QR";
    public String deviceType = "";
    public String catalog = "";
    /**
     * -1 means no indoor number, and handleResult also rejects a scanned -1.
     */
    public int indoorNum = -1;
    /**
     * Holds the addresses used by both duplicate checks. onCreate replaces it with the shared
     * list, which may be null.
     */
    public ArrayList knownDevices = new ArrayList<>();
    /**
     * Chooses checkDevice's duplicate message: true gives already-in-location, false gives
     * already-added.
     */
    public boolean altMessage = false;
    public static final int defaultResult = 0;
    public Snackbar snackbar;
}
