/*
 * Handles a tap on a row of the admin location list by choosing an edit screen for the location at
 * the row's position, opening it with that location's id and closing the admin screen. Vertical
 * locations go straight to the vertical update screen. Other locations are first looked up in
 * MyUtils myLocations, then in its subscriptions, and their devices are tested with
 * IndoorDeviceFilter to choose between the edit-room screen, the smart-edit screen and the villa
 * update screen. Each step reads adapter.outer.locations at position when the tap happens, not
 * when the row was bound.
 */
package com.welvero.mobile.controllers.menu;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxEditRoom;
import com.welvero.mobile.controllers.locations.diafonbox.ActivityDiafonBoxSmartEdit;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.controllers.locations.vert.ActivityUpdateVertLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationDeviceModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class AdminLocationClickListener implements View.OnClickListener {
    /**
     * The adapter whose outer activity supplies the locations list, colours and the context for
     * starting activities.
     */
    public final ActivityAdminSettings.LocationAdapter adapter;
    public final ActivityAdminSettings.LocationAdapter.MyViewHolder holder;
    /**
     * Index into adapter.outer.locations for the row this listener was created for.
     */
    public final int position;

    public AdminLocationClickListener(ActivityAdminSettings.LocationAdapter adapter, ActivityAdminSettings.LocationAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        // The row is made to look and act disabled while the next screen is opened.
        holder.binding.cardView.setClickable(false);
        holder.binding.nameText.setEnabled(false);
        holder.binding.nameText.setTextColor(adapter.outer.getColor(R.color.KDarkerGray));
        Intent updateLocation;
        // Objects.equals lets a null location type through without an exception; it simply does
        // not match, so such a location takes the non-vertical branch.
        if (Objects.equals(adapter.outer.locations.get(position).getLocationType(), AppEnums.LOCATION_TYPE_VERT.name())) {
            updateLocation = new Intent(adapter.outer, ActivityUpdateVertLocation.class);
            updateLocation.putExtra("location_id", adapter.outer.locations.get(position).getLocationId());
        } else {
            // Mode 0 makes the predicate cast each element to MyLocationModel; orElse(null) leaves
            // myLocation null when no entry carries this location id.
            MyLocationModel myLocation = (MyLocationModel) MyUtils.getInstance().myLocations.stream()
                    .filter(new LocationIdPredicate(adapter, position, 0)).findAny().orElse(null);

            // The subscriptions list is searched only when the location was not found in
            // myLocations.
            boolean hasEditRoomDevice = false;
            if (myLocation != null) {
                hasEditRoomDevice = myLocation.getLocation_devices().stream().anyMatch(new IndoorDeviceFilter(18));
            } else {
                DtoLocationVillaModel villa = (DtoLocationVillaModel) MyUtils.getInstance().subscriptions.stream()
                        .filter(new LocationIdPredicate(adapter, position, 1)).findAny().orElse(null);
                if (villa != null) {
                    ArrayList<DtoLocationDeviceModel> devices = new ArrayList<>();
                    // Doors and monitors are merged so that a single anyMatch scan covers both
                    // lists.
                    devices.addAll(villa.getLocation_doors());
                    devices.addAll(villa.getLocation_monitors());
                    if (!devices.isEmpty()) {
                        hasEditRoomDevice = devices.stream().anyMatch(new IndoorDeviceFilter(19));
                    }
                }
            }

            // The edit-room check is made first, so the smart-edit check runs only when it finds
            // no matching device.
            if (hasEditRoomDevice) {
                updateLocation = new Intent(adapter.outer, ActivityDiafonBoxEditRoom.class);
                updateLocation.putExtra("location_id", adapter.outer.locations.get(position).getLocationId());
            } else {
                boolean hasSmartEditDevice = false;
                if (myLocation != null) {
                    hasSmartEditDevice = myLocation.getLocation_devices().stream().anyMatch(new IndoorDeviceFilter(20));
                } else {
                    // This searches subscriptions again with mode 2, which compares by the same
                    // location id as mode 1 did above.
                    DtoLocationVillaModel villa = (DtoLocationVillaModel) MyUtils.getInstance().subscriptions.stream()
                            .filter(new LocationIdPredicate(adapter, position, 2)).findAny().orElse(null);
                    if (villa != null) {
                        ArrayList<DtoLocationDeviceModel> devices = new ArrayList<>();
                        devices.addAll(villa.getLocation_doors());
                        devices.addAll(villa.getLocation_monitors());
                        if (!devices.isEmpty()) {
                            hasSmartEditDevice = devices.stream().anyMatch(new IndoorDeviceFilter(21));
                        }
                    }
                }

                if (hasSmartEditDevice) {
                    updateLocation = new Intent(adapter.outer, ActivityDiafonBoxSmartEdit.class);
                    updateLocation.putExtra("location_id", adapter.outer.locations.get(position).getLocationId());
                } else {
                    // Reached when neither device check matches, including when the location is
                    // found in neither list.
                    updateLocation = new Intent(adapter.outer, ActivityUpdateVillaLocation.class);
                    updateLocation.putExtra("location_id", adapter.outer.locations.get(position).getLocationId());
                    updateLocation.putExtra("add_device_type", "");
                }
            }
        }

        adapter.outer.startActivity(updateLocation);
        // Finishing after startActivity removes the admin settings screen, so going back from the
        // edit screen does not return to it.
        adapter.outer.finish();
    }
}
