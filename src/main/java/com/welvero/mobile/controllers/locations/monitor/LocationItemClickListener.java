/*
 * Handles a tap on one row of the location list in the monitor-adding flow. It dims the tapped
 * view, locks the row against further taps and turns its name green, then reads the location at
 * the stored position from the activity's list. A location of the vert type sets the activity's
 * locationId and moves it to step 1. Any other type opens the villa-location update screen,
 * passing the location id and the monitor device type as extras, and finishes the current
 * activity.
 */
package com.welvero.mobile.controllers.locations.monitor;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.monitor.FragmentAddMonitorSelectLocation.LocationAdapter;
import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class LocationItemClickListener implements View.OnClickListener {

    public final LocationAdapter adapter;
    public final LocationAdapter.MyViewHolder holder;
    /**
     * Index into the activity's locationList, read only when the row is tapped, so it must still
     * point at the same entry then.
     */
    public final int position;

    public LocationItemClickListener(LocationAdapter adapter, LocationAdapter.MyViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        // Turning off clicks stops a second tap from repeating the step change or starting a
        // second screen.
        holder.binding.cardView.setClickable(false);
        holder.binding.nameText.setEnabled(false);
        holder.binding.nameText.setTextColor(adapter.fragment.hostActivity.getColor(R.color.greenColor));

        FragmentAddMonitorSelectLocation fragment = adapter.fragment;
        ActivityAddMonitorDeviceVert activity = fragment.monitorActivity;
        LocationSelectModel location = activity.locationList.get(position);
        if (Objects.equals(location.getLocationType(), AppEnums.LOCATION_TYPE_VERT.name())) {
            activity.locationId = activity.locationList.get(position).getLocationId();
            fragment.monitorActivity.showStep(1);
        } else {
            String locationId = activity.locationList.get(position).getLocationId();
            Intent intent = new Intent(activity, ActivityUpdateVillaLocation.class);
            intent.putExtra("location_id", locationId);
            intent.putExtra("add_device_type", AppEnums.DEVICE_TYPE_MONITOR.name());
            activity.startActivity(intent);
            // Finishing removes this screen, so going back does not return to the location list.
            activity.finish();
        }
    }
}
