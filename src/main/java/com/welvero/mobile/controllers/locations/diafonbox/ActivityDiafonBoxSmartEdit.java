/*
 * Lets the user edit a saved DiafonBox Smart location. onCreate finds the location named by the
 * "location_id" intent extra and copies its name, country/state/district position, gateway and
 * room data into a DiafonBoxRoomOrSmartModel. It then fills the text fields and the cascaded
 * country, state and district spinners from that model. The Save card validates the fields and
 * writes them back into the model. It then launches a QR scan when no gateway MAC is known, or
 * sends the update through RetrofitRequests behind a progress dialog. A main-looper Handler takes
 * message codes 100 to 104 for the timeout and UI steps, DiafonBoxListener callbacks post UI
 * tasks, and the busy and canSubmit flags keep these paths from running twice.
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
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.databinding.ActivityDiafonBoxSmartEditBinding;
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

/**
 * Edits the location and gateway details of a DiafonBox Smart device.
 */
public class ActivityDiafonBoxSmartEdit extends AppCompatActivity implements View.OnClickListener, Handler.Callback, DiafonBoxListener, TextView.OnEditorActionListener {

    /**
     * Index that every spinner selection keeps until a saved country, state or district is found
     * in its list.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Input filter attached only to the location name field in onCreate.
     */
    public final SpecialCharacterFilter filter = new SpecialCharacterFilter(3);
    public ActivityDiafonBoxSmartEditBinding binding;
    public Dialog exitDialog, connectDialog, infoDialog, spareDialog;
    public TextView statusText, otpTitleText, otpStatusText;
    public CardView actionCard, secondaryCard, cancelCard;
    public LinearLayout contentLayout, footerLayout;
    public CountDownTimer countDownTimer;
    /**
     * Request body built in onCreate, overwritten by Save and sent by submitGatewayRequest;
     * onDestroy sets it to null.
     */
    public DiafonBoxRoomOrSmartModel model;
    public DtoLocationPositionModel locationPosition;
    /**
     * countryList feeds the country spinner, while countriesDetail is searched by country id in
     * populateStates to get that country's states.
     */
    public CountryListModel countryList;
    public CountriesDetail countriesDetail;
    public Handler handler;
    public Snackbar snackbar;
    /**
     * busy is set by submitGatewayRequest and cleared only by messages 101 and 104; while it is
     * set, both the exit dialog and a second submit are refused.
     */
    public boolean busy = false, spinnersReady;
    /**
     * The three lists are replaced, not edited in place, by onCreate, populateStates and
     * populateDistricts, and the matching index fields point into them.
     */
    public List<CountryModel> countries = new ArrayList<>();
    public List<CountryStatesModel> states = new ArrayList<>();
    public List<CountryDistrictsModel> districts = new ArrayList<>();
    public int countryIndex = DEFAULT_POSITION, stateIndex = DEFAULT_POSITION, districtIndex = DEFAULT_POSITION;
    /**
     * Cleared at the start of a Save or Confirm tap so that repeated taps are ignored; validation
     * errors and messages 101 and 104 set it back to true.
     */
    public boolean canSubmit = true;
    /**
     * MAC of the first location monitor, or empty when the location has none; an empty MAC sends
     * Save to the QR scanner instead of the server.
     */
    public String gatewayMac = "";
    /**
     * QR code scan launcher for the gateway
     */
    public final ActivityResultLauncher<Intent> qrCodeLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ScanResultCallback(this, 3));
    /**
     * OTP VERIFICATION DIALOG & RESEND ATTRIBUTES
     */
    public OtpEditText otpInput;
    /**
     * Gates onEditorAction so a six-digit code is sent only while this is true; messages 101 and
     * 104 set it back to true.
     */
    public boolean canVerifyOtp = true;
    /**
     * Set back to true whenever onStatusChanged reports a status.
     */
    public boolean resendAllowed = true;
    /**
     * Last code sent for verification by onEditorAction.
     */
    public String otpCode;

    /**
     * Needs a "location_id" extra that matches a cached subscription. If the extra is missing or
     * the location is not found, the activity finishes right away without showing any data.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Theme Controller
        if (MyUtils.getInstance().isDarkTheme) {
            // setTheme runs before super.onCreate and setContentView so that the chosen theme
            // applies to the inflated views.
            setTheme(R.style.FragmentTheme_Emergency);
        } else {
            setTheme(R.style.FragmentTheme_Default);
        }
        // Super Create...
        super.onCreate(bundle);

        MyUtils.getInstance().logMessage("onCreate", new int[]{2});

        // Set Layout
        binding = ActivityDiafonBoxSmartEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Registers this activity as MyUtils previousActivity; onDestroy and message 101 clear it
        // again.
        MyUtils.getInstance().previousActivity = this;
        // Handler Callback Init
        handler = new Handler(Looper.getMainLooper(), this);
        // The handler built just above delivers messages to handleMessage on the main thread; busy
        // starts false so that Save and Back both work.
        busy = false;

        // Intent Controller
        if (getIntent() != null && getIntent().getStringExtra("location_id") != null) {
            // Location name input filter
            binding.editTextLocationName.setFilters(new InputFilter[]{filter});
            // Get Country List & Detail
            countryList = MyUtils.getInstance().getCountryList();
            // The spinner entries come only from these two MyUtils lists.
            countriesDetail = MyUtils.getInstance().getCountriesDetail();

            // Click listeners
            binding.cardConfirm.setOnClickListener(this);
            binding.cardSave.setOnClickListener(this);
            binding.imageBack.setOnClickListener(this);

            // Starts unchecked so that setting it true at the end of onCreate counts as a change
            // and fires the visibility listener.
            binding.checkBoxRoom.setChecked(false);

            // Get Villa Model (for location)
            DtoLocationVillaModel villaModel;
            // These stay empty when the location has no monitor or no matching device, and the
            // model then carries empty strings.
            String gatewayName = "";
            String roomNumber = "";
            String doorColor = "";
            String blockNumber = "";

            String village_id = getIntent().getStringExtra("location_id");
            // The subscription is matched by location id, ignoring case; with no match the result
            // is null and the activity finishes in the else branch below.
            villaModel = MyUtils.getInstance().deepCopyVilla(MyUtils.getInstance().subscriptions.stream().filter(villa -> villa.getLocation_id().equalsIgnoreCase(village_id)).findAny().orElse(null));
            // Check Villa Exists
            if (villaModel != null) {
                // Get Gateway
                ArrayList<DtoLocationDeviceModel> devices = villaModel.getLocation_monitors();
                // Only the first location monitor is read, and its MAC becomes the gateway MAC for
                // the whole edit.
                if (!devices.isEmpty()) {
                    gatewayMac = devices.get(0).getMac();

                    // Load Additional Information
                    MyLocationModel subscription = MyUtils.getInstance().myLocations.stream().filter(p -> Objects.equals(p.getLocation_id(), villaModel.getLocation_id())).findAny().orElse(null);
                    // The myLocations entry is matched by exact, case-sensitive id equality,
                    // unlike the case-insensitive villa lookup above.
                    if (subscription != null) {
                        // DeviceTypeFilter with code 0 picks the device whose room, door and block
                        // numbers are loaded into the form.
                        MyLocationDeviceModel model = subscription.getLocation_devices().stream().filter(new DeviceTypeFilter(this, 0)).findAny().orElse(null);
                        if (model != null) {
                            roomNumber = model.getRoom_num();
                            doorColor = model.getDoor_num();
                            blockNumber = model.getBlock_num();
                        }

                        // Code 1 picks the device whose name is shown as the gateway name.
                        model = subscription.getLocation_devices().stream().filter(new DeviceTypeFilter(this, 1)).findAny().orElse(null);
                        if (model != null) {
                            gatewayName = model.getName();
                        }
                    }

                }

                // The new model is keyed by the user mail, locale name and device id. The location
                // fields below copy the villa, and the gateway and room fields copy the values
                // found above.
                this.model = new DiafonBoxRoomOrSmartModel(MyUtils.getInstance().getUserMail(), com.fasterxml.jackson.databind.AppHelpers.localeName(), MyUtils.getInstance().getDeviceId());
                this.model.setLocation_id(villaModel.getLocation_id());

                this.model.setLocation_create_date(villaModel.getLocation_create_date());

                this.model.setLocation_name(villaModel.getLocation_name());
                this.model.setLocation_position(villaModel.getLocation_position());

                this.model.setGateway_mac(gatewayMac);
                this.model.setGateway_name(gatewayName);

                this.model.setLocation_block(blockNumber);
                this.model.setLocation_room(roomNumber);
                this.model.setDoor_num(doorColor);

                // Spinner listeners ignore selections until set up
                spinnersReady = false;

                // Model check
                if (model == null) {
                    // Close on missing data
                    finish();
                    return;
                }

                // The status label depends only on whether a gateway MAC was found.
                if (this.model.getGateway_mac().isEmpty()) {
                    binding.textGatewayStatus.setText(getString(R.string.app_id_161));
                } else {
                    binding.textGatewayStatus.setText(getString(R.string.app_id_290));
                }

                binding.editTextLocationName.setText(this.model.getLocation_name());
                binding.editTextGatewayName.setText(this.model.getGateway_name());

                binding.editTextDoor.setText(model.getDoor_num());
                binding.editTextRoom.setText(model.getLocation_room());
                binding.editTextBlock.setText(model.getLocation_block());

                // Saved position used to preselect the spinners. If it or any of its fields is
                // null, the lookups below throw; the exception is logged and the index stays at 0.
                locationPosition = model.getLocation_position();

                // Set Country, State & District Lists
                spinnersReady = true;

                // Each country entry reads as emoji, name and native name; for example name A and
                // native name B show as the emoji followed by " A (B)".
                countries = countryList.getCountryList();
                List<String> countryNames = new ArrayList<>();
                for (CountryModel countryModel : countries) {
                    countryNames.add(countryModel.getEmoji() + " " + countryModel.getName() + " (" + countryModel.getNativeName() + ")");
                }

                ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryNames);
                countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                binding.spinnerCountry.setAdapter(countryAdapter);

                // Find saved location (as the selected default)
                try {
                    // Countries are matched by trimmed name, and the first match wins. When
                    // nothing matches, countryIndex keeps DEFAULT_POSITION.
                    for (int position = 0; position < countries.size(); position++) {
                        if (Objects.equals(locationPosition.getLocation_country().trim(), countries.get(position).getName().trim())) {
                            countryIndex = position;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                // The states must be loaded for the chosen country before the saved state can be
                // searched, so the order country, states, districts cannot change.
                populateStates(countryIndex);

                try {
                    for (int position = 0; position < states.size(); position++) {
                        if (Objects.equals(locationPosition.getLocation_state().trim(), states.get(position).getName().trim())) {
                            stateIndex = position;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                // Districts are loaded for the chosen state before the saved district is searched
                // in them.
                populateDistricts(stateIndex);

                try {
                    for (int position = 0; position < districts.size(); position++) {
                        if (Objects.equals(locationPosition.getLocation_district().trim(), districts.get(position).getName().trim())) {
                            districtIndex = position;
                            break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                // Restore saved selections
                binding.spinnerCountry.setSelection(countryIndex);
                binding.spinnerState.setSelection(stateIndex);
                binding.spinnerDistrict.setSelection(districtIndex);

                // Spinner selection listeners
                binding.spinnerCountry.setOnItemSelectedListener(new SmartEditCountrySelectedListener(this));
                binding.spinnerState.setOnItemSelectedListener(new SmartEditStateSelectedListener(this));
                binding.spinnerDistrict.setOnItemSelectedListener(new SmartEditDistrictSelectedListener(this));

                // Runs SmartEditUiTask code 4 one second later on the looper of the calling main
                // thread.
                new Handler().postDelayed(new SmartEditUiTask(this, 4), 1000);

                // A door number above zero enables the room details
                int iDoor_num;
                try {
                    // The door number comes from the saved model; empty or non-numeric text counts
                    // as 0, which leaves the room section unchecked.
                    iDoor_num = Integer.parseInt(model.getDoor_num());
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    iDoor_num = 0;
                }

                // The listener is attached before setChecked. A door above zero, for example "2",
                // checks the box and fires the listener; "0" keeps the box unchecked and fires
                // nothing, since it was already false.
                binding.checkBoxRoom.setOnCheckedChangeListener(new CheckboxVisibilityListener(this, 1));
                binding.checkBoxRoom.setChecked(iDoor_num > 0);
            } else {
                // Close on missing data
                finish();
            }

        } else {
            // Close on missing data
            finish();
        }
    }

    /**
     * Removes every pending handler message from 100 to 104 so that no timeout or UI step runs
     * after destruction. It then dismisses any dialog still showing so that its window does not
     * outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reset Handler
        handler.removeMessages(100);
        handler.removeMessages(101);
        handler.removeMessages(102);
        handler.removeMessages(103);
        handler.removeMessages(104);
        // Reset Model
        model = null;

        // Clear Previous Activity
        MyUtils.getInstance().previousActivity = null;

        // Destroy Dialogs
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        if (connectDialog != null && connectDialog.isShowing()) {
            connectDialog.dismiss();
        }

        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }

        if (spareDialog != null && spareDialog.isShowing()) {
            spareDialog.dismiss();
        }
    }

    // Back button shows the exit dialog
    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; it goes through the exit dialog, which does
        // nothing while busy.
        showExitDialog();
    }

    /**
     * Dispatches by view id to the back image, the Save card or the Confirm card.
     */
    @Override
    public void onClick(View view) {
        // Back Button Event
        if (view.getId() == binding.imageBack.getId()) {
            // Click animation
            view.startAnimation(MyUtils.getInstance().dimAnimation);
            // Show Back Page Dialog
            showExitDialog();
        } else
            // Save Button Event
            if (view.getId() == binding.cardSave.getId()) {
                // Click animation
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // A Save tap while canSubmit is false is ignored apart from the click animation.
                if (canSubmit) {
                    // Prevent spam
                    canSubmit = false;
                    // Keyboard Hide
                    MyUtils.getInstance().hideKeyboard(this);

                    // Labelled block: each failed check sets a field error, schedules its reset
                    // and breaks out to the error snackbar below. A run that passes every check
                    // returns from inside the block and never reaches the snackbar.
                    validation:
                    {
                        // LocationName | GatewayName | Room | Block | Door
                        if (binding.editTextLocationName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.editTextLocationName)) {
                            // Error
                            binding.inputLayoutLocationName.setError(getString(R.string.app_id_159));
                            resetSubmitAfterDelay(binding.inputLayoutLocationName);
                            break validation;
                        }

                        // Lengths are checked after trimming, so "  abc  " counts as 3 characters
                        // and anything over 20 characters fails.
                        if (binding.editTextLocationName.getText().toString().trim().length() > 20) {
                            binding.inputLayoutLocationName.setError(getString(R.string.app_id_038));
                            resetSubmitAfterDelay(binding.inputLayoutLocationName);
                            break validation;
                        }

                        if (binding.editTextGatewayName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.editTextGatewayName)) {
                            // Error
                            binding.inputLayoutGatewayName.setError(getString(R.string.app_id_159));
                            resetSubmitAfterDelay(binding.inputLayoutGatewayName);
                            break validation;
                        }

                        if (binding.editTextGatewayName.getText().toString().trim().length() > 20) {
                            binding.inputLayoutGatewayName.setError(getString(R.string.app_id_038));
                            resetSubmitAfterDelay(binding.inputLayoutGatewayName);
                            break validation;
                        }

                        // Room details are validated only when the checkbox is ticked. Otherwise
                        // the door is stored as "0" and the block and room as empty strings.
                        if (binding.checkBoxRoom.isChecked()) {
                            if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextBlock)) {
                                // Error
                                binding.inputLayoutBlock.setError(getString(R.string.app_id_159));
                                resetSubmitAfterDelay(binding.inputLayoutBlock);
                                break validation;
                            }
                            if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextRoom)) {
                                // Error
                                binding.inputLayoutRoom.setError(getString(R.string.app_id_159));
                                resetSubmitAfterDelay(binding.inputLayoutRoom);
                                break validation;
                            }
                            if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.editTextDoor)) {
                                // Error
                                binding.inputLayoutDoor.setError(getString(R.string.app_id_159));
                                resetSubmitAfterDelay(binding.inputLayoutDoor);
                                break validation;
                            }

                            // Numeric Door
                            int col_num;
                            try {
                                col_num = Integer.parseInt(binding.editTextDoor.getText().toString());
                            } catch (NumberFormatException e) {
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                                col_num = 1;
                            }

                            // Numeric Room
                            int room_num;
                            // Non-numeric room or block text becomes -1, which always fails the
                            // range checks below.
                            try {
                                room_num = Integer.parseInt(binding.editTextRoom.getText().toString());
                            } catch (NumberFormatException e) {
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                                room_num = -1;
                            }

                            // Numeric Block
                            int block_num;
                            try {
                                block_num = Integer.parseInt(binding.editTextBlock.getText().toString());
                            } catch (NumberFormatException e) {
                                Log.e("EXCEPTION", Log.getStackTraceString(e));
                                block_num = -1;
                            }

                            // Error Validation
                            if (col_num < 1 || col_num > 4) {
                                binding.inputLayoutDoor.setError(getString(R.string.app_id_132));
                                resetSubmitAfterDelay(binding.inputLayoutDoor);
                                break validation;
                            }
                            // Accepted ranges are door 1 to 4, block 1 to 98 and room 1 to 799.
                            // For example, block "99" shows the app_id_131 error on the block
                            // field and stops the save.
                            if (block_num < 1 || block_num > 98) {
                                binding.inputLayoutBlock.setError(getString(R.string.app_id_131));
                                resetSubmitAfterDelay(binding.inputLayoutBlock);
                                break validation;
                            }
                            if (room_num < 1 || room_num > 799) {
                                binding.inputLayoutRoom.setError(getString(R.string.app_id_133));
                                resetSubmitAfterDelay(binding.inputLayoutRoom);
                                break validation;
                            }

                            // Set DtoLocationPositionModel
                            DtoLocationPositionModel modelPosition = buildLocationPosition();

                            // Set Model Data (Text Boxes)
                            model.setLocation_name(binding.editTextLocationName.getText().toString());
                            model.setLocation_position(modelPosition);
                            model.setGateway_name(binding.editTextGatewayName.getText().toString());
                            // The door is stored as its parsed number, so "03" becomes "3"; the
                            // block and room go through the MyUtils padding helpers.
                            this.model.setDoor_num(String.valueOf(col_num));
                            this.model.setLocation_block(MyUtils.getInstance().padTwoDigits(block_num));
                            this.model.setLocation_room(MyUtils.getInstance().padThreeDigits(room_num));
                        } else {
                            // Set DtoLocationPositionModel
                            DtoLocationPositionModel modelPosition = buildLocationPosition();

                            // Set Model Data (Text Boxes)
                            model.setLocation_name(binding.editTextLocationName.getText().toString());
                            model.setLocation_position(modelPosition);
                            model.setGateway_name(binding.editTextGatewayName.getText().toString());
                            this.model.setDoor_num("0");
                            this.model.setLocation_block("");
                            this.model.setLocation_room("");
                        }

                        // With no gateway MAC the model is not sent yet, and the QR scanner starts
                        // instead; canSubmit stays false on this return. When a MAC is present,
                        // submitGatewayRequest sends the model straight away.
                        if (model.getGateway_mac().isEmpty()) {
                            // Marks a call as active, drops pending notifications and sets the
                            // gateway device type as the current call id before scanning.
                            MyUtils.getInstance().isCallActive = true;
                            // Clear Notifications
                            MyUtils.getInstance().pendingNotifications = new ArrayList<>();
                            // Set Current Call ID
                            MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();
                            // Start Qr Code Activity
                            Intent intent = new Intent(this, ActivityQRCode.class);
                            // The scan result arrives in the ScanResultCallback registered with
                            // qrCodeLauncher.
                            qrCodeLauncher.launch(intent);
                            return;
                        }

                        // Next Page
                        submitGatewayRequest();
                        return;
                    }

                    // Error Snackbar
                    String messageBar = getString(R.string.app_id_105);
                    // Reached only through break validation: a short snackbar on an accent
                    // background.
                    int status_color = getColor(R.color.accent);

                    // Clear Old Snackbar
                    if (snackbar != null) {
                        // Any earlier snackbar is dismissed first so that two never stack.
                        snackbar.dismiss();
                        snackbar = null;
                    }

                    // Show Error
                    snackbar = Snackbar.make(binding.layoutMain, messageBar, BaseTransientBottomBar.LENGTH_SHORT);

                    // Show Snackbar
                    View mView = snackbar.getView();
                    mView.setBackgroundColor(status_color);
                    TextView snackText = mView.findViewById(R.id.snackbar_text);
                    snackText.setGravity(Gravity.CENTER);
                    snackText.setTextColor(getColor(R.color.white));
                    snackText.setTextSize(14);
                    snackText.setMaxLines(5);
                    snackbar.show();

                    // Reset Issue
                    canSubmit = true;
                }
            } else
                // Confirmation dialog
                if (view.getId() == binding.cardConfirm.getId()) {
                    // Click animation
                    view.startAnimation(MyUtils.getInstance().dimAnimation);
                    // On this path canSubmit is cleared, and this branch does not set it back
                    // itself; the dialog's listeners handle what comes next.
                    if (canSubmit) {
                        // Prevent spam
                        canSubmit = false;
                        infoDialog = new Dialog(this);
                        // Feature 1 is Window.FEATURE_NO_TITLE, and the -1 layout values below are
                        // MATCH_PARENT. Together they give a full-screen shade whose background
                        // alpha is 200 of 255.
                        infoDialog.requestWindowFeature(1);
                        infoDialog.setCanceledOnTouchOutside(false);
                        // The dialog cannot be cancelled by Back or by touching outside it, so it
                        // closes only through its buttons.
                        infoDialog.setCancelable(false);
                        Drawable d = new ColorDrawable(ContextCompat.getColor(this, R.color.shadow));
                        d.setAlpha(200);
                        infoDialog.setContentView(R.layout.dialog_page);

                        if (infoDialog.getWindow() != null) {
                            infoDialog.getWindow().setLayout(-1, -1);
                            infoDialog.getWindow().setBackgroundDrawable(d);
                        }

                        // Register Inputs
                        TextView tv = infoDialog.findViewById(R.id.dialog_page_text);
                        tv.setText(R.string.app_id_275);

                        Button button1 = infoDialog.findViewById(R.id.dialog_page_button1);
                        Button button2 = infoDialog.findViewById(R.id.dialog_page_button2);

                        // Button 1 and button 2 get SmartEditClickListener codes 1 and 2;
                        // dismissing the dialog runs SmartEditDismissListener code 0.
                        button1.setOnClickListener(new SmartEditClickListener(this, 1));

                        button2.setOnClickListener(new SmartEditClickListener(this, 2));

                        infoDialog.setOnDismissListener(new SmartEditDismissListener(this, 0));

                        infoDialog.show();
                    }
                }
    }

    // Handler | Background To UI Controller
    @Override
    public boolean handleMessage(Message message) {
        // Message 100 is the 61-second response timeout posted by submitGatewayRequest. It runs UI
        // task 5 and queues message 101 to follow 2.5 seconds later.
        if (message.what == 100) {
            runOnUiThread(new SmartEditUiTask(this, 5));
            handler.sendEmptyMessageDelayed(101, 2500);
        } else if (message.what == 101) {
            // Message 101 ends the flow: it clears the flags and previousActivity, then finishes
            // the activity.
            runOnUiThread(new SmartEditUiTask(this, 6));
            // Reset Issue
            canVerifyOtp = true;
            canSubmit = true;
            busy = false;
            MyUtils.getInstance().previousActivity = null;

            finish();
        } else if (message.what == 102) {
            // Messages 102 and 103 only post UI tasks 7 and 1, and message 104 removes both of
            // them before they run.
            runOnUiThread(new SmartEditUiTask(this, 7));
        } else if (message.what == 104) {
            // Message 104 cancels the pending 102 and 103, runs UI task 0 and unlocks submit, OTP
            // and Back, while the activity stays open.
            handler.removeMessages(102);
            handler.removeMessages(103);

            runOnUiThread(new SmartEditUiTask(this, 0));
            busy = false;
            canVerifyOtp = true;
            canSubmit = true;
        } else if (message.what == 103) {
            runOnUiThread(new SmartEditUiTask(this, 1));
        }
        // Returning false lets the Handler also run its own handleMessage, which a plain Handler
        // leaves empty.
        return false;
    }

    // DiafonBoxListener callbacks
    @Override
    public void onStatusChanged(String status) {
        // Listener callbacks go through runOnUiThread so that view work runs on the main thread
        // whatever thread calls in; any status reply allows a resend again.
        resendAllowed = true;

        // UI Update
        runOnUiThread(new SmartEditResponseTask(this, status, 0));
    }

    /**
     * A mute reply counts as the server's answer, so the 61-second timeout (message 100) is
     * cancelled before the UI update.
     */
    @Override
    public void onMuteChanged(boolean mute) {
        // Cancel Timeout
        handler.removeMessages(100);

        // UI Update
        runOnUiThread(new SmartEditStatusTask(this, mute, 1));
    }

    @Override
    public void onMacControlChanged(MacControlModel mac) {
        // MAC control results go to DiafonBoxStatusRunnable with code 3.
        runOnUiThread(new DiafonBoxStatusRunnable(this, mac, 3));
    }

    /**
     * Enabled changes reuse SmartEditStatusTask with code 0; mute changes use code 1.
     */
    @Override
    public void onEnabledChanged(boolean enabled) {
        // UI Update
        runOnUiThread(new SmartEditStatusTask(this, enabled, 0));
    }

    /**
     * Name changes reuse SmartEditResponseTask with code 1; status changes use code 0.
     */
    @Override
    public void onNameChanged(String name) {
        // UI Update
        runOnUiThread(new SmartEditResponseTask(this, name, 1));
    }

    // DIALOG CONTROLLERS...
    public final void showExitDialog() {
        // Back Page Dialog
        if (busy) {
            // While a request is in progress the exit dialog is refused, so the user cannot leave
            // in the middle of an update.
            return;
        }

        // A dialog that is already showing is dismissed and replaced, so repeated Back presses
        // leave only one on screen.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
        }

        exitDialog = new Dialog(this);
        exitDialog.requestWindowFeature(1);
        // Unlike the confirm and progress dialogs, this one stays cancelable with the Back key;
        // only outside touches are ignored.
        exitDialog.setCanceledOnTouchOutside(false);
        Drawable d = new ColorDrawable(ContextCompat.getColor(this, R.color.shadow));
        d.setAlpha(200);
        exitDialog.setContentView(R.layout.dialog_page);

        if (exitDialog.getWindow() != null) {
            exitDialog.getWindow().setLayout(-1, -1);
            exitDialog.getWindow().setBackgroundDrawable(d);
        }

        // Register Inputs
        TextView tv = exitDialog.findViewById(R.id.dialog_page_text);
        tv.setText(getResources().getString(R.string.app_id_126));

        Button button1 = exitDialog.findViewById(R.id.dialog_page_button1);
        Button button2 = exitDialog.findViewById(R.id.dialog_page_button2);

        // Button 1 closes the activity through CloseActivityClickListener, and button 2 only
        // dismisses the dialog.
        button1.setOnClickListener(new CloseActivityClickListener(this, exitDialog, 3));

        button2.setOnClickListener(new DialogDismissClickListener(exitDialog, 3));

        exitDialog.show();
    }

    /**
     * Sends the model once per flow. It shows a progress dialog, posts message 100 as a 61-second
     * timeout and then calls RetrofitRequests.updateDiafonBoxRoom. busy is set before the dialog
     * check, so a second call returns either way, and only messages 101 or 104 clear it.
     */
    public final void submitGatewayRequest() {
        if (busy) {
            return;
        }

        busy = true;
        if (connectDialog != null && connectDialog.isShowing()) {
            return;
        }

        // Progress Dialog Show
        connectDialog = new Dialog(this);
        connectDialog.requestWindowFeature(1);
        connectDialog.setCanceledOnTouchOutside(false);
        connectDialog.setCancelable(false);
        Drawable d = new ColorDrawable(ContextCompat.getColor(this, R.color.shadow));
        d.setAlpha(200);
        connectDialog.setContentView(R.layout.dialog_progress);

        if (connectDialog.getWindow() != null) {
            connectDialog.getWindow().setLayout(-1, -1);
            connectDialog.getWindow().setBackgroundDrawable(d);
        }

        // Register Inputs
        statusText = connectDialog.findViewById(R.id.progress_text);
        CardView otpButtons2 = connectDialog.findViewById(R.id.progress_card2);
        cancelCard = connectDialog.findViewById(R.id.progress_card2_cancel);

        // Both cards start hidden; a click on cancelCard goes to SmartEditClickListener code 5.
        otpButtons2.setVisibility(View.GONE);
        cancelCard.setVisibility(View.GONE);

        statusText.setText(getResources().getString(R.string.app_id_565));
        statusText.setTextColor(getColor(R.color.font_1));

        cancelCard.setOnClickListener(new SmartEditClickListener(this, 5));

        // Dismissing the progress dialog runs SmartEditDismissListener code 1.
        connectDialog.setOnDismissListener(new SmartEditDismissListener(this, 1));

        connectDialog.show();

        // Default gateway name
        if (model.getGateway_name().isEmpty()) {
            // An empty gateway name is sent as "DIAFONBOX_SMART".
            model.setGateway_name("DIAFONBOX_SMART");
        }

        // Response timeout
        handler.sendEmptyMessageDelayed(100, 61000);

        // Send update request
        RetrofitRequests.updateDiafonBoxRoom(model);
    }

    // ACTION CONTROLLERS ...
    public final void showSnackbar(int status_color, String messageBar) {
        // Clear Old Snackbar
        if (snackbar != null) {
            // Same styling as the Save error snackbar but with LENGTH_LONG; the caller chooses the
            // background color and the text.
            snackbar.dismiss();
            snackbar = null;
        }

        // Show Message
        snackbar = Snackbar.make(binding.layoutMain, messageBar, BaseTransientBottomBar.LENGTH_LONG);

        // Show Snackbar
        View mView = snackbar.getView();
        mView.setBackgroundColor(status_color);
        TextView snackText = mView.findViewById(R.id.snackbar_text);
        snackText.setGravity(Gravity.CENTER);
        snackText.setTextColor(getColor(R.color.white));
        snackText.setTextSize(14);
        snackText.setMaxLines(5);
        snackbar.show();
    }

    /**
     * canSubmit is restored at once, while the field error stays visible for 1.5 seconds until
     * ClearErrorRunnable clears the given layout.
     */
    public final void resetSubmitAfterDelay(TextInputLayout layout) {
        canSubmit = true;
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(layout, 3), 1500);
    }

    /**
     * Handles the keyboard Done action or an Enter key-down. When the OTP has exactly six
     * characters and canVerifyOtp is set, it locks the inputs, shows the verifying text and sends
     * the code with the user mail. Returning false leaves the event to default handling.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

            // Keyboard hide
            MyUtils.getInstance().hideKeyboard(this);

            // Clear focus
            v.clearFocus();

            if (otpInput.getText() != null && otpInput.getText().toString().length() == 6 && canVerifyOtp) {
                disableInputs();

                otpStatusText.setVisibility(View.VISIBLE);
                otpStatusText.setText(getString(R.string.app_id_196));

                otpCode = otpInput.getText().toString();
                RetrofitRequests.sendVerificationWithCode(this, MyUtils.getInstance().getUserMail(), otpCode);
            }
        }
        return false;
    }

    /**
     * Each view is checked for null so that this can run whether or not the OTP views have been
     * assigned.
     */
    public final void disableInputs() {
        MyUtils.getInstance().hideKeyboard(this);

        if (otpInput != null) {
            otpInput.setEnabled(false);
        }

        if (actionCard != null) {
            actionCard.setEnabled(false);
        }

        if (secondaryCard != null) {
            secondaryCard.setEnabled(false);
        }
    }

    /**
     * Reverses disableInputs with the same null checks, without touching the keyboard.
     */
    public final void enableInputs() {
        if (otpInput != null) {
            otpInput.setEnabled(true);
        }

        if (actionCard != null) {
            actionCard.setEnabled(true);
        }

        if (secondaryCard != null) {
            secondaryCard.setEnabled(true);
        }
    }

    /**
     * Finds the detail entry whose id equals the id of the country at parentListIndex, swaps
     * states for its list and rebuilds the state adapter. With no id match, states keeps its
     * previous contents. parentListIndex must be a valid index into countries.
     */
    public final void populateStates(int parentListIndex) {
        // Get the states of the selected country
        List<String> stateNames = new ArrayList<>();
        for (CountryDetailModel detailModel : countriesDetail.getCountriesDetail()) {
            if (Objects.equals(detailModel.getId(), countries.get(parentListIndex).getId())) {
                // State List
                states = detailModel.getStates();
                break;
            }
        }

        for (CountryStatesModel model : states) {
            stateNames.add(model.getName());
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerState.setAdapter(stateAdapter);
    }

    /**
     * An empty states list gives an empty district list; otherwise parentListIndex must be valid
     * in states. The district adapter is replaced in both cases.
     */
    public final void populateDistricts(int parentListIndex) {
        // Get the districts of the selected state
        List<String> districtNames = new ArrayList<>();
        districts = states.isEmpty() ? new ArrayList<>() : states.get(parentListIndex).getCities();
        for (CountryDistrictsModel district : districts) {
            districtNames.add(district.getName());
        }

        ArrayAdapter<String> districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtNames);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDistrict.setAdapter(districtAdapter);
    }

    /**
     * Builds the position from the current countryIndex, stateIndex and districtIndex. An empty
     * list leaves that level as "", so a country with no states gives the country name with an
     * empty state and district.
     */
    public final DtoLocationPositionModel buildLocationPosition() {
        String location_country = "";
        String location_state = "";
        String location_district = "";

        if (!countries.isEmpty() && countries.get(countryIndex) != null) {
            // Location Country
            location_country = countries.get(countryIndex).getName();
        }

        if (!states.isEmpty() && states.get(stateIndex) != null) {
            // Location State
            location_state = states.get(stateIndex).getName();
        }

        if (!districts.isEmpty() && districts.get(districtIndex) != null) {
            // Location District
            location_district = districts.get(districtIndex).getName();
        }

        // Location Position
        return new DtoLocationPositionModel(location_country, location_state, location_district);
    }

}
