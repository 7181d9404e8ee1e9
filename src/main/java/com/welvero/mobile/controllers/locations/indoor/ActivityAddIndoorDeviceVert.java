/*
 * Hosts a three-step flow for adding an indoor device, with each step a fragment swapped in by
 * showStep. onCreate builds the locations list from the user's subscriptions and locations, and
 * FragmentAddIndoorSelectLocation reads that list directly. If nothing qualifies, the activity
 * opens villa location creation and finishes. A main-looper handler drives delayed closing:
 * message 200 shows a smart-card read error and schedules message 100, which finishes the
 * activity. The activity registers itself as MyUtils hostActivity and clears that registration in
 * onDestroy.
 */
package com.welvero.mobile.controllers.locations.indoor;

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

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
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

public class ActivityAddIndoorDeviceVert extends AppCompatActivity implements AddMonitorOrIndoorDeviceVertListener, Handler.Callback {
	/**
	 * Index into stepTags and stepFragments of the step shown first.
	 */
	public static final int START_STEP = 0;
	public final ArrayList<LocationSelectModel> locations = new ArrayList<>();
	/**
	 * stepTags and stepFragments are parallel arrays indexed by step number 0 to 2. The tag is
	 * what lets showStep find the fragment currently on screen.
	 */
	public final String[] stepTags = {"SelectLocation", "SelectVertCatalog", "Name"};
	/**
	 * The fragment instances are created once per activity and reused each time their step is
	 * shown.
	 */
	public final Fragment[] stepFragments = {new FragmentAddIndoorSelectLocation(), new FragmentAddIndoorSelectVertCatalog(),
			new FragmentAddIndoorVertName()};
	public ActivityAddDeviceMonitorOrIndoorBinding binding;
	public Handler handler;
	public String locationId = "";
	public String deviceName = "";
	public String deviceType = "";
	public String deviceCode = "";
	public String catalogId = "";
	public int mode = 1;
	public Snackbar snackbar;
	/**
	 * -1 means no step has been shown yet, and showStep uses it to skip removing a current
	 * fragment.
	 */
	public int currentStep = -1;
	/**
	 * This is a field initializer so that registration happens before the activity starts, which
	 * registerForActivityResult requires.
	 */
	public final ActivityResultLauncher<Intent> startActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
			new com.google.android.datatransport.runtime.scheduling.jobscheduling.IndoorScanCallback(this, 6));

	/**
	 * Replaces the container's fragment with the one for step and records the step in currentStep.
	 * step must be between 0 and 2, or the array access throws.
	 */
	public void showStep(int step) {
		FragmentManager fm = getSupportFragmentManager();

		// popBackStack is asynchronous, so the count does not shrink during the loop. The loop
		// therefore queues exactly one pop per existing entry.
		for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
			fm.popBackStack();
		}

		FragmentTransaction tr = fm.beginTransaction();

		// The previous step's fragment is removed in its own transaction, but only when it can be
		// found by its tag.
		if (currentStep != -1) {
			Fragment currentFragment = fm.findFragmentByTag(stepTags[currentStep]);
			if (currentFragment != null) {
				tr.remove(currentFragment);
				tr.commit();
			}
		}

		Fragment nextFragment = stepFragments[step];
		// A new transaction is required because a committed one cannot be reused.
		tr = fm.beginTransaction();
		// Each step goes onto the back stack, which the next showStep call pops again.
		tr.addToBackStack(null);
		tr.setReorderingAllowed(true);
		tr.replace(R.id.fragmentContainerView2, nextFragment, stepTags[step]);

		tr.commit();

		currentStep = step;
	}

	public void dismissSnackbar() {
		if (snackbar != null) {
			snackbar.dismiss();
			snackbar = null;
		}
	}

	/**
	 * colorId is applied directly as a color value, so callers pass getColor results, not resource
	 * ids. Any earlier snackbar is dismissed first so that the field holds only one. A duration of
	 * 0 is Snackbar.LENGTH_LONG.
	 */
	public void showSnackbar(int colorId, String message) {
		dismissSnackbar();
		snackbar = Snackbar.make(binding.container, message, 0);
		View view = snackbar.getView();
		view.setBackgroundColor(colorId);
		TextView tv = view.findViewById(com.google.android.material.R.id.snackbar_text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(getColor(R.color.white_night));
		tv.setTextSize(14);
		tv.setMaxLines(5);
		snackbar.show();
	}

	@Override
	public void onMacControlChanged(MacControlModel json) {
		handler.removeMessages(200);
		runOnUiThread(new androidx.core.content.res.UiTask(5, this, json));
	}

	@Override
	public boolean handleMessage(@NonNull Message message) {
		int what = message.what;
		if (what == 100) {
			finish();
		} else if (what == 200) {
			String readSmartCardError = getResources().getString(R.string.read_smart_card_error);
			showSnackbar(getColor(R.color.welvero_red), readSmartCardError);
			handler.sendEmptyMessageDelayed(100, 2500);
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back press closes the whole flow rather than stepping back through the fragment back
		// stack.
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so that it applies to the inflated views.
		setTheme(MyUtils.getInstance().isDarkMode ? R.style.Theme_Welvero_Dark : R.style.Theme_Welvero_Light);
		super.onCreate(savedInstanceState);
		MyUtils.getInstance().logMessage("onCreate", 2);
		binding = ActivityAddDeviceMonitorOrIndoorBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		binding.imageView.setOnClickListener(new com.google.android.material.datepicker.ClickAction(this, 1));

		handler = new Handler(Looper.getMainLooper(), this);
		MyUtils.getInstance().hostActivity = this;

		// A subscription qualifies only if none of its devices match IndoorDeviceFilter and it is
		// not already listed. When VillaLocationPredicate mode 0 finds a matching entry in
		// myLocations, that entry's devices are checked. Otherwise the subscription's doors and
		// monitors are combined and checked.
		for (DtoLocationVillaModel model : MyUtils.getInstance().subscriptions) {
			MyLocationModel locationModel = MyUtils.getInstance().myLocations.stream().
					filter(new VillaLocationPredicate(model, 0)).
					findAny().orElse(null);
			boolean hasDevice = false;
			if (locationModel != null) {
				hasDevice = locationModel.getLocation_devices().stream().
						anyMatch(new IndoorDeviceFilter(0));
			} else {
				ArrayList<DtoLocationDeviceModel> locationDoors = model.getLocation_doors();
				ArrayList<DtoLocationDeviceModel> locationMonitors = model.getLocation_monitors();
				ArrayList<DtoLocationDeviceModel> allDevices = new ArrayList<>();
				allDevices.addAll(locationDoors);
				allDevices.addAll(locationMonitors);
				hasDevice = allDevices.stream().anyMatch(new IndoorDeviceFilter(1));
			}
			if (!hasDevice &&
					locations.stream().noneMatch(new VillaLocationPredicate(model, 1))) {
				locations.add(new LocationSelectModel(model.getLocation_id(), model.getLocation_name(),
						AppEnums.LOCATION_TYPE_VILLA.name()));
			}
		}
		// Vert locations are then added only when the current user's mail is the admin of at least
		// one room, and the location id is not already in the list.
		for (MyLocationModel model : MyUtils.getInstance().myLocations) {
			if (Objects.equals(model.getLocation_type(), AppEnums.LOCATION_TYPE_VERT.name()) &&
					locations.stream().noneMatch(new LocationIdFilter(model, 0))) {
				boolean isAdmin = false;
				for (MyLocationRoomModel room : model.getLocation_rooms()) {
					if (Objects.equals(room.getRoom_admin(), MyUtils.getInstance().getUserMail())) {
						isAdmin = true;
						break;
					}
				}
				if (isAdmin &&
						locations.stream().noneMatch(new LocationIdFilter(model, 1))) {
					locations.add(new LocationSelectModel(model.getLocation_id(), model.getLocation_name(),
							model.getLocation_type()));
				}
			}
		}
		// With an empty list, the activity opens villa location creation with the indoor device
		// type as an extra. It then finishes so it does not remain on the back stack.
		if (!locations.isEmpty()) {
			showStep(START_STEP);
		} else {
			Intent intent = new Intent(ActivityAddIndoorDeviceVert.this, ActivityCreateVillaLocation.class);
			intent.putExtra("add_device_type", AppEnums.DEVICE_TYPE_INDOOR.name());
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissSnackbar();
		// Pending 100 and 200 messages are removed so the handler does not call finish or show a
		// snackbar after destruction.
		handler.removeMessages(100);
		handler.removeMessages(200);
		MyUtils.getInstance().hostActivity = null;
	}

	@Override
	public void onErrorReceived(String error) {
		dismissSnackbar();
		handler.removeMessages(200);
		if (Objects.equals(error, RetrofitRequests.EnumsResponse.SUCCESSFUL.getResponseData())) {
			String statusSuccess = getResources().getString(R.string.status_success);
			showSnackbar(getColor(R.color.welvero_purple), statusSuccess);
			handler.sendEmptyMessageDelayed(100, 2500);
		} else {
			String statusNothing = getResources().getString(R.string.status_nothing);
			showSnackbar(getColor(R.color.welvero_red), statusNothing);
			handler.sendEmptyMessageDelayed(100, 2500);
		}
	}
}
