/*
 * Saves a device name when its text field in one of four villa device lists loses focus. kind
 * picks the list and how adapter and holder are cast: 0 create-screen doors, 1 create-screen
 * monitors, 2 update-screen doors, anything else update-screen monitors. On focus loss it
 * recolours the field for the theme, marks names over 20 characters in the error colour, writes
 * the name into the row's DtoLocationDeviceModel, and copies it onto the matching entry of the
 * activity's location door or monitor list. Gaining focus does nothing.
 */
package com.welvero.mobile.controllers.locations.villa;

import com.welvero.mobile.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

public final class DeviceNameFocusListener implements View.OnFocusChangeListener {
    public final RecyclerView.Adapter adapter;
    public final RecyclerView.ViewHolder holder;
    public final DtoLocationDeviceModel model;

    /**
     * adapter and holder must be the types that kind selects, or onFocusChange throws
     * ClassCastException.
     */
    public DeviceNameFocusListener(RecyclerView.Adapter adapter, RecyclerView.ViewHolder holder, DtoLocationDeviceModel model, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.model = model;
    }

    public final int kind;

    @Override
    public final void onFocusChange(View view, boolean b) {
        switch (this.kind) {
            case 0:
                FragmentCreateVillaDevices.DoorsAdapter createDoors = (FragmentCreateVillaDevices.DoorsAdapter) this.adapter;
                if (!b) {
                    FragmentCreateVillaDevices fragmentCreateVillaDevices = createDoors.fragment;
                    // The theme colour is applied first so a name that is back within the limit
                    // loses an earlier error colour; the length check below can then override it.
                    if (fragmentCreateVillaDevices.isDarkTheme) {
                        ((FragmentCreateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentCreateVillaDevices.activity.getColor(R.color.white_text));
                    } else {
                        ((FragmentCreateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentCreateVillaDevices.activity.getColor(R.color.black_text));
                    }
                    // Example: if the helper returns "Front gate door main entrance", 29
                    // characters, the field turns text_error, yet the full 29-character name is
                    // still saved; the limit only colours the field and never truncates or blocks.
                    String name = com.fasterxml.jackson.databind.AppHelpers.trimmedText(((FragmentCreateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput);
                    if (name.length() > 20)
                        ((FragmentCreateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(createDoors.fragment.activity.getColor(R.color.text_error));
                    // The row model is updated before the location list, so both hold the same
                    // text.
                    this.model.setName(name);
                    // findAny with ifPresent means a row with no matching door entry in the
                    // location updates only its own model.
                    createDoors.fragment.villaActivity.location.getLocation_doors().stream().filter(new DeviceMatchPredicate(this.model, 0)).findAny().ifPresent(new DeviceNameSetterConsumer(name, 0));
                    return;
                }
                return;
            case 1:
                // Same steps for the create-screen monitors list, writing into
                // getLocation_monitors.
                FragmentCreateVillaDevices.MonitorsAdapter createMonitors = (FragmentCreateVillaDevices.MonitorsAdapter) this.adapter;
                if (!b) {
                    FragmentCreateVillaDevices fragmentCreateVillaDevices2 = createMonitors.fragment;
                    if (fragmentCreateVillaDevices2.isDarkTheme) {
                        ((FragmentCreateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentCreateVillaDevices2.activity.getColor(R.color.white_text));
                    } else {
                        ((FragmentCreateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentCreateVillaDevices2.activity.getColor(R.color.black_text));
                    }
                    String name2 = com.fasterxml.jackson.databind.AppHelpers.trimmedText(((FragmentCreateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput);
                    if (name2.length() > 20)
                        ((FragmentCreateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(createMonitors.fragment.activity.getColor(R.color.text_error));
                    this.model.setName(name2);
                    createMonitors.fragment.villaActivity.location.getLocation_monitors().stream().filter(new DeviceMatchPredicate(this.model, 3)).findAny().ifPresent(new DeviceNameSetterConsumer(name2, 1));
                    return;
                }
                return;
            case 2:
                // Update-screen doors; the theme flag on this fragment is darkTheme.
                FragmentUpdateVillaDevices.DoorsAdapter updateDoors = (FragmentUpdateVillaDevices.DoorsAdapter) this.adapter;
                if (!b) {
                    FragmentUpdateVillaDevices fragmentUpdateVillaDevices = updateDoors.fragment;
                    if (fragmentUpdateVillaDevices.darkTheme) {
                        ((FragmentUpdateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentUpdateVillaDevices.activity.getColor(R.color.white_text));
                    } else {
                        ((FragmentUpdateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentUpdateVillaDevices.activity.getColor(R.color.black_text));
                    }
                    String name3 = com.fasterxml.jackson.databind.AppHelpers.trimmedText(((FragmentUpdateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput);
                    if (name3.length() > 20)
                        ((FragmentUpdateVillaDevices.DoorsAdapter.DoorHolder) this.holder).binding.deviceNameInput.setTextColor(updateDoors.fragment.activity.getColor(R.color.text_error));
                    this.model.setName(name3);
                    updateDoors.fragment.villaActivity.location.getLocation_doors().stream().filter(new DeviceMatchPredicate(this.model, 7)).findAny().ifPresent(new DeviceNameSetterConsumer(name3, 2));
                    return;
                }
                return;
            default:
                // Any kind other than 0 to 2 lands here and is treated as update-screen monitors.
                FragmentUpdateVillaDevices.MonitorsAdapter updateMonitors = (FragmentUpdateVillaDevices.MonitorsAdapter) this.adapter;
                if (!b) {
                    FragmentUpdateVillaDevices fragmentUpdateVillaDevices2 = updateMonitors.fragment;
                    if (fragmentUpdateVillaDevices2.darkTheme) {
                        ((FragmentUpdateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentUpdateVillaDevices2.activity.getColor(R.color.white_text));
                    } else {
                        ((FragmentUpdateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(fragmentUpdateVillaDevices2.activity.getColor(R.color.black_text));
                    }
                    String name4 = com.fasterxml.jackson.databind.AppHelpers.trimmedText(((FragmentUpdateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput);
                    if (name4.length() > 20)
                        ((FragmentUpdateVillaDevices.MonitorsAdapter.MonitorHolder) this.holder).binding.deviceNameInput.setTextColor(updateMonitors.fragment.activity.getColor(R.color.text_error));
                    this.model.setName(name4);
                    updateMonitors.fragment.villaActivity.location.getLocation_monitors().stream().filter(new DeviceMatchPredicate(this.model, 10)).findAny().ifPresent(new DeviceNameSetterConsumer(name4, 3));
                    return;
                }
        }
    }
}
