/*
 * Edits an existing vertical location. onCreate looks the location up in MyUtils.topicList by the
 * intent's location_id, passes it through MyUtils.deepCopyVert, stamps it with the current user's
 * mail, device id and locale, and opens one of five step fragments. showFragment and the back
 * handling work like the create activity, while hasBlock and hasRoom check against the topicList
 * entry. A main-looper Handler drives a verification flow through messages 100 to 103;
 * onEditorAction submits a six-digit code, and disableButtons and enableButtons gate the inputs.
 * VertLocationListener callbacks post their results to the UI thread, and onDestroy cancels the
 * timer, queued messages, dialog and snackbar.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.databinding.ActivityAddEditLocationBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.VertLocationListener;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.OtpEditText;

public class ActivityUpdateVertLocation extends AppCompatActivity implements TextView.OnEditorActionListener, Handler.Callback, VertLocationListener {
    /**
     * Parallel to fragments: showFragment finds the previous fragment by
     * fragmentTags[currentIndex], so both arrays must keep the same order and length.
     */
    public final String[] fragmentTags = {"UpdateLocationProperties", "UpdateBlocks", "UpdateBlockDetail", "UpdateSiteDoors", "UpdateSiteGuards"};
    /**
     * Created once with the activity and reused each time a step is shown again.
     */
    public final Fragment[] fragments = {new FragmentUpdateVertProperties(), new FragmentUpdateVertBlocks(), new FragmentUpdateVertBlockDetail(), new FragmentUpdateVertSiteDoors(),
            new FragmentUpdateVertSiteGuards()};
    public static final int DEFAULT_POSITION = 0;
    /**
     * While set, showExitDialog does nothing; cleared in onCreate, onLockChanged and when an LED
     * command fails.
     */
    public boolean busy = false;
    public DtoLocationVertModel location;
    public String pendingValue = "";
    public Fragment currentFragment = null;
    /**
     * Registered at construction, as the activity result API requires; openQrScanner launches it.
     */
    public final ActivityResultLauncher<Intent> qrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new VertLocationDispatcher(this, 3)
    );
    public LinearLayout loadingLayout, contentLayout;
    public int currentIndex = -1;
    public ActivityAddEditLocationBinding binding;
    public Snackbar snackbar;
    public Dialog dialog;
    public String otpCode;
    public TextView statusText;
    public OtpEditText otpInput;
    public TextView timerText;
    public CountDownTimer countDownTimer;
    public CardView sendCard, resendCard;
    /**
     * otpActive must be true for a typed code to be sent, and message 101 sets it back to true;
     * onStatusChanged sets sendPending to true.
     */
    public boolean otpActive = true, sendPending = true;
    public Handler handler;
    public LinearLayout inputLayout, infoLayout;
    public TextView headerText;
    /**
     * While false, checkProgressVisibility dismisses the snackbar.
     */
    public boolean locationProcessing = false;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_WelveRoMobile_Habxbo : R.style.Theme_WelveRoMobile);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityAddEditLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Bound to the main looper with this activity as callback, so messages, including the
        // delayed 103, reach handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        MyUtils.getInstance().callActivity = this;
        busy = false;
        // Without a location_id there is nothing to edit, so the activity finishes at once.
        if (getIntent() != null && getIntent().getStringExtra("location_id") != null) {
            String location_id = getIntent().getStringExtra("location_id");
            String passValue = getIntent().getStringExtra("passValue");
            int position = DEFAULT_POSITION;
            if (passValue != null && !passValue.isEmpty()) {
                // passValue picks the first step: site guard opens index 4 (site guards), any
                // other non-empty value opens index 1 (blocks), and null or empty keeps index 0
                // (properties).
                position = passValue.equals(AppEnums.DEVICE_TYPE_SITE_GUARD.name()) ? 4 : DEFAULT_POSITION + 1;
            }
            DtoLocationVertModel updateLocation = MyUtils.getInstance().topicList.stream().filter(o -> o.getLocation_id().equals(location_id)).findAny().orElse(null);
            location = MyUtils.deepCopyVert(updateLocation);
            location.setEmail(MyUtils.getInstance().getUserMail());
            location.setPhone_id(MyUtils.getInstance().getDeviceId());
            location.setLanguage(MyUtils.getInstance().getLocaleName());
            showFragment(position);
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling the timer stops it from ticking into a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        MyUtils.getInstance().callActivity = null;
        // Every code handled by handleMessage is removed, so none, e.g. a pending 103 finish, is
        // delivered after destruction.
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(102);
        handler.removeMessages(103);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Shared verification state in MyUtils is cleared so the next screen starts without this
        // session's message or verification option.
        MyUtils.getInstance().lastMessage = "";
        MyUtils.getInstance().verificationOption = "";
        dismissSnackbar();
    }

    @Override
    public final void onBackPressed() {
        switch (currentIndex) {
            // Only the first two steps confirm before leaving; from step 2 on, back goes to the
            // fragment's onBackRequested.
            case 0, 1 -> showExitDialog();
            default -> {
                if (currentFragment != null) {
                    ((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) currentFragment).onBackRequested();
                }
            }
        }
    }

    public final void showExitDialog() {
        if (!busy) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            ColorDrawable back = new ColorDrawable(ContextCompat.getColor(this, R.color.transparent));
            // The full-size window layout is applied only when AppHelpers.dialogWindow returns
            // non-null.
            if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_action, dialog, back) != null) {
                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, back);
            }
            TextView message = dialog.findViewById(R.id.txtMessage);
            message.setText(getResources().getString(R.string.str_lost_data));
            Button ok = dialog.findViewById(R.id.btnContinue);
            Button cancel = dialog.findViewById(R.id.btnCancel);
            ok.setOnClickListener(new ActionClickListener(2, this, dialog));
            cancel.setOnClickListener(new DialogDismissClickListener(dialog, 1));
            dialog.show();
        }
    }

    /**
     * Clears the back stack, removes the fragment tagged for currentIndex if present, then adds
     * fragments[index] in a second transaction; index must be 0 to 4, e.g. showFragment(4) from
     * step 0 removes "UpdateLocationProperties" and adds FragmentUpdateVertSiteGuards tagged
     * "UpdateSiteGuards".
     */
    public final void showFragment(int index) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Tüm back stack temizleniyor
        for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
            fragmentManager.popBackStack();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Önceki fragment’i kaldırıyoruz
        if (currentIndex != -1) {
            Fragment existingFrag = fragmentManager.findFragmentByTag(fragmentTags[currentIndex]);
            if (existingFrag != null) {
                transaction.remove(existingFrag);
                transaction.commit();
            }
        }
        // Yeni fragment'i ekle veya başlat
        Fragment newFrag = fragments[index];
        FragmentTransaction transaction2 = fragmentManager.beginTransaction();
        transaction2.addToBackStack(null);
        transaction2.setReorderingAllowed(true);
        transaction2.add(R.id.container, newFrag, fragmentTags[index]);
        transaction2.commit();
        // index güncelle
        currentIndex = index;
    }

    /**
     * 100 and 102 post LocationUiRunnable with 1 and 3; 101 drops queued 100 and 102, posts it
     * with 2 and allows code submission again; 103 clears MyUtils.callActivity and finishes.
     * Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 100 -> {
                this.runOnUiThread(new LocationUiRunnable(this, 1));
            }
            case 101 -> {
                handler.removeMessages(100);
                handler.removeMessages(102);
                this.runOnUiThread(new LocationUiRunnable(this, 2));
                otpActive = true;
            }
            case 102 -> {
                this.runOnUiThread(new LocationUiRunnable(this, 3));
            }
            case 103 -> {
                MyUtils.getInstance().callActivity = null;
                finish();
            }
        }
        return false;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Submission fires on the keyboard's Done action or on a hardware Enter key-down; event is
        // null for IME actions, hence the null check.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            MyUtils.getInstance().hideKeyboard(this);
            v.clearFocus();
            // Only a code of exactly six characters is sent, and only while otpActive is set; e.g.
            // "12345" is ignored, though the keyboard has already been hidden.
            if (otpInput.getText() != null && otpInput.getText().toString().length() == 6 && otpActive) {
                // Inputs are disabled before the request so the same code cannot be submitted
                // again while it is pending.
                disableButtons();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.str_verification_config));
                otpCode = otpInput.getText().toString();
                RetrofitRequests.sendVerificationWithCode(this, MyUtils.getInstance().getUserMail(), otpCode);
            }
        }
        // Returning false leaves the default editor action handling in place.
        return false;
    }

    /**
     * Each view is null-checked because these fields stay null until they are assigned.
     */
    public final void disableButtons() {
        MyUtils.getInstance().hideKeyboard(this);
        if (otpInput != null) {
            otpInput.setEnabled(false);
        }
        if (sendCard != null) {
            sendCard.setEnabled(false);
        }
        if (resendCard != null) {
            resendCard.setEnabled(false);
        }
    }

    public final void enableButtons() {
        if (otpInput != null) {
            otpInput.setEnabled(true);
        }
        if (sendCard != null) {
            sendCard.setEnabled(true);
        }
        if (resendCard != null) {
            resendCard.setEnabled(true);
        }
    }

    /**
     * Finds the topicList entry with this location's id, then its block whose number equals
     * blockNo, and reports whether that block has a room with number roomNo whose administrator
     * equals roomType; e.g. hasRoom("A", "12", x) is true only if block "A" holds room "12" with
     * administrator x. Returns false when the entry or block is missing.
     */
    public final boolean hasRoom(String blockNo, String roomNo, String roomType) {
        final DtoLocationVertModel cachedLocation = MyUtils.getInstance().topicList.stream().filter(o -> o.getLocation_id().equals(location.getLocation_id())).findAny().orElse(null);
        if (cachedLocation != null) {
            DtoLocationBlockModel currentBlock = cachedLocation.getLocation_blocks().stream().filter(o -> o.getBlock_num().equals(blockNo)).findAny().orElse(null);
            if (currentBlock != null) {
                return currentBlock.getBlock_rooms().stream().anyMatch(o -> o.getRoom_no().equals(roomNo) && o.getAdministrator().equals(roomType));
            }
        }
        return false;
    }

    /**
     * Dismisses the snackbar only when no location operation is in progress.
     */
    public final void checkProgressVisibility() {
        if (!locationProcessing) {
            dismissSnackbar();
        }
    }

    /**
     * Reads the topicList entry that matches location's id, not location itself; returns false
     * when no entry matches.
     */
    public final boolean hasBlock(String blockNo) {
        final DtoLocationVertModel cachedLocation = MyUtils.getInstance().topicList.stream().filter(o -> o.getLocation_id().equals(location.getLocation_id())).findAny().orElse(null);
        if (cachedLocation != null) {
            return cachedLocation.getLocation_blocks().stream().anyMatch(o -> o.getBlock_num().equals(blockNo));
        }
        return false;
    }

    @Override
    public final void onMacControlChanged(MacControlModel controlModel) {
        // The cast requires the visible fragment to implement OnVertUpdateListenerActivity.
        if (currentFragment != null) {
            ((ActivityUpdateVertLocation.OnVertUpdateListenerActivity) currentFragment).onMacSelected(controlModel);
        }
    }

    public final void openQrScanner(String identifier) {
        // The identifier is put in shared MyUtils state before launch so it is available when the
        // scan returns.
        MyUtils.getInstance().currentCallId = identifier;
        qrLauncher.launch(new Intent(this, ActivityQRCode.class));
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * resource goes to setBackgroundColor, so callers pass a color value, e.g.
     * getColor(R.color.error) as in onLedChanged.
     */
    public final void showSnackbar(int resource, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.container, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(resource);
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
        snackbarText.setGravity(Gravity.CENTER);
        snackbarText.setTextColor(getColor(R.color.white));
        snackbarText.setTextSize(14);
        snackbarText.setMaxLines(5);
        snackbar.show();
    }

    @Override
    public final void onNameChanged(String name) {
        // Posted with runOnUiThread so the handler runs on the main thread whichever thread
        // delivers the callback.
        this.runOnUiThread(new VertLocationResponseHandler(this, name, 1));
    }

    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        this.runOnUiThread(new VertUpdateResultRunnable(this, isEnabled, 1));
    }

    @Override
    public final void onStatusChanged(String status) {
        // sendPending is set back to true before the status is handed to
        // VertLocationResponseHandler.
        sendPending = true;
        this.runOnUiThread(new VertLocationResponseHandler(this, status, 0));
    }

    @Override
    public final void onLockChanged(boolean isLocked) {
        // busy is cleared first so the exit dialog can open again once the lock result has
        // arrived.
        busy = false;
        this.runOnUiThread(new VertUpdateResultRunnable(this, isLocked, 0));
    }

    @Override
    public final void onSirenChanged(boolean isSiren) {
    }

    @Override
    public final void onLedChanged(boolean isLed) {
        // On success, posts LocationUiRunnable with 0 and schedules message 103, which finishes
        // the activity after 2000 ms; on failure, clears busy and shows the command error in the
        // error color.
        if (isLed) {
            this.runOnUiThread(new LocationUiRunnable(this, 0));
            handler.sendEmptyMessageDelayed(103, 2000);
        } else {
            busy = false;
            String message = getResources().getString(R.string.err_command);
            showSnackbar(getColor(R.color.error), message);
        }
    }

    /**
     * Contract each update step fragment must implement because the activity casts currentFragment
     * to it; unlike the create contract it also has onResendRequested.
     */
    public interface OnVertUpdateListenerActivity {
        void onBackRequested();
        void onMacSelected(MacControlModel controlModel);
        void onSaveRequested();
        void onRoomSelected(String roomNo, String adminName, boolean isSiteDoor);
        void onResendRequested();
        void setLoading(boolean isLoading);
        void onReset();
    }
}
