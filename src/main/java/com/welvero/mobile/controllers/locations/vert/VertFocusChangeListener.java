/*
 * Commits the text typed into a name or administrator field of a RecyclerView row when that field
 * loses focus, across eight adapters of the vert block and site create and update fragments. One
 * listener is built per row from the adapter, the row position, its view holder, the row's model
 * object and a kind value, and onFocusChange switches on kind to cast the adapter and holder to
 * the matching types. Each branch checks that the fragment's list is non-empty and that position
 * lies inside it. It then resets the field colour for dark or light mode, reads the trimmed text,
 * marks it red when invalid, writes it into the row model and hands it to the list element that a
 * predicate selects. Room branches test the text against an email pattern and adjust the delete
 * icon, while door and guard branches apply only a 20-character length rule.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.io.Serializable;

public final class VertFocusChangeListener implements View.OnFocusChangeListener {
    // selects which adapter (and its fragment) this listener is attached to
    public final int kind;
    /**
     * Kept as the raw adapter type and cast in onFocusChange according to kind; a kind that does
     * not match the adapter's real class throws ClassCastException.
     */
    public final RecyclerView.Adapter adapter;
    /**
     * Row index captured when the listener was built; it is only used to check that it still falls
     * inside the fragment's list before anything is written.
     */
    public final int position;
    /**
     * Holder whose binding supplies the input field, its input layout and the delete icon; it is
     * cast to the holder type matching kind.
     */
    public final RecyclerView.ViewHolder holder;
    /**
     * Row model edited in place: a DtoLocationDeviceModel for door and guard kinds, and a
     * DtoLocationRoomModel for room kinds 1 and 5.
     */
    public final Serializable item;

    /**
     * All fields are final, so a listener stays tied to one row, and position is not refreshed if
     * that row later moves.
     */
    public VertFocusChangeListener(RecyclerView.Adapter adapter, int pos, RecyclerView.ViewHolder holder, Serializable item, int kind) {
        this.adapter = adapter;
        this.position = pos;
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View _element, boolean hasFocus) {
        // Kinds 0 to 6 have explicit cases; any other value, including a negative one, falls to
        // the default, which expects the update site guards adapter.
        switch (kind) {
            case 0:
                // Kind 0: door row of the create block detail fragment, whose doors come from
                // fragment.block.getBlock_doors().
                FragmentCreateVertBlockDetail.DoorsAdapter outerInstance = (FragmentCreateVertBlockDetail.DoorsAdapter) adapter;
                // Skips the update when the door list is empty or the position is past its end,
                // e.g. position 3 with only two doors.
                if (!outerInstance.fragment.block.getBlock_doors().isEmpty() && position < outerInstance.fragment.block.getBlock_doors().size()) {
                    if (!hasFocus) {
                        // Colour is reset first so that an earlier red mark clears once the text
                        // becomes valid again.
                        if (outerInstance.fragment.darkMode) {
                            ((FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance.fragment.activity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance.fragment.activity.getColor(R.color.colorPrimary));
                        }
                        // Text read through AppHelpers.trimmedText; every later check and write
                        // uses this value rather than the raw field content.
                        String inputStr = AppHelpers.trimmedText(((FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput);
                        // More than 20 characters only turns the text red. The value is still
                        // stored below, so a 21-character name is saved while marked, and a
                        // 20-character name keeps the normal colour.
                        if (inputStr.length() > 20) {
                            ((FragmentCreateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance.fragment.activity.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // DeviceMacPredicate is built from the edited item and a selector, 3 here
                        // and different in each branch. findAny passes at most one accepted door
                        // to a FieldSetterConsumer holding the text and selector 0, and nothing
                        // happens when no door matches.
                        outerInstance.fragment.block.getBlock_doors().stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 3)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 0));
                    }
                }
                // Each case ends in return, so no case falls through into the next one.
                return;
            case 1:
                // Kind 1: room row of the create block detail fragment, where the field edits the
                // room's administrator value.
                FragmentCreateVertBlockDetail.RoomsAdapter outerInstance2 = (FragmentCreateVertBlockDetail.RoomsAdapter) adapter;
                // Same empty-list and position guard as the door branches, applied to
                // getBlock_rooms().
                if (!outerInstance2.fragment.block.getBlock_rooms().isEmpty() && position < outerInstance2.fragment.block.getBlock_rooms().size()) {
                    if (!hasFocus) {
                        if (outerInstance2.fragment.darkMode) {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance2.fragment.activity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance2.fragment.activity.getColor(R.color.colorPrimary));
                        }
                        // Read from roomNameInput, the room holder's field, rather than the
                        // nameInput that door and guard holders use.
                        String inputStr = AppHelpers.trimmedText(((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput);
                        // A non-empty value that does not match MyUtils' emailPattern turns red,
                        // while an empty value restores the layout's default hint instead. For
                        // example, "abc" is marked red, and an empty field is saved as empty with
                        // no red mark.
                        if (!(inputStr.isEmpty()) && !(inputStr.matches(MyUtils.getInstance().emailPattern))) {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance2.fragment.activity.getColor(R.color.colorRed));
                        } else if (inputStr.isEmpty()) {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.inputLayout.setHint(outerInstance2.fragment.activity.getResources().getString(R.string.survey_input_field_default));
                        }
                        // Compares against the administrator still stored on the item, before the
                        // setter below overwrites it; a changed value hides the delete icon and
                        // sets state to false.
                        if (!inputStr.equals(((DtoLocationRoomModel) item).getAdministrator())) {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.GONE);
                            ((DtoLocationRoomModel) item).setState(false);
                        } else {
                            ((FragmentCreateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.GONE);
                        }
                        ((DtoLocationRoomModel) item).setAdministrator(inputStr);
                        // RoomNoPredicate is built from the item and selector 0; the first
                        // accepted room, if any, is passed to a FieldSetterConsumer holding the
                        // text and selector 1.
                        outerInstance2.fragment.block.getBlock_rooms().stream().filter(new RoomNoPredicate((DtoLocationRoomModel) item, 0)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 1));
                    }
                }
                return;
            case 2:
                // Kind 2: door of the create site doors fragment, which keeps its list directly in
                // fragment.doors and takes its theme flag and colours from darkTheme and
                // hostActivity.
                FragmentCreateVertSiteDoors.DoorsAdapter outerInstance3 = (FragmentCreateVertSiteDoors.DoorsAdapter) adapter;
                // Range check against fragment.doors, the list this branch also searches below.
                if (!outerInstance3.fragment.doors.isEmpty() && position < outerInstance3.fragment.doors.size()) {
                    if (!hasFocus) {
                        if (outerInstance3.fragment.darkTheme) {
                            ((FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance3.fragment.hostActivity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance3.fragment.hostActivity.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput);
                        if (inputStr.length() > 20) {
                            ((FragmentCreateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance3.fragment.hostActivity.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // Uses predicate selector 6 and consumer selector 2 over fragment.doors.
                        outerInstance3.fragment.doors.stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 6)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 2));
                    }
                }
                return;
            case 3:
                // Kind 3: guard row of the create site guards fragment; guard rows hold
                // DtoLocationDeviceModel items and follow the same 20-character rule as doors.
                FragmentCreateVertSiteGuards.GuardsAdapter outerInstance4 = (FragmentCreateVertSiteGuards.GuardsAdapter) adapter;
                if (!outerInstance4.fragment.guards.isEmpty() && position < outerInstance4.fragment.guards.size()) {
                    if (!hasFocus) {
                        if (outerInstance4.fragment.darkTheme) {
                            ((FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance4.fragment.hostActivity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance4.fragment.hostActivity.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput);
                        if (inputStr.length() > 20) {
                            ((FragmentCreateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance4.fragment.hostActivity.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // Uses predicate selector 7 and consumer selector 3 over fragment.guards.
                        outerInstance4.fragment.guards.stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 7)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 3));
                    }
                }
                return;
            case 4:
                // Kind 4: door of the update block detail fragment, with the same flow as kind 0
                // but colours taken from hostActivity.
                FragmentUpdateVertBlockDetail.DoorsAdapter outerInstance5 = (FragmentUpdateVertBlockDetail.DoorsAdapter) adapter;
                if (!outerInstance5.fragment.block.getBlock_doors().isEmpty() && position < outerInstance5.fragment.block.getBlock_doors().size()) {
                    if (!hasFocus) {
                        if (outerInstance5.fragment.darkMode) {
                            ((FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance5.fragment.hostActivity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance5.fragment.hostActivity.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput);
                        if (inputStr.length() > 20) {
                            ((FragmentUpdateVertBlockDetail.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance5.fragment.hostActivity.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // Uses predicate selector 13 and consumer selector 4 over the block's
                        // doors.
                        outerInstance5.fragment.block.getBlock_doors().stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 13)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 4));
                    }
                }
                return;
            case 5:
                // Kind 5: room of the update block detail fragment; unlike kind 1, it can show the
                // delete icon when the administrator value is unchanged.
                FragmentUpdateVertBlockDetail.RoomsAdapter outerInstance6 = (FragmentUpdateVertBlockDetail.RoomsAdapter) adapter;
                if (!outerInstance6.fragment.block.getBlock_rooms().isEmpty() && position < outerInstance6.fragment.block.getBlock_rooms().size()) {
                    if (!hasFocus) {
                        if (outerInstance6.fragment.darkMode) {
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance6.fragment.hostActivity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance6.fragment.hostActivity.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput);
                        // Same email and empty-hint rules as kind 1, with colours and strings
                        // taken from hostActivity.
                        if (!(inputStr.isEmpty()) && !(inputStr.matches(MyUtils.getInstance().emailPattern))) {
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.roomNameInput.setTextColor(outerInstance6.fragment.hostActivity.getColor(R.color.colorRed));
                        } else if (inputStr.isEmpty()) {
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.inputLayout.setHint(outerInstance6.fragment.hostActivity.getResources().getString(R.string.survey_input_field_default));
                        }
                        // Equality is tested before setAdministrator runs, so this branch still
                        // sees the previous value, and any change leaves the icon hidden.
                        if (!inputStr.equals(((DtoLocationRoomModel) item).getAdministrator())) {
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.GONE);
                            ((DtoLocationRoomModel) item).setState(false);
                        } else {
                            // An unchanged but empty administrator always hides the icon; only a
                            // non-empty one is looked up.
                            if (!((DtoLocationRoomModel) item).getAdministrator().isEmpty()) {
                                // Asks fragment.activity whether the block number, room number and
                                // administrator form a known room; a false result keeps the icon
                                // hidden.
                                boolean isUserRoom = outerInstance6.fragment.activity.hasRoom(outerInstance6.fragment.block.getBlock_num(), ((DtoLocationRoomModel) item).getRoom_no(), ((DtoLocationRoomModel) item).getAdministrator());
                                if (isUserRoom) {
                                    ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.VISIBLE);
                                    // state picks the icon. true shows the update drawable tinted
                                    // colorSuccess, and false shows the close drawable tinted
                                    // colorRedDark. SRC_IN makes the drawable's shape take the
                                    // tint colour.
                                    if (((DtoLocationRoomModel) item).isState()) {
                                        ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setImageResource(R.drawable.update);
                                        ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setColorFilter(ContextCompat.getColor(outerInstance6.fragment.hostActivity, R.color.colorSuccess), android.graphics.PorterDuff.Mode.SRC_IN);
                                    } else {
                                        ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setImageResource(R.drawable.ic_navigation_close);
                                        ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setColorFilter(ContextCompat.getColor(outerInstance6.fragment.hostActivity, R.color.colorRedDark), android.graphics.PorterDuff.Mode.SRC_IN);
                                    }
                                } else {
                                    ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.GONE);
                                }
                            } else {
                                ((FragmentUpdateVertBlockDetail.RoomsAdapter.RoomHolder) holder).binding.deleteIcon.setVisibility(View.GONE);
                            }
                        }
                        ((DtoLocationRoomModel) item).setAdministrator(inputStr);
                        // Predicate and consumer both use selector 5 here; the item's
                        // administrator has already been overwritten by this point.
                        outerInstance6.fragment.block.getBlock_rooms().stream().filter(new RoomNoPredicate((DtoLocationRoomModel) item, 5)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 5));
                    }
                }
                return;
            case 6:
                // Kind 6: door of the update site doors fragment, which reads its colours from
                // activityContext.
                FragmentUpdateVertSiteDoors.DoorsAdapter outerInstance7 = (FragmentUpdateVertSiteDoors.DoorsAdapter) adapter;
                if (!outerInstance7.fragment.doors.isEmpty() && position < outerInstance7.fragment.doors.size()) {
                    if (!hasFocus) {
                        if (outerInstance7.fragment.darkTheme) {
                            ((FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance7.fragment.activityContext.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance7.fragment.activityContext.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput);
                        if (inputStr.length() > 20) {
                            ((FragmentUpdateVertSiteDoors.DoorsAdapter.DoorHolder) holder).binding.nameInput.setTextColor(outerInstance7.fragment.activityContext.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // Uses predicate selector 15 and consumer selector 6 over fragment.doors.
                        outerInstance7.fragment.doors.stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 15)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 6));
                    }
                }
                return;
            default:
                // Default branch: guard of the update site guards fragment, reading its list from
                // siteGuards and its theme from darkMode.
                FragmentUpdateVertSiteGuards.GuardsAdapter outerInstance8 = (FragmentUpdateVertSiteGuards.GuardsAdapter) adapter;
                // Range check against siteGuards, the list that is also searched below.
                if (!outerInstance8.fragment.siteGuards.isEmpty() && position < outerInstance8.fragment.siteGuards.size()) {
                    if (!hasFocus) {
                        if (outerInstance8.fragment.darkMode) {
                            ((FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance8.fragment.hostActivity.getColor(R.color.colorWhite));
                        } else {
                            ((FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance8.fragment.hostActivity.getColor(R.color.colorPrimary));
                        }
                        String inputStr = AppHelpers.trimmedText(((FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput);
                        if (inputStr.length() > 20) {
                            ((FragmentUpdateVertSiteGuards.GuardsAdapter.GuardHolder) holder).binding.nameInput.setTextColor(outerInstance8.fragment.hostActivity.getColor(R.color.colorRed));
                        }
                        ((DtoLocationDeviceModel) item).setName(inputStr);
                        // Uses predicate selector 18 and consumer selector 7; with no match, only
                        // the item's own name has been updated.
                        outerInstance8.fragment.siteGuards.stream().filter(new DeviceMacPredicate((DtoLocationDeviceModel) item, 18)).findAny().ifPresent(new FieldSetterConsumer(inputStr, 7));
                    }
                }
                return;
        }
    }
}
