/*
 * Presents a form for adding a smart gateway location: a location name, a gateway name, a country,
 * state and district picked from linked spinners, and optional apartment fields. Spinner data
 * comes from country lists held by MyUtils; picking a country rebuilds the state list, and picking
 * a state rebuilds the district list. On a valid submit the form fills locationModel, sets shared
 * call state in MyUtils and launches the QR scanner, whose result goes to ScanResultCallback. A
 * main-thread Handler runs a UI step and then a timeout that closes the screen, and
 * DiafonBoxListener callbacks push their results onto the UI thread.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.AppHelpers;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.databinding.ActivityDiafonBoxSmartAddBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.DiafonBoxListener;
import com.welvero.mobile.models.app.CountriesDetail;
import com.welvero.mobile.models.app.CountryDetailModel;
import com.welvero.mobile.models.app.CountryDistrictsModel;
import com.welvero.mobile.models.app.CountryListModel;
import com.welvero.mobile.models.app.CountryModel;
import com.welvero.mobile.models.app.CountryStatesModel;
import com.welvero.mobile.models.locations.DiafonBoxRoomOrSmartModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityDiafonBoxSmartAdd extends AppCompatActivity implements DiafonBoxListener, Handler.Callback, View.OnClickListener {

    public static final int initialValue = 0;
    /**
     * Message codes for uiHandler: a WHAT_SHOW_UI message runs the UI task and schedules
     * WHAT_TIMEOUT_ACTIVITY 2500 ms later, which closes the activity.
     */
    private static final int WHAT_SHOW_UI = 100;
    private static final int WHAT_TIMEOUT_ACTIVITY = 101;

    /**
     * Registered as a field initializer so it exists before the activity starts, as the Activity
     * Result API requires; the scanner's result is handed to ScanResultCallback with this
     * activity.
     */
    public final ActivityResultLauncher<Intent> qrScanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ScanResultCallback(this, 2)
    );

    /**
     * Applied only to the location name field in onCreate; the gateway name and apartment fields
     * get no filter.
     */
    public final SpecialCharacterFilter inputFilter = new SpecialCharacterFilter(2);
    public Dialog confirmDialog, timeoutDialog;
    public Handler uiHandler;
    public Snackbar snackbar;
    /**
     * While true, showCancelDialog does nothing, so back presses cannot dismiss the screen
     * mid-operation; onMuteChanged clears it.
     */
    public boolean isLoading = false;
    public ActivityDiafonBoxSmartAddBinding binding;
    public TextView headerText;
    public CardView cardView;
    /**
     * Carries the form values to the scanner step; created in onCreate with the user mail, locale
     * and device id, filled in onClick, and set to null in onDestroy.
     */
    public DiafonBoxRoomOrSmartModel locationModel;

    public CountryListModel countryListModel;
    public CountriesDetail countriesDetail;
    public List<CountryModel> countries = new ArrayList<>();
    public List<CountryStatesModel> states = new ArrayList<>();
    public List<CountryDistrictsModel> districts = new ArrayList<>();
    /**
     * Positions into countries, states and districts; buildSelectedPosition reads all three, so
     * each must be a valid index for its list whenever that list is non-empty.
     */
    public int selectedCountryIndex = 0;
    public int selectedStateIndex = 0;
    public int selectedDistrictIndex = 0;
    /**
     * Set true in onCreate before any adapter is attached; while it stays true the spinner
     * listeners ignore selection events, so the preset indices and the lists built for them are
     * not replaced.
     */
    public boolean initializing = false;
    /**
     * Guards the add button against repeated taps: cleared at the start of a submit, set again on
     * every validation failure, and left false after a successful launch until the timeout message
     * restores it.
     */
    public boolean canSubmit = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and inflation so the views pick up the
        // dark or light style.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_MyApp_NoActionBar : R.style.Theme_MyApp);

        super.onCreate(savedInstanceState);

        MyUtils.getInstance().logMessage("onCreate", 1);

        binding = ActivityDiafonBoxSmartAddBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Publishes this activity as MyUtils.previousActivity; onDestroy clears the reference
        // again.
        MyUtils.getInstance().previousActivity = this;

        uiHandler = new Handler(Looper.getMainLooper(), this);

        isLoading = false;

        locationModel = new DiafonBoxRoomOrSmartModel(
                MyUtils.getInstance().getUserMail(),
                AppHelpers.localeName(),
                MyUtils.getInstance().getDeviceId()
        );
        // A new location has no id yet; the creation time is stored as epoch milliseconds in
        // string form.
        locationModel.setLocation_id("");
        locationModel.setLocation_create_date(String.valueOf(System.currentTimeMillis()));

        binding.locationNameEditText.setFilters(new InputFilter[]{inputFilter});

        countryListModel = MyUtils.getInstance().getCountryList();
        countriesDetail = MyUtils.getInstance().getCountriesDetail();

        initializing = true;
        // The spinner labels are built from this list in order, so a spinner position maps
        // straight to an index into countries.
        countries = countryListModel.getCountryList();

        List<String> countryNames = new ArrayList<>();
        for (CountryModel country : countries) {
            countryNames.add(country.getEmoji() + " " + country.getName() + " (" + country.getNativeName() + ")");
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.countrySpinner.setAdapter(countryAdapter);

        // Looks for the country named "Turkey" or "Türkiye" after trimming; if none matches, or a
        // name is null and the exception is caught and logged, the index stays at 0 and the first
        // country is preselected.
        try {
            for (int i = 0; i < countries.size(); i++) {
                if ("Turkey".equals(countries.get(i).getName().trim()) || "Türkiye".equals(countries.get(i).getName().trim())) {
                    selectedCountryIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // States must be built from the preselected country before searching them, and districts
        // from the preselected state before searching those, so the three searches have to run in
        // this order.
        populateStates(selectedCountryIndex);

        try {
            for (int i = 0; i < states.size(); i++) {
                if ("İstanbul".equals(states.get(i).getName().trim())) {
                    selectedStateIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        populateDistricts(selectedStateIndex);

        try {
            for (int i = 0; i < districts.size(); i++) {
                if ("Sancaktepe".equals(districts.get(i).getName().trim())) {
                    selectedDistrictIndex = i;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }

        // Postavljanje default vrednosti
        binding.countrySpinner.setSelection(selectedCountryIndex);
        binding.stateSpinner.setSelection(selectedStateIndex);
        binding.districtSpinner.setSelection(selectedDistrictIndex);

        // Selecting a country stores its index and rebuilds the state spinner; the district
        // spinner is not rebuilt here and keeps its previous list until a state is picked.
        binding.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                MyUtils.getInstance().hideKeyboard(ActivityDiafonBoxSmartAdd.this);
                if (!initializing) {
                    selectedCountryIndex = position;
                    populateStates(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        binding.stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                MyUtils.getInstance().hideKeyboard(ActivityDiafonBoxSmartAdd.this);
                if (!initializing) {
                    selectedStateIndex = position;
                    populateDistricts(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // Picking a district only records its index; no list depends on it.
        binding.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                if (!initializing) {
                    selectedDistrictIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        // A Handler built without a Looper uses the current thread's looper, here the main thread,
        // so the UI task with code 1 runs on the main thread one second after creation.
        new Handler().postDelayed(new SmartAddUiTask(this, 1), 1000);

        binding.addButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        // The room, block and door fields are shown only while the apartment box is checked,
        // matching the validation in onClick that only checks them in that case.
        binding.apartmentCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.roomNumEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.blockEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            binding.doorNumEditText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });

        binding.apartmentCheckBox.setChecked(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending messages are removed so a queued timeout cannot call finish or touch fields
        // after destruction.
        uiHandler.removeMessages(WHAT_SHOW_UI);
        uiHandler.removeMessages(WHAT_TIMEOUT_ACTIVITY);

        locationModel = null;

        MyUtils.getInstance().previousActivity = null;

        // Open dialogs are dismissed here because a dialog still showing when its activity is
        // destroyed leaks its window.
        if (confirmDialog != null && confirmDialog.isShowing())
            confirmDialog.dismiss();

        if (timeoutDialog != null && timeoutDialog.isShowing())
            timeoutDialog.dismiss();
    }

    @Override
    public void onMuteChanged(boolean isMuted) {
        isLoading = false;
        uiHandler.removeMessages(WHAT_SHOW_UI);
        runOnUiThread(new ResultViewUpdateTask(this, isMuted, 1));
    }

    @Override
    public void onNameChanged(String message) {}

    @Override
    public void onEnabledChanged(boolean time) {}

    @Override
    public void onMacControlChanged(MacControlModel responseModel) {
        // The listener may be invoked off the main thread, so the status update is posted through
        // runOnUiThread.
        runOnUiThread(new DiafonBoxStatusRunnable(this, responseModel, 2));
    }

    @Override
    public void onStatusChanged(String status) {}

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == WHAT_SHOW_UI) {
            runOnUiThread(new SmartAddUiTask(this, 2));
            uiHandler.sendEmptyMessageDelayed(WHAT_TIMEOUT_ACTIVITY, 2500);
        } else if (message.what == WHAT_TIMEOUT_ACTIVITY) {
            if (timeoutDialog != null)
                timeoutDialog.cancel();

            canSubmit = true;
            finish();
        }

        return false;
    }

    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.backButton.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            showCancelDialog();
        } else if (v.getId() == binding.addButton.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);

            // Validation runs as an if-else chain in field order, so only the first failing field
            // gets an error; failures fall through to the snackbar below, while both success
            // branches return before it.
            if (canSubmit) {
                canSubmit = false;
                MyUtils.getInstance().hideKeyboard(this);

                if (binding.locationNameEditText.getText() == null || AppHelpers.isBlank(binding.locationNameEditText)) {
                    binding.locationNameInputLayout.setError(getString(R.string.R_string_please_check_location_name));
                    clearErrorDelayed(binding.locationNameInputLayout);
                } else if (binding.locationNameEditText.getText().toString().trim().length() > 20) {
                    binding.locationNameInputLayout.setError(getString(R.string.R_string_please_check_location_name_lenght));
                    clearErrorDelayed(binding.locationNameInputLayout);
                } else if (binding.gatewayNameEditText.getText() == null || AppHelpers.isBlank(binding.gatewayNameEditText)) {
                    binding.gatewayNameInputLayout.setError(getString(R.string.R_string_please_check_location_name));
                    clearErrorDelayed(binding.gatewayNameInputLayout);
                } else if (binding.gatewayNameEditText.getText().toString().trim().length() > 20) {
                    binding.gatewayNameInputLayout.setError(getString(R.string.R_string_please_check_location_name_lenght));
                    clearErrorDelayed(binding.gatewayNameInputLayout);
                } else if (!binding.apartmentCheckBox.isChecked()) {
                    DtoLocationPositionModel locationPositionModel = buildSelectedPosition();

                    locationModel.setLocation_name(binding.locationNameEditText.getText().toString());
                    locationModel.setLocation_position(locationPositionModel);
                    locationModel.setGateway_name(binding.gatewayNameEditText.getText().toString());
                    locationModel.setDoor_num("0");
                    locationModel.setLocation_block("");
                    locationModel.setLocation_room("");

                    // Shared call state in MyUtils is set before the scanner launches: a call is
                    // marked active, pending notifications are cleared by a new list, and the call
                    // id is the smart monitor device type name.
                    MyUtils.getInstance().isCallActive = true;
                    MyUtils.getInstance().pendingNotifications = new ArrayList<>();
                    MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();

                    qrScanLauncher.launch(new Intent(this, ActivityQRCode.class));
                    return;
                } else if (AppHelpers.isEmpty(binding.roomNumEditText)) {
                    binding.roomNumInputLayout.setError(getString(R.string.R_string_please_check_location_name));
                    clearErrorDelayed(binding.roomNumInputLayout);
                } else if (AppHelpers.isEmpty(binding.blockEditText)) {
                    binding.blockInputLayout.setError(getString(R.string.R_string_please_check_location_name));
                    clearErrorDelayed(binding.blockInputLayout);
                } else if (AppHelpers.isEmpty(binding.doorNumEditText)) {
                    binding.doorNumInputLayout.setError(getString(R.string.R_string_please_check_location_name));
                    clearErrorDelayed(binding.doorNumInputLayout);
                } else {
                    // Unparsable room and block text fall back to -1, which the range checks below
                    // reject; an unparsable door number falls back to 1, which lies inside the 1
                    // to 4 range.
                    int doorNumValue;
                    try {
                        doorNumValue = Integer.parseInt(binding.doorNumEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                        doorNumValue = 1;
                    }

                    int roomNumValue;
                    try {
                        roomNumValue = Integer.parseInt(binding.roomNumEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                        roomNumValue = -1;
                    }

                    int blockNumValue;
                    try {
                        blockNumValue = Integer.parseInt(binding.blockEditText.getText().toString());
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                        blockNumValue = -1;
                    }

                    // Accepted ranges are door 1 to 4, block 1 to 98 and room 1 to 799; for
                    // example door 5 fails here even when block and room are valid.
                    if (doorNumValue < 1 || doorNumValue > 4) {
                        binding.doorNumInputLayout.setError(getString(R.string.R_string_please_check_door_num_interval));
                        clearErrorDelayed(binding.doorNumInputLayout);
                    } else if (blockNumValue < 1 || blockNumValue > 98) {
                        binding.blockInputLayout.setError(getString(R.string.R_string_please_check_location_block));
                        clearErrorDelayed(binding.blockInputLayout);
                    } else if (roomNumValue < 1 || roomNumValue > 799) {
                        binding.roomNumInputLayout.setError(getString(R.string.R_string_please_check_room_num_interval));
                        clearErrorDelayed(binding.roomNumInputLayout);
                    } else {
                        DtoLocationPositionModel locationPositionModel = buildSelectedPosition();

                        locationModel.setLocation_name(binding.locationNameEditText.getText().toString());
                        locationModel.setLocation_position(locationPositionModel);
                        locationModel.setGateway_name(binding.gatewayNameEditText.getText().toString());
                        locationModel.setDoor_num(String.valueOf(doorNumValue));
                        // The block is padded to two digits and the room to three before storing,
                        // while the door number is stored as plain text.
                        locationModel.setLocation_block(MyUtils.getInstance().padTwoDigits(blockNumValue));
                        locationModel.setLocation_room(MyUtils.getInstance().padThreeDigits(roomNumValue));

                        MyUtils.getInstance().isCallActive = true;
                        MyUtils.getInstance().pendingNotifications = new ArrayList<>();
                        MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name();

                        qrScanLauncher.launch(new Intent(this, ActivityQRCode.class));
                        return;
                    }
                }

                // Every failed check ends up here
                String message = getString(R.string.form_check_fields);
                int color = getColor(R.color.red_error);
                // Any earlier snackbar is dismissed first so only one message shows; this one uses
                // the short duration, unlike showSnackbar.
                if (snackbar != null) {
                    snackbar.dismiss();
                    snackbar = null;
                }

                snackbar = Snackbar.make(binding.mainLayout, message, BaseTransientBottomBar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(color);
                TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getColor(R.color.md_white));
                textView.setTextSize(14f);
                textView.setMaxLines(5);
                snackbar.show();
                // Re-enables submission after a failed check; clearErrorDelayed has already done
                // this on paths that set a field error.
                canSubmit = true;
            }
        }
    }

    public void showCancelDialog() {
        // A new dialog replaces any open one; it fills the window with black at alpha 200 of 255,
        // approve closes the activity and cancel only closes the dialog.
        if (!isLoading) {
            if (confirmDialog != null && confirmDialog.isShowing())
                confirmDialog.dismiss();

            confirmDialog = new Dialog(this);
            confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            confirmDialog.setCanceledOnTouchOutside(false);

            Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(this, com.welvero.mobile.R.color.black));
            colorDrawable.setAlpha(200);
            confirmDialog.setContentView(com.welvero.mobile.R.layout.layout_confirm_dialog);
            if (confirmDialog.getWindow() != null) {
                confirmDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                confirmDialog.getWindow().setBackgroundDrawable(colorDrawable);
            }

            TextView headerText = confirmDialog.findViewById(com.welvero.mobile.R.id.headerText);
            headerText.setText(getResources().getString(R.string.R_string_do_you_want_to_cancel));

            Dialog dialog = confirmDialog;
            Button approve = dialog.findViewById(com.welvero.mobile.R.id.approve);
            Button cancel = dialog.findViewById(com.welvero.mobile.R.id.cancel);

            approve.setOnClickListener(v -> finish());
            cancel.setOnClickListener(v -> dialog.dismiss());
            dialog.show();
        }
    }

    /**
     * Same styling as the validation message in onClick, but with the long duration and a
     * caller-chosen background colour.
     */
    public void showSnackbar(int backgroundColor, String message) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }

        snackbar = Snackbar.make(binding.mainLayout, message, BaseTransientBottomBar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(backgroundColor);
        TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getColor(R.color.md_white));
        textView.setTextSize(14f);
        textView.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Sets canSubmit right away, so the user can retry while the field error is still shown;
     * ClearErrorRunnable clears that error on the main thread 1.5 s later.
     */
    public void clearErrorDelayed(TextInputLayout inputLayout) {
        canSubmit = true;
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(inputLayout, 2), 1500);
    }

    /**
     * Finds the detail entry whose id matches the selected country's id (Objects.equals also
     * matches two null ids); if none matches, states keeps its previous list. index must be a
     * valid position in countries.
     */
    public void populateStates(int index) {
        List<String> stateNames = new ArrayList<>();

        for (CountryDetailModel detail : countriesDetail.getCountriesDetail()) {
            if (Objects.equals(detail.getId(), countries.get(index).getId())) {
                states = detail.getStates();
                break;
            }
        }

        for (CountryStatesModel state : states) {
            stateNames.add(state.getName());
        }

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, stateNames);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.stateSpinner.setAdapter(stateAdapter);
    }

    public void populateDistricts(int index) {
        List<String> cityNames = new ArrayList<>();
        // An empty state list gives an empty district list; otherwise index must be a valid
        // position in states or get throws.
        districts = states.isEmpty() ? new ArrayList<>() : states.get(index).getCities();

        for (CountryDistrictsModel city : districts) {
            cityNames.add(city.getName());
        }

        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cityNames);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.districtSpinner.setAdapter(cityAdapter);
    }

    /**
     * Reads the names at the three selected indices; an empty list gives an empty string for that
     * level, and a null entry does as well.
     */
    public DtoLocationPositionModel buildSelectedPosition() {
        String country = !countries.isEmpty() && countries.get(selectedCountryIndex) != null
                ? countries.get(selectedCountryIndex).getName()
                : "";

        String state = !states.isEmpty() && states.get(selectedStateIndex) != null
                ? states.get(selectedStateIndex).getName()
                : "";

        String city = !districts.isEmpty() && districts.get(selectedDistrictIndex) != null
                ? districts.get(selectedDistrictIndex).getName()
                : "";

        return new DtoLocationPositionModel(country, state, city);
    }

}
