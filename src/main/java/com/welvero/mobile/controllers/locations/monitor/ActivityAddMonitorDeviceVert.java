/*
 * Runs a three-step flow for adding a monitor device: pick a location, pick a room in that
 * location, then name the device and send it to the server. onCreate builds locationList from the
 * MyUtils singleton and either shows step 0 or, when the list is empty, opens villa location
 * creation and finishes. The steps share the public fields locationId, blockNum, roomNum,
 * floorLabel and deviceName on this activity, and the name step packs them into one request. A
 * main-looper Handler drives timeouts: message 200 fires ten seconds after a request and shows a
 * timed-out message, then message 100 closes the screen 2.5 seconds later. Server replies arrive
 * through the listener methods, which cancel the pending 200.
 */
package com.welvero.mobile.controllers.locations.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.controllers.locations.indoor.LocationIdFilter;
import com.welvero.mobile.controllers.locations.indoor.VillaLocationPredicate;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.databinding.ActivityAddDeviceMonitorOrIndoorBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.AddMonitorOrIndoorDeviceVertListener;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Gets server callbacks through AddMonitorOrIndoorDeviceVertListener and its own delayed messages
 * through Handler.Callback.
 */
public class ActivityAddMonitorDeviceVert extends AppCompatActivity implements AddMonitorOrIndoorDeviceVertListener, Handler.Callback {

    public ActivityAddDeviceMonitorOrIndoorBinding binding;
    /**
     * Locations offered in the first step, built once in onCreate; the location adapter indexes it
     * by position.
     */
    public final ArrayList<LocationSelectModel> locationList = new ArrayList<>();
    public Handler handler;
    public static final int START_STEP = 0;
    /**
     * fragmentTags and fragments are parallel arrays: index i of each belongs to step i, and
     * showStep uses the tag to find the step being replaced.
     */
    public final String[] fragmentTags = { "SelectLocation", "SelectVertCatalog", "Name" };
    /**
     * Each step fragment is created once with the activity, so returning to a step reuses the same
     * instance.
     */
    public final Fragment[] fragments = { new FragmentAddMonitorSelectLocation(), new FragmentAddMonitorSelectVertCatalog(), new FragmentAddMonitorVertName() };
    /**
     * -1 means no step is shown yet, which tells showStep there is no previous fragment to remove.
     */
    public int currentStep = -1;
    public Snackbar snackbar;
    /**
     * These values start empty and are filled as the steps run; blockNum and roomNum later go
     * through parseInt, so they must hold decimal digits by the name step.
     */
    public String locationId = "";
    public String blockNum = "";
    public String roomNum = "";
    public String floorLabel = "";
    public String deviceName = "";

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<Intent> activityLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // a scanned monitor is checked with the cloud; its answer (onMacControlChanged) opens the name step
                if (result.getResultCode() != RESULT_OK || result.getData() == null) {
                    // A cancelled or empty result ends the whole flow, not just this step.
                    finish();
                    return;
                }
                floorLabel = result.getData().getStringExtra("catalog");
                // The timeout is armed before the request, so a reply that never comes still ends
                // in the timed-out message and close.
                handler.sendEmptyMessageDelayed(200, 10000);
                RetrofitRequests.controlMac(new MacControlModel(result.getData().getStringExtra("macAddress"), result.getData().getStringExtra("password")));
            });

    @Override
    public final void onMacControlChanged(MacControlModel macControlModel) {
        // A reply arrived, so the pending timeout is cancelled before it can fire.
        handler.removeMessages(200);
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new androidx.core.content.res.UiTask(6, this, macControlModel));
    }

    // Clears the back stack and replaces the current step fragment with the requested one
    public final void showStep(int step) {
        FragmentManager fm = this.getSupportFragmentManager();
        // popBackStack is asynchronous, so the entry count does not shrink inside the loop; with 2
        // entries it queues exactly 2 pops.
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }

        FragmentTransaction ft = fm.beginTransaction();
        // On the first call currentStep is -1, so only the new fragment is added.
        if (currentStep != -1) {
            Fragment previous = fm.findFragmentByTag(fragmentTags[currentStep]);
            if (previous != null) {
                ft.remove(previous);
                // The removal is committed on its own, and a committed transaction cannot be
                // reused, which is why a fresh one is begun below.
                ft.commit();
            }
        }

        Fragment next = fragments[step];
        ft = fm.beginTransaction();
        // Each step leaves one back-stack entry, which the next showStep call pops.
        ft.addToBackStack(null);
        ft.setReorderingAllowed(true);
        // The tag is what lets the next call find and remove this fragment.
        ft.replace(R.id.frameLayout, next, fragmentTags[step]);
        ft.commit();
        currentStep = step;
    }

    public final void dismissSnackbar() {
        if (snackbar != null) {
            // The field is nulled after dismissal so repeated calls do nothing and the show
            // methods start clean.
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the bar up until dismissSnackbar runs or another message replaces
     * it.
     */
    public final void showPersistentMessage(int bgColor, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.container, message, BaseTransientBottomBar.LENGTH_INDEFINITE);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(bgColor);
        // snackbar_text is the Material Components TextView inside the bar; it is restyled to
        // centre and wrap up to five lines.
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getColor(R.color.whiteColor));
        tv.setTextSize(14f);
        tv.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Same styling as showPersistentMessage, but LENGTH_LONG hides itself; the field still holds
     * the reference until the next dismiss.
     */
    public final void showTemporaryMessage(int bgColor, String message) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.container, message, BaseTransientBottomBar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(bgColor);
        TextView tv = snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getColor(R.color.whiteColor));
        tv.setTextSize(14f);
        tv.setMaxLines(5);
        snackbar.show();
    }

    // 100 closes the screen, 200 reports that the request timed out
    @Override
    public final boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case 100:
                finish();
                break;
            case 200:
                String message = getResources().getString(R.string.error_timed_out);
                showTemporaryMessage(getColor(R.color.redHoverColor), message);
                // With a request sent at t=0, the timeout shows at 10 s and the screen closes at
                // 12.5 s.
                handler.sendEmptyMessageDelayed(100, 2500);
                break;
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the views inflated below.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.App_Base_Transparent : R.style.App_Base);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);
        binding = ActivityAddDeviceMonitorOrIndoorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.imageView.setOnClickListener(v -> finish());
        // Built on the main looper with this activity as callback, so delayed messages land in
        // handleMessage on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        // Published on the singleton for the activity's lifetime; onDestroy resets it to null.
        MyUtils.getInstance().hostActivity = this;

        // Villa locations whose devices do not match the filter yet
        for (DtoLocationVillaModel villaLocation : MyUtils.getInstance().subscriptions) {
            MyLocationModel myLocation = MyUtils.getInstance().myLocations.stream()
                    .filter(new VillaLocationPredicate(villaLocation, 2))
                    .findAny().orElse(null);
            boolean haveIndoor = false;
            // When the subscription has a matching entry in myLocations, its device list is
            // checked; otherwise the subscription's own doors and monitors are.
            if (myLocation != null)
                haveIndoor = myLocation.getLocation_devices().stream()
                        .anyMatch(new IndoorDeviceFilter(2));
            else {
                ArrayList<DtoLocationDeviceModel> doorAndMonitor = new ArrayList<>();
                doorAndMonitor.addAll(villaLocation.getLocation_doors());
                doorAndMonitor.addAll(villaLocation.getLocation_monitors());

                haveIndoor = doorAndMonitor.stream()
                        .anyMatch(new IndoorDeviceFilter(3));
            }

            // The second predicate against locationList keeps a subscription from being listed
            // twice.
            if (!haveIndoor && locationList.stream().noneMatch(new VillaLocationPredicate(villaLocation, 3))) {
                LocationSelectModel model = new LocationSelectModel(
                        villaLocation.getLocation_id(),
                        villaLocation.getLocation_name(),
                        AppEnums.LOCATION_TYPE_VILLA.name());
                locationList.add(model);
            }
        }

        // Vertical locations where the current user administers at least one room
        for (MyLocationModel vertLocation : MyUtils.getInstance().myLocations) {
            if (Objects.equals(vertLocation.getLocation_type(), AppEnums.LOCATION_TYPE_VERT.name()) &&
                    locationList.stream().noneMatch(new LocationIdFilter(vertLocation, 2))) {
                boolean flag = false;
                // Stops at the first room whose admin equals the user's mail; Objects.equals
                // treats a null admin as no match.
                for (MyLocationRoomModel room : vertLocation.getLocation_rooms()) {
                    if (Objects.equals(room.getRoom_admin(), MyUtils.getInstance().getUserMail())) {
                        flag = true;
                        break;
                    }
                }

                // A location is added only if some room is administered by the user and the id
                // check against locationList still passes.
                if (flag && locationList.stream().noneMatch(new LocationIdFilter(vertLocation, 3))) {
                    LocationSelectModel model = new LocationSelectModel(
                            vertLocation.getLocation_id(),
                            vertLocation.getLocation_name(),
                            vertLocation.getLocation_type());
                    locationList.add(model);
                }
            }
        }

        // With no eligible location the user is sent to create a villa location, tagged with the
        // monitor device type, and this screen closes.
        if (!locationList.isEmpty()) showStep(0);
        else {
            Intent intent = new Intent(this, ActivityCreateVillaLocation.class);
            intent.putExtra("add_device_type", AppEnums.DEVICE_TYPE_MONITOR.name());
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        dismissSnackbar();
        // Pending close and timeout messages are dropped so neither fires after the activity is
        // gone.
        handler.removeMessages(100);
        handler.removeMessages(200);
        MyUtils.getInstance().hostActivity = null;
    }

    @Override
    public final void onErrorReceived(String error) {
        dismissSnackbar();
        // The reply arrived, so the timeout set when the request was sent is cancelled.
        handler.removeMessages(200);

        if (Objects.equals(error, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
            String message = getResources().getString(R.string.error_name_updated);
            showTemporaryMessage(getColor(R.color.greenHoverColor), message);
            // Both outcomes close the screen 2.5 seconds after the message appears.
            handler.sendEmptyMessageDelayed(100, 2500);
        } else {
            String message = getResources().getString(R.string.error_please_try_again);
            showTemporaryMessage(getColor(R.color.redHoverColor), message);
            handler.sendEmptyMessageDelayed(100, 2500);
        }
    }
}
