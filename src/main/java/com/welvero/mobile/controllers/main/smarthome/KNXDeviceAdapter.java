/*
 * Lists devices in a RecyclerView, one row per entry of the devices list. Each row is a generic
 * item layout whose container is filled at bind time with a layout chosen by the device's type.
 * onCreateViewHolder inflates only the outer item and stores its binding on the holder.
 * onBindViewHolder reads the device at the position, clears the container, inflates the matching
 * type layout and hands it the device. It then attaches listeners that receive this adapter and
 * the device, and runs pending bindings. Type numbers 0 to 7 select the climate, heating, light,
 * dimmer, on-off, plug, shutter and smart-key layouts.
 */
package com.welvero.mobile.controllers.main.smarthome;

import com.welvero.mobile.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.databinding.KnxItemClimateBinding;
import com.welvero.mobile.databinding.KnxItemDimmerBinding;
import com.welvero.mobile.databinding.KnxItemHeatingBinding;
import com.welvero.mobile.databinding.KnxItemLightBinding;
import com.welvero.mobile.databinding.KnxItemOnOffBinding;
import com.welvero.mobile.databinding.KnxItemPlugBinding;
import com.welvero.mobile.databinding.KnxItemShutterBinding;
import com.welvero.mobile.databinding.KnxItemSmartKeyBinding;
import com.welvero.mobile.databinding.LocationItemSmartDeviceBinding;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;

import java.util.ArrayList;

public class KNXDeviceAdapter extends RecyclerView.Adapter<KNXDeviceAdapter.ViewHolder> {

    public final Context context;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder read the caller's list
     * as it is at each call.
     */
    public final ArrayList<KNXModelDevice> devices;
    public final String mac;

    public KNXDeviceAdapter(Context context, ArrayList<KNXModelDevice> devices , String mac) {
        this.context = context;
        this.devices = devices;
        this.mac = mac;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the outer item is created here, the same for every device. The type-specific layout
        // is added in onBindViewHolder, because a holder can be rebound to a device of another
        // type.
        LocationItemSmartDeviceBinding binding = LocationItemSmartDeviceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent
        );
        ViewHolder viewHolder = new ViewHolder(binding.rootView);
        // The binding is set after construction; onBindViewHolder reads holder.binding.container
        // and would throw NullPointerException for a holder created without this step.
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A device type outside 0 to 7 matches no branch, so the container keeps whatever views
        // the holder showed before, and no listener is attached.
        KNXModelDevice device = devices.get(position);

        if (device.getDeviceType() == 2) {
            // LIGHT device
            KnxItemLightBinding lightBinding = (KnxItemLightBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_light, null, false, null);

            // Clearing first keeps exactly one type layout in the container when a recycled holder
            // is rebound.
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(lightBinding.getRoot());

            lightBinding.setDevice(device);

            // The last argument is an action code. Across this adapter each KnxDeviceClickListener
            // gets a different code from 0 to 10: plug 0, on-off 1, shutter stop 2, heating arrow
            // 3, light 4, climate power, mode and body 5 to 7, smart-key left and right 8 and 9,
            // and dimmer body 10.
            lightBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device, 4));

            // Evaluates the bound expressions now rather than on the next frame, so the row shows
            // the device's values as soon as it is laid out.
            lightBinding.executePendingBindings();
        } else if (device.getDeviceType() == 3) {
            // DIMMER Device
            KnxItemDimmerBinding dimmerBinding = (KnxItemDimmerBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_dimmer, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(dimmerBinding.getRoot());
            dimmerBinding.setDevice(device);

            dimmerBinding.dimmerSlider.setOnSeekBarChangeListener(new KNXDimmerSeekBarChangeListener(this, device));

            dimmerBinding.dimmerLayout.setOnClickListener(new KnxDeviceClickListener(this, device, 10));
            dimmerBinding.executePendingBindings();

        } else if (device.getDeviceType() == 5) {
            // PLUG device
            KnxItemPlugBinding plugBinding = (KnxItemPlugBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_plug, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(plugBinding.getRoot());
            plugBinding.setDevice(device);

            plugBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device , 0));

            plugBinding.executePendingBindings();

        } else if (device.getDeviceType() == 4) {
            // ON-OFF device
            KnxItemOnOffBinding onOffBinding = (KnxItemOnOffBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_on_off, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(onOffBinding.getRoot());
            onOffBinding.setDevice(device);

            onOffBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device , 1));

            onOffBinding.executePendingBindings();
        }
        else if (device.getDeviceType() == 6) {
            // SHUTTER device
            KnxItemShutterBinding shutterBinding = (KnxItemShutterBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_shutter, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(shutterBinding.getRoot());
            shutterBinding.setDevice(device);

            // Up and down use the shutter listener with codes 0 and 1 and also receive the shutter
            // binding, while stop uses the shared device listener with code 2.
            shutterBinding.upButton.setOnClickListener(new KnxShutterClickListener(this, shutterBinding, device, 0));

            shutterBinding.downButton.setOnClickListener(new KnxShutterClickListener(this, shutterBinding, device, 1));

            shutterBinding.stopButton.setOnClickListener(new KnxDeviceClickListener(this, device, 2));

            shutterBinding.executePendingBindings();
        }
        else if (device.getDeviceType() == 1) {
            // HEATING device
            KnxItemHeatingBinding heatingBinding = (KnxItemHeatingBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_heating, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(heatingBinding.getRoot());
            heatingBinding.setDevice(device);

            // Both setpoint icons share one listener class, told apart by codes 0 and 1, and it
            // receives the heating binding along with the device.
            heatingBinding.modeIcon.setOnClickListener(new KnxHeatingSetpointListener(this, heatingBinding, device, 0));
            heatingBinding.statusIcon.setOnClickListener(new KnxHeatingSetpointListener(this, heatingBinding, device, 1));

            heatingBinding.arrowIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 3));

            heatingBinding.executePendingBindings();
        }
        else if (device.getDeviceType() == 0) {
            // CLIMATE device
            KnxItemClimateBinding climateBinding = (KnxItemClimateBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_climate, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(climateBinding.getRoot());
            climateBinding.setDevice(device);

            climateBinding.powerButton.setOnClickListener(new KnxDeviceClickListener(this, device, 5));


            climateBinding.modeIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 6));

            climateBinding.rootLayout.setOnClickListener(new KnxDeviceClickListener(this, device, 7));

            // Left and right use codes 0 and 1 of the climate setpoint listener, separate from
            // codes 5 to 7 of the device listener above.
            climateBinding.leftIcon.setOnClickListener(new KnxClimateSetpointListener(this, climateBinding, device, 0));
            climateBinding.rightIcon.setOnClickListener(new KnxClimateSetpointListener(this, climateBinding, device, 1));

            climateBinding.executePendingBindings();
        }
        else if (device.getDeviceType() == 7) {
            // SmartKey device
            KnxItemSmartKeyBinding smartKeyBinding = (KnxItemSmartKeyBinding) ViewDataBinding.inflateInternal(LayoutInflater.from(context), R.layout.knx_item_smart_key, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(smartKeyBinding.getRoot());
            smartKeyBinding.setDevice(device);

            smartKeyBinding.leftIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 8));
            smartKeyBinding.rightIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 9));

            smartKeyBinding.executePendingBindings();
        }

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Binding of the outer item layout, assigned by onCreateViewHolder right after
         * construction.
         */
        public LocationItemSmartDeviceBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

}
