/*
 * Collects a location name, gateway name, block and room numbers, door count and a country, state
 * and district for a new room, validates them, then launches a QR scan whose text is parsed for a
 * device code and sent to a MAC check request. onCreate fills three cascading spinners from
 * country data held by MyUtils and preselects defaults. loadStates and loadCities rebuild the
 * lower spinners when a higher one changes, and the selected indices become the position stored on
 * roomModel at submit time. The canSubmit flag is cleared on an accepted tap and set again when
 * validation fails, the scan is canceled, or handler message 101 arrives. Listener callbacks are
 * forwarded through runOnUiThread, and messages 100 and 101 form a two-step close sequence whose
 * pending messages onMuteChanged and onDestroy remove.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.databinding.ActivityDiafonBoxAddDeviceRoomBinding;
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
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActivityDiafonBoxAddRoom extends AppCompatActivity implements DiafonBoxListener, Handler.Callback, View.OnClickListener {
    /**
     * Starting position for all three spinners, kept when a preferred default name is not found.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Applied only to the location name field in onCreate; the gateway name field gets no filter
     * here.
     */
    public final SpecialCharacterFilter textFilter = new SpecialCharacterFilter(0);
    public Snackbar snackbar;
    public Handler handler;
    /**
     * Built in onCreate with user mail, locale name and device id, filled with form values on a
     * valid submit, and set to null in onDestroy.
     */
    public DiafonBoxRoomOrSmartModel roomModel;
    public CountryListModel countryList;
    public CountriesDetail countriesDetail;
    public ActivityDiafonBoxAddDeviceRoomBinding binding;
    public MacControlModel macControl;
    public Dialog infoDialog;
    public Dialog cancelDialog;
    public Dialog progressDialog;
    public TextView titleView;
    public CardView headerCard;
    public CardView footerCard;

    /**
     * While true, showCancelDialog does nothing; onCreate and onMuteChanged reset it to false.
     */
    public boolean requestPending = false;

    /**
     * Raw lists holding CountryModel, CountryStatesModel and CountryDistrictsModel entries; each
     * position matches the same position in its spinner, which is what lets the index fields pick
     * the model at submit time.
     */
    public List countries = new ArrayList<>();
    public List states = new ArrayList<>();
    public List cities = new ArrayList<>();

    /**
     * Positions into countries, states and cities; submit reads the name at each one, so they must
     * stay within the current list bounds.
     */
    public int countryIndex = DEFAULT_INDEX, stateIndex = DEFAULT_INDEX, districtIndex = DEFAULT_INDEX;
    /**
     * True from onCreate until a delayed runnable clears it one second later; while set, the
     * spinner listeners neither store positions nor reload lists, so callbacks from the initial
     * adapters and setSelection calls keep the preselected defaults.
     */
    public boolean initializing = false;
    /**
     * Guards against double submission of the form and the QR scan it launches.
     */
    public boolean canSubmit = true;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and before the binding is inflated,
        // otherwise the layout is built with the manifest theme.
        if (MyUtils.getInstance().isDarkTheme) {
            setTheme(R.style.Theme_Welvero_Dark);
        } else {
            setTheme(R.style.Theme_Welvero_Light);
        }

        super.onCreate(savedInstanceState);

        MyUtils.getInstance().logMessage("onCreate", 1);
        binding = ActivityDiafonBoxAddDeviceRoomBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stored in the shared MyUtils singleton and cleared again in onDestroy.
        MyUtils.getInstance().previousActivity = this;
        handler = new Handler(Looper.getMainLooper(), this);
        requestPending = false;
        roomModel = new DiafonBoxRoomOrSmartModel(MyUtils.getInstance().getUserMail(), com.fasterxml.jackson.databind.AppHelpers.localeName(), MyUtils.getInstance().getDeviceId());
        roomModel.setLocation_id("");
        // The location id starts empty and the create date is the current epoch milliseconds as a
        // string.
        roomModel.setLocation_create_date(String.valueOf(System.currentTimeMillis()));

        binding.etLocationName.setFilters(new InputFilter[]{textFilter});
        countryList = MyUtils.getInstance().getCountryList();
        countriesDetail = MyUtils.getInstance().getCountriesDetail();
        // Set before any adapter or selection is applied so the listeners registered below ignore
        // the early callbacks.
        initializing = true;
        countries = countryList.getCountryList();
        ArrayList<String> countryNames = new ArrayList<>();
        // Labels are built in list order, so spinner position i always names countries.get(i).
        for (CountryModel country : (List<CountryModel>) countries) {
            countryNames.add(country.getEmoji() + " " + country.getName() + " (" + country.getNativeName() + ")");
        }
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, countryNames);
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerCountry.setAdapter(countryAdapter);
        // Looks for Turkey or Türkiye by trimmed name; a null name throws inside the loop, the
        // exception is logged, and countryIndex stays 0 because it is only assigned on a match.
        try {
            for (int i = 0; i < countries.size(); i++) {
                if ("Turkey".equals(((CountryModel) countries.get(i)).getName().trim()) || "Türkiye".equals(((CountryModel) countries.get(i)).getName().trim())) {
                    countryIndex = i;
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
        // States must be loaded for the chosen country first, because the search below reads the
        // states field that loadStates fills.
        loadStates(countryIndex);
        try {
            // Same pattern for the İstanbul state; without a match stateIndex stays 0.
            for (int i = 0; i < states.size(); i++) {
                if ("İstanbul".equals(((CountryStatesModel) states.get(i)).getName().trim())) {
                    stateIndex = i;
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }
        loadCities(stateIndex);
        try {
            for (int i = 0; i < cities.size(); i++) {
                // Sancaktepe is preselected when present in the loaded district list, otherwise
                // the first district.
                if ("Sancaktepe".equals(((CountryDistrictsModel) cities.get(i)).getName().trim())) {
                    districtIndex = i;
                    break;
                }
            }
        } catch (Exception ex) {
            Log.e("EXCEPTION", Log.getStackTraceString(ex));
        }

        // Selections are applied only after all three adapters exist, and the callbacks they cause
        // arrive while initializing is still true.
        binding.spinnerCountry.setSelection(countryIndex);
        binding.spinnerState.setSelection(stateIndex);
        binding.spinnerDistrict.setSelection(districtIndex);

        binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private final ActivityDiafonBoxAddRoom activity = ActivityDiafonBoxAddRoom.this;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only countryIndex and the state spinner change here; stateIndex and the district
                // spinner change when the state listener fires.
                MyUtils.getInstance().hideKeyboard(activity);
                if (!initializing) {
                    activity.countryIndex = position;
                    loadStates(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Kullanıcı seçim yapmadı
            }
        });

        binding.spinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private final ActivityDiafonBoxAddRoom activity = ActivityDiafonBoxAddRoom.this;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                MyUtils.getInstance().hideKeyboard(activity);
                // Stores the state position and rebuilds the district spinner from that state's
                // cities.
                if (!initializing) {
                    activity.stateIndex = position;
                    loadCities(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        binding.spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            private final ActivityDiafonBoxAddRoom activity = ActivityDiafonBoxAddRoom.this;

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // District selection only records the position; nothing reads it until submit.
                if (!initializing) {
                    activity.districtIndex = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Clears initializing after 1000 ms; this Handler is created on the thread running
        // onCreate, so runOnUiThread runs the assignment at once.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public void run() {
                runOnUiThread(() -> {
                    initializing = false;
                });
            }
        };
        handler.postDelayed(runnable, 1000);

        // Both views are dispatched through onClick by view id.
        binding.cardSubmit.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
    }

    /**
     * Finds the detail entry whose id equals the selected country's id and takes its states list;
     * if no id matches, the states field keeps the previous list. The local list of names shadows
     * the field, which is why the field is read through this.states.
     */
    public final void loadStates(int countryIndex) {
        ArrayList<String> states = new ArrayList<>();
        for (CountryDetailModel countryDetailModel : countriesDetail.getCountriesDetail()) {
            if (Objects.equals(countryDetailModel.getId(), ((CountryModel) this.countries.get(countryIndex)).getId())) {
                this.states = countryDetailModel.getStates();
                break;
            }
        }
        for (CountryStatesModel state : (List<CountryStatesModel>) this.states) {
            states.add(state.getName());
        }
        // Replacing the adapter replaces the state spinner's choices; loadCities is not called
        // from here.
        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, states);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerState.setAdapter(stateAdapter);
    }

    /**
     * Reads cities from the state at stateIndex, or uses an empty list when there are no states,
     * in which case the district spinner shows nothing and submit stores an empty city name.
     */
    public final void loadCities(int stateIndex) {
        ArrayList<String> cities = new ArrayList<>();
        this.cities = states.isEmpty() ? new ArrayList() : ((CountryStatesModel) states.get(stateIndex)).getCities();
        for (CountryDistrictsModel model : (List<CountryDistrictsModel>) this.cities) {
            cities.add(model.getName());
        }
        ArrayAdapter<String> cityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, cities);
        cityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerDistrict.setAdapter(cityAdapter);
    }

    /**
     * Registered as a field initializer so registration happens during construction, before the
     * activity is started, as the Activity Result API requires.
     */
    public final ActivityResultLauncher<Intent> qrLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // A result carrying a macAddress extra is handed to ScanResultCallback whatever
                // its result code, and none of the parsing below runs.
                if (result.getData() != null && result.getData().hasExtra("macAddress")) {
                    new ScanResultCallback(this, 0).onActivityResult(result);
                    return;
                }
                if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                    String scannedCode = result.getData().getStringExtra("macCode");

                    // Expects two bracketed groups, a parameter then the device code, e.g.
                    // "(AB)(0123456789ABCDEF01234567)" gives startIndex 1, endIndex 3 and
                    // paramInfo "AB".
                    if (scannedCode != null && scannedCode.length() > 4) {
                        int startIndex = scannedCode.indexOf("(") + 1;
                        int endIndex = scannedCode.indexOf(")");
                        // No opening bracket makes indexOf return -1, so startIndex is 0; that or
                        // a closing bracket before it sends the raw text with isNull true.
                        if (startIndex == 0 || endIndex < startIndex) {
                            sendMacControl("", scannedCode, true);
                            return;
                        }
                        String paramInfo = scannedCode.substring(startIndex, endIndex);

                        // The second group is searched after the first closing bracket. In the
                        // example codeStartIndex is 5 and codeEndIndex 29, a span of 24; a missing
                        // "(" gives 0, a missing ")" gives -1, and any span under 24 characters is
                        // rejected.
                        int codeStartIndex = scannedCode.indexOf("(", endIndex + 1) + 1;
                        int codeEndIndex = scannedCode.indexOf(")", endIndex + 1);
                        if (codeStartIndex == 0 || codeEndIndex - codeStartIndex < 24) {
                            sendMacControl("", scannedCode, true);
                            return;
                        }
                        // Everything between the second pair of brackets, which can exceed 24
                        // characters; only the first 24 are split into blocks.
                        String macAddress = scannedCode.substring(codeStartIndex, codeEndIndex);

                        // MAC adresini bloklara ayırma (8'lik)
                        String blockAddress_1 = macAddress.substring(0, 8);
                        String blockAddress_2 = macAddress.substring(8, 16);
                        String blockAddress_3 = macAddress.substring(16, 24);

                        // Each pass takes one 8-character block, i=3 the first and i=1 the last,
                        // and reverses its four 2-character pairs, so "01234567" becomes
                        // "67452301". Pass i=3 is stored in blockAddress_3, so result2 is the
                        // whole 24-character code reversed two characters at a time.
                        for (int i = 3; i >= 1; i--) {
                            String blockAddress = macAddress.substring((3 - i) * 8, (4 - i) * 8);
                            StringBuilder formattedAddress = new StringBuilder();

                            // Blok adresini ters çevirip kaydediyoruz
                            for (int j = 3; j >= 0; j--) { // Blok adresini ters sıralıyoruz
                                formattedAddress.append(blockAddress.substring(j * 2, (j + 1) * 2));
                            }

                            switch (i) {
                                case 3:
                                    blockAddress_3 = formattedAddress.toString();
                                    break;
                                case 2:
                                    blockAddress_2 = formattedAddress.toString();
                                    break;
                                default:
                                    blockAddress_1 = formattedAddress.toString();
                                    break;
                            }
                        }

                        String result2 = blockAddress_1 + blockAddress_2 + blockAddress_3;

                        // Formatlı adresleri oluşturuyoruz
                        String blockAddress1 = result2.substring(0, 8);
                        String blockAddress2 = blockAddress1 + "-" + result2.substring(8, 16);
                        String blockAddress3 = blockAddress2 + "-" + result2.substring(16, 24);

                        MyUtils.getInstance().logMessage("QR Code START ', ' Param: " + paramInfo.toUpperCase() + ", ' ', MAC: " + macAddress.toUpperCase() + " ', ' ', ' BlockAddress1: " + blockAddress1.toUpperCase() + " ', ' ', ' BlockAddress2: " + blockAddress2.toUpperCase() + ", ' ', ' BlockAddress3: ', " + blockAddress3.toUpperCase() + " QR Code END'", 1);
                        sendMacControl(macAddress.toUpperCase(), scannedCode, false);
                    } else {
                        // Null text and text of four characters or fewer are sent with isNull
                        // true.
                        sendMacControl("", scannedCode, true);
                    }
                } else if (result.getResultCode() == RESULT_CANCELED) {
                    showSnackbar(getColor(R.color.pure_yellow), getString(R.string.toast_qr_code_request_canceled));
                    canSubmit = true;
                }
            });

    /**
     * With isNull true no request is made and AddRoomRunnable runs in mode 1 on the UI thread;
     * otherwise the MAC id and full scanned text go into macControl, a blue checking snackbar is
     * shown and RetrofitRequests.controlMac is called with it.
     */
    public final void sendMacControl(String macId, String qrCode, boolean isNull) {
        if (isNull) {
            runOnUiThread(new AddRoomRunnable(this, 1));
        } else {
            macControl = new MacControlModel(macId, qrCode);
            String message = getString(R.string.checking_device);
            showSnackbar(getColor(R.color.brand_blue), message);
            RetrofitRequests.controlMac(macControl);
        }
    }

    @Override
    public final void onStatusChanged(String message) {

    }

    @Override
    public final void onMacControlChanged(MacControlModel macControlModel) {
        runOnUiThread(new DiafonBoxStatusRunnable(this, macControlModel, 0));
    }

    @Override
    public final void onNameChanged(String message) {

    }

    @Override
    public final void onMuteChanged(boolean status) {
        // Clears the pending flag so the cancel dialog works again, and removes any queued message
        // 100 so its close sequence does not start.
        requestPending = false;
        handler.removeMessages(100);
        runOnUiThread(new ResultViewUpdateTask(this, status, 0));
    }

    @Override
    public final void onEnabledChanged(boolean status) {

    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Message 100 runs AddRoomRunnable in mode 4 and schedules 101 for 2500 ms later; 101
        // cancels the progress dialog if any, re-enables submit and finishes the activity.
        if (msg.what == 100) {
            runOnUiThread(new AddRoomRunnable(this, 4));
            handler.sendEmptyMessageDelayed(101, 2500L);
        } else if (msg.what == 101) {
            if (progressDialog != null) {
                progressDialog.cancel();
            }
            canSubmit = true;
            finish();
        }
        // Returning false lets the Handler's own handleMessage also run after this callback.
        return false;
    }

    public final void showCancelDialog() {
        // Ignored while a request is pending; a visible earlier dialog is dismissed first so only
        // one is on screen.
        if (!requestPending) {
            if (cancelDialog != null && cancelDialog.isShowing()) {
                cancelDialog.dismiss();
            }
            cancelDialog = new Dialog(this);
            cancelDialog.requestWindowFeature(1);
            cancelDialog.setCanceledOnTouchOutside(false);
            // Translucent backdrop: black_text with alpha 200 out of 255.
            Drawable colorDrawable = new ColorDrawable(ContextCompat.getColor(ActivityDiafonBoxAddRoom.this, R.color.black_text));
            colorDrawable.setAlpha(200);
            cancelDialog.setContentView(R.layout.dialog_message_yes_no);
            if (cancelDialog.getWindow() != null) {
                cancelDialog.getWindow().setLayout(-1, -1);
                cancelDialog.getWindow().setBackgroundDrawable(colorDrawable);
            }
            ((TextView) cancelDialog.findViewById(R.id.tv_cnclLabel)).setText(getResources().getString(R.string.location_cancel_confirm));
            Button confirmCancelDialogButton = cancelDialog.findViewById(R.id.btn_confirmCancelDialog);
            Button denyCancelDialogButton = cancelDialog.findViewById(R.id.btn_denyCancelDialog);
            // Confirm goes to CloseActivityClickListener with this dialog, deny to
            // DialogDismissClickListener.
            confirmCancelDialogButton.setOnClickListener(new CloseActivityClickListener(this, cancelDialog, 0));
            denyCancelDialogButton.setOnClickListener(new DialogDismissClickListener(cancelDialog, 0));
            cancelDialog.show();
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not finish directly; it goes through the same confirmation as the back icon.
        showCancelDialog();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.ivBack.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            showCancelDialog();
        } else if (v.getId() == binding.cardSubmit.getId()) {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            // Validation stops at the first failure in a fixed order: blank location name,
            // location name over 20 trimmed characters, the same two checks for the gateway name,
            // empty room, block and door fields, then numeric ranges.
            if (canSubmit) {
                canSubmit = false;
                MyUtils.getInstance().hideKeyboard(this);
                if (binding.etLocationName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.etLocationName)) {
                    binding.tilLocationName.setError(getString(R.string.field_required));
                    resetSubmitAfterDelay(binding.tilLocationName);
                } else if (binding.etLocationName.getText().toString().trim().length() > 20) {
                    binding.tilLocationName.setError(getString(R.string.location_name_too_long));
                    resetSubmitAfterDelay(binding.tilLocationName);
                } else if (binding.etGatewayName.getText() == null || com.fasterxml.jackson.databind.AppHelpers.isBlank(binding.etGatewayName)) {
                    binding.tilGatewayName.setError(getString(R.string.field_required));
                    resetSubmitAfterDelay(binding.tilGatewayName);
                } else if (binding.etGatewayName.getText().toString().trim().length() > 20) {
                    binding.tilGatewayName.setError(getString(R.string.location_name_too_long));
                    resetSubmitAfterDelay(binding.tilGatewayName);
                } else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etRoomNumber)) {
                    binding.tilRoomNumber.setError(getString(R.string.field_required));
                    resetSubmitAfterDelay(binding.tilRoomNumber);
                } else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etBlockNumber)) {
                    binding.tilBlockNumber.setError(getString(R.string.field_required));
                    resetSubmitAfterDelay(binding.tilBlockNumber);
                } else if (com.fasterxml.jackson.databind.AppHelpers.isEmpty(binding.etDoorCount)) {
                    binding.tilDoorCount.setError(getString(R.string.field_required));
                    resetSubmitAfterDelay(binding.tilDoorCount);
                } else {
                    int numberOfDoors;
                    int roomNumber;
                    int blockNumber;
                    try {
                        // A door count that does not parse falls back to 1, which passes its range
                        // check, while room and block fall back to -1, which fails theirs.
                        numberOfDoors = Integer.parseInt(binding.etDoorCount.getText().toString());
                    } catch (NumberFormatException ex) {
                        numberOfDoors = 1;
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                    try {
                        roomNumber = Integer.parseInt(binding.etRoomNumber.getText().toString());
                    } catch (NumberFormatException ex) {
                        roomNumber = -1;
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                    try {
                        blockNumber = Integer.parseInt(binding.etBlockNumber.getText().toString());
                    } catch (NumberFormatException ex) {
                        blockNumber = -1;
                        Log.e("EXCEPTION", Log.getStackTraceString(ex));
                    }
                    // Ranges are doors 1 to 4, block 1 to 98, room 1 to 799; door count 5 stops
                    // here with door_count_out_of_range even if block and room are also wrong.
                    if (numberOfDoors < 1 || numberOfDoors > 4) {
                        binding.tilDoorCount.setError(getString(R.string.door_count_out_of_range));
                        resetSubmitAfterDelay(binding.tilDoorCount);
                    } else if (!(blockNumber >= 1 && blockNumber <= 98)) {
                        binding.tilBlockNumber.setError(getString(R.string.block_number_out_of_range));
                        resetSubmitAfterDelay(binding.tilBlockNumber);
                    } else if (!(roomNumber >= 1 && roomNumber <= 799)) {
                        binding.tilRoomNumber.setError(getString(R.string.room_number_out_of_range));
                        resetSubmitAfterDelay(binding.tilRoomNumber);
                    } else {
                        // Each name is read at the stored index, or is empty when its list is
                        // empty or the entry is null.
                        String country_name = !countries.isEmpty() && countries.get(countryIndex) != null ? ((CountryModel) countries.get(countryIndex)).getName() : "";
                        String state_name = !states.isEmpty() && states.get(stateIndex) != null ? ((CountryStatesModel) states.get(stateIndex)).getName() : "";
                        String city_name = !cities.isEmpty() && cities.get(districtIndex) != null ? ((CountryDistrictsModel) cities.get(districtIndex)).getName() : "";
                        DtoLocationPositionModel dtoLocationPositionModel = new DtoLocationPositionModel(country_name, state_name, city_name);

                        roomModel.setLocation_name(binding.etLocationName.getText().toString());
                        roomModel.setLocation_position(dtoLocationPositionModel);
                        roomModel.setGateway_name(binding.etGatewayName.getText().toString());
                        roomModel.setDoor_num(String.valueOf(numberOfDoors));
                        // Block and room are stored as strings passed through padTwoDigits and
                        // padThreeDigits; the door count is stored unpadded.
                        roomModel.setLocation_block(MyUtils.getInstance().padTwoDigits(blockNumber));
                        roomModel.setLocation_room(MyUtils.getInstance().padThreeDigits(roomNumber));

                        // Shared MyUtils state is set before the scanner opens; currentCallId
                        // holds the name of DEVICE_TYPE_GATEWAY_DOOR.
                        MyUtils.getInstance().isCallActive = true;
                        MyUtils.getInstance().pendingNotifications = new ArrayList<>();
                        MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name();
                        // Returns early so canSubmit stays false while the scan is open; the
                        // result callback or later messages re-enable it.
                        qrLauncher.launch(new Intent(this, ActivityQRCode.class));
                        return;
                    }
                }
                // Every failing branch reaches this point after resetSubmitAfterDelay, adding a
                // short red summary snackbar on top of the field error; canSubmit is set true
                // again, as resetSubmitAfterDelay already did.
                String message = getString(R.string.form_check_fields);
                int color = getColor(R.color.red_error);
                if (snackbar != null) {
                    snackbar.dismiss();
                    snackbar = null;
                }
                snackbar = Snackbar.make(binding.mainLayout, message, Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(color);
                TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getColor(R.color.white_text));
                textView.setTextSize(14);
                textView.setMaxLines(5);
                snackbar.show();
                canSubmit = true;
            }
        }
    }

    /**
     * Re-enables submit at once and runs ClearErrorRunnable on the given layout 1500 ms later on
     * the main looper.
     */
    public final void resetSubmitAfterDelay(TextInputLayout layout) {
        canSubmit = true;
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(layout, 0), 1500);
    }

    /**
     * Dismisses any current snackbar first so only one is shown; this variant uses LENGTH_LONG,
     * unlike the short one built in onClick.
     */
    public final void showSnackbar(int backgroundColor, String message) {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        snackbar = Snackbar.make(binding.mainLayout, message, Snackbar.LENGTH_LONG);
        View view = snackbar.getView();
        view.setBackgroundColor(backgroundColor);
        TextView textView = view.findViewById(com.google.android.material.R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(getColor(R.color.white_text));
        textView.setTextSize(14);
        textView.setMaxLines(5);
        snackbar.show();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending messages 100 and 101 are removed so finish and dialog cancellation are not
        // triggered after destruction.
        handler.removeMessages(100);
        handler.removeMessages(101);
        roomModel = null;
        MyUtils.getInstance().previousActivity = null; // Aktivite referansını temizle
        // Dialogs still showing are dismissed so their windows do not outlive the activity.
        if (infoDialog != null && infoDialog.isShowing()) {
            infoDialog.dismiss();
        }
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
