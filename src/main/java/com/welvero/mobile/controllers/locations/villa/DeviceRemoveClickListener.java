/*
 * Handles the remove button of a villa door or monitor row and the yes button of the confirmation
 * dialog it can open. kind 0 and 1 remove a door or monitor on the create screen straight from the
 * activity's location list. kind 2 and 4 do the same on the update screen, but first ask for
 * confirmation when the device is already in the saved villa found among MyUtils subscriptions.
 * kind 3 finishes a confirmed door removal and any unlisted value a confirmed monitor removal. The
 * fragment's actionEnabled or clickEnabled flag makes a tap while the flag is off do nothing.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeviceRemoveClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    /**
     * Either a row ViewHolder or, for the confirmation kinds, the Dialog to dismiss; typed as
     * Object to hold both.
     */
    public final Object holder;
    public final DtoLocationDeviceModel model;

    public DeviceRemoveClickListener(RecyclerView.Adapter adapter, Object holder, DtoLocationDeviceModel model, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    /**
     * Builds the kind 3 yes-button listener for a door; the monitor one uses the general
     * constructor with kind 5 and the dialog as holder.
     */
    public DeviceRemoveClickListener(FragmentUpdateVillaDevices.DoorsAdapter doorsAdapter, DtoLocationDeviceModel model, Dialog dialog) {
        this.kind = 3;
        this.adapter = doorsAdapter;
        this.model = model;
        this.holder = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                FragmentCreateVillaDevices.DoorsAdapter createDoors = (FragmentCreateVillaDevices.DoorsAdapter) this.adapter;
                FragmentCreateVillaDevices f = createDoors.fragment;
                // actionEnabled is cleared for the length of the removal and set back at the end.
                if (f.actionEnabled) {
                    f.actionEnabled = false;
                    ((FragmentCreateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.clearFocus();
                    AtomicInteger atomicInteger = new AtomicInteger();
                    // The index is the counter left by the peek consumer minus one, since anyMatch
                    // stops at the first match; no match gives -1. If the consumer counts each
                    // element visited, a match on the second of three doors leaves 2, giving index
                    // 1.
                    int index = createDoors.fragment.villaActivity.location.getLocation_doors().stream().peek(new DeviceCounterConsumer(atomicInteger, 0)).anyMatch(new DeviceMatchPredicate(this.model, 1)) ? atomicInteger.get() - 1 : -1;
                    // The adapter is notified only when the position was found and removeIf
                    // actually removed something; the full range refresh rebinds the remaining
                    // rows, whose positions after index have shifted by one.
                    if (index != -1 && createDoors.fragment.villaActivity.location.getLocation_doors().removeIf(new DeviceMatchPredicate(this.model, 2))) {
                        this.adapter.notifyItemRemoved(index);
                        this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
                    }
                    createDoors.fragment.actionEnabled = true;
                    return;
                }
                return;
            case 1:
                // Same removal for the create-screen monitors list.
                FragmentCreateVillaDevices.MonitorsAdapter createMonitors = (FragmentCreateVillaDevices.MonitorsAdapter) this.adapter;
                FragmentCreateVillaDevices f2 = createMonitors.fragment;
                if (f2.actionEnabled) {
                    f2.actionEnabled = false;
                    ((FragmentCreateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.clearFocus();
                    AtomicInteger atomicInteger2 = new AtomicInteger();
                    int index2 = createMonitors.fragment.villaActivity.location.getLocation_monitors().stream().peek(new DeviceCounterConsumer(atomicInteger2, 1)).anyMatch(new DeviceMatchPredicate(this.model, 4)) ? atomicInteger2.get() - 1 : -1;
                    if (index2 != -1 && createMonitors.fragment.villaActivity.location.getLocation_monitors().removeIf(new DeviceMatchPredicate(this.model, 5))) {
                        this.adapter.notifyItemRemoved(index2);
                        this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
                    }
                    createMonitors.fragment.actionEnabled = true;
                    return;
                }
                return;
            case 2:
                FragmentUpdateVillaDevices.DoorsAdapter updateDoors = (FragmentUpdateVillaDevices.DoorsAdapter) this.adapter;
                FragmentUpdateVillaDevices f3 = updateDoors.fragment;
                // clickEnabled is cleared here and is not set back by this method on either path.
                if (f3.clickEnabled) {
                    f3.clickEnabled = false;
                    ((FragmentUpdateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.clearFocus();
                    ActivityUpdateVillaLocation villaActivity = f3.villaActivity;
                    String mac = this.model.getMac();
                    // With no saved villa for this activity's location, nothing is saved yet and
                    // the door is removed without asking.
                    DtoLocationVillaModel villa = (DtoLocationVillaModel) MyUtils.getInstance().subscriptions.stream()
                            .filter(new VillaLocationIdPredicate(villaActivity, 0)).findAny().orElse(null);
                    // an already saved door asks for confirmation before it is removed
                    if (villa != null ? villa.getLocation_doors().stream().anyMatch(new MacOrLocationIdPredicate(mac, 0)) : false) {
                        this.model.getMac();
                        // Yes goes to a kind 3 listener that removes and dismisses, no only
                        // dismisses; the dismiss listener is registered after show and covers
                        // both.
                        Dialog dialog = FragmentUpdateVillaDevices.createMessageDialog(f3,
                                f3.activity.getResources().getString(R.string.device_remove_confirm));
                        Button cancelButton = dialog.findViewById(R.id.noButton);
                        ((Button) dialog.findViewById(R.id.yesButton)).setOnClickListener(new DeviceRemoveClickListener(updateDoors, this.model, dialog));
                        cancelButton.setOnClickListener(new DismissDialogClickListener(dialog, 2));
                        dialog.show();
                        dialog.setOnDismissListener(new VillaDismissListener(updateDoors, 0));
                    } else {
                        updateDoors.removeDoor(this.model);
                    }
                }
                return;
            // Confirmed door removal from the dialog's yes button: remove first, then dismiss.
            case 3:
                ((FragmentUpdateVillaDevices.DoorsAdapter) this.adapter).removeDoor(this.model);
                ((Dialog) this.holder).dismiss();
                return;
            case 4:
                // Update-screen monitors follow the same confirm-or-remove rule as doors.
                FragmentUpdateVillaDevices.MonitorsAdapter updateMonitors = (FragmentUpdateVillaDevices.MonitorsAdapter) this.adapter;
                FragmentUpdateVillaDevices f4 = updateMonitors.fragment;
                if (f4.clickEnabled) {
                    f4.clickEnabled = false;
                    ((FragmentUpdateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.clearFocus();
                    ActivityUpdateVillaLocation villaActivity2 = f4.villaActivity;
                    String mac2 = this.model.getMac();
                    DtoLocationVillaModel villa2 = (DtoLocationVillaModel) MyUtils.getInstance().subscriptions.stream()
                            .filter(new VillaLocationIdPredicate(villaActivity2, 1)).findAny().orElse(null);
                    // an already saved monitor asks for confirmation before it is removed
                    if (villa2 != null ? villa2.getLocation_monitors().stream().anyMatch(new MacOrLocationIdPredicate(mac2, 1)) : false) {
                        this.model.getMac();
                        Dialog dialog2 = FragmentUpdateVillaDevices.createMessageDialog(f4,
                                f4.activity.getResources().getString(R.string.device_remove_confirm));
                        Button cancelButton2 = dialog2.findViewById(R.id.noButton);
                        ((Button) dialog2.findViewById(R.id.yesButton)).setOnClickListener(new DeviceRemoveClickListener(updateMonitors, dialog2, this.model, 5));
                        cancelButton2.setOnClickListener(new DismissDialogClickListener(dialog2, 3));
                        dialog2.show();
                        dialog2.setOnDismissListener(new VillaDismissListener(updateMonitors, 1));
                    } else {
                        updateMonitors.removeMonitor(this.model);
                    }
                }
                return;
            // Any unlisted kind, in practice 5 from case 4, is a confirmed monitor removal; holder
            // must be the Dialog.
            default:
                FragmentUpdateVillaDevices.MonitorsAdapter updateMonitors2 = (FragmentUpdateVillaDevices.MonitorsAdapter) this.adapter;
                ((Dialog) this.holder).dismiss();
                updateMonitors2.removeMonitor(this.model);
        }
    }
}
