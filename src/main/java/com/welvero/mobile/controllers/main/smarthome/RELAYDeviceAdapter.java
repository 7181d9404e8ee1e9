/*
 * Lists the relay devices of one home in a RecyclerView. Each row has an outer
 * LocationItemSmartDeviceBinding whose container receives a type-specific inner layout on every
 * bind. onBindViewHolder picks that layout from getDeviceType, sets the device into it, and wires
 * its clickable views to RelaySwitchListener or RelayShutterListener. The action code it passes
 * tells the listener which kind of device it serves. Listeners receive this adapter, so its public
 * mac and context are within their reach. The row count follows the devices list directly.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.databinding.LocationItemSmartDeviceBinding;
import com.welvero.mobile.databinding.RelayItemElectricBinding;
import com.welvero.mobile.databinding.RelayItemGasBinding;
import com.welvero.mobile.databinding.RelayItemLightBinding;
import com.welvero.mobile.databinding.RelayItemOnOffBinding;
import com.welvero.mobile.databinding.RelayItemShutterBinding;
import com.welvero.mobile.databinding.RelayItemWaterBinding;
import com.welvero.mobile.retrofit.monitor.relay.RELAYModelDevice;

import java.util.ArrayList;

public class RELAYDeviceAdapter extends RecyclerView.Adapter<RELAYDeviceAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied, so edits to the caller's list change what getItemCount and
     * onBindViewHolder see. The adapter still needs a notify call to redraw.
     */
    public final ArrayList<RELAYModelDevice> devices;
    public final String mac;
    public RELAYDeviceAdapter(Context context, ArrayList<RELAYModelDevice> devices, String mac) {
        this.context = context;
        this.devices = devices;
        this.mac = mac;
    }

    @NonNull
    @Override
    public RELAYDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocationItemSmartDeviceBinding binding = LocationItemSmartDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        RELAYDeviceAdapter.ViewHolder viewHolder = new RELAYDeviceAdapter.ViewHolder(binding.getRoot());
        // The binding is attached after construction, so every holder returned here carries a
        // binding whose container onBindViewHolder can fill.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RELAYDeviceAdapter.ViewHolder holder, int position) {
        RELAYDeviceAdapter.ViewHolder viewHolder = holder;
        RELAYModelDevice device = devices.get(position);
        // Type codes map to layout and switch action as follows: 1 is light with action 0, 3 is
        // on-off with 1, 4 is gas with 2, 5 is electric with 3, 6 is water with 4, and 2 is the
        // shutter with its own three controls. A type outside 1 to 6 matches no branch and leaves
        // the container as it was.
        if(device.getDeviceType() == 1){
            // Inflated with the adapter's context and no parent, then added to the container by
            // hand below.
            RelayItemLightBinding innerBinding = RelayItemLightBinding.inflate(LayoutInflater.from(context));
            // Holders are reused, so the previous row's inner view must be removed first.
            // Otherwise each rebind would stack another card in the same container.
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RelaySwitchListener(this, device, 0));
            // Applies the bound device to the views now rather than on the next frame, so a
            // recycled row does not briefly show the previous device's values.
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 3){//on off
            RelayItemOnOffBinding innerBinding = RelayItemOnOffBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RelaySwitchListener(this, device, 1));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 4){//GAS
            RelayItemGasBinding innerBinding = RelayItemGasBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.card.setOnClickListener(new RelaySwitchListener(this, device, 2));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 5){//electric
            RelayItemElectricBinding innerBinding = RelayItemElectricBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.card.setOnClickListener(new RelaySwitchListener(this, device, 3));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 6){//SU CIHAZI
            RelayItemWaterBinding innerBinding = RelayItemWaterBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RelaySwitchListener(this, device, 4));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 2) {//SHUTTER
            RelayItemShutterBinding innerBinding = RelayItemShutterBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            // The first and third icons go to RelayShutterListener with actions 0 and 1, and that
            // listener also receives the inner binding. The middle icon uses a plain
            // RelaySwitchListener with action 5.
            innerBinding.firstIcon.setOnClickListener(new RelayShutterListener(this, device, innerBinding, 0));
            innerBinding.thirdIcon.setOnClickListener(new RelayShutterListener(this, device, innerBinding, 1));
            innerBinding.secondIcon.setOnClickListener(new RelaySwitchListener(this, device, 5));
            innerBinding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Null until onCreateViewHolder assigns it right after construction.
         */
        public LocationItemSmartDeviceBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
