package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.controllers.locations.vert.ActivityUpdateVertLocation;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.call.CallDeleteOrGetModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.models.mylocations.LeaveLocationModel;
import com.welvero.mobile.models.notification.NotificationAppModel;
import com.welvero.mobile.models.notification.RequestModel;
import com.welvero.mobile.models.users.UserDetailModel;
import com.welvero.mobile.models.users.UserRoomModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.MonitorAlarmModel;
import com.welvero.mobile.retrofit.monitor.MqZoneDetailModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class MainPagesActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public MainPagesActionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // Looks up a child of an inflated dialog layout and fails like a generated view binding when it is missing
    private static <T extends View> T findRequiredView(View root, int id) {
        T found = ViewBindings.findChildViewById(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final ActivityNotifications.NotificationsAdapter adapter = (ActivityNotifications.NotificationsAdapter) target;

                view.startAnimation(MyUtils.getInstance().dimAnimation);

                NotificationAppModel model = (NotificationAppModel) this.payload;

                if(Objects.equals(model.getType(), AppEnums.APP_NOTIFICATION_TYPE_VERIFY_PHONE.name())) {
                    adapter.outer.startActivity(new Intent(adapter.outer, ActivityAccountSettings.class));
                    adapter.outer.finish();
                } else if(Objects.equals(model.getType(), AppEnums.APP_NOTIFICATION_TYPE_VERT_ADMIN_ACCEPT.name())) {
                    if(MyUtils.getInstance().isRegistered) {
                        adapter.outer.showSnackbar(adapter.outer.getColor(R.color.brand_blue),
                                Color.WHITE,
                                adapter.outer.getString(R.string.admin_request_already_registered));
                    } else {
                        Intent intent = new Intent(adapter.outer, ActivityUpdateVertLocation.class);
                        intent.putExtra("location_id", model.getDetail());
                        adapter.outer.startActivity(intent);
                        adapter.outer.finish();
                    }
                }
                break;
            }
            case 1: {
                final FragmentLocations.LocationDevicesAdapter adapter2 = (FragmentLocations.LocationDevicesAdapter) target;

                MyUtils.getInstance().animateView(view, 250, 1);

                if (!adapter2.outer.awaitingResult) {
                    adapter2.outer.dismissDialogs();
                    String scenarioName = adapter2.outer.getString(R.string.alarm_settings_title);
                    String alarmStatus = "", alarmSiren = "", alarmSirenDuration = "";
                    String relayType = "", relayDuration = "";
                    int readyZones = 0;

                    if (this.payload != null) {
                        MonitorAlarmModel alarmSettings = (MonitorAlarmModel) this.payload;

                        alarmStatus = adapter2.outer.getString(alarmSettings.isAlarmEnable() ? R.string.alarm_enabled : R.string.alarm_disabled);

                        if (alarmSettings.getRelayContactType() == 1)
                            relayType = adapter2.outer.getString(R.string.relay_contact_normally_open);
                        else if (alarmSettings.getRelayContactType() == 2)
                            relayType = adapter2.outer.getString(R.string.relay_contact_normally_closed);
                        else
                            relayType = adapter2.outer.getString(R.string.relay_contact_none);

                        if (alarmSettings.getRelayDuration() == -1)
                            relayDuration = adapter2.outer.getString(R.string.relay_duration_unlimited);
                        else
                            relayDuration = String.valueOf(alarmSettings.getRelayDuration());

                        alarmSiren = adapter2.outer.getString(alarmSettings.getSirenType() == 0 ? R.string.siren_internal : R.string.siren_external);
                        alarmSirenDuration = String.valueOf(alarmSettings.getSirenDuration());

                        if (alarmSettings.getZoneList() != null)
                            for (MqZoneDetailModel zone : alarmSettings.getZoneList()) {
                                if (zone.isActive() && zone.getZoneType() == 1) {
                                    if (alarmSettings.getScenarioId() == 0 && zone.getModeInHome() == 1) {
                                        readyZones++;
                                    } else if (alarmSettings.getScenarioId() == 1 && zone.getModeOutHome() == 1) {
                                        readyZones++;
                                    } else if (alarmSettings.getScenarioId() == 2 && zone.getModeSleep() == 1) {
                                        readyZones++;
                                    }
                                }
                            }

                        if (alarmSettings.getScenarioId() == 0) {
                            scenarioName = adapter2.outer.getString(R.string.alarm_scenario_away) + " (" + (alarmSettings.getArmedState() == 1 ? adapter2.outer.getString(R.string.alarm_state_armed) : adapter2.outer.getString(R.string.alarm_state_disarmed)) + ")";
                        } else if (alarmSettings.getScenarioId() == 1) {
                            scenarioName = adapter2.outer.getString(R.string.alarm_scenario_home) + " (" + (alarmSettings.getArmedState() == 1 ? adapter2.outer.getString(R.string.alarm_state_armed) : adapter2.outer.getString(R.string.alarm_state_disarmed)) + ")";
                        } else if (alarmSettings.getScenarioId() == 2) {
                            scenarioName = adapter2.outer.getString(R.string.alarm_scenario_night) + " (" + (alarmSettings.getArmedState() == 1 ? adapter2.outer.getString(R.string.alarm_state_armed) : adapter2.outer.getString(R.string.alarm_state_disarmed)) + ")";
                        } else if (alarmSettings.getScenarioId() == 3) {
                            scenarioName = adapter2.outer.getString(R.string.alarm_scenario_custom);
                        }
                    }

                    adapter2.outer.rfDialog = new BottomSheetDialog(adapter2.outer.activity);
                    View dialogView = LayoutInflater.from(adapter2.outer.activity).inflate(R.layout.dialog_alarm_settings, null, false);
                    CardView closeCard = findRequiredView(dialogView, R.id.closeCard3);
                    TextView alarmText = findRequiredView(dialogView, R.id.alarmText);
                    TextView relayTypeText = findRequiredView(dialogView, R.id.relayTypeText);
                    TextView relayDurationText = findRequiredView(dialogView, R.id.relayDurationText);
                    TextView titleText = findRequiredView(dialogView, R.id.titleText);
                    TextView sirenDurationText = findRequiredView(dialogView, R.id.sirenDurationText);
                    TextView sirenTypeText = findRequiredView(dialogView, R.id.sirenTypeText);
                    TextView relayZoneReadyText = findRequiredView(dialogView, R.id.relayZoneReadyText);
                    adapter2.outer.rfDialog.setContentView((ConstraintLayout) dialogView);

                    closeCard.setOnClickListener(new LocationDialogClickListener(adapter2.outer, 2));
                    titleText.setText(scenarioName);
                    relayZoneReadyText.setText(String.valueOf(readyZones));
                    alarmText.setText(alarmStatus);
                    relayTypeText.setText(relayType);
                    relayDurationText.setText(relayDuration);
                    sirenTypeText.setText(alarmSiren);
                    sirenDurationText.setText(alarmSirenDuration);

                    adapter2.outer.rfDialog.show();
                }
                break;
            }
            case 2: {
                final FragmentUsers.RequestsAdapter adapter3 = (FragmentUsers.RequestsAdapter) target;
                if (adapter3.isActive) {
                    adapter3.isActive = false;
                    view.startAnimation(MyUtils.getInstance().dimAnimation);
                    adapter3.dialog.dismiss();

                    RequestModel request = (RequestModel) this.payload;
                    request.setRequested_mail("");

                    adapter3.outer.showSnackbar(adapter3.outer.activity.getColor(R.color.brand_blue), Snackbar.LENGTH_INDEFINITE, adapter3.outer.requireContext().getString(R.string.checking_device));
                    RetrofitRequests.sendNotificationRequest(adapter3.outer.activity, request);
                }
                break;
            }
            case 3: {
                final FragmentCalls.CallsAdapter adapter4 = ((FragmentCalls.CallsAdapter) target);
                final CallModel currCall = (CallModel) this.payload;
                adapter4.outer.handler.removeMessages(205);

                try {
                    ArrayList<String> ids = new ArrayList<>();
                    ids.add(currCall.getCall_id());

                    MyUtils.getInstance().pendingRequests = ids;

                    CallDeleteOrGetModel model = new CallDeleteOrGetModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), MyUtils.getInstance().getLocaleName(), ids);
                    RetrofitRequests.deleteOrGetCall(adapter4.outer.activity, model);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }

                adapter4.outer.callDialog.dismiss();
                break;
            }
            case 4: {
                final FragmentUsers fragment2 = (FragmentUsers) target;
                if (fragment2.isReady && this.payload != null) {
                    fragment2.isReady = false;

                    fragment2.showSnackbar(fragment2.activity.getColor(R.color.brand_blue), Snackbar.LENGTH_INDEFINITE, fragment2.requireContext().getString(R.string.checking_device));

                    LeaveLocationModel model = new LeaveLocationModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), com.fasterxml.jackson.databind.AppHelpers.localeName(), fragment2.mainActivity.homeName, ((UserRoomModel) this.payload).getBlock_num(), ((UserRoomModel) this.payload).getRoom_num());
                    RetrofitRequests.leaveLocation(model);
                }

                fragment2.roomDialog.dismiss();
                break;
            }
            default: {
                final FragmentUsers.UsersAdapter adapter5 = (FragmentUsers.UsersAdapter) target;

                if (adapter5.outer.isReady) {
                    view.startAnimation(MyUtils.getInstance().dimAnimation);
                    adapter5.outer.isReady = false;

                    final UserRoomModel myRoom = adapter5.room;
                    final String homeName = adapter5.outer.mainActivity.homeName;
                    final String blockNumber = myRoom.getBlock_num(),
                            roomNumber = myRoom.getRoom_num();
                    final BottomSheetDialog dialog = new BottomSheetDialog(adapter5.outer.activity);
                    final View dialogView = LayoutInflater.from(adapter5.outer.activity).inflate(R.layout.dialog_device_actions, null, false);
                    final CardView closeCard = findRequiredView(dialogView, R.id.closeCard2);
                    final CardView blockCard = findRequiredView(dialogView, R.id.blockCard);
                    final CardView removeCard = findRequiredView(dialogView, R.id.removeCard);
                    final TextView usernameText = findRequiredView(dialogView, R.id.usernameText);
                    dialog.setContentView((ConstraintLayout) dialogView);

                    final UserDetailModel model = (UserDetailModel) this.payload;

                    usernameText.setText(model.getNameAndSurname());

                    blockCard.setOnClickListener(new RoomUserEditClickListener(adapter5, dialog, homeName, blockNumber, roomNumber, model, 0));
                    removeCard.setOnClickListener(new RoomUserEditClickListener(adapter5, dialog, homeName, blockNumber, roomNumber, model, 1));
                    closeCard.setOnClickListener(new BottomSheetDismissClickListener(dialog, 2));

                    dialog.show();
                    dialog.setOnDismissListener(new DismissListener(adapter5, 1));
                }
                break;
            }
        }
    }
}
