/*
 * Collects a MAC value and a SIM value from two text fields on several location screens, checks
 * them, and starts a MAC control request through RetrofitRequests.controlMac. The integer mode
 * picks the host type that target is cast to: 0 and 1 are the diafon box room activities, 2 to 7
 * are the vert block and site fragments, 8 is the villa create fragment, and any other value is
 * the villa update fragment. Every branch flags the first empty field, then rejects a MAC already
 * held in MyUtils pendingNotifications. Otherwise it stores a new MacControlModel on the host,
 * shows a snackbar, sends the request and dismisses a host dialog. Branches 2 to 7 also gate on a
 * host boolean that they clear on entry.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.vert.FragmentCreateVertBlockDetail;
import com.welvero.mobile.controllers.locations.vert.FragmentCreateVertSiteDoors;
import com.welvero.mobile.controllers.locations.vert.FragmentCreateVertSiteGuards;
import com.welvero.mobile.controllers.locations.vert.FragmentUpdateVertBlockDetail;
import com.welvero.mobile.controllers.locations.vert.FragmentUpdateVertSiteDoors;
import com.welvero.mobile.controllers.locations.vert.FragmentUpdateVertSiteGuards;
import com.welvero.mobile.controllers.locations.villa.FragmentCreateVillaDevices;
import com.welvero.mobile.controllers.locations.villa.FragmentUpdateVillaDevices;
import com.welvero.mobile.models.locations.MacControlModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class DiafonBoxClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick. Values 0 to 8 each have their own case, and every other value,
     * negative or larger, falls to the default branch, which casts target to
     * FragmentUpdateVillaDevices.
     */
    public final int mode;
    /**
     * Host screen whose fields and helpers each branch uses. Its runtime type must match mode,
     * because each branch casts it directly, and a mismatch throws ClassCastException on the first
     * click.
     */
    public final Object target;
    /**
     * Read as the MAC text. Errors about it, including the duplicate-MAC error, go to firstLayout.
     */
    public final TextView firstInput;
    /**
     * Read as the SIM text. Its required-field error goes to secondLayout.
     */
    public final TextView secondInput;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;

    /**
     * The host instance comes first and mode comes last. The two inputs and the two layouts are
     * paired by position, first with first and second with second.
     */
    public DiafonBoxClickListener(Object instance, TextView firstInput, TextView secondInput,
                                  TextInputLayout firstLayout, TextInputLayout secondLayout, int mode) {
        this.mode = mode;
        this.target = instance;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
    }

    @Override
    public final void onClick(View v) {
        // The case bodies differ only in the host type, the guard flag, the helper that follows an
        // error, the error text and the dialog that is dismissed. The order of the checks is the
        // same in every case.
        switch (mode) {
            case 0: {
                // ActivityDiafonBoxAddRoom
                ActivityDiafonBoxAddRoom activity = (ActivityDiafonBoxAddRoom) target;
                // The dim animation runs before validation, so a tap with invalid input still gets
                // visual feedback.
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                // The text is taken exactly as typed, with no trimming. A field holding only
                // spaces is not empty and passes the required check.
                String mac = firstInput.getText().toString();
                String sim = secondInput.getText().toString();

                // Only one error is raised per tap, in this order: empty MAC, then empty SIM, then
                // duplicate MAC. For example, with both fields empty, only firstLayout gets an
                // error, and the SIM error appears on a later tap once a MAC has been entered.
                if (mac.isEmpty()) {
                    firstLayout.setError(activity.getString(R.string.text_context_required));
                    activity.resetSubmitAfterDelay(firstLayout);
                } else if (sim.isEmpty()) {
                    secondLayout.setError(activity.getString(R.string.text_context_required));
                    activity.resetSubmitAfterDelay(secondLayout);
                } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                    firstLayout.setError(activity.getString(R.string.text_gateway_mac_already_exists));
                    activity.resetSubmitAfterDelay(firstLayout);
                } else {
                    // The model is stored on the host before the request is sent, so the host
                    // keeps the exact MAC and SIM values that were submitted.
                    activity.macControl = new MacControlModel(mac, sim);
                    String controlMessage = activity.getString(R.string.text_device_control);
                    // The snackbar text and red color are set up before the network call. The user
                    // sees the control message whether or not the request later succeeds.
                    activity.showSnackbar(activity.getColor(R.color.red_v1), controlMessage);
                    RetrofitRequests.controlMac(activity.macControl);
                    // The dialog is dismissed only on the success path. On any validation error it
                    // stays open, so the user can correct the field.
                    activity.infoDialog.dismiss();
                }
                break;
            }

            // Same flow as mode 0 for the edit-room activity. Errors are passed to showFieldError,
            // and success dismisses secondaryDialog instead of infoDialog.
            case 1: {
                // ActivityDiafonBoxEditRoom
                ActivityDiafonBoxEditRoom editRoom = (ActivityDiafonBoxEditRoom) target;
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                String mac = firstInput.getText().toString();
                String sim = secondInput.getText().toString();

                if (mac.isEmpty()) {
                    firstLayout.setError(editRoom.getString(R.string.text_context_required));
                    editRoom.showFieldError(firstLayout);
                } else if (sim.isEmpty()) {
                    secondLayout.setError(editRoom.getString(R.string.text_context_required));
                    editRoom.showFieldError(secondLayout);
                } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                    firstLayout.setError(editRoom.getString(R.string.text_gateway_mac_already_exists));
                    editRoom.showFieldError(firstLayout);
                } else {
                    editRoom.macControl = new MacControlModel(mac, sim);
                    String msg = editRoom.getString(R.string.text_device_control);
                    editRoom.showSnackbar(editRoom.getColor(R.color.red_v1), msg);
                    RetrofitRequests.controlMac(editRoom.macControl);
                    editRoom.secondaryDialog.dismiss();
                }
                break;
            }

            // Create-block fragment. Unlike modes 0 and 1, this branch is guarded by
            // actionEnabled.
            case 2: {
                // FragmentCreateVertBlockDetail
                FragmentCreateVertBlockDetail fragment = (FragmentCreateVertBlockDetail) target;

                // When the flag is false, the tap does nothing at all: no animation, no validation
                // and no request.
                if (!fragment.actionEnabled) {
                    break;
                }
                // The flag is cleared before any check runs, so further taps are ignored even when
                // validation fails. This method never sets it back to true.
                fragment.actionEnabled = false;
                v.startAnimation(MyUtils.getInstance().dimAnimation);
                String mac = firstInput.getText().toString();
                String sim = secondInput.getText().toString();

                if (mac.isEmpty()) {
                    firstLayout.setError(fragment.getString(R.string.text_context_required));
                    fragment.clearLayoutErrorDelayed(firstLayout);
                } else if (sim.isEmpty()) {
                    secondLayout.setError(fragment.getString(R.string.text_context_required));
                    fragment.clearLayoutErrorDelayed(secondLayout);
                } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                    // The vert fragments use the address-MAC duplicate message, while the
                    // activities and villa fragments use the gateway-MAC message.
                    firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                    fragment.clearLayoutErrorDelayed(firstLayout);
                } else {
                    fragment.macControl = new MacControlModel(mac, sim);
                    String msg = fragment.getString(R.string.text_device_control);
                    // The snackbar is shown through the fragment's locationActivity, but the color
                    // is resolved from its activity field.
                    fragment.locationActivity.showSnackbar(fragment.activity.getColor(R.color.red_v1), msg);
                    // The flag is already false from the guard step, so this assignment leaves its
                    // value unchanged.
                    fragment.actionEnabled = false;
                    RetrofitRequests.controlMac(fragment.macControl);
                    fragment.confirmDialog.dismiss();
                }
                break;
            }

            // Create site-doors fragment. The ready flag plays the same role as actionEnabled in
            // mode 2, and enableSaveAfterDelay follows each error.
            case 3: {
                // FragmentCreateVertSiteDoors
                FragmentCreateVertSiteDoors fragment = (FragmentCreateVertSiteDoors) target;

                if (fragment.ready) {
                    // Cleared before validation, so a second tap while the first is being handled
                    // is dropped.
                    fragment.ready = false;
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    String mac = firstInput.getText().toString();
                    String sim = secondInput.getText().toString();

                    if (mac.isEmpty()) {
                        firstLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.enableSaveAfterDelay(firstLayout);
                    } else if (sim.isEmpty()) {
                        secondLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.enableSaveAfterDelay(secondLayout);
                    } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                        firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                        fragment.enableSaveAfterDelay(firstLayout);
                    } else {
                        fragment.macControl = new MacControlModel(mac, sim);
                        String msg = fragment.getString(R.string.text_device_control);
                        // The color comes from hostActivity, and the snackbar is shown on
                        // locationActivity.
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_v1), msg);
                        fragment.ready = false;
                        RetrofitRequests.controlMac(fragment.macControl);
                        fragment.dialog.dismiss();
                    }
                }
                break;
            }

            // Create site-guards fragment. The logic matches mode 3 field for field, including the
            // ready guard and the enableSaveAfterDelay helper.
            case 4: {
                // FragmentCreateVertSiteGuards
                FragmentCreateVertSiteGuards fragment = (FragmentCreateVertSiteGuards) target;

                if (fragment.ready) {
                    // Cleared on entry, like the other guarded branches.
                    fragment.ready = false;
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    String mac = firstInput.getText().toString();
                    String sim = secondInput.getText().toString();

                    if (mac.isEmpty()) {
                        firstLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.enableSaveAfterDelay(firstLayout);
                    } else if (sim.isEmpty()) {
                        secondLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.enableSaveAfterDelay(secondLayout);
                    } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                        firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                        fragment.enableSaveAfterDelay(firstLayout);
                    } else {
                        fragment.macControl = new MacControlModel(mac, sim);
                        String msg = fragment.getString(R.string.text_device_control);
                        fragment.locationActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_v1), msg);
                        fragment.ready = false;
                        RetrofitRequests.controlMac(fragment.macControl);
                        fragment.dialog.dismiss();
                    }
                }
                break;
            }

            // Update-block fragment, guarded by clickable. After an error, resetLayoutErrorDelayed
            // is called with the failing layout.
            case 5: {
                // FragmentUpdateVertBlockDetail
                FragmentUpdateVertBlockDetail fragment = (FragmentUpdateVertBlockDetail) target;

                if (fragment.clickable) {
                    // Cleared before the checks. The later assignment on success leaves it
                    // unchanged.
                    fragment.clickable = false;
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    String mac = firstInput.getText().toString();
                    String sim = secondInput.getText().toString();

                    if (mac.isEmpty()) {
                        firstLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.resetLayoutErrorDelayed(firstLayout);
                    } else if (sim.isEmpty()) {
                        secondLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.resetLayoutErrorDelayed(secondLayout);
                    } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                        firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                        fragment.resetLayoutErrorDelayed(firstLayout);
                    } else {
                        fragment.macControl = new MacControlModel(mac, sim);
                        String msg = fragment.getString(R.string.text_device_control);
                        // Here the snackbar is shown on the fragment's activity field, and the
                        // color comes from hostActivity.
                        fragment.activity.showSnackbar(fragment.hostActivity.getColor(R.color.red_v1), msg);
                        fragment.clickable = false;
                        RetrofitRequests.controlMac(fragment.macControl);
                        // On success, firstDialog is the one dismissed for this host.
                        fragment.firstDialog.dismiss();
                    }
                }
                break;
            }

            // Update site-doors fragment, guarded by enabled. highlightLayout is called with the
            // layout that failed.
            case 6: {
                // FragmentUpdateVertSiteDoors
                FragmentUpdateVertSiteDoors fragment = (FragmentUpdateVertSiteDoors) target;

                if (fragment.enabled) {
                    // Cleared on entry, so only the first tap in a burst is processed.
                    fragment.enabled = false;
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    String mac = firstInput.getText().toString();
                    String sim = secondInput.getText().toString();

                    if (mac.isEmpty()) {
                        firstLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.highlightLayout(firstLayout);
                    } else if (sim.isEmpty()) {
                        secondLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.highlightLayout(secondLayout);
                    } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                        firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                        fragment.highlightLayout(firstLayout);
                    } else {
                        fragment.macControl = new MacControlModel(mac, sim);
                        String msg = fragment.getString(R.string.text_device_control);
                        // The color is taken from activityContext, and the snackbar is shown on
                        // the activity field.
                        fragment.activity.showSnackbar(fragment.activityContext.getColor(R.color.red_v1), msg);
                        fragment.enabled = false;
                        RetrofitRequests.controlMac(fragment.macControl);
                        fragment.dialog.dismiss();
                    }
                }
                break;
            }

            // Update site-guards fragment, guarded by canSubmit. resetLayoutDelayed follows each
            // error.
            case 7: {
                // FragmentUpdateVertSiteGuards
                FragmentUpdateVertSiteGuards fragment = (FragmentUpdateVertSiteGuards) target;

                if (fragment.canSubmit) {
                    // Cleared before validation, like the other guarded branches.
                    fragment.canSubmit = false;
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    String mac = firstInput.getText().toString();
                    String sim = secondInput.getText().toString();

                    if (mac.isEmpty()) {
                        firstLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.resetLayoutDelayed(firstLayout);
                    } else if (sim.isEmpty()) {
                        secondLayout.setError(fragment.getString(R.string.text_context_required));
                        fragment.resetLayoutDelayed(secondLayout);
                    } else if (MyUtils.getInstance().pendingNotifications != null && MyUtils.getInstance().pendingNotifications.contains(mac)) {
                        firstLayout.setError(fragment.getString(R.string.text_address_mac_already_exists));
                        fragment.resetLayoutDelayed(firstLayout);
                    } else {
                        fragment.macControl = new MacControlModel(mac, sim);
                        String msg = fragment.getString(R.string.text_device_control);
                        // The snackbar goes through parentActivity, and the color comes from
                        // hostActivity.
                        fragment.parentActivity.showSnackbar(fragment.hostActivity.getColor(R.color.red_v1), msg);
                        fragment.canSubmit = false;
                        RetrofitRequests.controlMac(fragment.macControl);
                        fragment.dialog.dismiss();
                    }
                }
                break;
            }

            // Create villa-devices fragment. There is no guard flag, so every tap animates,
            // validates and may send another request.
            case 8: {
                // FragmentCreateVillaDevices
                FragmentCreateVillaDevices fragment = (FragmentCreateVillaDevices) target;
                v.startAnimation(MyUtils.getInstance().dimAnimation);

                String macAddress = firstInput.getText().toString();
                String simPhone = secondInput.getText().toString();

                if (macAddress.isEmpty()) {
                    firstLayout.setError(fragment.getString(R.string.text_context_required));
                    // clearErrorDelayed is called statically on the fragment class with the
                    // failing layout, not through the fragment instance.
                    FragmentCreateVillaDevices.clearErrorDelayed(firstLayout);
                } else if (simPhone.isEmpty()) {
                    secondLayout.setError(fragment.getString(R.string.text_context_required));
                    FragmentCreateVillaDevices.clearErrorDelayed(secondLayout);
                } else if (MyUtils.getInstance().pendingNotifications != null &&
                        MyUtils.getInstance().pendingNotifications.contains(macAddress)) {
                    firstLayout.setError(fragment.getString(R.string.text_gateway_mac_already_exists));
                    FragmentCreateVillaDevices.clearErrorDelayed(firstLayout);
                } else {
                    // Stored in macControlModel, not macControl as in the vert and activity
                    // branches.
                    fragment.macControlModel = new MacControlModel(macAddress, simPhone);
                    String alertText = fragment.getString(R.string.text_device_control);
                    // The snackbar is shown on villaActivity, and the color is resolved from the
                    // fragment's activity field.
                    fragment.villaActivity.showSnackbar(fragment.activity.getColor(R.color.red_v1), alertText);

                    RetrofitRequests.controlMac(fragment.macControlModel);
                    // progressDialog is the dialog closed after the request is issued.
                    fragment.progressDialog.dismiss();
                }
                break;
            }

            // Catches every mode outside 0 to 8, for example -1 or 12, and treats target as the
            // villa update fragment. Any other host type passed with such a mode fails at the
            // cast.
            default: {
                // FragmentUpdateVillaDevices
                FragmentUpdateVillaDevices fragment = (FragmentUpdateVillaDevices) target;
                // Unguarded like mode 8, so rapid taps can each send a request.
                v.startAnimation(MyUtils.getInstance().dimAnimation);

                String macAddress = firstInput.getText().toString();
                String simPhone = secondInput.getText().toString();

                if (macAddress.isEmpty()) {
                    firstLayout.setError(fragment.getString(R.string.text_context_required));
                    // requestFocusDelayed is a static helper on FragmentUpdateVillaDevices that
                    // receives the layout holding the error.
                    FragmentUpdateVillaDevices.requestFocusDelayed(firstLayout);
                } else if (simPhone.isEmpty()) {
                    secondLayout.setError(fragment.getString(R.string.text_context_required));
                    FragmentUpdateVillaDevices.requestFocusDelayed(secondLayout);
                } else if (MyUtils.getInstance().pendingNotifications != null &&
                        MyUtils.getInstance().pendingNotifications.contains(macAddress)) {
                    firstLayout.setError(fragment.getString(R.string.text_gateway_mac_already_exists));
                    FragmentUpdateVillaDevices.requestFocusDelayed(firstLayout);
                } else {
                    // The values are kept in the fragment's macControlModel field before the
                    // request is sent.
                    fragment.macControlModel = new MacControlModel(macAddress, simPhone);
                    String alertText = fragment.getString(R.string.text_device_control);
                    fragment.villaActivity.showSnackbar(fragment.activity.getColor(R.color.red_v1), alertText);

                    RetrofitRequests.controlMac(fragment.macControlModel);
                    // On success, monitorDialog is dismissed. There is no break here because this
                    // is the final branch of the switch.
                    fragment.monitorDialog.dismiss();
                }
            }
        }
    }
}
