/*
 * Declares the data-binding base for the thermostat list card. It holds the bound RFModelDevice
 * and the six views that subclasses fill, and inflates rf_item_thermostat without a parent.
 * RfItemThermostatBindingImpl supplies each view from its mapped array and implements setDevice.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;

public abstract class RfItemThermostatBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public RFModelDevice device;
    public final TextView humidityView;
    public final ImageView iconView;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView secondaryIcon;
    public final AppCompatTextView currentTempView;
    public final AppCompatTextView desiredTempView;

    static
    {
        DEFAULT_VALUE = 0;
    }

    public RfItemThermostatBinding(Object model, View view, TextView humidityView, ImageView iconView, AppCompatImageView statusIcon, AppCompatImageView secondaryIcon, AppCompatTextView currentTempView, AppCompatTextView desiredTempView)
    {
        // The 1 reserves one observable slot, which the subclass's setDevice registers as slot 0.
        super(model, view, 1);
        this.humidityView = humidityView;
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.secondaryIcon = secondaryIcon;
        this.currentTempView = currentTempView;
        this.desiredTempView = desiredTempView;
    }

    public abstract void setDevice(RFModelDevice device);

    public static RfItemThermostatBinding inflate(LayoutInflater inflater) {
        // inflateInternal inflates with no parent, does not attach the view, and uses no binding
        // component; the cast relies on the layout producing this binding type.
        return (RfItemThermostatBinding) ViewDataBinding.inflateInternal(inflater, R.layout.rf_item_thermostat, null, false, null);
    }
}
