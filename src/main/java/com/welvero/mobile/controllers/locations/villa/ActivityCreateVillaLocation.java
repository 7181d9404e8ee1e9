/*
 * Runs a three-step wizard that creates a villa location for the current user. onCreate builds an
 * empty DtoLocationVillaModel and reads the requested device type from the intent. It then opens
 * either step 0, which picks an existing subscription that can still take a device, or step 1,
 * which edits properties. onChooseNext moves between the steps: it either copies a chosen location
 * or checks the name and position from the properties fragment, then opens step 2 for devices.
 * showStep swaps the fragments and tracks currentStepIndex. The busy flag decides whether back
 * presses open the exit dialog.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.ResultViewUpdateTask;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.ActivityAddEditLocationBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.VillaLocationListener;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationPositionModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityCreateVillaLocation extends AppCompatActivity implements VillaLocationListener {
    public ActivityAddEditLocationBinding binding;
    /**
     * Fragment tags, matched by index to steps; showStep looks up the tag at currentStepIndex to
     * find and remove the fragment it added last time.
     */
    public final String[] stepNames = new String[]{"CreateLocationSelect", "CreateLocationProperties", "CreateDoors"};
    /**
     * The step fragments are created once and reused by index; onChooseNext reads its form fields
     * from index 1.
     */
    public final Fragment[] steps = new Fragment[]{new FragmentCreateVillaSelectLocation(), new FragmentCreateVillaProperties(), new FragmentCreateVillaDevices()};
    /**
     * The location being built: created in onCreate, replaced by deepCopyVilla of
     * villaLocationUpdate when a location is chosen at step 0, and set to null in onDestroy.
     */
    public DtoLocationVillaModel location;
    /**
     * onMacControlChanged drops updates while this is null.
     */
    public FragmentCreateVillaDevices devicesFragment = null;
    public static final int defaultValue = 0;
    /**
     * Villa door unless the add_device_type extra overrides it; an empty extra also falls back to
     * villa door in onCreate.
     */
    public String deviceType = AppEnums.DEVICE_TYPE_VILLA_DOOR.name();
    public int defaultStep = 1;
    public Snackbar snackbar;
    /**
     * Subscriptions that may still take a device, rebuilt in onCreate; when it is empty, going
     * back opens the exit dialog instead of step 0.
     */
    public ArrayList<DtoLocationVillaModel> availableLocations = new ArrayList<>();

    // Activity result launcher
    public final ActivityResultLauncher<Intent> startActivityLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultDispatcher(this, 0)
            );
    /**
     * -1 means no step has been shown yet, so the first showStep has nothing to remove.
     */
    public int currentStepIndex = -1;

    /**
     * While true, showExitDialog does nothing, so back presses are ignored; it is cleared in
     * onCreate and when a siren result arrives.
     */
    public boolean busy = false;

    @Override
    public final void onMacControlChanged(MacControlModel macControlModel) {
        if (devicesFragment != null) devicesFragment.refreshMacControl(macControlModel);
    }

    @Override
    public final void onNameChanged(String name) {
    }

    @Override
    public final void onEnabledChanged(boolean isEnabled) {
    }

    @Override
    public final void onStatusChanged(String state) {
    }

    @Override
    public final void onLockChanged(boolean isOpen) {
    }

    @Override
    public final void onSirenChanged(boolean isOpen) {
        // busy is cleared first so the exit dialog works again; runOnUiThread puts the view update
        // on the main thread whatever thread delivers the callback.
        busy = false;
        runOnUiThread(new ResultViewUpdateTask(this, isOpen, 5));
    }

    public interface OnVillaCreateListenerActivity {
        void refreshAdapters();
    }

    @Override
    public final void onBackPressed() {
        showExitDialog();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate so the views inflated afterwards pick it
        // up.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_Mtkt2_NoActionBar_Alert : R.style.Theme_Mtkt2_NoActionBar);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});
        binding = ActivityAddEditLocationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Stored on the shared MyUtils singleton, where other code can reach the active screen.
        MyUtils.getInstance().currentActivity = this;
        busy = false;

        // The new location starts with the user's email, locale name and device id, an empty id,
        // and a creation time in epoch milliseconds written as a decimal string.
        this.location = new DtoLocationVillaModel(
                MyUtils.getInstance().getUserMail(),
                com.fasterxml.jackson.databind.AppHelpers.localeName(),
                MyUtils.getInstance().getDeviceId()
        );
        this.location.setLocation_id("");
        this.location.setLocation_create_date(String.valueOf(System.currentTimeMillis()));

        // default type
        if (this.getIntent() != null) {
            if (this.getIntent().getStringExtra("add_device_type") != null) {
                this.deviceType = this.getIntent().getStringExtra("add_device_type");
            }
        }

        // Monitor and indoor types skip the picker and always start at the properties step.
        if (Objects.equals(AppEnums.DEVICE_TYPE_MONITOR.name(), deviceType) || Objects.equals(AppEnums.DEVICE_TYPE_INDOOR.name(), deviceType)) {
            showStep(1);
        } else {
            deviceType = deviceType.isEmpty() ? AppEnums.DEVICE_TYPE_VILLA_DOOR.name() : deviceType;
            this.availableLocations = new ArrayList<>();
            // Each subscription is checked for room: if the user's own locations hold one that
            // matches through LocationIdMatcher mode 0, its device list is tested with
            // IndoorDeviceFilter(7); otherwise the subscription's doors and monitors are combined
            // and tested with IndoorDeviceFilter(8).
            for (DtoLocationVillaModel subscription : (ArrayList<DtoLocationVillaModel>) MyUtils.getInstance().subscriptions) {
                MyLocationModel locationModel = (MyLocationModel) MyUtils.getInstance().myLocations
                        .stream()
                        .filter(new LocationIdMatcher(subscription, 0))
                        .findAny()
                        .orElse(null);
                // check MyLocations
                boolean locationIsFull;
                if (locationModel != null) {
                    locationIsFull = locationModel.getLocation_devices().stream().anyMatch(new IndoorDeviceFilter(7));
                } else {
                    // check Subscriptions
                    ArrayList<DtoLocationDeviceModel> doorsList = subscription.getLocation_doors();
                    ArrayList<DtoLocationDeviceModel> remoteList = subscription.getLocation_monitors();
                    // Doors and monitors go into one list so that a single anyMatch covers both.
                    ArrayList<DtoLocationDeviceModel> allDevices = new ArrayList<>();
                    allDevices.addAll(doorsList);
                    allDevices.addAll(remoteList);
                    locationIsFull = allDevices.stream().anyMatch(new IndoorDeviceFilter(8));
                }
                // A subscription is added only if it is not full and no entry already in the list
                // matches it through LocationIdMatcher mode 1, so repeated subscriptions are not
                // added twice.
                if (!locationIsFull && (this.availableLocations.stream().noneMatch(new LocationIdMatcher(subscription, 1)))) {
                    // add subscription model to availableLocations
                    this.availableLocations.add(subscription);
                }
            }

            // The picker step is shown only when at least one subscription qualified; otherwise
            // the wizard starts at properties.
            if (this.availableLocations != null && !this.availableLocations.isEmpty()) {
                showStep(0);
            } else {
                showStep(1);
            }
        }
    }

    /**
     * Set when a location is picked at step 0; onChooseNext then works on a deepCopyVilla of it
     * and skips the properties step.
     */
    public DtoLocationVillaModel villaLocationUpdate;

    /** 0 goes back a step; 1 goes on: a chosen location takes its devices, the properties are checked and kept */
    public final void onChooseNext(int direction) {
        // Any direction other than 0 counts as forward. Going back with no available locations
        // offers to exit, because step 0 would have nothing to show.
        if (direction == 0) {
            if (availableLocations.isEmpty()) {
                showExitDialog();
            } else {
                showStep(0);
            }
        } else if (currentStepIndex == 0) {
            // Moving forward from the picker: with a location chosen, the wizard jumps straight to
            // devices; without one, it goes to properties to create a new location.
            if (villaLocationUpdate != null) {
                location = MyUtils.getInstance().deepCopyVilla(villaLocationUpdate);
                showStep(2);
            } else {
                showStep(1);
            }
        } else {
            // From any other step, the properties fragment is validated. The name is trimmed
            // first, so "  ab " becomes "ab". A blank name shows field_required, 21 or more
            // characters show location_name_too_long, and 20 are allowed; on failure the step does
            // not change.
            FragmentCreateVillaProperties properties = (FragmentCreateVillaProperties) steps[1];
            String name = properties.binding.councilName.getText().toString().trim();
            if (name.isEmpty() || name.length() > 20) {
                showSnackbar(getColor(R.color.error_red_focused), getString(name.isEmpty() ? R.string.field_required : R.string.location_name_too_long));
                return;
            }
            location.setLocation_name(name);
            // The position takes the names at the selected indexes of the country, state and
            // district spinners, so each list must hold an entry at its spinner's selected
            // position.
            location.setLocation_position(new DtoLocationPositionModel(
                    properties.countries.get(properties.binding.countrySpinner.getSelectedItemPosition()).getName(),
                    properties.states.get(properties.binding.stateSpinner.getSelectedItemPosition()).getName(),
                    properties.districts.get(properties.binding.districtSpinner.getSelectedItemPosition()).getName()));
            showStep(2);
        }
    }

    public final void showStep(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // The back stack is cleared first so that each step leaves at most the single entry added
        // below.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }

        FragmentTransaction ft = fm.beginTransaction();

        // The previous step's fragment is removed in its own transaction, found by the tag it was
        // added with.
        if (currentStepIndex != -1) {
            Fragment current = fm.findFragmentByTag(stepNames[currentStepIndex]);
            if (current != null) {
                ft.remove(current);
                ft.commit();
            }
        }

        Fragment step = steps[index];
        FragmentTransaction ft2 = fm.beginTransaction();
        // The new step goes on the back stack, which the next showStep pops again.
        ft2.addToBackStack(null);
        ft2.setReorderingAllowed(true);
        ft2.add(R.id.fragment_container, step, stepNames[index]);
        ft2.commit();

        // Recorded after the commits so the next call removes this fragment by its tag.
        currentStepIndex = index;
    }

    public final void showExitDialog() {
        if (!busy) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            int color = ContextCompat.getColor(this, R.color.black);
            ColorDrawable colorDrawable = new ColorDrawable(color);
            // The full-screen layout is applied only when AppHelpers.dialogWindow returns a
            // non-null result.
            if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_alert_yes_no, dialog, colorDrawable) != null) {
                com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dialog, colorDrawable);
            }

            TextView messageText = dialog.findViewById(R.id.message_text_view);
            messageText.setText(this.getResources().getString(R.string.exit_question));

            Button buttonConfirm = dialog.findViewById(R.id.button_confirm_exit);
            Button buttonCancel = dialog.findViewById(R.id.button_cancel_exit);

            // Confirm is handled by LocationDialogClickListener in mode 0, and cancel only
            // dismisses the dialog.
            buttonConfirm.setOnClickListener(new LocationDialogClickListener(this, dialog, 0));
            buttonCancel.setOnClickListener(new DismissDialogClickListener(dialog, 0));
            dialog.show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.location = null;
    }

    public final void dismissSnackbar() {
        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }
    }

    public final void showSnackbar(int color, String message) {
        this.dismissSnackbar();
        // Duration 0 is Snackbar.LENGTH_LONG; any earlier snackbar is dismissed above so only one
        // shows at a time.
        this.snackbar = Snackbar.make(this.binding.container, message, 0);
        View snackbarView = this.snackbar.getView();
        snackbarView.setBackgroundColor(color);
        TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
        snackbarText.setGravity(Gravity.CENTER);
        snackbarText.setTextColor(this.getColor(R.color.white));
        snackbarText.setTextSize(14);
        // Long messages wrap to at most five centred white lines on the given background color.
        snackbarText.setMaxLines(5);
        this.snackbar.show();
    }
}
