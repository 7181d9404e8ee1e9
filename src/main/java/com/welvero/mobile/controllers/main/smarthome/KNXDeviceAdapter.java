package com.welvero.mobile.controllers.main.smarthome;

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
        LocationItemSmartDeviceBinding binding = LocationItemSmartDeviceBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent
        );
        ViewHolder viewHolder = new ViewHolder(binding.rootView);
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        KNXModelDevice device = devices.get(position);

        if (device.getDeviceType() == 2) {
            // LIGHT device
            KnxItemLightBinding lightBinding = (KnxItemLightBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558553, null, false, null);

            holder.binding.container.removeAllViews();
            holder.binding.container.addView(lightBinding.h);

            lightBinding.setDevice(device);

            lightBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device, 4));

            lightBinding.d();
        } else if (device.getDeviceType() == 3) {
            // DIMMER Device
            KnxItemDimmerBinding dimmerBinding = (KnxItemDimmerBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558551, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(dimmerBinding.h);
            dimmerBinding.setDevice(device);

            dimmerBinding.dimmerSlider.setOnSeekBarChangeListener(new KNXDeviceAdapter$1(this, device));

            dimmerBinding.dimmerLayout.setOnClickListener(new KnxDeviceClickListener(this, device, 10));
            dimmerBinding.d();

        } else if (device.getDeviceType() == 5) {
            // PLUG device
            KnxItemPlugBinding plugBinding = (KnxItemPlugBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558555, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(plugBinding.h);
            plugBinding.setDevice(device);

            plugBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device , 0));

            plugBinding.d();

        } else if (device.getDeviceType() == 4) {
            // ON-OFF device
            KnxItemOnOffBinding onOffBinding = (KnxItemOnOffBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558554, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(onOffBinding.h);
            onOffBinding.setDevice(device);

            onOffBinding.cardView.setOnClickListener(new KnxDeviceClickListener(this, device , 1));

            onOffBinding.d();
        }
        else if (device.getDeviceType() == 6) {
            // SHUTTER device
            KnxItemShutterBinding shutterBinding = (KnxItemShutterBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558556, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(shutterBinding.h);
            shutterBinding.setDevice(device);

            shutterBinding.upButton.setOnClickListener(new KnxShutterClickListener(this, shutterBinding, device, 0));

            shutterBinding.downButton.setOnClickListener(new KnxShutterClickListener(this, shutterBinding, device, 1));

            shutterBinding.stopButton.setOnClickListener(new KnxDeviceClickListener(this, device, 2));

            shutterBinding.d();
        }
        else if (device.getDeviceType() == 1) {
            // HEATING device
            KnxItemHeatingBinding heatingBinding = (KnxItemHeatingBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558552, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(heatingBinding.h);
            heatingBinding.setDevice(device);

            heatingBinding.modeIcon.setOnClickListener(new KnxHeatingSetpointListener(this, heatingBinding, device, 0));
            heatingBinding.statusIcon.setOnClickListener(new KnxHeatingSetpointListener(this, heatingBinding, device, 1));

            heatingBinding.arrowIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 3));

            heatingBinding.d();
        }
        else if (device.getDeviceType() == 0) {
            // CLIMATE device
            KnxItemClimateBinding climateBinding = (KnxItemClimateBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558550, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(climateBinding.h);
            climateBinding.setDevice(device);

            climateBinding.powerButton.setOnClickListener(new KnxDeviceClickListener(this, device, 5));


            climateBinding.modeIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 6));

            climateBinding.rootLayout.setOnClickListener(new KnxDeviceClickListener(this, device, 7));

            climateBinding.leftIcon.setOnClickListener(new KnxClimateSetpointListener(this, climateBinding, device, 0));
            climateBinding.rightIcon.setOnClickListener(new KnxClimateSetpointListener(this, climateBinding, device, 1));

            climateBinding.d();
        }
        else if (device.getDeviceType() == 7) {
            // SmartKey device
            KnxItemSmartKeyBinding smartKeyBinding = (KnxItemSmartKeyBinding) ViewDataBinding.k(LayoutInflater.from(context), 2131558557, null, false, null);
            holder.binding.container.removeAllViews();
            holder.binding.container.addView(smartKeyBinding.h);
            smartKeyBinding.setDevice(device);

            smartKeyBinding.leftIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 8));
            smartKeyBinding.rightIcon.setOnClickListener(new KnxDeviceClickListener(this, device, 9));

            smartKeyBinding.d();
        }

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {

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
