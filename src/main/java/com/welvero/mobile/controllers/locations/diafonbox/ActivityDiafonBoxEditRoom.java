/*
 * Lets the user edit one cached diafon box location and its gateway device, then saves the changes
 * through RetrofitRequests and waits for the answer. onCreate looks up the location by the
 * "location_id" intent extra, deep-copies it into diafonBoxModel, fills the form, and cascades the
 * country, state and district spinners from the cached country data. onClick checks the form and
 * writes it back into diafonBoxModel. If the model has no gateway MAC it opens the QR scanner
 * first; otherwise showWaitingDialog sends the update and starts a 61 s timeout. DiafonBoxListener
 * callbacks and Handler messages 100–104 then drive the UI through small runnables, and the shared
 * flags isBusy, canSubmit and otpEnabled keep actions from overlapping.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.databinding.ActivityDiafonBoxEditDeviceRoomBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryDetailModel;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.OtpEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**  Activity to Edit DiafonBox Room Location
 * */
public class ActivityDiafonBoxEditRoom extends AppCompatActivity implements DiafonBoxListener, Handler.Callback, View.OnClickListener, TextView.OnEditorActionListener {

    public static final int INITIAL_INDEX = 0;
    public ActivityDiafonBoxEditDeviceRoomBinding binding;
    /**
     * Every dialog the screen can open; onDestroy dismisses whichever of them is still showing so
     * none outlives the activity window.
     */
    public Dialog exitDialog, secondaryDialog, waitingDialog, confirmDialog, extraDialog;
    public Handler handler;
    public DiafonBoxRoomOrSmartModel diafonBoxModel;

    public Snackbar snackbar;
    /**
     * Applied only to the location name field in onCreate, through setFilters.
     */
    public final SpecialCharacterFilter inputFilter = new SpecialCharacterFilter(1);
    /**
     * True while a save request is in flight; it blocks both the exit dialog and a second waiting
     * dialog until message 101 or 104 resets it.
     */
    public boolean isBusy = false;
    public CountryListModel countryList;
    public CountriesDetail countriesDetail;
    public List<CountryModel> countryModels = new ArrayList<>();
    public List<CountryStatesModel> stateModels = new ArrayList<>();
    public List<CountryDistrictsModel> districtModels = new ArrayList<>();
    /**
     * Positions into countryModels, stateModels and districtModels; onCreate matches them to the
     * stored position and the spinner listeners update them, and the save path reads them to build
     * the location position.
     */
    public int selectedCountryIndex = 0, selectedStateIndex = 0, selectedDistrictIndex = 0;
    public DtoLocationPositionModel locationPosition;

    public TextView countdownText, errorText, statusText;
    public CardView choiceCardOne, choiceCardTwo, optionCardOne, optionCardTwo;
    /**
     * Debounce for the save and delete cards: set false on tap and set true again after a
     * validation error, a timeout or message 104.
     */
    public boolean dataLoaded = false, canSubmit = true;
    public CountDownTimer countDownTimer;
    /**
     * MAC of the location's first door device, or empty when the location has no devices, in which
     * case saving goes through the QR scan first.
     */
    public String gatewayMac="", otpCode;
    public LinearLayout containerOne, containerTwo;
    public boolean hasPendingRequest = false;
    /**
     * Registered in a field initializer so the launcher exists before the activity is started, as
     * registerForActivityResult requires; the scan result is handed to ScanResultCallback.
     */
    public final ActivityResultLauncher<Intent> activityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ScanResultCallback(this, 1));
    public OtpEditText otpInput;
    public MacControlModel macControl;
    /**
     * otpEnabled gates sending a code in onEditorAction; retryEnabled is set true again whenever
     * onStatusChanged arrives.
     */
    public boolean otpEnabled = true, retryEnabled = true;

    /**  To go back */
    public final void showExitDialog() {
        // Does nothing while a save is in flight, so the user cannot leave in the middle of a
        // request.
        if (!isBusy) {
            // Dismisses a dialog that is already open before building a new one, so repeated back
            // presses never stack windows.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = new Dialog(this);
            exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            exitDialog.setCanceledOnTouchOutside(false);
            int dimColor = ContextCompat.getColor(this, R.color.dimmed_background);
            Drawable dimDrawable = new ColorDrawable(dimColor);
            // Alpha 200 of 255 gives the dimmed, partly see-through full-screen backdrop that
            // every dialog here uses.
            dimDrawable.setAlpha(200);
            exitDialog.setContentView(R.layout.layout_dialog_secondary);
            if (exitDialog.getWindow() != null) {
                exitDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                exitDialog.getWindow().setBackgroundDrawable(dimDrawable);
            }
            ((TextView) exitDialog.findViewById(R.id.txtMessage)).setText(getResources().getString(R.string.diafonboxlocationdetail_leave_question));

            Button okBtn = exitDialog.findViewById(R.id.btnConfirm);
            Button cancelBtn = exitDialog.findViewById(R.id.btnCancel);
            // The confirm button gets a listener built with the activity and the dialog; the
            // cancel button only dismisses the dialog.
            okBtn.setOnClickListener(new CloseActivityClickListener(this,exitDialog,1));
            cancelBtn.setOnClickListener(new DialogDismissClickListener(exitDialog,1));
            exitDialog.show();
        }
    }

    /**
     * Hides the keyboard and locks the code field and both option cards while a code is being
     * checked; each view is null-checked because they exist only after the dialog that holds them
     * has been built.
     */
    public final void disableInputs() {
        MyUtils.getInstance().hideKeyboard(this);
        if(otpInput!=null)otpInput.setEnabled(false);
        if(optionCardOne!=null)optionCardOne.setEnabled(false);
        if(optionCardTwo!=null)optionCardTwo.setEnabled(false);
    }
    public final void enableInputs() {
        if(otpInput!=null)otpInput.setEnabled(true);
        if(optionCardOne!=null)optionCardOne.setEnabled(true);
        if(optionCardTwo!=null)optionCardTwo.setEnabled(true);
    }

    /* Send the room and wait for the result */
    public final void showWaitingDialog() {
        // isBusy is set before the showing-dialog check, so a second call made while the dialog is
        // up returns and leaves isBusy true.
        if (!isBusy) {
            isBusy = true;
            if (waitingDialog != null && waitingDialog.isShowing()) {
                return;
            }
            waitingDialog = new Dialog(this);
            waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            waitingDialog.setCanceledOnTouchOutside(false);
            // The dialog cannot be cancelled by back or by an outside touch; it closes only
            // through the code paths that follow.
            waitingDialog.setCancelable(false);
            int dimColor = ContextCompat.getColor(this, R.color.dimmed_background);
            Drawable dimDrawable = new ColorDrawable(dimColor);
            dimDrawable.setAlpha(200);
            waitingDialog.setContentView(R.layout.layout_dialog_activation);
            if (waitingDialog.getWindow() != null) {
                waitingDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                waitingDialog.getWindow().setBackgroundDrawable(dimDrawable);
            }
            countdownText = waitingDialog.findViewById(R.id.txtTimer);
            choiceCardOne = waitingDialog.findViewById(R.id.cardViewOptionOne);
            choiceCardTwo = waitingDialog.findViewById(R.id.cardViewOptionTwo);
            // Both choice cards start hidden and get their click listeners now, so later UI
            // updates only have to make them visible.
            choiceCardOne.setVisibility(View.GONE);
            choiceCardTwo.setVisibility(View.GONE);
            countdownText.setText(getResources().getString(R.string.diafonboxroomadd_deleting));
            countdownText.setTextColor(getColor(R.color.colorBlack));

            choiceCardOne.setOnClickListener(new RoomActionClickListener(this,1));
            choiceCardTwo.setOnClickListener(new RoomActionClickListener(this,2));
            // Dismiss listener mode 0 ties the dialog's closing back to this activity.
            waitingDialog.setOnDismissListener(new EditRoomDismissListener(this,0));
            waitingDialog.show();

            // An empty gateway name is replaced with the SmartDiafonBox1 template formatted with 1
            // before the request is sent.
            if (diafonBoxModel.getGateway_name().isEmpty()) {
                diafonBoxModel.setGateway_name(String.format(getResources().getString(R.string.SmartDiafonBox1), 1));
            }
            // Message 100 is the 61 000 ms (61 s) timeout. onMuteChanged cancels it when the
            // answer arrives; otherwise handleMessage reports the timeout and finishes the screen.
            handler.sendEmptyMessageDelayed(100, 61000L);
            RetrofitRequests.updateDiafonBoxRoom(diafonBoxModel);
        }
    }

    /**
     * When retry is true, nothing is sent and only UI mode 8 runs. Otherwise a new MacControlModel
     * is stored in macControl, a black pending snackbar is shown, and the control request is sent.
     */
    public final void requestMacControl(String gateway_mac, String control_code, boolean retry) {
        if(retry){
            runOnUiThread(new RoomUiUpdateRunnable(this,8));
        }
        else {
            macControl = new MacControlModel(gateway_mac,control_code);
            String msg = getString(R.string.macControlPending);
            int color = getColor(R.color.colorBlack);
            showSnackbar(color, msg);
            RetrofitRequests.controlMac(macControl);
        }
    }

    public final void populateDistricts(int stateIndex) {
        List<String> districts = new ArrayList<>();
        // An empty state list gives an empty district list; otherwise the cities of the state at
        // stateIndex are used, so stateIndex must be within stateModels.
        districtModels = stateModels.isEmpty() ? new ArrayList<>() : stateModels.get(stateIndex).getCities();
        for (CountryDistrictsModel dm : districtModels)
            districts.add(dm.getName());
        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDistrict.setAdapter(districtAdapter);
    }
    public final void populateStates(int countryIndex) {
        List<String> states = new ArrayList<>();
        // Picks the first country-detail entry whose id equals the id of the selected country. If
        // none matches, stateModels keeps its previous content.
        for (CountryDetailModel cdm : countriesDetail.getCountriesDetail())
            if (Objects.equals(cdm.getId(), countryModels.get(countryIndex).getId())) {
                stateModels = cdm.getStates();
                break;
            }
        for (CountryStatesModel stm : stateModels)
            states.add(stm.getName());
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, states);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerState.setAdapter(stateAdapter);
    }
    /**
     * i is the background colour int and s the text. Any current snackbar is dismissed first, so
     * at most one is on screen; the new one uses centred white 14 sp text of up to 5 lines.
     */
    public final void showSnackbar(int i, String s) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = Snackbar.make(binding.mainLayout, s, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(i);
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getColor(R.color.colorWhite));
        tv.setTextSize(14);
        tv.setMaxLines(5);
        snackbar.show();
    }

    public final void showFieldError(TextInputLayout field) {
        // canSubmit is restored at once so the user can correct the field and save again, and the
        // error is cleared 1.5 s later on the main looper.
        canSubmit = true;
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(field,1),1500);
    }

    /**
     * The DiafonBoxListener callbacks pass their work to runOnUiThread, which posts it to the main
     * thread when called from another thread and runs it at once otherwise.
     */
    @Override
    public final void onMacControlChanged(MacControlModel macControlModel) {
        runOnUiThread(new DiafonBoxStatusRunnable(this,macControlModel,1));
    }
    @Override
    public final void onNameChanged(String response_name) {
        runOnUiThread(new EditRoomResponseTask(this,response_name,1));
    }
    @Override
    public final void onEnabledChanged(boolean isEnabled) {
        runOnUiThread(new EditRoomUpdateTask(this,isEnabled,1));
    }
    @Override
    public final void onStatusChanged(String statusResult) {
        // Re-arms retryEnabled before the status text is handed to the UI runnable.
        retryEnabled = true;
        runOnUiThread(new EditRoomResponseTask(this,statusResult,0));
    }
    @Override
    public final void onMuteChanged(boolean addResult) {
        // Removing message 100 stops the 61 s timeout, so the save result is not followed by a
        // timeout close.
        handler.removeMessages(100);
        runOnUiThread(new EditRoomUpdateTask(this,addResult,0));
    }

    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        // Message 100 is the save timeout: it runs UI mode 0 and schedules message 101 for 2.5 s
        // later.
        if(msg.what == 100) {
            runOnUiThread(new RoomUiUpdateRunnable(this,0));
            handler.sendEmptyMessageDelayed(101, 2500);
        }
        else if(msg.what == 101) {
            // Message 101 resets the flags, clears the previousActivity reference held in MyUtils
            // and closes the screen.
            runOnUiThread(new RoomUiUpdateRunnable(this,1));
            otpEnabled = true;
            canSubmit = true;
            isBusy = false;
            MyUtils.getInstance().previousActivity = null;
            finish();
        }
        else if(msg.what == 102) {
            runOnUiThread(new RoomUiUpdateRunnable(this,2));
        }
        else if(msg.what == 103) {
            runOnUiThread(new RoomUiUpdateRunnable(this,4));
        }
        else if(msg.what == 104) {
            // Message 104 cancels any pending 102 and 103, runs UI mode 3 and releases isBusy,
            // otpEnabled and canSubmit so the form can be used again.
            handler.removeMessages(102);
            handler.removeMessages(103);
            runOnUiThread(new RoomUiUpdateRunnable(this,3));
            isBusy=false;
            otpEnabled = true;
            canSubmit = true;
        }
        // Returning false lets the Handler's own handleMessage run as well; that method does
        // nothing for a plain Handler.
        return false;
    }

    /** To go back */
    @Override
    public final void onBackPressed() {
        // Back is routed through the same confirmation dialog as the back image, and only when no
        // save is in flight.
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; every branch plays the shared dim animation on the
        // tapped view.
        if (v.getId() == binding.imgBack.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            showExitDialog();
        } else if (v.getId() == binding.cardViewSave.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            // canSubmit is cleared before validating, so double taps do nothing until an error or
            // the request cycle sets it true again.
            if(canSubmit) {
                canSubmit = false;
                MyUtils.getInstance().hideKeyboard(this);
                // Location Name Validation
                if (binding.etLocationName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.etLocationName)) {
                    binding.tilLocationName.setError(getString(R.string.diafonboxlocationdetail_information_is_not_empty));
                    showFieldError(binding.tilLocationName);
                }
                else if (binding.etLocationName.getText().toString().trim().length() > 20) {
                    binding.tilLocationName.setError(getString(R.string.diafonboxlocationdetail_maximum_20_characters));
                    showFieldError(binding.tilLocationName);
                }
                // Device Name Validation
                else if (binding.etGatewayName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.etGatewayName)) {
                    binding.tilGatewayName.setError(getString(R.string.diafonboxlocationdetail_information_is_not_empty));
                    showFieldError(binding.tilGatewayName);
                }
                else if (binding.etGatewayName.getText().toString().trim().length() > 20) {
                    binding.tilGatewayName.setError(getString(R.string.diafonboxlocationdetail_maximum_20_characters));
                    showFieldError(binding.tilGatewayName);
                }
                else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etBlockNum)) {
                    binding.tilBlockNum.setError(getString(R.string.diafonboxlocationdetail_information_is_not_empty));
                    showFieldError(binding.tilBlockNum);
                }
                else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etRoomNum)) {
                    binding.tilRoomNum.setError(getString(R.string.diafonboxlocationdetail_information_is_not_empty));
                    showFieldError(binding.tilRoomNum);
                }
                else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etDoorNum)) {
                    binding.tilDoorNum.setError(getString(R.string.diafonboxlocationdetail_information_is_not_empty));
                    showFieldError(binding.tilDoorNum);
                }
                else {
                    // Text that does not parse falls back to 1 for the door, which is inside 1–4,
                    // and to -1 for room and block, which fails their range checks; for example, a
                    // room of "abc" becomes -1 and shows the 1–799 error.
                    int door_num, room_num, block_num;
                    try {door_num = Integer.parseInt(binding.etDoorNum.getText().toString());}
                    catch (NumberFormatException nfe){
                        Log.e("EXCEPTION", Log.getStackTraceString(nfe));
                        door_num = 1;
                    }
                    try {room_num = Integer.parseInt(binding.etRoomNum.getText().toString());}
                    catch (NumberFormatException nfe){
                        Log.e("EXCEPTION", Log.getStackTraceString(nfe));
                        room_num = -1;
                    }
                    try {block_num = Integer.parseInt(binding.etBlockNum.getText().toString());}
                    catch (NumberFormatException nfe){
                        Log.e("EXCEPTION", Log.getStackTraceString(nfe));
                        block_num = -1;
                    }
                    // Door Number Validation
                    if (door_num < 1 || door_num > 4) {
                        binding.tilDoorNum.setError(getString(R.string.errorDoorNumberRange1to4));
                        showFieldError(binding.tilDoorNum);
                    }
                    // Block Number Validation
                    else if (block_num < 1 || block_num > 98) {
                        binding.tilBlockNum.setError(getString(R.string.errorBlockNumberRange1to98));
                        showFieldError(binding.tilBlockNum);
                    }
                    // Room Number Validation
                    else if (room_num < 1 || room_num > 799) {
                        binding.tilRoomNum.setError(getString(R.string.errorRoomNumberRange1to799));
                        showFieldError(binding.tilRoomNum);
                    }
                    else {
                        // Each name falls back to an empty string when its list is empty. The
                        // selected index has to be within its list.
                        String countryName = (!countryModels.isEmpty() && countryModels.get(selectedCountryIndex) != null) ? countryModels.get(selectedCountryIndex).getName() : "";
                        String stateName = (!stateModels.isEmpty() && stateModels.get(selectedStateIndex) != null) ? stateModels.get(selectedStateIndex).getName() : "";
                        String districtName = (!districtModels.isEmpty() && districtModels.get(selectedDistrictIndex) != null) ? districtModels.get(selectedDistrictIndex).getName() : "";

                        DtoLocationPositionModel mLocPosition = new DtoLocationPositionModel(countryName, stateName, districtName);
                        // The location and gateway names are stored as typed, without trimming.
                        // Block and room go through the MyUtils padding helpers.
                        diafonBoxModel.setLocation_name(binding.etLocationName.getText().toString());
                        diafonBoxModel.setLocation_position(mLocPosition);
                        diafonBoxModel.setGateway_name(binding.etGatewayName.getText().toString());
                        diafonBoxModel.setDoor_num(String.valueOf(door_num));
                        diafonBoxModel.setLocation_block(MyUtils.getInstance().padTwoDigits(block_num));
                        diafonBoxModel.setLocation_room(MyUtils.getInstance().padThreeDigits(room_num));

                        // No gateway MAC yet: scan it from the QR code first
                        if (diafonBoxModel.getGateway_mac().isEmpty()) {
                            MyUtils.getInstance().isCallActive = true;
                            MyUtils.getInstance().pendingNotifications = new ArrayList<>();
                            MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name();
                            activityLauncher.launch(new Intent(this, ActivityQRCode.class));
                            return;
                        }
                        else {
                            // Both success paths return, so the snackbar below runs only after a
                            // validation error.
                            showWaitingDialog();
                            return;
                        }
                    }
                }

                // SHOW RESULT
                String msg = getString(R.string.now_saving);
                int color = getColor(R.color.colorOnline);
                if (snackbar != null) {
                    snackbar.dismiss();
                    snackbar = null;
                }
                snackbar = Snackbar.make(binding.mainLayout, msg, Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(color);
                TextView tv = snackbarView.findViewById(R.id.snackbar_text);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getColor(R.color.colorWhite));
                tv.setTextSize(14);
                tv.setMaxLines(5);
                snackbar.show();
                canSubmit = true;
            }
        } else if (v.getId() == binding.cardViewDelete.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            // Delete uses the same canSubmit debounce as save. The confirm dialog can only be
            // closed by its buttons: confirm uses mode 6, cancel mode 7, and the dismiss listener
            // mode 1.
            if(canSubmit) {
                canSubmit = false;
                confirmDialog = new Dialog(this);
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setCancelable(false);
                int dimColor = ContextCompat.getColor(this, R.color.dimmed_background);
                Drawable dimDrawable = new ColorDrawable(dimColor);
                dimDrawable.setAlpha(200);
                confirmDialog.setContentView(R.layout.layout_dialog_secondary);
                if (confirmDialog.getWindow() != null) {
                    confirmDialog.getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                    confirmDialog.getWindow().setBackgroundDrawable(dimDrawable);
                }
                ((TextView) confirmDialog.findViewById(R.id.txtMessage)).setText(R.string.diafonboxlocationdetail_delete_question);

                Button cancelBtn = confirmDialog.findViewById(R.id.btnCancel);
                Button okBtn = confirmDialog.findViewById(R.id.btnConfirm);

                okBtn.setOnClickListener(new RoomActionClickListener(this,6));
                cancelBtn.setOnClickListener(new RoomActionClickListener(this,7));
                confirmDialog.setOnDismissListener(new EditRoomDismissListener(this,1));
                confirmDialog.show();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceBundle) {
        // The theme must be set before super.onCreate so it applies to the inflated layout.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.SplashScreenTheme : R.style.Theme_App);
        super.onCreate(savedInstanceBundle);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityDiafonBoxEditDeviceRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registers this screen as MyUtils.previousActivity; message 101 and onDestroy set it back
        // to null.
        MyUtils.getInstance().previousActivity = this;
        handler = new Handler(Looper.getMainLooper(), this);
        isBusy = false;

        // Check intent.
        if(getIntent()!=null&&getIntent().getStringExtra("location_id")!=null){
            binding.etLocationName.setFilters(new InputFilter[]{inputFilter});
            countryList = MyUtils.getInstance().getCountryList();
            countriesDetail = MyUtils.getInstance().getCountriesDetail();
            binding.cardViewDelete.setOnClickListener(this);
            binding.cardViewSave.setOnClickListener(this);
            binding.imgBack.setOnClickListener(this);
            // Copy of the cached location
            String location_id = getIntent().getStringExtra("location_id");
            // The location is looked up among the cached subscriptions by id and deep-copied, so
            // edits to diafonBoxModel do not touch the cache until a save succeeds; an id with no
            // match gives null.
            DtoLocationVillaModel locationVillaModel = MyUtils.getInstance().deepCopyVilla(MyUtils.getInstance().subscriptions.stream().filter(v -> v.getLocation_id().equals(location_id)).findAny().orElse(null));
            if (locationVillaModel != null) {
                ArrayList<DtoLocationDeviceModel> devices = locationVillaModel.getLocation_doors();
                String mGatewayName = "", mLocationRoom = "", mLocationBlock = "", mDoor_Num = "";
                // Only the first door device is used: its MAC becomes the gateway MAC, and its
                // room, door and block come from the myLocations entry with the same location id
                // and device MAC. When there is no match they stay empty strings.
                if(!devices.isEmpty()){
                    gatewayMac = devices.get(0).getMac();
                    Optional<MyLocationModel> myLocationOpt = MyUtils.getInstance().myLocations.stream().filter(v -> v.getLocation_id().equals(locationVillaModel.getLocation_id())).findAny();
                    if(myLocationOpt.isPresent()) {
                        Optional<MyLocationDeviceModel> myLocDeviceOpt = myLocationOpt.get().getLocation_devices().stream().filter(v -> v.getMac().equals(gatewayMac)).findAny();
                        if (myLocDeviceOpt.isPresent()) {
                            mLocationRoom = myLocDeviceOpt.get().getRoom_num();
                            mDoor_Num = myLocDeviceOpt.get().getDoor_num();
                            mLocationBlock = myLocDeviceOpt.get().getBlock_num();
                        }
                    }
                    mGatewayName = devices.get(0).getName();
                }
                // The model is built from the user mail, the locale name and the device id, then
                // filled with the copied location fields.
                diafonBoxModel = new DiafonBoxRoomOrSmartModel(MyUtils.getInstance().getUserMail(), com.fasterxml.jackson.databind.AppHelpers.localeName(), MyUtils.getInstance().getDeviceId());
                diafonBoxModel.setLocation_id(locationVillaModel.getLocation_id());
                diafonBoxModel.setLocation_create_date(locationVillaModel.getLocation_create_date());
                diafonBoxModel.setLocation_name(locationVillaModel.getLocation_name());
                diafonBoxModel.setLocation_position(locationVillaModel.getLocation_position());
                diafonBoxModel.setGateway_mac(gatewayMac);
                diafonBoxModel.setGateway_name(mGatewayName);
                diafonBoxModel.setLocation_block(mLocationBlock);
                diafonBoxModel.setLocation_room(mLocationRoom);
                diafonBoxModel.setDoor_num(mDoor_Num);
            }
            dataLoaded = false;
        }

        // Finishing here before any view or spinner work avoids using a null model or country data
        // that was never loaded.
        if(diafonBoxModel==null){
            finish();
            return;
        }

        // An empty gateway MAC selects the SmartDiafonBox0 title; otherwise the details title is
        // shown.
        if (diafonBoxModel.getGateway_mac().isEmpty()){
            binding.txtTitle.setText(getString(R.string.SmartDiafonBox0));
        }
        else{
            binding.txtTitle.setText(getString(R.string.diafonboxlocationdetail_details));
        }

        binding.etLocationName.setText(diafonBoxModel.getLocation_name());
        binding.etGatewayName.setText(diafonBoxModel.getGateway_name());
        binding.etDoorNum.setText(diafonBoxModel.getDoor_num());
        binding.etRoomNum.setText(diafonBoxModel.getLocation_room());
        binding.etBlockNum.setText(diafonBoxModel.getLocation_block());
        locationPosition = diafonBoxModel.getLocation_position();

        // SETUP SPINNERS
        dataLoaded = true;
        // The country spinner shows the emoji, the name and the native name in brackets, while
        // matching uses getName alone.
        countryModels = countryList.getCountryList();
        List<String> countries = new ArrayList<>();
        int i;
        for (CountryModel c : countryModels)
            countries.add(c.getEmoji() + " " + c.getName() + " (" + c.getNativeName() + ")");
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countries);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCountry.setAdapter(countryAdapter);
        try {
            // Each cascade level is matched by trimmed name against the stored position, then the
            // next level is filled from that choice. Any exception, such as a null position or
            // name, is logged and leaves the index at 0.
            for (i = 0; i < countryModels.size(); i++) {
                if (Objects.equals(locationPosition.getLocation_country().trim(), countryModels.get(i).getName().trim())) {
                    selectedCountryIndex = i;
                    break;
                }
            }
        } catch (Exception e) { Log.e("EXCEPTION", Log.getStackTraceString(e)); }
        populateStates(selectedCountryIndex);
        try {
            for (i = 0; i < stateModels.size(); i++) {
                if (Objects.equals(locationPosition.getLocation_state().trim(), stateModels.get(i).getName().trim())) {
                    selectedStateIndex = i;
                    break;
                }
            }
        } catch (Exception e) { Log.e("EXCEPTION", Log.getStackTraceString(e)); }
        populateDistricts(selectedStateIndex);
        try {
            for (i = 0; i < districtModels.size(); i++) {
                if (Objects.equals(locationPosition.getLocation_district().trim(), districtModels.get(i).getName().trim())) {
                    selectedDistrictIndex = i;
                    break;
                }
            }
        } catch (Exception e) { Log.e("EXCEPTION", Log.getStackTraceString(e)); }
        // The selections are applied before the item listeners are attached, so the restored
        // positions do not go through those listeners.
        binding.spinnerCountry.setSelection(selectedCountryIndex);
        binding.spinnerState.setSelection(selectedStateIndex);
        binding.spinnerDistrict.setSelection(selectedDistrictIndex);

        binding.spinnerCountry.setOnItemSelectedListener(new EditRoomCountrySelectedListener(this));
        binding.spinnerState.setOnItemSelectedListener(new EditRoomStateSelectedListener(this));
        binding.spinnerDistrict.setOnItemSelectedListener(new EditRoomDistrictSelectedListener(this));

        // The no-argument Handler uses the calling thread's looper, here the main thread, and runs
        // UI mode 6 one second after creation.
        new Handler().postDelayed(new RoomUiUpdateRunnable(this,6), 1000);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears every pending message the activity uses, 100 to 104, so no timeout or finish runs
        // after destruction.
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(102);
        handler.removeMessages(103);
        handler.removeMessages(104);
        diafonBoxModel = null;
        MyUtils.getInstance().previousActivity = null;
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }
        if (secondaryDialog != null && secondaryDialog.isShowing()) {
            secondaryDialog.dismiss();
        }
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.dismiss();
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        if (extraDialog != null && extraDialog.isShowing()) {
            extraDialog.dismiss();
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to the IME Done action, or to an Enter key-down from a hardware keyboard, where
        // event is non-null.
        if(actionId == EditorInfo.IME_ACTION_DONE || (event!=null&&event.getAction()==KeyEvent.ACTION_DOWN&&event.getKeyCode()==KeyEvent.KEYCODE_ENTER)){
            MyUtils.getInstance().hideKeyboard(this);
            v.clearFocus();
            // Send the 6-digit code for verification
            if(otpInput.getText()!=null&&otpInput.getText().toString().length()==6&&otpEnabled) {
                disableInputs();
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(getString(R.string.checking_number));
                otpCode = otpInput.getText().toString();
                RetrofitRequests.sendVerificationWithCode(this,MyUtils.getInstance().getUserMail(),otpCode);
            }
        }
        // Returning false leaves the default editor action handling in place.
        return false;
    }
}
