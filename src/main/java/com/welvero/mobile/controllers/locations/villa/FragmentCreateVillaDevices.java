/*
 * Lets a user build the door and monitor lists of a location held by the host creation activity,
 * with doors in one list and monitors in the other and two tab cards to switch between them. A
 * scan card opens the QR scanner through the activity, and handler messages 104 and 105 append a
 * new device built from the mac field, then refresh the lists through runnables posted to the UI
 * thread. Saving fills in default names, sends the location over the network, shows a selection
 * dialog and schedules message 100 to fire 61 seconds later. Messages 100 to 102 then drive that
 * dialog and the finishing of the activity. Both adapters read the activity's location lists
 * directly, so those lists are shared state that must change on the main thread before a refresh.
 */
package com.welvero.mobile.controllers.locations.villa;

import static com.welvero.mobile.enums.AppEnums.DEVICE_TYPE_BOX_DOOR;
import static com.welvero.mobile.enums.AppEnums.DEVICE_TYPE_INDOOR;
import static com.welvero.mobile.enums.AppEnums.DEVICE_TYPE_MONITOR;
import static com.welvero.mobile.enums.AppEnums.DEVICE_TYPE_VILLA_DOOR;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.locations.diafonbox.ResultViewUpdateTask;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.AdminLocationDeviceAdapterBinding;
import com.welvero.mobile.databinding.FragmentVillaDevicesBinding;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.FadeInUpAnimator;

public class FragmentCreateVillaDevices extends Fragment implements View.OnClickListener, Handler.Callback, ActivityCreateVillaLocation.OnVillaCreateListenerActivity {
    /**
     * Copied from MyUtils when the view is created; it decides which colour pair marks the
     * selected tab card.
     */
    public boolean isDarkTheme;
    public FragmentVillaDevicesBinding binding;
    public Activity activity;
    public ActivityCreateVillaLocation villaActivity;
    public DoorsAdapter doorsAdapter;
    public MonitorsAdapter monitorsAdapter;
    /**
     * selectionDialog is the save dialog built in onClick; progressDialog is only dismissed in
     * this class.
     */
    public Dialog selectionDialog, progressDialog;
    public Handler handler;
    /**
     * actionEnabled is cleared when a scan or a save starts, so repeated taps on those cards do
     * nothing until it is set again. useVillaDoor picks the default door type when the activity
     * gives none, and only ever changes from true to false. hasIndoorDevice is recomputed on each
     * save.
     */
    public boolean actionEnabled = true, useVillaDoor = true, hasIndoorDevice = false;
    public TextView titleText;
    public CardView firstOptionCard, secondOptionCard;
    public MacControlModel macControlModel;
    /**
     * Read by messages 104 and 105 when they build a new device, so it has to hold the scanned
     * value before either message is sent.
     */
    public String mac;
    /**
     * Either "Door" or "Monitor", matching the visible list; the scan card uses it to choose which
     * scanner to open.
     */
    public String deviceMode="Door";

    /**
     * The cast needs the host to be an ActivityCreateVillaLocation; any other host throws
     * ClassCastException here, and every later method dereferences villaActivity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        villaActivity = (ActivityCreateVillaLocation) getActivity();
    }

    /**
     * Builds the tab state, both lists and the handler, registers with the activity, and schedules
     * the first scanner launch.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentVillaDevicesBinding.inflate(inflater, container);
        final View rootView = binding.rootView.getRootView();
        // Falls back to the application's current activity when the fragment has none, because
        // colours, resources and runOnUiThread are all taken from activity.
        activity = getActivity() != null ? getActivity() : Application.instance.getCurrentActivity();
        isDarkTheme = MyUtils.getInstance().isDarkTheme;
        binding.labelTwo.setText(villaActivity.location.getLocation_name());

        binding.listOne.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.listTwo.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));

        binding.cardOne.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.cardThree.setOnClickListener(this);

        // Doors default to indoor when the activity asks for indoor, or when any existing door is
        // already indoor. For example, doors [VILLA_DOOR, INDOOR] give useVillaDoor false.
        if (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_INDOOR.name())) {
			useVillaDoor = false;
		} else {
			if (villaActivity.location.getLocation_doors().stream().anyMatch(indoorDeviceFilter ->
                    Objects.equals(indoorDeviceFilter.getType(), DEVICE_TYPE_INDOOR.name()))) {
				useVillaDoor = false;
			}
		}

		// The starting tab follows the activity's device type: MONITOR opens the monitor list, and
		// any other value, null included, opens the door list. labelOne is recoloured together
		// with cardTwo, and labelThree together with cardThree.
		if (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_MONITOR.name())) {
            deviceMode ="Monitor";
            binding.listOne.setVisibility(View.GONE);
            binding.listTwo.setVisibility(View.VISIBLE);
            binding.headerText.setText(getResources().getString(R.string.monitors));

            // The selected card takes the first colour of each ternary and the other card takes
            // the second, so the pairs swap between the dark and light themes.
            binding.cardThree.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorDark : R.color.card_colorWhite));
            binding.labelThree.setTextColor(activity.getColor(isDarkTheme ? R.color.black : R.color.white));

            binding.cardTwo.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorWhite : R.color.card_colorDark));
            binding.labelOne.setTextColor(activity.getColor(isDarkTheme ? R.color.white : R.color.black));

        } else {
            deviceMode ="Door";
            binding.listOne.setVisibility(View.VISIBLE);
            binding.listTwo.setVisibility(View.GONE);
            binding.headerText.setText(getResources().getString(R.string.doors));

            binding.cardTwo.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorDark : R.color.card_colorWhite));
            binding.labelOne.setTextColor(activity.getColor(isDarkTheme ? R.color.black : R.color.white));

            binding.cardThree.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorWhite : R.color.card_colorDark));
            binding.labelThree.setTextColor(activity.getColor(isDarkTheme ? R.color.white : R.color.black));

        }

        doorsAdapter = new DoorsAdapter();
        binding.listOne.removeAllViews();
        binding.listOne.setItemAnimator(new FadeInUpAnimator());
        // getItemAnimator can return null, so the durations are set only when the animator is
        // present.
        if (binding.listOne.getItemAnimator() != null) {
            binding.listOne.getItemAnimator().setAddDuration(150);
            binding.listOne.getItemAnimator().setChangeDuration(250);
            binding.listOne.getItemAnimator().setMoveDuration(250);
            binding.listOne.getItemAnimator().setRemoveDuration(250);
        }
        // One layout animation is loaded here and shared by both lists.
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(activity, R.anim.layout_animation);
        binding.listOne.setHasFixedSize(false);
        binding.listOne.setNestedScrollingEnabled(false);
        binding.listOne.setLayoutAnimation(animation);
        binding.listOne.setAdapter(doorsAdapter);

        monitorsAdapter = new MonitorsAdapter();
        binding.listTwo.removeAllViews();
        binding.listTwo.setItemAnimator(new FadeInUpAnimator());
        if (binding.listTwo.getItemAnimator() != null) {
            binding.listTwo.getItemAnimator().setAddDuration(150);
            binding.listTwo.getItemAnimator().setChangeDuration(250);
            binding.listTwo.getItemAnimator().setMoveDuration(250);
            binding.listTwo.getItemAnimator().setRemoveDuration(250);
        }
        binding.listTwo.setHasFixedSize(false);
        binding.listTwo.setNestedScrollingEnabled(false);
        binding.listTwo.setLayoutAnimation(animation);
        binding.listTwo.setAdapter(monitorsAdapter);
        // The listener watches every global layout pass of the root view.
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootView, 0));
        // Bound to the main looper with this fragment as the callback, so handleMessage and
        // everything it touches run on the UI thread.
        handler = new Handler(Looper.getMainLooper(), this);
        // Lets the activity call back into this fragment. The link is cleared in onDestroyView and
        // by message 102.
        villaActivity.devicesFragment = this;
        // message 103 opens the QR scanner for the current device type
        handler.sendEmptyMessageDelayed(103, 250);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (selectionDialog != null && selectionDialog.isShowing()) {
            selectionDialog.dismiss();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (handler != null) {
            handler.removeMessages(100);
            handler.removeMessages(101);
            handler.removeMessages(102);
            handler.removeMessages(103);
            handler.removeMessages(104);
            handler.removeMessages(105);
        }
        villaActivity.devicesFragment = null;
		villaActivity.dismissSnackbar();
	}

    /**
     * Removes the pending message 100 so the save timeout cannot fire after a result arrives, then
     * posts the result view update with the error flag.
     */
    public void setDialogActive(boolean isErrorDialog) {
		handler.removeMessages(100);
        activity.runOnUiThread(new ResultViewUpdateTask(this, isErrorDialog, 6));
	}

	/**
	 * runOnUiThread runs the task at once on the main thread and queues it otherwise, so the
	 * refresh methods below can be called from any thread.
	 */
	@Override
    public void refreshAdapters() {
        villaActivity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 3));
    }

	public void refreshDeviceViews() {
		villaActivity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 4));
	}

	/**
	 * Hands a mac control result to CreateOrUpdateVillaDeviceTask, which runs on the UI thread.
	 */
	public void refreshMacControl(MacControlModel macControl) {
        villaActivity.runOnUiThread(new CreateOrUpdateVillaDeviceTask(this, macControl, 0));
	}


	/**
	 * Returns false, so Handler also runs its own handleMessage after this callback.
	 */
	@Override
    public boolean handleMessage(Message message) {
        // Message 100 is the save timeout scheduled 61 s after the save card is tapped. It posts
        // an update and then schedules 101 another 2.5 s later.
        if (message.what == 100) {
            activity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 2));
            handler.sendEmptyMessageDelayed(101, 2500);
        } else if (message.what == 101) {
            if (selectionDialog != null) {
                selectionDialog.cancel();
            }
            activity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 6));
        } else if (message.what == 102) {
            if (selectionDialog != null) {
                selectionDialog.cancel();
            }
			actionEnabled = true;
			villaActivity.devicesFragment = null;
			villaActivity.finish();
        } else if (message.what == 103) {
            if(Objects.equals(villaActivity.deviceType, DEVICE_TYPE_MONITOR.name())){
                openMonitorQrScanner();
            }else {
                openDoorQrScanner();
            }
        } else if (message.what == 104) {
			// Builds a new door. A set type of VILLA_DOOR, INDOOR or BOX_DOOR is kept, and any
			// other non-empty type becomes VILLA_DOOR. A null or empty type follows useVillaDoor.
			// For example, deviceType INDOOR with defaultStep 3 gives type INDOOR and door number
			// "3".
			DtoLocationDeviceModel device = new DtoLocationDeviceModel();
			String deviceType = (villaActivity.deviceType != null && !villaActivity.deviceType.isEmpty())
                    ? ((Objects.equals(villaActivity.deviceType, DEVICE_TYPE_VILLA_DOOR.name())) ||
                    (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_INDOOR.name())) ||
                    (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_BOX_DOOR.name())) ? villaActivity.deviceType : DEVICE_TYPE_VILLA_DOOR.name())
                    : (useVillaDoor ? DEVICE_TYPE_VILLA_DOOR.name() : DEVICE_TYPE_INDOOR.name());
			device.setName("");
			device.setPassword("");
			device.setMac(mac);
			device.setType(deviceType);
            // VILLA_DOOR and BOX_DOOR types always get door number "1". Every other activity type,
            // null included, takes the activity's defaultStep.
            device.setDoor_num((Objects.equals(villaActivity.deviceType, DEVICE_TYPE_VILLA_DOOR.name()) || Objects.equals(villaActivity.deviceType, DEVICE_TYPE_BOX_DOOR.name())) ? "1" : String.valueOf(villaActivity.defaultStep));
			// Appended to the shared list before the refresh, so the adapter's count already
			// includes the new row.
			villaActivity.location.getLocation_doors().add(device);
            activity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 0));
        } else if (message.what == 105) {
            // Builds a new monitor with an empty name and password; the list shows a numbered
            // default name until one is entered.
            DtoLocationDeviceModel monitor = new DtoLocationDeviceModel();
            monitor.setName("");
            monitor.setPassword("");
            monitor.setMac(mac);
            monitor.setType(DEVICE_TYPE_MONITOR.name());
            villaActivity.location.getLocation_monitors().add(monitor);
            activity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 1));
        }
        return false;
    }

    /**
     * Gathers the non-empty macs of existing doors into MyUtils' pending list before the scanner
     * starts. Every door's mac must be non-null, or isEmpty throws.
     */
    public void openDoorQrScanner() {
        List<String> macs = new ArrayList<>();
        for (DtoLocationDeviceModel door : villaActivity.location.getLocation_doors()) {
            if (!door.getMac().isEmpty()) {
                macs.add(door.getMac());
            }
        }
        // Re-checks the door list, so adding an indoor device turns villa-door defaults off for
        // the rest of this fragment's life.
        if (useVillaDoor) {
            useVillaDoor = villaActivity.location.getLocation_doors().stream().noneMatch(indoorDeviceFilter ->
                    Objects.equals(indoorDeviceFilter.getType(), DEVICE_TYPE_INDOOR.name()));
        }
        MyUtils.getInstance().setCallActive(true);
        MyUtils.getInstance().setPendingNotifications(macs);
        MyUtils.getInstance().setCurrentCallId(useVillaDoor ? DEVICE_TYPE_VILLA_DOOR.name() : DEVICE_TYPE_INDOOR.name());
        // Normalises the activity's device type with the same rule as message 104, so the type
        // chosen now is the one used when the door is created.
        villaActivity.deviceType = (villaActivity.deviceType != null && !villaActivity.deviceType.isEmpty()) ?
                ((Objects.equals(villaActivity.deviceType, DEVICE_TYPE_VILLA_DOOR.name())) ||
                        (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_INDOOR.name())) ||
                        (Objects.equals(villaActivity.deviceType, DEVICE_TYPE_BOX_DOOR.name())) ?
                        villaActivity.deviceType : DEVICE_TYPE_VILLA_DOOR.name()) :
                useVillaDoor ? DEVICE_TYPE_VILLA_DOOR.name() : DEVICE_TYPE_INDOOR.name();
         villaActivity.startActivityLauncher.launch(new Intent(villaActivity,ActivityQRCode.class));
    }

    /**
     * Gathers the non-empty monitor macs and sets the activity's type to MONITOR. Unlike the door
     * path, it does not mark a call active.
     */
    public void openMonitorQrScanner() {
        List<String> macs = new ArrayList<>();
        for (DtoLocationDeviceModel monitor : villaActivity.location.getLocation_monitors()) {
            if (!monitor.getMac().isEmpty()) {
                macs.add(monitor.getMac());
            }
        }
        MyUtils.getInstance().setPendingNotifications(macs);
        MyUtils.getInstance().setCurrentCallId(DEVICE_TYPE_MONITOR.name());
        villaActivity.deviceType = DEVICE_TYPE_MONITOR.name();
        villaActivity.startActivityLauncher.launch(new Intent(villaActivity, ActivityQRCode.class));

    }

	/**
	 * Keeps the request model in macControlModel, shows the saving snackbar and sends the request.
	 */
	public void sendMacControlRequest(String mac, String selection) {
        macControlModel = new MacControlModel(mac, selection);
		villaActivity.showSnackbar(activity.getColor(R.color.status_bar_color),getString(R.string.saving_changes));
		RetrofitRequests.controlMac(macControlModel);
    }

    public void sendMacControlRequestCopy(String mac, String selection) {
        macControlModel = new MacControlModel(mac, selection);
		villaActivity.showSnackbar(activity.getColor(R.color.status_bar_color),getString(R.string.saving_changes));
		RetrofitRequests.controlMac(macControlModel);
    }
	/**
	 * An internal request only refreshes the views; an external one sends a mac control request
	 * the same way as sendMacControlRequest.
	 */
	public void sendMacControlOrRefresh(String mac, String selection, boolean isInternal) {
		if (isInternal) {
			villaActivity.runOnUiThread(new VillaDevicesUpdateRunnable(this, 5));
		} else {
			macControlModel = new MacControlModel(mac, selection);
			villaActivity.showSnackbar(activity.getColor(R.color.status_bar_color),getString(R.string.saving_changes));
			RetrofitRequests.controlMac(macControlModel);
		}
    }

    /**
     * Posts ClearErrorRunnable for the given layout to the main thread 1.5 s later.
     */
    public static void clearErrorDelayed(@NonNull TextInputLayout inputLayout) {
        new Handler(Looper.getMainLooper()).postDelayed(new ClearErrorRunnable(inputLayout, 0), 1500);
    }

    /**
     * Every click dims the tapped view and dismisses the snackbar before the card is identified.
     */
    @Override
    public void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        villaActivity.dismissSnackbar();
        // The door tab clears monitor edit focus even while actions are disabled, but only
        // switches lists when actionEnabled is true.
        if (view.getId() == binding.cardTwo.getId()) {
            monitorsAdapter.clearMonitorEditFocus();
            if (actionEnabled) {
                binding.listOne.setVisibility(View.VISIBLE);
                binding.listTwo.setVisibility(View.GONE);
                binding.headerText.setText(getResources().getString(R.string.doors));

                binding.cardTwo.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorDark : R.color.card_colorWhite));
                binding.labelOne.setTextColor(activity.getColor(isDarkTheme ? R.color.black : R.color.white));

                binding.cardThree.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorWhite : R.color.card_colorDark));
                binding.labelThree.setTextColor(activity.getColor(isDarkTheme ? R.color.white : R.color.black));
                deviceMode="Door";
            }
        } else if (view.getId() == binding.cardThree.getId()) {
            doorsAdapter.clearDoorEditFocus();
            if (actionEnabled) {
                binding.listOne.setVisibility(View.GONE);
                binding.listTwo.setVisibility(View.VISIBLE);
                binding.headerText.setText(getResources().getString(R.string.monitors));

                binding.cardThree.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorDark : R.color.card_colorWhite));
                binding.labelThree.setTextColor(activity.getColor(isDarkTheme ? R.color.black : R.color.white));

                binding.cardTwo.setCardBackgroundColor(activity.getColor(isDarkTheme ? R.color.card_colorWhite : R.color.card_colorDark));
                binding.labelOne.setTextColor(activity.getColor(isDarkTheme ? R.color.white : R.color.black));
                deviceMode="Monitor";
            }
        } else if (view.getId() == binding.cardOne.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                if(Objects.equals(deviceMode, "Monitor")){
                    openMonitorQrScanner();

                }else {
                    openDoorQrScanner();
                }
            }
        } else if (view.getId() == binding.cardFour.getId()) {
            if (actionEnabled) {
                actionEnabled = false;
                doorsAdapter.clearDoorEditFocus();
                monitorsAdapter.clearMonitorEditFocus();
                if (villaActivity.location.getLocation_doors().isEmpty() && villaActivity.location.getLocation_monitors().isEmpty()) {
                    actionEnabled = true;
                    villaActivity.showSnackbar(activity.getColor(R.color.error_red_focused),getString(R.string.empty_data_warning));
                    return;
                }

                hasIndoorDevice = villaActivity.location.getLocation_doors().stream().anyMatch(new IndoorDeviceFilter(9));
                // A new dialog is built only when none is showing. Its two option cards start
                // hidden, and it can't be cancelled by back or an outside touch.
                if (selectionDialog == null || !selectionDialog.isShowing()) {
                    selectionDialog = new Dialog(activity);
                    selectionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    selectionDialog.setCanceledOnTouchOutside(false);
                    selectionDialog.setCancelable(false);
                    Drawable filter = new ColorDrawable(ContextCompat.getColor(activity, R.color.black));
                    filter.setAlpha(200);
                    selectionDialog.setContentView(R.layout.fragment_diafon_device_type);
                    if (selectionDialog.getWindow() != null) {
                        selectionDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        selectionDialog.getWindow().setBackgroundDrawable(filter);
                    }
                    titleText = selectionDialog.findViewById(R.id.title);
                    firstOptionCard = selectionDialog.findViewById(R.id.btnYes);
                    secondOptionCard = selectionDialog.findViewById(R.id.btnNo);
                    firstOptionCard.setVisibility(View.GONE);
                    secondOptionCard.setVisibility(View.GONE);
                    titleText.setText(getResources().getString(R.string.you_want_to));
                    titleText.setTextColor(activity.getColor(R.color.status_bar_color));
                    firstOptionCard.setOnClickListener(new VillaDeviceDialogClickListener(this, 1));
                    secondOptionCard.setOnClickListener(new VillaDeviceDialogClickListener(this, 2));
                    selectionDialog.setOnDismissListener(new VillaDismissListener(this, 2));
                    selectionDialog.show();
                }
                // The activity's busy flag lets only one fetch run at a time. The timeout below is
                // still scheduled when a fetch is already running.
                if (!villaActivity.busy) {
                    villaActivity.busy = true;
                    // Unnamed devices get a default name numbered by list index plus one. For
                    // example, an unnamed indoor device at index 2 gets indoor_default formatted
                    // with 3.
                    for (int i = 0; i < villaActivity.location.getLocation_doors().size(); i++) {
                        if (villaActivity.location.getLocation_doors().get(i).getName().isEmpty()) {
                            final String deviceDefaultName = Objects.equals(villaActivity.location.getLocation_doors().get(i).getType(), DEVICE_TYPE_INDOOR.name()) ?
                                    String.format(villaActivity.getResources().getString(R.string.indoor_default), i + 1) :
                                    String.format(villaActivity.getResources().getString(R.string.door_default), i + 1);
                            villaActivity.location.getLocation_doors().get(i).setName(deviceDefaultName);
                        }
                    }
                    for (int i = 0; i < villaActivity.location.getLocation_monitors().size(); i++) {
                        if (villaActivity.location.getLocation_monitors().get(i).getName().isEmpty()) {
                            final String monitorDefaultName = String.format(villaActivity.getResources().getString(R.string.monitor_default), i + 1);
                            villaActivity.location.getLocation_monitors().get(i).setName(monitorDefaultName);
                        }
                    }
                    RetrofitRequests.fetchVillaLocation(villaActivity.location);
                }
                // Save timeout; setDialogActive removes it when a result arrives first.
                handler.sendEmptyMessageDelayed(100, 61000);
            }
        }
    }

    /**
     * Reads the activity's door list on every call, so any change to that list must be followed by
     * a refresh. fragment exposes the outer instance to the listeners built in each bind.
     */
    public class DoorsAdapter extends RecyclerView.Adapter<DoorsAdapter.DoorHolder> {
        public final FragmentCreateVillaDevices fragment = FragmentCreateVillaDevices.this;

        @NonNull
        @Override
        public DoorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding binding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            DoorHolder viewHolder = new DoorHolder(binding.getRoot());
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return villaActivity.location.getLocation_doors().size();
        }

        /**
         * An empty name shows a default. For indoor devices it is numbered by door_num when that
         * parses and isn't -1, otherwise by position plus one; other types always use position
         * plus one.
         */
        @Override
        public void onBindViewHolder(@NonNull DoorHolder holder, int position) {
            DoorHolder thisHolder = holder;
            DtoLocationDeviceModel model = villaActivity.location.getLocation_doors().get(position);
            if (Objects.equals(model.getType(), DEVICE_TYPE_INDOOR.name())) {
                thisHolder.binding.deleteIcon.setImageResource(R.drawable.ic_remove_member);
            } else {
                thisHolder.binding.deleteIcon.setImageResource(R.drawable.ic_close_small);
            }
            thisHolder.binding.label.setVisibility(View.GONE);
            if ("".equals(model.getName())) {
                int deviceId = position+1;
				// For example, an indoor door at position 0 with door_num "4" shows number 4. With
				// door_num "x" the parse fails, is logged, and it shows 1.
				try {
					if (!model.getDoor_num().isEmpty() && Integer.parseInt(model.getDoor_num()) != -1) {
						deviceId = Integer.parseInt(model.getDoor_num());
					}
				} catch (NumberFormatException e) {
					Log.e("EXCEPTION", Log.getStackTraceString(e));
				}
				final String deviceDefaultName = Objects.equals(model.getType(), DEVICE_TYPE_INDOOR.name()) ?
						String.format(activity.getResources().getString(R.string.indoor_default), deviceId) :
						String.format(activity.getResources().getString(R.string.door_default), position + 1);
				thisHolder.binding.deviceNameInput.setText(deviceDefaultName);
            } else {
                thisHolder.binding.deviceNameInput.setText(model.getName());
            }
            // The red text checks the stored name, not the shown default, so a name over 20
            // characters is flagged as soon as it is bound.
            if (model.getName().length() > 20) {
                thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.error_red));
            } else {
                if (isDarkTheme) {
                    thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.white));
                } else {
                    thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.black));
                }
            }
            // Listeners are recreated on every bind, so they hold the current model and holder
            // instead of those of a recycled row.
            thisHolder.binding.deviceNameInput.setOnFocusChangeListener(new DeviceNameFocusListener(this, thisHolder, model, 0));
            KeyboardDismissEditorListener deviceNameInputListener = new KeyboardDismissEditorListener(this, 0);
            thisHolder.binding.deviceNameInput.setOnEditorActionListener(deviceNameInputListener);
            // Taps on editIcon go to the remove listener; deleteIcon only gets its image here.
            DeviceRemoveClickListener deviceRemoveListener = new DeviceRemoveClickListener(this, thisHolder, model, 0);
            thisHolder.binding.editIcon.setOnClickListener(deviceRemoveListener);
        }

        /**
         * binding is filled in by onCreateViewHolder right after construction, not by this
         * constructor.
         */
        public static class DoorHolder extends RecyclerView.ViewHolder {
            public AdminLocationDeviceAdapterBinding binding;

            public DoorHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * findViewHolderForAdapterPosition returns null for rows that aren't laid out, so only
         * visible rows lose focus and hide the keyboard.
         */
        public void clearDoorEditFocus() {
            for (int i = 0; i < getItemCount(); i++) {
                DoorHolder viewHolder = (DoorHolder) binding.listOne.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    AdminLocationDeviceAdapterBinding adapterBinding = viewHolder.binding;
                    adapterBinding.deviceNameInput.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) villaActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(adapterBinding.deviceNameInput.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Same shared-list reading as the door adapter, but over the activity's monitor list.
     */
    public class MonitorsAdapter extends RecyclerView.Adapter<MonitorsAdapter.MonitorHolder> {
        public final FragmentCreateVillaDevices fragment = FragmentCreateVillaDevices.this;

        @NonNull
        @Override
        public MonitorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationDeviceAdapterBinding binding = AdminLocationDeviceAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            MonitorHolder viewHolder = new MonitorHolder(binding.getRoot());
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public int getItemCount() {
            return villaActivity.location.getLocation_monitors().size();
        }

        /**
         * Monitors always use the remove icon, and an unnamed one is numbered by position plus
         * one.
         */
        @Override
        public void onBindViewHolder(@NonNull MonitorHolder holder, int position) {
            MonitorHolder thisHolder = holder;
            DtoLocationDeviceModel model = villaActivity.location.getLocation_monitors().get(position);
            thisHolder.binding.deleteIcon.setImageResource(R.drawable.ic_remove);
            if ("".equals(model.getName())) {
                final String monitorDefaultName = String.format(activity.getResources().getString(R.string.monitor_default), position + 1);
                thisHolder.binding.deviceNameInput.setText(monitorDefaultName);
            } else {
                thisHolder.binding.deviceNameInput.setText(model.getName());
            }
            // Same 20-character check as for doors, applied to the stored name.
            if (model.getName().length() > 20) {
                thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.error_red));
            } else {
                if (isDarkTheme) {
                    thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.white));
                } else {
                    thisHolder.binding.deviceNameInput.setTextColor(activity.getColor(R.color.black));
                }
            }
            // Listeners get mode 1 here where the door adapter passes 0, and are rebuilt on each
            // bind for the same reason.
            thisHolder.binding.deviceNameInput.setOnFocusChangeListener(new DeviceNameFocusListener(this, thisHolder, model, 1));
            KeyboardDismissEditorListener deviceNameInputListener = new KeyboardDismissEditorListener(this, 1);
            thisHolder.binding.deviceNameInput.setOnEditorActionListener(deviceNameInputListener);
            DeviceRemoveClickListener deviceRemoveListener = new DeviceRemoveClickListener(this, thisHolder, model, 1);
            thisHolder.binding.editIcon.setOnClickListener(deviceRemoveListener);
        }

        public static class MonitorHolder extends RecyclerView.ViewHolder {
            public AdminLocationDeviceAdapterBinding binding;

            public MonitorHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Works like clearDoorEditFocus over the monitor list: only laid-out rows are reached.
         */
        public void clearMonitorEditFocus() {
            for (int i = 0; i < getItemCount(); i++) {
                MonitorHolder viewHolder = (MonitorHolder) binding.listTwo.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    AdminLocationDeviceAdapterBinding adapterBinding = viewHolder.binding;
                    adapterBinding.deviceNameInput.clearFocus();
                    final InputMethodManager imm = (InputMethodManager) villaActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.hideSoftInputFromWindow(adapterBinding.deviceNameInput.getWindowToken(), 0);
                }
            }
        }
    }
}
