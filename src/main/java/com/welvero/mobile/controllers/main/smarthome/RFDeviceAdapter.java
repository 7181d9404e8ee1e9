/*
 * Lists the RF devices of one home in a RecyclerView, using the same outer-row structure as the
 * relay list. Each bind clears the row's container, adds a freshly inflated layout chosen by
 * getDeviceType, sets the device and attaches listeners that carry an action code. Plain taps go
 * to RfDeviceClickListener. Shutter up and down go to RfShutterListener, and the thermostat's two
 * extra icons go to RfThermostatSetpointListener; both of these also receive the inner binding.
 * Unlike the relay list, type 0 is handled here, as a thermostat.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.databinding.LocationItemSmartDeviceBinding;
import com.welvero.mobile.databinding.RfItemElectricBinding;
import com.welvero.mobile.databinding.RfItemGasBinding;
import com.welvero.mobile.databinding.RfItemLightBinding;
import com.welvero.mobile.databinding.RfItemRelayBinding;
import com.welvero.mobile.databinding.RfItemShutterBinding;
import com.welvero.mobile.databinding.RfItemThermostatBinding;
import com.welvero.mobile.databinding.RfItemWaterBinding;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

import java.util.ArrayList;

public class RFDeviceAdapter extends RecyclerView.Adapter<RFDeviceAdapter.ViewHolder> {

    public final Context context;
    /**
     * Shared with the caller by reference, and getItemCount reads its current size. Changes to the
     * list therefore show up only after the adapter is notified.
     */
    public final ArrayList<RFModelDevice> devices;
    public final String mac;
    public RFDeviceAdapter(Context context, ArrayList<RFModelDevice> devices, String mac) {
        this.context = context;
        this.devices = devices;
        this.mac = mac;
    }
    @NonNull
    @Override
    public RFDeviceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LocationItemSmartDeviceBinding binding = LocationItemSmartDeviceBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        RFDeviceAdapter.ViewHolder viewHolder = new RFDeviceAdapter.ViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RFDeviceAdapter.ViewHolder holder, int position) {
        RFDeviceAdapter.ViewHolder viewHolder = holder;
        RFModelDevice device = devices.get(position);
        // RfDeviceClickListener action codes follow the type: light 0, on-off 1, gas 2, electric
        // 3, water 4, shutter stop 5 and thermostat icon 6. Types other than 0 to 6 fall through
        // every branch, and the container keeps its earlier content.
        if(device.getDeviceType() == 1){//light
            RfItemLightBinding innerBinding = RfItemLightBinding.inflate(LayoutInflater.from(context));
            // Recycled holders still hold the last row's inner view, so clearing first keeps
            // exactly one card in the container.
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RfDeviceClickListener(this, device, 0));
            // Pushes the device values into the views immediately, so a rebound row never shows
            // the previous device even for one frame.
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 3){//on off
            RfItemRelayBinding innerBinding = RfItemRelayBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RfDeviceClickListener(this, device, 1));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 4){//GAS
            RfItemGasBinding innerBinding = RfItemGasBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RfDeviceClickListener(this, device, 2));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 5){//electric
            RfItemElectricBinding innerBinding = RfItemElectricBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RfDeviceClickListener(this, device, 3));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 6){//SU CIHAZI
            RfItemWaterBinding innerBinding = RfItemWaterBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            innerBinding.cardView.setOnClickListener(new RfDeviceClickListener(this, device, 4));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 2){//SHUTTER
            RfItemShutterBinding innerBinding = RfItemShutterBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            // Up and down use RfShutterListener with actions 0 and 1 and also receive
            // innerBinding. Stop is a plain device click with action 5, so the three shutter icons
            // are served by two different listener classes.
            innerBinding.upIcon.setOnClickListener(new RfShutterListener(this, device, innerBinding, 0));
            innerBinding.downIcon.setOnClickListener(new RfShutterListener(this, device, innerBinding, 1));
            innerBinding.stopIcon.setOnClickListener(new RfDeviceClickListener(this, device, 5));
            innerBinding.executePendingBindings();
        }
        else if(device.getDeviceType() == 0){//thermostat
            RfItemThermostatBinding innerBinding = RfItemThermostatBinding.inflate(LayoutInflater.from(context));
            viewHolder.binding.container.removeAllViews();
            viewHolder.binding.container.addView(innerBinding.getRoot());
            innerBinding.setDevice(device);
            // The thermostat row has three tap targets. The main icon sends a device click with
            // action 6. The status and secondary icons use RfThermostatSetpointListener with
            // actions 0 and 1, and that listener also receives the inner binding.
            innerBinding.iconView.setOnClickListener(new RfDeviceClickListener(this, device, 6));
            innerBinding.statusIcon.setOnClickListener(new RfThermostatSetpointListener(this, device, innerBinding, 0));
            innerBinding.secondaryIcon.setOnClickListener(new RfThermostatSetpointListener(this, device, innerBinding, 1));
            innerBinding.executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onCreateViewHolder immediately after the holder is built, and null before that.
         */
        public LocationItemSmartDeviceBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
