/*
 * Shows the user's locations as swipeable pages, each listing its devices, and handles the actions
 * started from those rows: intercom calls, alarm scenario changes with their replies, and sending
 * door passes one after another. Pages are built from the shared location list in MyUtils, and
 * each page gets a LocationDevicesAdapter that picks one of three row layouts by device type.
 * Delays and timeouts run through one main-looper Handler that calls back into handleMessage,
 * which keys on the message number. Replies come back through public callbacks, which find this
 * fragment through the reference it stores in MyUtils while its view exists, and they use
 * pendingSip and doorPassIndex to tell whether a reply is still expected.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welvero.mobile.Application;
import com.welvero.mobile.controllers.intercom.OutgoingCallActivity;
import com.welvero.mobile.controllers.main.smarthome.KNXDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RELAYDeviceAdapter;
import com.welvero.mobile.controllers.main.smarthome.RFDeviceAdapter;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.FragmentLocationsBinding;
import com.welvero.mobile.databinding.LocationAndDeviceNameItemBinding;
import com.welvero.mobile.databinding.LocationCatalogItemBinding;
import com.welvero.mobile.databinding.LocationItemBinding;
import com.welvero.mobile.databinding.LocationItemDiafonboxBinding;
import com.welvero.mobile.databinding.LocationItemGuardAndDoorBinding;
import com.welvero.mobile.databinding.LocationItemMonitorBinding;
import com.welvero.mobile.databinding.ResultInfoItemBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.interfaces.MyLocationListener;
import com.welvero.mobile.linphone.LinphoneManager;
import com.welvero.mobile.linphone.SendSipMessage;
import com.welvero.mobile.models.call.AddNewOutgoingCallModel;
import com.welvero.mobile.models.call.OutgoingCallModel;
import com.welvero.mobile.models.mylocations.DeviceNameModel;
import com.welvero.mobile.models.mylocations.DoorPassModel;
import com.welvero.mobile.models.mylocations.LocationNamesModel;
import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.InfoAlarmModel;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;
import com.welvero.mobile.retrofit.monitor.MonitorModel;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.retrofit.monitor.MqZoneDetailModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.ZoomOutPageTransform;
import com.skydoves.powermenu.PowerMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

/**
 * The fragment is its own Handler.Callback, so every delayed message posted on the handler field
 * ends up in handleMessage below.
 */
public class FragmentLocations extends Fragment implements MyLocationListener, Handler.Callback {
    /**
     * Position in doorPassModels of the door pass being sent. -1 means no sequence is running, and
     * onDoorPassResult ignores replies while it is -1.
     */
    public int doorPassIndex = -1;
    public MainActivity mainActivity;
    /**
     * Raw list that holds DoorPassModel items. Callers cast each element when reading it, and the
     * result adapter shows one row per entry.
     */
    public ArrayList doorPassModels = new ArrayList<>();
    public ImageView[] pageDots;
    public TextView doorPassCounter;
    public LinearLayout doorPassInputLayout, doorPassResultLayout;
    public RecyclerView doorPassResultList;
    public Activity activity;
    /**
     * One adapter per page, indexed by pager position. The array is sized again each time a
     * ViewPagerAdapter is built.
     */
    public LocationDevicesAdapter[] devicesAdapters;
    public Snackbar snackbar;
    public Handler handler;
    /**
     * Bottom sheets that may be open at once. dismissDialogs closes every one that is not null.
     */
    public BottomSheetDialog alarmDialog, relayDialog, rfDialog, doorPassDialog, scenarioDialog;
    public PowerMenu powerMenu;
    public NamesAdapter namesAdapter;
    public Dialog progressDialog;

    public FragmentLocationsBinding binding;
    /**
     * Maps a monitor MAC address to the RecyclerView that shows its smart-home devices. Rows fill
     * it when they bind, and the show…Devices methods read it to swap adapters in later.
     */
    public final HashMap recyclerViewsByMac = new HashMap<>();
    /**
     * One ItemTouchHelper per monitor MAC, created on first use and reused after that. It is
     * emptied together with recyclerViewsByMac when the pages are rebuilt.
     */
    public final HashMap touchHelpersByMac = new HashMap<>();
    public ArrayList<LocationsModel> locations = new ArrayList<>();
    /**
     * waitCounter counts the 250 ms polls made for message 206. errorLocationPosition is the
     * NamesAdapter row that should show the required-field error, and -1 marks no row.
     */
    public int waitCounter = 0, errorLocationPosition = -1;
    public MyLocationDeviceModel selectedDevice = null;
    /**
     * pendingSip is the SIP address whose alarm reply is awaited. An empty string means none.
     * doorNo defaults to "1" and is sent with every outgoing call.
     */
    public String pendingSip = "", doorNo = "1";
    /**
     * Cleared when an alarm set fails, when the reply times out, and when the pages are rebuilt.
     */
    public boolean awaitingResult = false;
    /**
     * Index of the highlighted row in CatalogAdapter.
     */
    public int selectedCatalogPosition = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means this fragment can only be attached to a MainActivity. Any other host
        // throws ClassCastException here.
        mainActivity = (MainActivity) requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Removes whatever the container already shows before this layout is inflated into it, so
        // earlier content does not stay on screen under it.
        if (container != null) container.removeAllViews();
        binding = FragmentLocationsBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();
        // Because the Looper is the main one, handleMessage and all delayed work run on the UI
        // thread, so it can touch views directly.
        handler = new Handler(Looper.getMainLooper(), this);

        if (requireActivity() != null) activity = requireActivity();
        else activity = Application.instance.currentActivity;

        binding.pager.setPageMargin(10);
        binding.pager.setPageTransformer(new ZoomOutPageTransform());
        setupLocationPages();
        // Registers this instance globally so outside code can call back into it. onDestroyView
        // clears the reference again.
        MyUtils.getInstance().locationsFragment = this;
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending call poll and any alarm-reply timeout, so neither fires after the view
        // is gone.
        handler.removeMessages(206);
        handler.removeMessages(210);
        if (powerMenu != null) powerMenu.dismiss();
        dismissSnackbar();
        dismissDialogs();
        // Cleared before the progress dialog is closed, so callbacks stop reaching a fragment that
        // has no views.
        MyUtils.getInstance().locationsFragment = null;
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view) {

    }

    /**
     * Enables drag reordering of a monitor's KNX device list. Nothing happens if MonitorUtil has
     * no model for the MAC. The helper is created only once per MAC and is attached only if a
     * RecyclerView is registered for that MAC.
     */
    public void attachKnxTouchHelper(String mac) {
        MonitorModel model = MonitorUtil.getMonitor(mac);
        if (model != null) {
            // getOrDefault with null returns the cached helper, or null for a MAC that has none
            // yet.
            ItemTouchHelper helper = (ItemTouchHelper) touchHelpersByMac.getOrDefault(mac, null);
            if (helper == null) {
                helper = new ItemTouchHelper(new KNXDevicesReorderCallback(this, model));
                touchHelpersByMac.put(mac, helper);
            }
            RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
            // If the row has not bound yet, no view is registered and the helper is only cached. A
            // later call with the same MAC attaches it.
            if (recyclerView != null) helper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Same as attachKnxTouchHelper but for the RF device list. Because helpers are cached per MAC,
     * whichever of the three methods runs first for a MAC decides which reorder callback that MAC
     * keeps.
     */
    public void attachRfTouchHelper(String mac) {
        MonitorModel model = MonitorUtil.getMonitor(mac);
        if (model != null) {
            ItemTouchHelper helper = (ItemTouchHelper) touchHelpersByMac.getOrDefault(mac, null);
            if (helper == null) {
                helper = new ItemTouchHelper(new RFDevicesReorderCallback(this, model));
                touchHelpersByMac.put(mac, helper);
            }
            RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
            if (recyclerView != null) helper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Same as attachKnxTouchHelper but for the relay device list. It shares the same per-MAC
     * cache.
     */
    public void attachRelayTouchHelper(String mac) {
        MonitorModel model = MonitorUtil.getMonitor(mac);
        if (model != null) {
            ItemTouchHelper helper = (ItemTouchHelper) touchHelpersByMac.getOrDefault(mac, null);
            if (helper == null) {
                helper = new ItemTouchHelper(new RelayDevicesReorderCallback(this, model));
                touchHelpersByMac.put(mac, helper);
            }
            RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
            if (recyclerView != null) helper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Starts an outgoing intercom call to selectedDevice. It opens OutgoingCallActivity with the
     * call details, then reports the call to the backend. It does nothing when no device is
     * selected.
     */
    public void makeCall() {
        if (selectedDevice != null) {
            // Registers the SIP account first, when the manager exists, so the account is set up
            // before the call screen opens.
            if (LinphoneManager.getInstance() != null) LinphoneManager.getInstance().registerAccount();
            String callId = MyUtils.getInstance().generateCallId();
            Intent intent = new Intent(activity, OutgoingCallActivity.class);
            String locationId = selectedDevice.getLocation_id();
            String sip = selectedDevice.getSip();
            // A null or empty door number falls back to "1". The same value goes into the intent
            // and into the call record.
            doorNo = (doorNo == null || doorNo.isEmpty()) ? "1" : doorNo;
            String catalogOrDoorNo = selectedDevice.getName();
            String type = selectedDevice.getType();
            // Default catalog code, kept for every device type other than site guard and the two
            // gateway door types.
            String catalog = "01001";

            // Site guards use the location's first room code. Gateway doors resolve the code from
            // location, MAC and SIP.
            if (Objects.equals(type, AppEnums.DEVICE_TYPE_SITE_GUARD.name())) {
                catalog = MyUtils.getInstance().getFirstRoomCode(locationId);
            } else if (Objects.equals(type, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(type, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                catalog = MyUtils.getInstance().resolveLocationCode(locationId, selectedDevice.getMac(), selectedDevice.getSip());
                try {
                    // A missing or empty door_num counts as 1. Only devices with more than one
                    // door get the door suffix in the title. Example: name "Gate", door_num "2",
                    // doorNo "2" gives "Gate-2". A non-numeric door_num is logged and the plain
                    // name is kept.
                    if (Integer.parseInt(selectedDevice.getDoor_num() == null || selectedDevice.getDoor_num().isEmpty() ? "1" : selectedDevice.getDoor_num()) > 1)
                        catalogOrDoorNo = selectedDevice.getName() + "-" + doorNo;
                } catch (NumberFormatException e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
            }

            // The title joins the label above with the location name from the local database,
            // using a format string resource.
            @SuppressLint("StringFormatInvalid") String title = String.format(activity.getResources().getString(R.string.call_title_name_location_format), catalogOrDoorNo, DataBaseHelper.getInstance(activity).getLocationName(locationId));
            intent.putExtra("type", type);
            intent.putExtra("sip", sip);
            intent.putExtra("name", title);
            intent.putExtra("call_id", callId);
            intent.putExtra("catalog", catalog);
            intent.putExtra("door_no", doorNo);
            activity.startActivity(intent);
            // The timestamp is the current time in milliseconds, as a string. The record carries
            // the same callId that the call screen received.
            OutgoingCallModel model = new OutgoingCallModel(callId, locationId, MyUtils.getInstance().getSipAddress(), sip, String.valueOf(System.currentTimeMillis()), type, doorNo);
            AddNewOutgoingCallModel call_model = new AddNewOutgoingCallModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), model);
            // Sent after the activity is started, so the record goes out even while the call
            // screen is opening.
            RetrofitRequests.addOutgoingCall(call_model);
        }
    }

    /**
     * Safe to call at any time. Each sheet is dismissed only if it was ever created.
     */
    public void dismissDialogs() {
        if (alarmDialog != null) alarmDialog.dismiss();
        if (relayDialog != null) relayDialog.dismiss();
        if (rfDialog != null) rfDialog.dismiss();
        if (doorPassDialog != null) doorPassDialog.dismiss();
        if (scenarioDialog != null) scenarioDialog.dismiss();
    }

    /**
     * Maps a location flag id to its border color. Ids 1 to 15 each have a fixed color, for
     * example 1 gives red_error and 13 gives brand_blue. Any other id, including 0 or a negative
     * one, gives the card background for the current theme.
     */
    public int getFlagColor(int id) {
        return switch (id) {
            case 1 -> activity.getColor(R.color.red_error);
            case 2 -> activity.getColor(R.color.flag_blue);
            case 3 -> activity.getColor(R.color.flag_deep_purple);
            case 4 -> activity.getColor(R.color.green_success);
            case 5 -> activity.getColor(R.color.flag_grey);
            case 6 -> activity.getColor(R.color.flag_deep_orange);
            case 7 -> activity.getColor(R.color.flag_violet);
            case 8 -> activity.getColor(R.color.flag_blue_dark);
            case 9 -> activity.getColor(R.color.flag_yellow);
            case 10 -> activity.getColor(R.color.flag_black);
            case 11 -> activity.getColor(R.color.flag_brown);
            case 12 -> activity.getColor(R.color.flag_cyan);
            case 13 -> activity.getColor(R.color.brand_blue);
            case 14 -> activity.getColor(R.color.flag_blue_grey);
            case 15 -> activity.getColor(R.color.flag_teal);
            default -> activity.getColor(MyUtils.getInstance().isDarkTheme ? R.color.card_dark : R.color.card_light);
        };
    }

    /**
     * Dispatches the fragment's delayed messages by number. It returns false, so the Handler also
     * runs its own handleMessage after this one.
     */
    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // Polls every 250 ms until MyUtils reports isSelected. Then it closes the activity's
        // loader dialog and places the call.
        if (msg.what == 206) {
            if (!MyUtils.getInstance().isSelected) {
                waitCounter++;
                // Counter values 1 to 40 each wait 250 ms, about 10 seconds in all. On the 41st
                // check the counter resets, isSelected is forced to true and the message is sent
                // again with no delay, so the call goes ahead anyway.
                if (waitCounter > 40) {
                    waitCounter = 0;
                    MyUtils.getInstance().isSelected = true;
                    handler.sendEmptyMessage(206);
                } else handler.sendEmptyMessageDelayed(206, 250);
            } else {
                // Before placing the call, the loader dialog is closed, but only if one is
                // showing.
                if (mainActivity.loaderDialog != null && mainActivity.loaderDialog.isShowing())
                    mainActivity.dismissLoaderDialog();
                makeCall();
            }
        }
        else if (msg.what == 210) {
            // Timeout for an alarm scenario reply. setAlarmScenario schedules it and the reply
            // callbacks cancel it. A non-empty pendingSip means no reply came back in time.
            if (!pendingSip.isEmpty()) {
                String txt = getString(R.string.monitor_no_response);
                showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_LONG, txt);
            }
            // Resets the waiting state in every case, so a reply that arrives late no longer
            // matches pendingSip.
            pendingSip = "";
            awaitingResult = false;
        }
        else if (msg.what == 220) {
            // Closes the door pass sheet when this message arrives.
            if (doorPassDialog != null) doorPassDialog.dismiss();
        }
        else if (msg.what == 250) {
            ((DoorPassModel) doorPassModels.get(doorPassIndex)).setResult(-1); // -1 -> Timeout
            // Timeout for one door pass. The line above marks the current entry with -1, which the
            // result adapter shows as no answer. The index then moves past it, and a runnable in
            // mode 1 is posted on the UI thread.
            doorPassIndex++;
            // Needs doorPassIndex to point at a valid entry when the message fires.
            // sendNextDoorPass arms this timeout only after reading that entry.
            activity.runOnUiThread(new FragmentLocationsRunnable(this, 1));
        }
        else if (msg.what == 251) {
            // Posted 10 seconds after showDoorPassResults, so the progress dialog never stays open
            // longer than that.
            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        }
        return false;
    }

    /**
     * Handles alarm log info arriving for a monitor. The reply timeout is cancelled first. The
     * rest runs only for a non-empty SIP that equals pendingSip, so replies for other monitors are
     * dropped.
     */
    public void onAlarmInfoLoaded(String sip) {
        handler.removeMessages(210);
        if (!sip.isEmpty() && pendingSip.equals(sip)) {
            dismissSnackbar();
            pendingSip = "";
            // An empty or missing log list shows an error snackbar. Otherwise a runnable in mode 1
            // is posted on the activity's UI thread with the SIP.
            ArrayList list = MonitorUtil.getAlarmLogList(sip);
            if (list == null || list.isEmpty()) {
                String txt = getString(R.string.alarm_logs_empty);
                showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_LONG, txt);
            } else mainActivity.runOnUiThread(new FragmentLocationsSipRunnable(this, sip, 1));
        }
    }

    /**
     * Handles a failed alarm set. It always cancels the timeout and clears awaitingResult, but the
     * message is shown only when the SIP matches pendingSip.
     */
    public void onAlarmSetFailed(int result, String sip) {
        handler.removeMessages(210);
        awaitingResult = false;
        if (!sip.isEmpty() && pendingSip.equals(sip)) {
            dismissSnackbar();
            pendingSip = "";
            // Result 1 shows the zone-open message and 2 the busy message. Any other value shows
            // the generic try-again text. All three are short red snackbars.
            if (result == 1) {
                String txt = getString(R.string.alarm_set_failed_zone_open);
                showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_SHORT, txt);
            } else if (result == 2) {
                String txt = getString(R.string.alarm_set_failed_busy);
                showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_SHORT, txt);
            } else {
                String txt = getString(R.string.error_try_again);
                showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_SHORT, txt);
            }
        }
    }

    /**
     * Shows the outcome of an alarm set. On success it also looks for a location that matches the
     * SIP and hands the first match to a consumer. Unlike the other reply callbacks, it does not
     * check pendingSip or cancel the timeout.
     */
    public void onSetAlarmResult(String sip, boolean status) {
        if (status) {
            String txt = getString(R.string.location_saved);
            showSnackbar(activity.getColor(R.color.green_success), Snackbar.LENGTH_LONG, txt);
            // findAny stops after one match, so only one location is passed on even if several
            // match the SIP.
            MyUtils.getInstance().myLocations.stream().filter(new LocationIdOrSipPredicate(sip, 6)).findAny().ifPresent(new LocationMatchConsumer(this, sip, 1));
        } else {
            String txt = getString(R.string.error_try_again);
            showSnackbar(activity.getColor(R.color.red_error), Snackbar.LENGTH_LONG, txt);
        }
    }

    /**
     * May be called from any thread. The row refresh is posted to the UI thread, and nothing
     * happens if the fragment has no activity yet.
     */
    public final void onMonitorUpdated(String mac) {
        if (activity != null) activity.runOnUiThread(new MonitorRunnable(this, mac, 0));
    }

    /**
     * Replaces the adapter of the registered RecyclerView for this MAC with a fresh KNX adapter,
     * then makes sure drag reordering is attached. The monitor model is read only when a view is
     * registered.
     */
    public final void showKnxDevices(String mac) {
        RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
        if (recyclerView != null) recyclerView.setAdapter(new KNXDeviceAdapter(activity, MonitorUtil.getMonitor(mac).getKnxDb().getDeviceList(), mac));
        attachKnxTouchHelper(mac);
    }

    /**
     * Same as showKnxDevices but for the RF device list of the monitor.
     */
    public final void showRfDevices(String mac) {
        RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
        if (recyclerView != null) recyclerView.setAdapter(new RFDeviceAdapter(activity, MonitorUtil.getMonitor(mac).getRfDb().getDeviceList(), mac));
        attachRfTouchHelper(mac);
    }

    /**
     * Same as showKnxDevices but for the relay device list of the monitor.
     */
    public final void showRelayDevices(String mac) {
        RecyclerView recyclerView = (RecyclerView) recyclerViewsByMac.get(mac);
        if (recyclerView != null) recyclerView.setAdapter(new RELAYDeviceAdapter(activity, MonitorUtil.getMonitor(mac).getRelayDb().getDeviceList(), mac));
        attachRelayTouchHelper(mac);
    }

    /**
     * Posts the SIP to the UI thread in a runnable in mode 0, so the caller's thread never touches
     * the views.
     */
    public void onDoorPassFailed(String sip) {
        mainActivity.runOnUiThread(new FragmentLocationsSipRunnable(this, sip, 0));
    }

    /**
     * Ends a door pass sequence. Setting the index to -1 makes onDoorPassResult ignore later
     * replies. The sheet then switches from the input layout to the result list, which shows one
     * row per entry in doorPassModels.
     */
    public void showDoorPassResults() {
        doorPassIndex = -1;
        doorPassInputLayout.setVisibility(View.GONE);
        doorPassResultLayout.setVisibility(View.VISIBLE);
        DoorPassResultAdapter adapter = new DoorPassResultAdapter();
        doorPassResultList.setAdapter(adapter);
        // Schedules the progress dialog to close after 10 seconds.
        handler.sendEmptyMessageDelayed(251, 10000);
    }

    /**
     * Handles one door pass reply. The pending timeout is cancelled first, so the entry is not
     * marked -1 as well.
     */
    public void onDoorPassResult(DoorPassModel model) {
        handler.removeMessages(250);
        // Replies that arrive outside a running sequence are only used to cancel the timeout.
        if (doorPassIndex != -1) {
            // Copies the reply's data into the first stored entry that the predicate matches. If
            // none matches, nothing is copied, but the index still advances.
            doorPassModels.stream().filter(new MatchPredicate(model, 4)).findAny().ifPresent(new ModelCopyConsumer(model, 2));
            doorPassIndex++;

            activity.runOnUiThread(new FragmentLocationsRunnable(this, 2));
        }
    }

    /**
     * Sends the door pass at doorPassIndex. Before calling, set doorPassIndex to a valid position
     * and fill doorPassModels. Each send arms its own 10-second timeout.
     */
    public void sendNextDoorPass() {
        // The counter is 1-based. Index 0 of 3 entries shows "(1/3)", and index 2 shows "(3/3)".
        @SuppressLint("StringFormatInvalid") String txt = String.format(getString(R.string.door_pass_sending_format), com.fasterxml.jackson.databind.AppHelpers.concat("(", String.valueOf(doorPassIndex + 1), "/", String.valueOf(doorPassModels.size()), ")"));
        doorPassCounter.setText(txt);
        DoorPassModel model = (DoorPassModel) doorPassModels.get(doorPassIndex);
        handler.removeMessages(250);
        // Any earlier timeout is removed before a new one is armed, so only one timeout is ever
        // pending.
        handler.sendEmptyMessageDelayed(250, 10000);
        String jsonBody = new Gson().toJson(model);
        // The message body is the enum name, then "&&", then the entry serialized by Gson as JSON.
        SendSipMessage.sendMessageToUser(model.getSip(), AppEnums.DOOR_PASS_SET_FROM_MOBILE.name() + "&&" + jsonBody);
    }

    /**
     * Rebuilds every page from MyUtils.myLocations. It also resets the alarm waiting state, clears
     * the per-MAC view and helper caches, and recreates the page dots.
     */
    public void setupLocationPages() {
        awaitingResult = false;
        pendingSip = "";
        locations = new ArrayList<>();
        // Unchecked cast. It assumes myLocations holds only MyLocationModel items, and a different
        // element type would fail inside the loop.
        for (MyLocationModel model : (ArrayList<MyLocationModel>) MyUtils.getInstance().myLocations) {
            // Locations with no devices get no page.
            if (!model.getLocation_devices().isEmpty()) {
                LocationsModel locationsModel = new LocationsModel(activity, model.getLocation_id(), model.getLocation_type(), model.getLocation_name(), model.getLocation_devices(), model.getItem_flag(), model.getLocation_rooms());
                locations.add(locationsModel);
            }
        }
        // Cleared here because the old rows go away with the old adapter. Rows add their views
        // again when they bind.
        recyclerViewsByMac.clear();
        touchHelpersByMac.clear();
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        binding.pager.setAdapter(adapter);
        // A saved page index that is out of range resets to 0. With 3 pages, a retryCount of 5
        // becomes 0 and a retryCount of 2 stays 2.
        MyUtils.getInstance().retryCount = MyUtils.getInstance().retryCount < locations.size() ? MyUtils.getInstance().retryCount : 0;

        // Dots, the page listener and the restored page are set up only when there are at least
        // two pages. With one page the pager stays at its first item.
        if (locations.size() > 1) {
            binding.tabLayout.removeAllViews();
            pageDots = new ImageView[locations.size()];
            for (int i = 0; i < pageDots.length; i++) {
                pageDots[i] = new ImageView(requireActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(8, 0, 8, 8);
                pageDots[i].setLayoutParams(params);
                pageDots[i].setImageResource(R.drawable.ic_page_dot_inactive);
                pageDots[i].setOnClickListener(new DotClickListener());
                binding.tabLayout.addView(pageDots[i]);
                // Keeps the dot strip drawn above the pager.
                binding.tabLayout.bringToFront();
            }
            // The first dot is marked active even when retryCount opens the pager on a later page.
            // Any update after that depends on the page change listener.
            pageDots[0].setImageResource(R.drawable.ic_page_dot_active);
            binding.pager.addOnPageChangeListener(new LocationsPageChangeListener(this));
            binding.pager.setCurrentItem(MyUtils.getInstance().retryCount);
        }
    }

    /**
     * Shows a single styled snackbar on the content layout. Any snackbar already showing is
     * dismissed first, so only one is visible at a time.
     */
    public void showSnackbar(int color, int duration, String text) {
        dismissSnackbar();
        snackbar = Snackbar.make(binding.contentLayout, text, duration);
        View sb = snackbar.getView();
        sb.setBackgroundColor(color);
        TextView tv = sb.findViewById(R.id.snackbar_text);
        // White text, centered, 14 sp and up to 5 lines, so long messages wrap rather than getting
        // cut off.
        tv.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(activity.getColor(R.color.white_text));
        tv.setTextSize(14);
        tv.setMaxLines(5);
        snackbar.show();
    }

    /**
     * Dismisses the snackbar and drops the reference, so a second call does nothing.
     */
    public void dismissSnackbar() {
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
    }

    /**
     * Posts a runnable for the field on the main looper after 2000 ms. It works from any thread
     * because it makes its own Handler.
     */
    public static void showKeyboardLater(EditText et) {
        Handler handler = new Handler(Looper.getMainLooper());
        long delay = 2000; // 2000ms = 2s
        handler.postDelayed(new EditTextRunnable(et, 0), delay);
    }

    /**
     * Creates one page per entry in locations. Each page gets a device list, optional drag
     * reordering, a border in the flag color and header click actions.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        public final FragmentLocations outer = FragmentLocations.this, owner = outer;
        public ViewPagerAdapter() {
            // Sizes devicesAdapters to the current locations. Build this adapter only after the
            // locations list has been filled.
            devicesAdapters = new LocationDevicesAdapter[locations.size()];
        }

        @Override
        public void destroyItem(ViewGroup container, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        /**
         * The returned root view also serves as the page key that isViewFromObject compares with.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            LocationItemBinding itemBinding = LocationItemBinding.inflate(inflater, container, false);
            View rootView = itemBinding.getRoot().getRootView();
            LocationsModel model = locations.get(position);
            itemBinding.setLocation(model);

            FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
            manager.setFlexDirection(0);
            manager.setJustifyContent(2);
            manager.setAlignItems(2);

            RecyclerView devicesList = itemBinding.devicesList;
            devicesList.setLayoutManager(manager);
            devicesList.setItemAnimator(new DefaultItemAnimator());
            devicesList.setItemViewCacheSize(-1);
            // Saved by position so other code can reach the adapter of a given page.
            devicesAdapters[position] = new LocationDevicesAdapter(model.getDevice_list());
            devicesList.setAdapter(devicesAdapters[position]);

            // Reordering is offered only when no device on the page passes IndoorDeviceFilter(14).
            if (model.getDevice_list().stream().noneMatch(new IndoorDeviceFilter(14))) {
                LocationDevicesAdapter adapter = devicesAdapters[position];
                new ItemTouchHelper(new LocationDevicesReorderCallback(FragmentLocations.this, model, adapter)).attachToRecyclerView(devicesList);
            }

            ((GradientDrawable) itemBinding.rootLayout.getBackground()).setStroke(2, getFlagColor(model.getFlag_id()));
            // Stored per location under "<location_id>_disturb", with false as the default. A
            // one-element array is passed, so any change made through it is visible to every
            // holder of the same array.
            boolean[] disturbed = {MyUtils.getInstance().getPreferences().getBoolean(model.getLocation_id() + "_disturb", false)};
            itemBinding.iconView.setOnClickListener(new LocationsUsersActionClickListener(0, this, disturbed, model));
            itemBinding.secondaryIcon.setOnClickListener(new LocationsUsersActionClickListener(this, model, itemBinding));
            // The view is added to the container before it is returned, as PagerAdapter requires.
            container.addView(rootView);
            return rootView;
        }

        /**
         * Correct only because instantiateItem returns the page view itself as the key.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Lists one location's devices and picks a row layout per device type. Monitor rows register
     * their smart-home RecyclerView by MAC, and that lets the fragment refresh those lists later.
     */
    public class LocationDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final FragmentLocations fragment = FragmentLocations.this, outer = fragment;
        public final ArrayList devices;

        public LocationDevicesAdapter(ArrayList devices) {
            this.devices = devices;
        }

        // Whether any device of the user's locations uses the given SIP address
        public static boolean hasSip(String sip) {
            ArrayList myLocations = MyUtils.getInstance().myLocations;
            if (myLocations != null) {
                // If myLocations is null, the result is false. Otherwise every device of every
                // location is checked, and the loop stops at the first match.
                Iterator iterator = myLocations.iterator();
                while (iterator.hasNext()) {
                    for (MyLocationDeviceModel model : ((MyLocationModel) iterator.next()).getLocation_devices()) {
                        if (Objects.equals(model.getSip(), sip)) return true;
                    }
                }
            }
            return false;
        }

        /**
         * View types: 1 for monitor and smart monitor, 2 for gateway door and smart door, 0 for
         * every other type. onCreateViewHolder picks the layout by these numbers, and
         * onBindViewHolder casts the holder to match.
         */
        @Override
        public int getItemViewType(int position) {
            if (Objects.equals(((MyLocationDeviceModel) devices.get(position)).getType(), AppEnums.DEVICE_TYPE_MONITOR.name()) || Objects.equals(((MyLocationDeviceModel) devices.get(position)).getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name()))
                return 1;
            else if (Objects.equals(((MyLocationDeviceModel) devices.get(position)).getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(((MyLocationDeviceModel) devices.get(position)).getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()))
                return 2;
            else return 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 gets the guard-and-door layout. That covers site guards and any type not
            // listed.
            if (viewType == 1) {
                LocationItemMonitorBinding binding = LocationItemMonitorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                MonitorItemViewHolder holder = new MonitorItemViewHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            } else if (viewType == 2) {
                LocationItemDiafonboxBinding binding = LocationItemDiafonboxBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                DiafonBoxItemViewHolder holder = new DiafonBoxItemViewHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            } else {
                LocationItemGuardAndDoorBinding binding = LocationItemGuardAndDoorBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                DoorAndGuardItemViewHolder holder = new DoorAndGuardItemViewHolder(binding.getRoot());
                holder.binding = binding;
                return holder;
            }
        }

        /**
         * Binds one of three row kinds. The type checks here must match getItemViewType, or the
         * holder casts below fail.
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            final MyLocationDeviceModel model = (MyLocationDeviceModel) devices.get(position);
            // Door-type and other non-monitor devices are handled in this branch, and monitors in
            // the else branch.
            if (!Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_MONITOR.name()) && !Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) || Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())) {
                    DiafonBoxItemViewHolder diafonBoxItemViewHolder = (DiafonBoxItemViewHolder) holder;
                    diafonBoxItemViewHolder.binding.setDevice(model);

                    // A door_num that cannot be parsed is logged and counts as one door.
                    int doorCount = 1;
                    try {
                        doorCount = Integer.parseInt(model.getDoor_num());
                    } catch (NumberFormatException e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                    }

                    // The number of doors decides which buttons are visible. Fewer than 2 shows
                    // only the icon. 2 shows the label and subtitle, 3 adds the status text, and 4
                    // or more shows all four text views.
                    if (doorCount < 2) {
                        diafonBoxItemViewHolder.binding.iconView.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.labelText.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.subtitleText.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.statusText.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.detailText.setVisibility(View.GONE);
                    } else if (doorCount == 2) {
                        diafonBoxItemViewHolder.binding.iconView.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.labelText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.statusText.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.detailText.setVisibility(View.GONE);
                    } else if (doorCount == 3) {
                        diafonBoxItemViewHolder.binding.iconView.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.labelText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.statusText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.detailText.setVisibility(View.GONE);
                    } else {
                        diafonBoxItemViewHolder.binding.iconView.setVisibility(View.GONE);
                        diafonBoxItemViewHolder.binding.labelText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.subtitleText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.statusText.setVisibility(View.VISIBLE);
                        diafonBoxItemViewHolder.binding.detailText.setVisibility(View.VISIBLE);
                    }

                    // Each button gets a listener with its own index, from 0 for the icon to 4 for
                    // the detail text.
                    diafonBoxItemViewHolder.binding.iconView.setOnClickListener(new LocationDeviceClickListener(this, model, 0));
                    diafonBoxItemViewHolder.binding.labelText.setOnClickListener(new LocationDeviceClickListener(this, model, 1));
                    diafonBoxItemViewHolder.binding.subtitleText.setOnClickListener(new LocationDeviceClickListener(this, model, 2));
                    diafonBoxItemViewHolder.binding.statusText.setOnClickListener(new LocationDeviceClickListener(this, model, 3));
                    diafonBoxItemViewHolder.binding.detailText.setOnClickListener(new LocationDeviceClickListener(this, model, 4));
                } else {
                    DoorAndGuardItemViewHolder doorAndGuardItemViewHolder = (DoorAndGuardItemViewHolder) holder;
                    doorAndGuardItemViewHolder.binding.setDevice(model);

                    // Site guard icons get extra padding, 5 dp left and right and 7 dp top and
                    // bottom.
                    if (Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_SITE_GUARD.name()))
                        doorAndGuardItemViewHolder.binding.iconView.setPadding(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(7), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), MyUtils.getInstance().dpToPx(7));

                    // Index 5 is used for the whole row of guard and plain door devices.
                    doorAndGuardItemViewHolder.binding.rowLayout.setOnClickListener(new LocationDeviceClickListener(this, model, 5));
                }
            } else {
                // The MAC is turned into a home topic for the alarm listeners, and the monitor
                // model is fetched by the raw MAC.
                final MonitorItemViewHolder monitorItemViewHolder = (MonitorItemViewHolder) holder;
                final String macAddress = MyUtils.getInstance().buildHomeTopic(model.getMac());
                final MonitorModel monitorModel = MonitorUtil.getMonitor(model.getMac());

                // A monitor that MonitorUtil does not know keeps its row unbound, so the row still
                // shows whatever data the recycled view held before.
                if (monitorModel != null) {
                    monitorItemViewHolder.binding.setMonitor(monitorModel);
                    monitorItemViewHolder.binding.homeAlarm.setAlarm(monitorModel.getAlarm());
                    final MonitorAlarmModel alarm = monitorModel.getAlarm();

                    // The three scenario buttons share one listener class and pass scenario 0, 1
                    // and 2. setAlarmScenario uses the same numbers.
                    View.OnClickListener alarmListener = new ScenarioActionClickListener(this, alarm, monitorItemViewHolder, model, 0);
                    monitorItemViewHolder.binding.homeAlarm.fabOne.setOnClickListener(alarmListener);
                    View.OnClickListener alarmListener2 = new ScenarioActionClickListener(this, alarm, monitorItemViewHolder, model, 1);
                    monitorItemViewHolder.binding.homeAlarm.fabTwo.setOnClickListener(alarmListener2);
                    View.OnClickListener alarmListener3 = new ScenarioActionClickListener(this, alarm, monitorItemViewHolder, model, 2);
                    monitorItemViewHolder.binding.homeAlarm.fabThree.setOnClickListener(alarmListener3);

                    // The two panels get different listeners: index 6 of the device listener, and
                    // the alarm action listener with the topic.
                    monitorItemViewHolder.binding.homeAlarm.panelTwo.setOnClickListener(new LocationDeviceClickListener(this, model, 6));
                    monitorItemViewHolder.binding.homeAlarm.panelOne.setOnClickListener(new AlarmActionClickListener(this, model, macAddress));
                    monitorItemViewHolder.binding.homeAlarm.icon.setVisibility(monitorModel.getAlarm().isHasLeakage() ? View.VISIBLE : View.GONE);
                    View.OnClickListener iconClickListener = new ActionClickListener(this, 0);
                    monitorItemViewHolder.binding.homeAlarm.icon.setOnClickListener(iconClickListener);
                    View.OnClickListener containerListener = new MainPagesActionClickListener(1, this, alarm);
                    monitorItemViewHolder.binding.homeAlarm.container.setOnClickListener(containerListener);

                    final TextView name = monitorItemViewHolder.binding.nameText;
                    name.setEnabled(true);
                    name.setOnClickListener(new AlarmActionClickListener(this, macAddress, model));

                    FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
                    layoutManager.setFlexDirection(0);
                    layoutManager.setJustifyContent(2);
                    layoutManager.setAlignItems(2);

                    // Starts at 2 columns. The first supported subsystem, checked in the order
                    // KNX, RF, relay, decides the count. A device list with 0 or 1 items gives 1
                    // column, and more items give 2.
                    int spanCount = 2;
                    if (monitorModel.isKnxSupported() && monitorModel.getKnxDb() != null && monitorModel.getKnxDb().getDeviceList() != null)
                        spanCount = monitorModel.getKnxDb().getDeviceList().size() > 1 ? 2 : 1;
                    else if (monitorModel.isRfSupported() && monitorModel.getRfDb() != null && monitorModel.getRfDb().getDeviceList() != null)
                        spanCount = monitorModel.getRfDb().getDeviceList().size() > 1 ? 2 : 1;
                    else if (monitorModel.isRelaySupported() && monitorModel.getRelayDb() != null && monitorModel.getRelayDb().getDeviceList() != null)
                        spanCount = monitorModel.getRelayDb().getDeviceList().size() > 1 ? 2 : 1;
                    // This grid manager is used for the main list, and the Flexbox manager built
                    // below is used for the small list.
                    StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(spanCount);
                    final RecyclerView recyclerView = monitorItemViewHolder.binding.recyclerView;
                    recyclerView.setLayoutManager(gridLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setItemViewCacheSize(-1);

                    FlexboxLayoutManager manager = new FlexboxLayoutManager(activity);
                    manager.setFlexDirection(0);
                    manager.setJustifyContent(2);
                    manager.setAlignItems(2);

                    final RecyclerView recyclerView_small = monitorItemViewHolder.binding.recyclerViewSmall;
                    recyclerView_small.setLayoutManager(manager);
                    recyclerView_small.setItemAnimator(null);
                    recyclerView_small.setItemViewCacheSize(-1);
                    // Registers the main list under the monitor's own MAC address, which is the
                    // key the show…Devices methods look up later.
                    recyclerViewsByMac.put(monitorModel.getMacAddress(), recyclerView);

                    // Only one reorder helper is attached, for the first supported subsystem in
                    // the order KNX, RF, relay.
                    if (monitorModel.isKnxSupported()) attachKnxTouchHelper(monitorModel.getMacAddress());
                    else if (monitorModel.isRfSupported()) attachRfTouchHelper(monitorModel.getMacAddress());
                    else if (monitorModel.isRelaySupported()) attachRelayTouchHelper(monitorModel.getMacAddress());
                }
            }
        }

        @Override
        public int getItemCount() {
            return devices.size();
        }

        public static class DoorAndGuardItemViewHolder extends RecyclerView.ViewHolder {
            public LocationItemGuardAndDoorBinding binding;

            public DoorAndGuardItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public static class DiafonBoxItemViewHolder extends RecyclerView.ViewHolder {
            public LocationItemDiafonboxBinding binding;

            public DiafonBoxItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        public static class MonitorItemViewHolder extends RecyclerView.ViewHolder {
            public LocationItemMonitorBinding binding;

            public MonitorItemViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Asks a monitor to switch its alarm scenario. The chosen button is highlighted, a loading
         * snackbar is shown, a reply timeout is armed and the request is sent. The reply goes to
         * onSetAlarmResult or onAlarmSetFailed, or to message 210 if no reply comes in time.
         */
        public void setAlarmScenario(int scenario, LocationItemMonitorBinding monitorItemViewHolder, String sip) {
            ArrayList<MqZoneDetailModel> alarmZones = MonitorUtil.getAlarmZoneList(sip);
            // A missing zone list is treated as empty, so the arming delay falls to its minimum.
            if (alarmZones == null) alarmZones = new ArrayList<>();
            String txt = getString(R.string.alarm_zones_loading);
            // Indefinite duration. A reply callback, the 210 timeout or a later snackbar replaces
            // or closes it.
            showSnackbar(activity.getColor(R.color.brand_blue), Snackbar.LENGTH_INDEFINITE, txt);

            // RESET DEFAULT
            monitorItemViewHolder.homeAlarm.fabOne.setBackgroundTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.fab_light) : activity.getColor(R.color.fab_dark)));
            monitorItemViewHolder.homeAlarm.fabTwo.setBackgroundTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.fab_light) : activity.getColor(R.color.fab_dark)));
            monitorItemViewHolder.homeAlarm.fabThree.setBackgroundTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.fab_light) : activity.getColor(R.color.fab_dark)));

            monitorItemViewHolder.homeAlarm.fabOne.setImageTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.black_text) : activity.getColor(R.color.white_text)));
            monitorItemViewHolder.homeAlarm.fabTwo.setImageTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.black_text) : activity.getColor(R.color.white_text)));
            monitorItemViewHolder.homeAlarm.fabThree.setImageTintList(ColorStateList.valueOf(MyUtils.getInstance().isDarkTheme ? activity.getColor(R.color.black_text) : activity.getColor(R.color.white_text)));

            // waitTime is the longest arm duration among active zones of type 1 that have the mode
            // flag for the chosen scenario. Scenario 0 checks modeInHome, 1 checks modeOutHome,
            // and any other value checks modeSleep.
            int waitTime = 0;
            if (scenario == 0) {
                monitorItemViewHolder.homeAlarm.fabOne.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.brand_blue)));
                monitorItemViewHolder.homeAlarm.fabOne.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.white_text)));

                for (MqZoneDetailModel alarmZone : alarmZones) {
                    if (alarmZone.isActive() && alarmZone.getZoneType() == 1 && alarmZone.getModeInHome() == 1) {
                        if (alarmZone.getArmDuration() > waitTime) waitTime = alarmZone.getArmDuration();
                    }
                }
            } else if (scenario == 1) {
                monitorItemViewHolder.homeAlarm.fabTwo.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.brand_blue)));
                monitorItemViewHolder.homeAlarm.fabTwo.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.white_text)));

                for (MqZoneDetailModel alarmZone : alarmZones) {
                    if (alarmZone.isActive() && alarmZone.getZoneType() == 1 && alarmZone.getModeOutHome() == 1) {
                        if (alarmZone.getArmDuration() > waitTime) waitTime = alarmZone.getArmDuration();
                    }
                }
            } else {
                monitorItemViewHolder.homeAlarm.fabThree.setBackgroundTintList(ColorStateList.valueOf(activity.getColor(R.color.brand_blue)));
                monitorItemViewHolder.homeAlarm.fabThree.setImageTintList(ColorStateList.valueOf(activity.getColor(R.color.white_text)));

                for (MqZoneDetailModel alarmZone : alarmZones) {
                    if (alarmZone.isActive() && alarmZone.getZoneType() == 1 && alarmZone.getModeSleep() == 1) {
                        if (alarmZone.getArmDuration() > waitTime) waitTime = alarmZone.getArmDuration();
                    }
                }
            }

            pendingSip = sip;
            // Values below 4 become 3, so 0 to 3 all give 3, while 4 and above stay unchanged.
            waitTime = waitTime < 4 ? 3 : waitTime;
            // The timeout is waitTime seconds plus 10 seconds. A 3 gives 13000 ms and a 30 gives
            // 40000 ms.
            handler.sendEmptyMessageDelayed(210, waitTime * 1000L + 10000L);
            String topic = MyUtils.getInstance().buildHomeTopic(sip);
            // The request carries the user's full name as its detail string and the scenario
            // number as its detail integer.
            MqGeneralModel model = new MqGeneralModel(EnumsMonitor.SET_ALARM_SCENARIO.getResponseData(), topic, sip);
            model.setDetailString(MyUtils.getInstance().getUserFullName());
            model.setDetailInteger(scenario);
            RetrofitRequests.sendMonitorMessage(model);
        }
    }

    /**
     * Edits the names of a location and its devices. Row 0 is the location name, and rows 1 to n
     * are its devices, which sit at position minus 1 in the device list.
     */
    @SuppressLint("NotifyDataSetChanged")
    public class NamesAdapter extends RecyclerView.Adapter<NamesAdapter.MyViewHolder> {
        public final LocationNamesModel locationModel;

        public NamesAdapter(LocationNamesModel locationModel) {
            this.locationModel = locationModel;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LocationAndDeviceNameItemBinding binding = LocationAndDeviceNameItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            MyViewHolder holder = new MyViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @SuppressLint({"SetTextI18n", "NewApi"})
        @Override
        public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
            // Removes the previous watcher before the text is set, so filling in a recycled row
            // does not write its old text into another model.
            if (myViewHolder.watcher != null) myViewHolder.binding.nameInput.removeTextChangedListener(myViewHolder.watcher);
            // Only row 0 gets the location icon and the location-name watcher. Each other row gets
            // a device watcher tied to that holder.
            if (position == 0) {
                myViewHolder.binding.nameInput.setText(locationModel.getLocation_name());
                myViewHolder.binding.iconView.setImageResource(R.drawable.ic_location);
                myViewHolder.binding.iconView.setPadding(MyUtils.getInstance().dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));

                myViewHolder.watcher = new LocationNameWatcher(this);
                myViewHolder.binding.nameInput.addTextChangedListener(myViewHolder.watcher);
            } else {
                // Row 1 reads device 0, and row 3 reads device 2.
                DeviceNameModel deviceModel = (DeviceNameModel) locationModel.getDevice_list().get(position - 1);

                if (deviceModel.getType().equals(AppEnums.DEVICE_TYPE_SITE_GUARD.name())) {
                    myViewHolder.binding.iconView.setImageResource(R.drawable.ic_device_site_guard);
                    myViewHolder.binding.iconView.setPadding(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(7), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), MyUtils.getInstance().dpToPx(7));
                } else if (deviceModel.getType().equals(AppEnums.DEVICE_TYPE_MONITOR.name()) || deviceModel.getType().equals(AppEnums.DEVICE_TYPE_GATEWAY_SMART_MONITOR.name())) {
                    myViewHolder.binding.iconView.setImageResource(R.drawable.ic_device_monitor);
                } else if (deviceModel.getType().equals(AppEnums.DEVICE_TYPE_INDOOR.name())) {
                    myViewHolder.binding.iconView.setImageResource(R.drawable.ic_device_indoor);
                    myViewHolder.binding.iconView.setPadding(com.fasterxml.jackson.databind.AppHelpers.dpToPx(3), com.fasterxml.jackson.databind.AppHelpers.dpToPx(5), com.fasterxml.jackson.databind.AppHelpers.dpToPx(3), MyUtils.getInstance().dpToPx(5));
                } else myViewHolder.binding.iconView.setImageResource(R.drawable.ic_device_door);

                myViewHolder.binding.nameInput.setText(deviceModel.getDevice_name());
                myViewHolder.watcher = new DeviceNameWatcher(this, myViewHolder);
                myViewHolder.binding.nameInput.addTextChangedListener(myViewHolder.watcher);
            }

            // The row at errorLocationPosition gets focus and a small "required" error. A deferred
            // runnable for the same field is then posted 2000 ms later.
            if (errorLocationPosition == position) {
                myViewHolder.binding.nameInput.requestFocus();
                String txt = getString(R.string.field_required);
                myViewHolder.binding.nameInput.setError(Html.fromHtml("<small>" + txt + "</small>", Html.FROM_HTML_MODE_LEGACY));
                Handler handler = new Handler(Looper.getMainLooper());
                long delay = 2000; // 2000ms = 2s
                handler.postDelayed(new DeferredCallRunnable(myViewHolder.binding.nameInput, 3), delay);
            }
        }

        @Override
        public int getItemCount() {
            // One extra row for the location name, so a location with 2 devices shows 3 rows.
            return locationModel.getDevice_list().size() + 1;
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public LocationAndDeviceNameItemBinding binding;
            public TextWatcher watcher;

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Lists a location's rooms as "block room" cards and highlights the card at
     * selectedCatalogPosition. Each card's click listener gets its position and holder.
     */
    public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogHolder> {
        public final FragmentLocations owner = FragmentLocations.this;
        public final ArrayList rooms;

        public CatalogAdapter(ArrayList rooms) {
            this.rooms = rooms;
        }

        @NonNull
        @Override
        public CatalogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LocationCatalogItemBinding binding = LocationCatalogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            CatalogHolder holder = new CatalogHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        /**
         * Text is block number, space, room number and a trailing space. With block 5 and room 12
         * the text is "5 12 ".
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull CatalogHolder holder1, int position) {
            MyLocationRoomModel model = (MyLocationRoomModel) rooms.get(position);
            holder1.binding.titleText.setText(model.getBlock_num() + " " + model.getRoom_num() + " ");

            // The selected card uses the selected background with white text. Other cards use the
            // theme's card color, with white text in dark theme and black text in light theme.
            if (selectedCatalogPosition == position) {
                holder1.binding.cardContainer.setCardBackgroundColor(activity.getColor(R.color.selected_card_background));
                int color = activity.getColor(R.color.white_text);
                holder1.binding.titleText.setTextColor(color);
            } else {
                holder1.binding.cardContainer.setCardBackgroundColor(activity.getColor(MyUtils.getInstance().isDarkTheme ? R.color.card_dark : R.color.card_light));
                int color = activity.getColor(MyUtils.getInstance().isDarkTheme ? R.color.white_text : R.color.black_text);
                holder1.binding.titleText.setTextColor(color);
            }

            // A new listener is set on every bind, so it always holds the current position.
            holder1.binding.cardContainer.setOnClickListener(new ItemClickListener(this, position, holder1));
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }

        public static class CatalogHolder extends RecyclerView.ViewHolder {
            public LocationCatalogItemBinding binding;

            public CatalogHolder(View view) {
                super(view);
            }
        }
    }

    /**
     * Shows one result row per entry in doorPassModels, read straight from the fragment's list.
     * The display name is looked up by SIP, with "" as the fallback.
     */
    public class DoorPassResultAdapter extends RecyclerView.Adapter<DoorPassResultAdapter.ViewHolder> {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ResultInfoItemBinding binding = ResultInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewHolder holder = new ViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        /**
         * Result -1 (timeout) shows the no-answer text and 0 the failed text, both in red. Any
         * other value shows the sent text in green.
         */
        @SuppressLint({"NewApi", "StringFormatInvalid"})
        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // Reads the shared list by position, so the list must not shrink while the result list
            // is on screen.
            DoorPassModel model = (DoorPassModel) doorPassModels.get(position);
            String name = DataBaseHelper.getInstance(activity).getDisplayNameBySip(model.getSip(), "");

            if (model.getResult() == -1) {
                viewHolder.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.red_error), PorterDuff.Mode.SRC_IN);
                String txt = getString(R.string.door_pass_no_answer_format);
                viewHolder.binding.textView.setText(String.format(txt, name));
            } else if (model.getResult() == 0) {
                viewHolder.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.red_error), PorterDuff.Mode.SRC_IN);
                String txt = getString(R.string.door_pass_failed_format);
                viewHolder.binding.textView.setText(String.format(txt, name));
            } else {
                viewHolder.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.green_success), PorterDuff.Mode.SRC_IN);
                @SuppressLint("StringFormatInvalid") String txt = getString(R.string.door_pass_sent_format);
                viewHolder.binding.textView.setText(String.format(txt, name));
            }
        }

        @Override
        public int getItemCount() {
            return doorPassModels.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ResultInfoItemBinding binding;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }

    /**
     * Shows alarm result items. The text comes from each item and the icon color from its type.
     */
    public class AlarmScenarioSetResultAdapter extends RecyclerView.Adapter<AlarmScenarioSetResultAdapter.ViewHolder> {
        public final ArrayList items;

        public AlarmScenarioSetResultAdapter(ArrayList items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ResultInfoItemBinding binding = ResultInfoItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewHolder holder = new ViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        /**
         * Type -1 gives a red icon and 0 a green one. Any other type gives a white icon.
         */
        @SuppressLint("NewApi")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder1, int position) {
            InfoAlarmModel model = (InfoAlarmModel) items.get(position);
            holder1.binding.textView.setText(model.getText());

            if (model.getType() == -1)
                holder1.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.red_error), PorterDuff.Mode.SRC_IN);
            else if (model.getType() == 0)
                holder1.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.green_success), PorterDuff.Mode.SRC_IN);
            else
                holder1.binding.imageView.setColorFilter(ContextCompat.getColor(activity, R.color.white_text), PorterDuff.Mode.SRC_IN);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the binding, which onCreateViewHolder sets right after construction.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public ResultInfoItemBinding binding;

            public ViewHolder(View v) {
                super(v);
            }
        }
    }
}
