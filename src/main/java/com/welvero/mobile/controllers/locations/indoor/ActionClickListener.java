/*
 * Handles clicks for several unrelated screens through one View.OnClickListener, choosing the
 * behaviour by actionKind and casting subject and extra to the types that branch expects. Kinds 0
 * and 1 record the chosen block and room on an add-device activity. They then gather the MAC
 * addresses of matching devices at a location into the shared MyUtils singleton and open the QR
 * code screen. Kinds 2, 3 and any other value dismiss dialogs on the login, account and Wi-Fi
 * screens, and kind 4 asks for confirmation before a registered phone is removed.
 */
package com.welvero.mobile.controllers.locations.indoor;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.ActivityQRCode;
import com.welvero.mobile.controllers.locations.monitor.ActivityAddMonitorDeviceVert;
import com.welvero.mobile.controllers.locations.monitor.FragmentAddMonitorSelectVertCatalog;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.controllers.main.smarthome.SmartScenarioClickListener;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.controllers.menu.account.FragmentAccountMain;
import com.welvero.mobile.controllers.menu.account.PasswordToggleOrDismissClick;
import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.PhoneDetailModel;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

/**
 * One instance is bound to one view, and its three fields are fixed at construction, so a
 * listener's behaviour never changes after it is attached.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick; 0 to 4 are distinct cases and every other value falls
     * through to the Wi-Fi disconnect branch.
     */
    public final int actionKind;
    /**
     * Second argument of a branch: a room model for kinds 0 and 1, a dialog for kind 2 and the
     * default, a button for kind 3, and a phone model for kind 4.
     */
    public final Object extra;
    /**
     * Owner the branch acts on, such as an adapter or an activity; its expected type depends on
     * actionKind, and a mismatch throws ClassCastException on click.
     */
    public final Object subject;

    /**
     * Argument order differs from field order: i is the kind, obj the subject and obj2 the extra.
     */
    public ActionClickListener(int i, Object obj, Object obj2) {
        this.actionKind = i;
        this.subject = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object obj = this.extra;
        Object obj2 = this.subject;
        switch (this.actionKind) {
            case 0:
                FragmentAddIndoorSelectVertCatalog.CatalogAdapter catalogAdapter = (FragmentAddIndoorSelectVertCatalog.CatalogAdapter) obj2;
                // The discarded getClass() call throws NullPointerException when the subject is
                // null, before any state is changed.
                catalogAdapter.getClass();
                MyUtils.getInstance().disableViewTemporarily(view, 1000, 1);
                FragmentAddIndoorSelectVertCatalog fragmentAddIndoorSelectVertCatalog2 = catalogAdapter.fragment;
                ActivityAddIndoorDeviceVert activityAddIndoorDeviceVert2 = fragmentAddIndoorSelectVertCatalog2.activity;
                MyLocationRoomModel myLocationRoomModel = (MyLocationRoomModel) obj;
                // The room's block number is stored as catalogId and its room number as
                // deviceName; both are written before the QR screen is launched.
                activityAddIndoorDeviceVert2.catalogId = myLocationRoomModel.getBlock_num();
                fragmentAddIndoorSelectVertCatalog2.activity.deviceName = myLocationRoomModel.getRoom_num();
                ActivityAddIndoorDeviceVert activityAddIndoorDeviceVert3 = fragmentAddIndoorSelectVertCatalog2.activity;
                activityAddIndoorDeviceVert3.getClass();
                ArrayList arrayList = new ArrayList();
                // Takes any location accepted by SelectionPredicate with mode 0 for this activity;
                // findAny gives no order guarantee when several match, and no match leaves the
                // list empty.
                MyLocationModel myLocationModel = (MyLocationModel) MyUtils.getInstance().myLocations.stream().filter(new SelectionPredicate(activityAddIndoorDeviceVert3, 0)).findAny().orElse(null);
                if (myLocationModel != null) {
                    Iterator it = myLocationModel.getLocation_devices().iterator();
                    while (it.hasNext()) {
                        MyLocationDeviceModel myLocationDeviceModel = (MyLocationDeviceModel) it.next();
                        // Only devices with a non-empty MAC whose type string equals the indoor
                        // enum name are kept. For example, a location with one monitor and two
                        // indoor devices, one of which has an empty MAC, yields a list of one
                        // entry.
                        if (!myLocationDeviceModel.getMac().isEmpty() && myLocationDeviceModel.getType().equals(AppEnums.DEVICE_TYPE_INDOOR.name())) {
                            arrayList.add(myLocationDeviceModel.getMac());
                        }
                    }
                }
                // The list and the indoor type name replace whatever the singleton held before,
                // and both are set ahead of the launch below.
                MyUtils.getInstance().pendingNotifications = arrayList;
                MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_INDOOR.name();
                Intent intent = new Intent(activityAddIndoorDeviceVert3, ActivityQRCode.class);
                activityAddIndoorDeviceVert3.startActivityLauncher.launch(intent);
                return;
            case 1:
                // Same steps as kind 0 for the monitor flow: block and room go to blockNum and
                // roomNum, the predicate mode is 3, and only monitor-type MACs are kept.
                FragmentAddMonitorSelectVertCatalog.CatalogAdapter catalogAdapter2 = (FragmentAddMonitorSelectVertCatalog.CatalogAdapter) obj2;
                catalogAdapter2.getClass();
                MyUtils.getInstance().disableViewTemporarily(view, 1000, 1);
                FragmentAddMonitorSelectVertCatalog fragmentAddMonitorSelectVertCatalog = catalogAdapter2.fragment;
                ActivityAddMonitorDeviceVert activityAddMonitorDeviceVert = fragmentAddMonitorSelectVertCatalog.monitorActivity;
                MyLocationRoomModel myLocationRoomModel2 = (MyLocationRoomModel) obj;
                activityAddMonitorDeviceVert.blockNum = myLocationRoomModel2.getBlock_num();
                fragmentAddMonitorSelectVertCatalog.monitorActivity.roomNum = myLocationRoomModel2.getRoom_num();
                ActivityAddMonitorDeviceVert activityAddMonitorDeviceVert2 = fragmentAddMonitorSelectVertCatalog.monitorActivity;
                activityAddMonitorDeviceVert2.getClass();
                ArrayList arrayList2 = new ArrayList();
                MyLocationModel myLocationModel2 = (MyLocationModel) MyUtils.getInstance().myLocations.stream().filter(new SelectionPredicate(activityAddMonitorDeviceVert2, 3)).findAny().orElse(null);
                if (myLocationModel2 != null) {
                    Iterator it2 = myLocationModel2.getLocation_devices().iterator();
                    while (it2.hasNext()) {
                        MyLocationDeviceModel myLocationDeviceModel2 = (MyLocationDeviceModel) it2.next();
                        if (!myLocationDeviceModel2.getMac().isEmpty() && myLocationDeviceModel2.getType().equals(AppEnums.DEVICE_TYPE_MONITOR.name())) {
                            arrayList2.add(myLocationDeviceModel2.getMac());
                        }
                    }
                }
                MyUtils.getInstance().pendingNotifications = arrayList2;
                MyUtils.getInstance().currentCallId = AppEnums.DEVICE_TYPE_MONITOR.name();
                activityAddMonitorDeviceVert2.activityLauncher.launch(new Intent(activityAddMonitorDeviceVert2, ActivityQRCode.class));
                return;
            case 2:
                Fragment fragment = LoginActivity.currentFragment;
                LoginActivity loginActivity = (LoginActivity) obj2;
                loginActivity.getClass();
                // Animates the clicked view, then dismisses the dialog held in extra before the
                // fragment is told.
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                ((Dialog) obj).dismiss();
                Fragment fragment2 = LoginActivity.currentFragment;
                // The current fragment is a static field on LoginActivity and may be null; when it
                // is set, it must implement OnListenerLoginActivity or the cast throws
                // ClassCastException.
                if (fragment2 != null) {
                    ((LoginActivity.OnListenerLoginActivity) fragment2).onDialogDismiss();
                }
                // Runs whether or not a fragment was notified.
                loginActivity.showFragment(1);
                return;
            case 3:
                int i = ActivityAccountSettings.INITIAL_TAB;
                ActivityAccountSettings activityAccountSettings = (ActivityAccountSettings) obj2;
                activityAccountSettings.getClass();
                ((Button) obj).setClickable(false);
                activityAccountSettings.thirdDialog.dismiss();
                return;
            case 4:
                FragmentAccountMain.PhoneListAdapter phoneListAdapter = (FragmentAccountMain.PhoneListAdapter) obj2;
                phoneListAdapter.getClass();
                PhoneDetailModel phoneDetailModel = (PhoneDetailModel) obj;
                // Objects.equals treats two null ids as equal. A match shows the red error
                // snackbar and returns without building a dialog.
                if (Objects.equals(phoneDetailModel.getPhone_id(), MyUtils.getInstance().getDeviceId())) {
                    ActivityAccountSettings activityAccountSettings2 = phoneListAdapter.fragment.settingsActivity;
                    String string = phoneListAdapter.fragment.requireContext().getString(R.string.phone_remove_own_device);
                    activityAccountSettings2.showShortSnackbar(phoneListAdapter.context.getColor(R.color.red_error), string);
                    return;
                }
                Dialog dialog = new Dialog(phoneListAdapter.context);
                // Feature 1 is Window.FEATURE_NO_TITLE, requested before the helper call that
                // receives the layout id.
                dialog.requestWindowFeature(1);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(phoneListAdapter.context, R.color.black_text));
                // setWindowLayout runs only when dialogWindow returns a non-null result; both
                // calls receive the same black ColorDrawable.
                if (com.fasterxml.jackson.databind.AppHelpers.dialogWindow(200, R.layout.dialog_message_two_buttons, dialog, colorDrawable) != null) {
                    com.fasterxml.jackson.databind.AppHelpers.setWindowLayout(-1, -1, dialog, colorDrawable);
                }
                ((TextView) dialog.findViewById(R.id.message)).setText(phoneListAdapter.fragment.requireContext().getString(R.string.phone_remove_confirm));
                ((Button) dialog.findViewById(R.id.btnLeft)).setOnClickListener(new PasswordToggleOrDismissClick(dialog, 1));
                ((Button) dialog.findViewById(R.id.btnRight)).setOnClickListener(new SmartScenarioClickListener(phoneListAdapter, phoneDetailModel, dialog, 1));
                dialog.show();
                return;
            default:
                // Any kind other than 0 to 4 ends here: subject must be the Wi-Fi settings
                // activity and extra the dialog, and disconnectWifi runs before the dismiss.
                int i2 = ActivityWifiSettings.NONE_INDEX;
                ((ActivityWifiSettings) obj2).disconnectWifi();
                ((Dialog) obj).dismiss();
                return;
        }
    }
}
