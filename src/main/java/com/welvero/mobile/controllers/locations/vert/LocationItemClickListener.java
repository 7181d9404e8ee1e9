/*
 * Routes a click on a list row back to the adapter that built the row, passing the row's item and
 * position. The mode decides which of three adapter types the stored adapter is cast to, and how
 * item is cast before the call.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.models.locations.DtoLocationDeviceModel;

public final class LocationItemClickListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    /**
     * Held as Object because its type depends on mode: a DtoLocationDeviceModel for mode 0 and the
     * default case, and a LocationAdapter.MyViewHolder for mode 1.
     */
    public final Object item;
    public final int position;
    public final int mode;

    public LocationItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                FragmentCreateVertBlockDetail.DoorsAdapter adapter = (FragmentCreateVertBlockDetail.DoorsAdapter) this.adapter;
                adapter.onDoorClick(v, (DtoLocationDeviceModel) item, position);
                break;
            }
            case 1: {
                FragmentCreateVertSelectLocation.LocationAdapter adapter = (FragmentCreateVertSelectLocation.LocationAdapter) this.adapter;
                adapter.onMainLocationClick(v, (FragmentCreateVertSelectLocation.LocationAdapter.MyViewHolder) item, position);
                break;
            }
            // Any mode other than 0 or 1 is treated as a
            // FragmentUpdateVertBlockDetail.DoorsAdapter; a mismatched adapter or item makes the
            // cast throw ClassCastException.
            default: {
                FragmentUpdateVertBlockDetail.DoorsAdapter adapter = (FragmentUpdateVertBlockDetail.DoorsAdapter) this.adapter;
                adapter.onDoorClick(v, (DtoLocationDeviceModel) item, position);
                break;
            }
        }
    }
}
