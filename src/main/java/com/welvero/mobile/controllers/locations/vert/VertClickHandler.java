/*
 * Serves as the one click listener for remove and remove-confirm buttons across the vertical
 * location create and update screens. The case id set at construction picks the action and fixes
 * how the adapter and the two untyped objects are cast. On create screens a row is removed at once
 * by searching its list with a counting peek and a predicate, then removing it and notifying the
 * adapter. On update screens the item is first looked up in the saved location from MyUtils' topic
 * list. If it is there, a confirm dialog opens whose confirm button gets a new handler with a
 * follow-up id; otherwise the adapter's own remove method runs directly.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Click listener shared by the adapters of the vertical location screens.
 * The case id selects which remove or confirm action runs.
 */
public final class VertClickHandler implements View.OnClickListener {
    /**
     * Ids 0 to 11 are handled explicitly. Any other value, including the 12 passed from case 11,
     * runs the guard-confirm branch in default.
     */
    public final int caseId;
    public final RecyclerView.Adapter adapter;
    /**
     * The meaning of primary and secondary depends on the case. Row taps pass a view holder and a
     * device or room. For confirm cases the dialog is primary in 5, 8, 10 and default, while in 1
     * and 7 the model is primary and the dialog secondary.
     */
    public final Object primary;
    public final Object secondary;

    public VertClickHandler(RecyclerView.Adapter adapter, Object object, Object object2, int n) {
        this.caseId = n;
        this.adapter = adapter;
        this.primary = object;
        this.secondary = object2;
    }

    @Override
    public final void onClick(View view) {
        // A mismatched id and argument set fails with ClassCastException at the first cast rather
        // than doing nothing.
        switch (this.caseId) {
            case 0: {
                // Removes a door from a block on the create screen, after the row's text field
                // loses focus.
                FragmentCreateVertBlockDetail.DoorsAdapter doorsAdapter = (FragmentCreateVertBlockDetail.DoorsAdapter) this.adapter;
                FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder doorHolder = (FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder) this.primary;
                doorsAdapter.getClass();
                doorHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel device = (DtoLocationDeviceModel) this.secondary;
                AtomicInteger index = new AtomicInteger();
                // -1 marks not found. With no match, removeIf is skipped and the adapter is not
                // notified.
                int i = -1;
                // the counter stops at the matching door, giving its position
                if (doorsAdapter.fragment.block.getBlock_doors().stream().peek(new CounterConsumer(index, 0)).anyMatch(new DeviceMacPredicate(device, 1)))
                    i = index.get() - 1;
                // removeIf may remove several doors the predicate accepts, while only the first
                // one's index is passed to notifyItemRemoved.
                boolean result = i != -1 && doorsAdapter.fragment.block.getBlock_doors().removeIf(new DeviceMacPredicate(device, 2));
                if (result) {
                    doorsAdapter.notifyItemRemoved(i);
                    // Asks every remaining row to rebind, since all rows after the removed index
                    // have moved up by one.
                    doorsAdapter.notifyItemRangeChanged(0, doorsAdapter.getItemCount());
                }
                return;
            }
            case 1: {
                // Confirm button of the create screen's block dialog. Removal goes through the
                // fragment's blocksAdapter field, and the dialog is dismissed afterwards.
                FragmentCreateVertBlocks.BlocksAdapter blocksAdapter = (FragmentCreateVertBlocks.BlocksAdapter) this.adapter;
                DtoLocationBlockModel blockModel = (DtoLocationBlockModel) this.primary;
                Dialog dialog = (Dialog) this.secondary;
                blocksAdapter.fragment.blocksAdapter.removeBlock(blockModel);
                dialog.dismiss();
                return;
            }
            case 2: {
                // Same removal as case 0 but over the fragment's site door list, with counter id 3
                // and predicate ids 4 and 5.
                FragmentCreateVertSiteDoors.DoorsAdapter doorsAdapter = (FragmentCreateVertSiteDoors.DoorsAdapter) this.adapter;
                FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder doorHolder = (FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder) this.primary;
                doorsAdapter.getClass();
                doorHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel device = (DtoLocationDeviceModel) this.secondary;
                AtomicInteger index = new AtomicInteger();
                int i = -1;
                if (doorsAdapter.fragment.doors.stream().peek(new CounterConsumer(index, 3)).anyMatch(new DeviceMacPredicate(device, 4)))
                    i = index.get() - 1;
                boolean result = i != -1 && doorsAdapter.fragment.doors.removeIf(new DeviceMacPredicate(device, 5));
                if (result) {
                    doorsAdapter.notifyItemRemoved(i);
                    doorsAdapter.notifyItemRangeChanged(0, doorsAdapter.getItemCount());
                }
                return;
            }
            case 3: {
                // Same pattern for site guards, with counter id 4 and predicate ids 8 and 9.
                FragmentCreateVertSiteGuards.GuardsAdapter bLEGuardAdapter = (FragmentCreateVertSiteGuards.GuardsAdapter) this.adapter;
                FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder guardHolder = (FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder) this.primary;
                bLEGuardAdapter.getClass();
                guardHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel device = (DtoLocationDeviceModel) this.secondary;
                AtomicInteger index = new AtomicInteger();
                int i = -1;
                if (bLEGuardAdapter.fragment.guards.stream().peek(new CounterConsumer(index, 4)).anyMatch(new DeviceMacPredicate(device, 8)))
                    i = index.get() - 1;
                boolean result = i != -1 && bLEGuardAdapter.fragment.guards.removeIf(new DeviceMacPredicate(device, 9));
                if (result) {
                    bLEGuardAdapter.notifyItemRemoved(i);
                    bLEGuardAdapter.notifyItemRangeChanged(0, bLEGuardAdapter.getItemCount());
                }
                return;
            }
            case 4: {
                // Update-screen door removal within a block. The door needs confirmation only when
                // the saved copy of this location already holds it in the block with the same
                // block number.
                FragmentUpdateVertBlockDetail.DoorsAdapter bLEDoorAdapter = (FragmentUpdateVertBlockDetail.DoorsAdapter) this.adapter;
                FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder doorHolder = (FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder) this.primary;
                bLEDoorAdapter.getClass();
                doorHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                ActivityUpdateVertLocation activityUpdateVertLocation = bLEDoorAdapter.fragment.activity;
                String mac = dtoLocationDeviceModel.getMac();
                String blockNum = bLEDoorAdapter.fragment.block.getBlock_num();
                activityUpdateVertLocation.getClass();
                // The saved location is the first element of the shared topic list that the
                // activity-bound predicate accepts. findAny on an empty or unmatched list gives
                // null.
                DtoLocationVertModel loc = (DtoLocationVertModel) MyUtils.getInstance().topicList.stream().filter(new LocationIdPredicate(activityUpdateVertLocation, 4)).findAny().orElse(null);
                DtoLocationBlockModel block = null;
                boolean hasAnyIn = false;
                // If the location or the block is missing, hasAnyIn stays false and the door is
                // removed without a dialog.
                if (loc != null) {
                    block = (DtoLocationBlockModel) loc.getLocation_blocks().stream().filter(new ValuePredicate(blockNum, 3)).findAny().orElse(null);
                    if (block != null) {
                        // the door is already stored in this block of the saved location
                        hasAnyIn = block.getBlock_doors().stream().anyMatch(new ValuePredicate(mac, 4));
                    }
                }
                if (hasAnyIn) {
                    dtoLocationDeviceModel.getMac();
                    Dialog deviceDialog = FragmentUpdateVertBlockDetail.createMessageDialog(bLEDoorAdapter.fragment, bLEDoorAdapter.fragment.hostActivity.getResources().getString(R.string.txt_device_create_dialog_device_has_scenario_content));
                    Button textView = deviceDialog.findViewById(R.id.cancel_update);
                    Button textView1 = deviceDialog.findViewById(R.id.device_scenario_edit);
                    // The confirm button gets case 5, with the dialog as primary and the device as
                    // secondary, matching the casts in case 5.
                    textView1.setOnClickListener(new VertClickHandler(bLEDoorAdapter, deviceDialog, dtoLocationDeviceModel, 5));
                    textView.setOnClickListener(new DialogDismissClickListener(deviceDialog, 6));
                    deviceDialog.show();
                    // Set after show. Android calls it on any dismiss, including the one made in
                    // case 5.
                    deviceDialog.setOnDismissListener(new ResetFlagDismissListener(bLEDoorAdapter, 0));
                } else {
                    bLEDoorAdapter.removeDoor(dtoLocationDeviceModel);
                }
                return;
            }
            case 5: {
                // The dialog is dismissed before removeDoor runs, the reverse of case 7's order.
                FragmentUpdateVertBlockDetail.DoorsAdapter bLEDoorAdapter = (FragmentUpdateVertBlockDetail.DoorsAdapter) this.adapter;
                bLEDoorAdapter.getClass();
                Dialog deviceDialog = (Dialog) this.primary;
                deviceDialog.dismiss();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                bLEDoorAdapter.removeDoor(dtoLocationDeviceModel);
                return;
            }
            case 6: {
                // Update-screen room removal. A room with an empty administrator is removed at
                // once. Otherwise the activity's hasRoom check on block number, room number and
                // administrator decides whether a confirm dialog is needed.
                FragmentUpdateVertBlockDetail.RoomsAdapter bLERoomAdapter = (FragmentUpdateVertBlockDetail.RoomsAdapter) this.adapter;
                FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder roomHolder = (FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) this.primary;
                bLERoomAdapter.getClass();
                roomHolder.binding.editText.clearFocus();
                bLERoomAdapter.fragment.binding.formInput.clearFocus();
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) this.secondary;
	            String administrator = dtoLocationRoomModel.getAdministrator();
                // getAdministrator must not return null here, since isEmpty is called on it
                // directly.
                if (!administrator.isEmpty()) {
	                String blockNum = bLERoomAdapter.fragment.block.getBlock_num();
	                String roomNo = dtoLocationRoomModel.getRoom_no();
                    ActivityUpdateVertLocation activityUpdateVertLocation = bLERoomAdapter.fragment.activity;
                    if (activityUpdateVertLocation.hasRoom(blockNum, roomNo, dtoLocationRoomModel.getAdministrator())) {
                        Dialog roomDialog = FragmentUpdateVertBlockDetail.createMessageDialog(bLERoomAdapter.fragment, bLERoomAdapter.fragment.hostActivity.getResources().getString(R.string.txt_device_create_dialog_room_has_device_content));
                        Button textView = roomDialog.findViewById(R.id.cancel_update);
                        Button textView1 = roomDialog.findViewById(R.id.device_scenario_edit);
                        // Unlike case 4, the room goes in as primary and the dialog as secondary,
                        // which is the order case 7 casts them in.
                        textView1.setOnClickListener(new VertClickHandler(bLERoomAdapter, dtoLocationRoomModel, roomDialog, 7));
                        textView.setOnClickListener(new DialogDismissClickListener(roomDialog, 7));
                        roomDialog.show();
                        roomDialog.setOnDismissListener(new ResetFlagDismissListener(bLERoomAdapter, 1));
                    } else
	                    bLERoomAdapter.removeRoom(dtoLocationRoomModel);
                } else
	                bLERoomAdapter.removeRoom(dtoLocationRoomModel);
                return;
            }
            case 7: {
                FragmentUpdateVertBlockDetail.RoomsAdapter bLERoomAdapter = (FragmentUpdateVertBlockDetail.RoomsAdapter) this.adapter;
                // Removes the room first and dismisses the dialog second.
                DtoLocationRoomModel dtoLocationRoomModel = (DtoLocationRoomModel) this.primary;
                Dialog roomDialog = (Dialog) this.secondary;
                bLERoomAdapter.removeRoom(dtoLocationRoomModel);
                roomDialog.dismiss();
                return;
            }
            case 8: {
                // Confirm button of the update screen's block dialog. The dialog is primary and
                // the block secondary, the reverse of case 1, and the block is removed through the
                // fragment's adapter field after dismissal.
                FragmentUpdateVertBlocks.BlocksAdapter adapter = (FragmentUpdateVertBlocks.BlocksAdapter) this.adapter;
                Dialog dialog = (Dialog) this.primary;
                adapter.getClass();
                dialog.dismiss();
                DtoLocationBlockModel blockModel = (DtoLocationBlockModel) this.secondary;
                adapter.fragment.adapter.removeBlock(blockModel);
                return;
            }
            case 9: {
                // Update-screen site door removal. Confirmation is asked only when the saved
                // location's site door list already holds an element that the value predicate
                // built from getMac() accepts. A missing location skips the dialog.
                FragmentUpdateVertSiteDoors.DoorsAdapter doorsAdapter = (FragmentUpdateVertSiteDoors.DoorsAdapter) this.adapter;
                FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder doorHolder = (FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) this.primary;
                doorsAdapter.getClass();
                doorHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                ActivityUpdateVertLocation activityUpdateVertLocation = doorsAdapter.fragment.activity;
                String mac = dtoLocationDeviceModel.getMac();
                activityUpdateVertLocation.getClass();
                DtoLocationVertModel dto = (DtoLocationVertModel) MyUtils.getInstance().topicList.stream().filter(new LocationIdPredicate(activityUpdateVertLocation, 3)).findAny().orElse(null);
                boolean result = false;
                if (dto != null)
                    result = dto.getLocation_site_doors().stream().anyMatch(new ValuePredicate(mac, 2));
                if (result) {
                    dtoLocationDeviceModel.getMac();
                    Dialog deviceDialog = doorsAdapter.fragment.createMessageDialog(doorsAdapter.fragment.activityContext.getResources().getString(R.string.txt_device_create_dialog_device_has_scenario_content));
                    Button textView = deviceDialog.findViewById(R.id.cancel_update);
                    Button textView1 = deviceDialog.findViewById(R.id.device_scenario_edit);
                    // Confirm continues in case 10, with the dialog as primary and the device as
                    // secondary.
                    textView1.setOnClickListener(new VertClickHandler(doorsAdapter, deviceDialog, dtoLocationDeviceModel, 10));
                    textView.setOnClickListener(new DialogDismissClickListener(deviceDialog, 14));
                    deviceDialog.show();
                    deviceDialog.setOnDismissListener(new ResetFlagDismissListener(doorsAdapter, 2));
                } else
                    doorsAdapter.removeDevice(dtoLocationDeviceModel);
                return;
            }
            case 10: {
                FragmentUpdateVertSiteDoors.DoorsAdapter bLEDoorAdapter = (FragmentUpdateVertSiteDoors.DoorsAdapter) this.adapter;
                Dialog deviceDialog = (Dialog) this.primary;
                bLEDoorAdapter.getClass();
                deviceDialog.dismiss();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                bLEDoorAdapter.removeDevice(dtoLocationDeviceModel);
                return;
            }
            case 11: {
                // Same flow for site guards, checked against the saved location's site guard list.
                // The confirm button gets id 12, which only the default branch handles.
                FragmentUpdateVertSiteGuards.GuardsAdapter bLEGuardAdapter = (FragmentUpdateVertSiteGuards.GuardsAdapter) this.adapter;
                FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder guardHolder = (FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder) this.primary;
                bLEGuardAdapter.getClass();
                guardHolder.binding.editText.clearFocus();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                ActivityUpdateVertLocation activityUpdateVertLocation = bLEGuardAdapter.fragment.parentActivity;
	            String mac = dtoLocationDeviceModel.getMac();
                activityUpdateVertLocation.getClass();
                DtoLocationVertModel loc = (DtoLocationVertModel) MyUtils.getInstance().topicList.stream().filter(new LocationIdPredicate(activityUpdateVertLocation, 2)).findAny().orElse(null);
                boolean hasAnyOut = false;
                if (loc != null)
                    hasAnyOut = loc.getLocation_site_guards().stream().anyMatch(new ValuePredicate(mac, 1));
                if (hasAnyOut) {
                    dtoLocationDeviceModel.getMac();
                    Dialog deviceDialog = bLEGuardAdapter.fragment.createDialog(bLEGuardAdapter.fragment.hostActivity.getResources().getString(R.string.txt_device_create_dialog_device_has_scenario_content));
                    Button textView = deviceDialog.findViewById(R.id.cancel_update);
                    Button textView1 = deviceDialog.findViewById(R.id.device_scenario_edit);
                    textView1.setOnClickListener(new VertClickHandler(bLEGuardAdapter, deviceDialog, dtoLocationDeviceModel, 12));
                    textView.setOnClickListener(new DialogDismissClickListener(deviceDialog, 16));
                    deviceDialog.show();
                    deviceDialog.setOnDismissListener(new ResetFlagDismissListener(bLEGuardAdapter, 3));
                } else
	                bLEGuardAdapter.removeGuard(dtoLocationDeviceModel);
                return;
            }
            default: {
                // Reached by id 12 from case 11 and by any other unlisted id. It treats the
                // adapter as the update screen's guard adapter, dismisses the dialog, then removes
                // the guard.
                FragmentUpdateVertSiteGuards.GuardsAdapter bLEGuardAdapter = (FragmentUpdateVertSiteGuards.GuardsAdapter) this.adapter;
                Dialog deviceDialog = (Dialog) this.primary;
                bLEGuardAdapter.getClass();
                deviceDialog.dismiss();
                DtoLocationDeviceModel dtoLocationDeviceModel = (DtoLocationDeviceModel) this.secondary;
                bLEGuardAdapter.removeGuard(dtoLocationDeviceModel);
                return;
            }
        }
    }
}
