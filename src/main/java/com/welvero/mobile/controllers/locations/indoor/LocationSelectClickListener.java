/*
 * Reacts to a tap on one location row while an indoor device is being added: the row is dimmed and
 * disabled, then the location at the captured position decides the next step. A VERT location
 * stays in this activity, storing its id and moving to step 1. Any other type opens the villa
 * location update screen with the id and the indoor device type, then finishes the current
 * activity.
 */
package com.welvero.mobile.controllers.locations.indoor;

import com.welvero.mobile.R;

import android.content.Intent;
import android.view.View;

import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.databinding.AdminLocationNameAdapterBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public final class LocationSelectClickListener implements View.OnClickListener {
    public final FragmentAddIndoorSelectLocation.LocationAdapter adapter;
    public final FragmentAddIndoorSelectLocation.LocationAdapter.MyViewHolder holder;
    /**
     * Adapter position captured when the listener was made; it indexes parentActivity.locations
     * and must be in range, or get throws IndexOutOfBoundsException.
     */
    public final int position;

    public LocationSelectClickListener(FragmentAddIndoorSelectLocation.LocationAdapter locationAdapter, FragmentAddIndoorSelectLocation.LocationAdapter.MyViewHolder myViewHolder, int i) {
        this.adapter = locationAdapter;
        this.holder = myViewHolder;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentAddIndoorSelectLocation.LocationAdapter locationAdapter = this.adapter;
        locationAdapter.getClass();
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        FragmentAddIndoorSelectLocation.LocationAdapter.MyViewHolder myViewHolder = this.holder;
        AdminLocationNameAdapterBinding binding = myViewHolder.binding;
        // The card, the name text and its colour are all disabled before branching, so the row
        // stays inert on both paths.
        binding.cardView.setClickable(false);
        binding.nameText.setEnabled(false);
        FragmentAddIndoorSelectLocation fragmentAddIndoorSelectLocation = locationAdapter.fragment;
        binding.nameText.setTextColor(fragmentAddIndoorSelectLocation.hostActivity.getColor(R.color.text_disabled));
        ArrayList arrayList = fragmentAddIndoorSelectLocation.parentActivity.locations;
        int i2 = this.position;
        // Objects.equals keeps a null location type from throwing; such a location simply takes
        // the villa path.
        if (Objects.equals(((LocationSelectModel) arrayList.get(i2)).getLocationType(), AppEnums.LOCATION_TYPE_VERT.name())) {
            ActivityAddIndoorDeviceVert activityAddIndoorDeviceVert = fragmentAddIndoorSelectLocation.parentActivity;
            activityAddIndoorDeviceVert.locationId = ((LocationSelectModel) activityAddIndoorDeviceVert.locations.get(i2)).getLocationId();
            fragmentAddIndoorSelectLocation.parentActivity.showStep(1);
            return;
        }
        ActivityAddIndoorDeviceVert activityAddIndoorDeviceVert2 = fragmentAddIndoorSelectLocation.parentActivity;
        String locationId = ((LocationSelectModel) activityAddIndoorDeviceVert2.locations.get(i2)).getLocationId();
        Intent intent = new Intent(activityAddIndoorDeviceVert2, ActivityUpdateVillaLocation.class);
        intent.putExtra("location_id", locationId);
        intent.putExtra("add_device_type", AppEnums.DEVICE_TYPE_INDOOR.name());
        // finish runs after startActivity, so the update screen replaces this activity in the back
        // stack.
        activityAddIndoorDeviceVert2.startActivity(intent);
        activityAddIndoorDeviceVert2.finish();
    }
}
