/*
 * Edits an existing villa location in two steps, properties then devices. onCreate needs a
 * location_id extra. It finds the matching subscription, deep-copies it, stamps the current user's
 * email, device id and locale, and opens step 0; without the extra the activity finishes.
 * VillaLocationListener callbacks post runnables to the UI thread: a lock result clears busy, and
 * a status change sets awaitingCode. A main-looper Handler processes messages 100 to 103, which
 * update the status view, reset the resend state, or close the screen. onEditorAction submits a
 * six-digit code from the verification dialog, and onDestroy tears down the timer, the messages,
 * the dialog and the shared state.
 */
package com.welvero.mobile.controllers.locations.villa;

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
import android.view.ViewGroup;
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
import com.welvero.mobile.databinding.ActivityAddEditLocationBinding;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.OtpEditText;

public class ActivityUpdateVillaLocation extends AppCompatActivity implements TextView.OnEditorActionListener, Handler.Callback, VillaLocationListener {
    public ActivityAddEditLocationBinding binding;
    /**
     * Tags that match steps by index; showStep uses them to find the fragment to remove.
     */
    public final String[] stepNames = new String[]{"UpdateLocationProperties", "UpdateDoors"};
    public final Fragment[] steps = new Fragment[]{new FragmentUpdateVillaProperties(), new FragmentUpdateVillaDevices()};
    public DtoLocationVillaModel location;
    /**
     * Taken from the add_device_type extra in onCreate, and null when that extra is absent.
     */
    public String addDeviceType = "";
    /**
     * onMacControlChanged does nothing while this is null.
     */
    public FragmentUpdateVillaDevices devicesFragment = null;
    public static final int defaultValue = 0;
    public int defaultStep = 1;
    public Snackbar snackbar;

    // Activity result launcher
    public final ActivityResultLauncher<Intent> startActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultDispatcher(this, 1)
            );
    /**
     * -1 until the first showStep, which then has nothing to remove.
     */
    public int currentStepIndex = -1;

    @Override
    public final void onMacControlChanged(MacControlModel macControlModel) {
        if (devicesFragment != null) devicesFragment.showMacControl(macControlModel);
    }

    @Override
    public final void onNameChanged(String name) {
        // The name result is posted as VillaResponseRunnable mode 1 and applied on the main
        // thread.
        runOnUiThread(new VillaResponseRunnable(this, name, 1));
    }

    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        runOnUiThread(new VillaUpdateResultRunnable(this, isEnabled, 1));
    }

    @Override
    public final void onStatusChanged(String state) {
        // awaitingCode is set before the runnable is posted, so it is already true when the
        // runnable runs.
        this.awaitingCode = true;
        runOnUiThread(new VillaResponseRunnable(this, state, 0));
    }

    @Override
    public final void onLockChanged(boolean isOpen) {
        // A lock result ends the busy period, so the exit dialog works again.
        this.busy = false;
        runOnUiThread(new VillaUpdateResultRunnable(this, isOpen, 0));
    }

    @Override
    public final void onSirenChanged(boolean isOpen) {
    }

    public interface OnVillaUpdateListenerActivity {
    }

    /**
     * Cancelled and set to null in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * onEditorAction submits a code only while this is true; message 101 sets it back to true.
     */
    public boolean canResend = true;

    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    /**
     * While true, showExitDialog does nothing, so back presses are ignored.
     */
    public boolean busy = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Mtkt2_NoActionBar_Alert : R.style.Theme_Mtkt2_NoActionBar);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        binding = ActivityAddEditLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Built on the main looper with this activity as the callback, so handleMessage always
        // runs on the main thread; it must exist before onDestroy removes its messages.
        this.handler = new Handler(Looper.getMainLooper(), this);

        MyUtils.getInstance().currentActivity = this;
        busy = false;

        if (this.getIntent() != null) {
            // Without a location_id extra there is nothing to edit, and the activity finishes.
            if (this.getIntent().getStringExtra("location_id") != null) {
                String locationId = this.getIntent().getStringExtra("location_id");
                this.addDeviceType = this.getIntent().getStringExtra("add_device_type");
                // The subscription is found with MacOrLocationIdPredicate mode 2 and then
                // deep-copied; the lines below call methods on the result, so the id must match a
                // subscription.
                this.location = MyUtils.getInstance().deepCopyVilla(
                        (DtoLocationVillaModel) MyUtils.getInstance().subscriptions
                                .stream()
                                .filter(new MacOrLocationIdPredicate(locationId, 2))
                                .findAny()
                                .orElse(null)
                );

                // The copy's email, phone id and language are overwritten with those of the
                // current user and device.
                this.location.setEmail(MyUtils.getInstance().getUserMail());
                this.location.setPhone_id(MyUtils.getInstance().getDeviceId());
                this.location.setLanguage(MyUtils.getInstance().getLocaleName());

                showStep(0);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    public final void showStep(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // The back stack is cleared first so each step leaves at most one entry.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }

        FragmentTransaction ft = fm.beginTransaction();

        // The previous step's fragment is removed by its tag in its own transaction before the new
        // one is added.
        if (currentStepIndex != -1) {
            Fragment current = fm.findFragmentByTag(stepNames[currentStepIndex]);
            if (current != null) {
                ft.remove(current);
                ft.commit();
            }
        }

        Fragment step = steps[index];
        FragmentTransaction ft2 = fm.beginTransaction();
        // The new step goes on the back stack, which the next showStep pops.
        ft2.addToBackStack(null);
        ft2.setReorderingAllowed(true);
        ft2.add(R.id.fragment_container, step, stepNames[index]);
        ft2.commit();

        currentStepIndex = index;
    }

    public final void showExitDialog() {
        // No dialog opens while busy.
        if (!busy) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            int color = ContextCompat.getColor(this, R.color.black);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_alert_yes_no, dialog, colorDrawable) != null) {
                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialog, colorDrawable);
            }

            TextView messageText = dialog.findViewById(R.id.message_text_view);
            messageText.setText(this.getResources().getString(R.string.exit_question));

            Button buttonConfirm = dialog.findViewById(R.id.button_confirm_exit);
            Button buttonCancel = dialog.findViewById(R.id.button_cancel_exit);

            // Confirm uses LocationDialogClickListener in mode 1, and cancel just dismisses the
            // dialog.
            buttonConfirm.setOnClickListener(new LocationDialogClickListener(this, dialog, 1));
            buttonCancel.setOnClickListener(new DismissDialogClickListener(dialog, 1));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The timer is cancelled so its callbacks stop after the activity is gone.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        MyUtils.getInstance().currentActivity = null;
        // Queued messages 100 to 103 are dropped so none of them reaches handleMessage after
        // destruction.
        this.handler.removeMessages(100);
        this.handler.removeMessages(101);
        this.handler.removeMessages(102);
        this.handler.removeMessages(103);
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (this.dialog != null) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
        // Verification fields on the shared singleton are reset so the next screen does not see
        // old values.
        MyUtils.getInstance().lastMessage = "";
        MyUtils.getInstance().verificationOption = "";
        this.dismissSnackbar();
    }

    //region Code verification dialog

    public Dialog dialog;
    /**
     * These views of the verification dialog are set outside this file; disableButtons and
     * enableButtons check each for null.
     */
    public OtpEditText otpInput;
    public TextView statusText;
    public TextView timerText;
    public CardView timerCard;
    public CardView retryCard;
    public LinearLayout otpLayout;
    public LinearLayout actionsLayout;

    /**
     * Holds the last code that was submitted.
     */
    public String otpCode;

    public final void dismissSnackbar() {
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    public final void showSnackbar(int color, String message) {
        this.dismissSnackbar();
        this.snackbar = Snackbar.make(this.binding.container, message, 0);
        View snackbarView = this.snackbar.getView();
        snackbarView.setBackgroundColor(color);
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
        snackbarText.setGravity(Gravity.CENTER);
        snackbarText.setTextColor(this.getColor(R.color.white));
        snackbarText.setTextSize(14);
        snackbarText.setMaxLines(5);
        this.snackbar.show();
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The code is accepted on the IME Done action or an Enter key down; keyEvent is null for
        // plain IME actions, hence the check.
        if (i == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            MyUtils.getInstance().hideKeyboard(this);
            textView.clearFocus();
            // The code is sent only when it has exactly 6 characters and canResend is true, so
            // "12345" is ignored. The inputs are disabled and "please wait" is shown before the
            // request starts.
            if (otpInput.getText() != null && otpInput.getText().toString().length() == 6 && this.canResend) {
                this.disableButtons();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(this.getString(R.string.please_wait));
                this.otpCode = otpInput.getText().toString();
                RetrofitRequests.sendVerificationWithCode(
                        this,
                        MyUtils.getInstance().getUserMail(),
                        this.otpCode
                );
            }
            // Returning false leaves the event unconsumed, so default editor handling still runs.
            return false;
        }
        return false;
    }

    /**
     * The keyboard is hidden first; then each input that exists is disabled so no second code can
     * be sent while one is pending.
     */
    public final void disableButtons() {
        MyUtils.getInstance().hideKeyboard(this);
        if (this.otpInput != null) {
            this.otpInput.setEnabled(false);
        }
        if (this.timerCard != null) {
            this.timerCard.setEnabled(false);
        }
        if (this.retryCard != null) {
            this.retryCard.setEnabled(false);
        }
    }

    /**
     * Reverses disableButtons for each view that is not null, leaving the keyboard alone.
     */
    public final void enableButtons() {
        if (this.otpInput != null) {
            this.otpInput.setEnabled(true);
        }
        if (this.timerCard != null) {
            this.timerCard.setEnabled(true);
        }
        if (this.retryCard != null) {
            this.retryCard.setEnabled(true);
        }
    }

    //endregion

    @Override
    public final boolean handleMessage(Message msg) {
        // 100 and 102 only post VillaStatusRunnable in modes 0 and 2.
        if (msg.what == 100) {
            runOnUiThread(new VillaStatusRunnable(this, 0));
        } else if (msg.what == 101) {
            // 101 drops pending 100 and 102 messages before posting mode 1, then clears busy and
            // allows sending again.
            this.handler.removeMessages(100);
            this.handler.removeMessages(102);
            runOnUiThread(new VillaStatusRunnable(this, 1));
            this.busy = false;
            canResend = true;
        } else if (msg.what == 102) {
            runOnUiThread(new VillaStatusRunnable(this, 2));
        } else if (msg.what == 103) {
            // 103 unregisters the activity from MyUtils before finishing.
            MyUtils.getInstance().currentActivity = null;
            finish();
        }
        // Returning false lets the Handler's own handleMessage run too; for a plain Handler that
        // does nothing.
        return false;
    }

    public Handler handler;

    /**
     * Starts true and is set true again on each status callback.
     */
    public boolean awaitingCode = true;

}
