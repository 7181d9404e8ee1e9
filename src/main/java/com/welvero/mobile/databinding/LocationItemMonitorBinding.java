package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.MonitorModel;

public abstract class LocationItemMonitorBinding extends ViewDataBinding {
    public final IncludeHomeAlarmBinding homeAlarm;
    public final LinearLayout locationMonitor;
    public final RecyclerView recyclerView;
    public final RecyclerView recyclerViewSmall;
    public final TextView txtLeakage;
    public final TextView txtNonLeakage;
    public final TextView txtStatus;
    public final TextView nameText;
    public MonitorModel model;

    public LocationItemMonitorBinding(Object bindingComponent, View root, IncludeHomeAlarmBinding homeAlarm, LinearLayout locationMonitor, RecyclerView recyclerView, RecyclerView recyclerViewSmall, TextView txtLeakage, TextView txtNonLeakage, TextView txtStatus, TextView nameText) {
        super(bindingComponent, root, 3);
        this.homeAlarm = homeAlarm;
        this.locationMonitor = locationMonitor;
        this.recyclerView = recyclerView;
        this.recyclerViewSmall = recyclerViewSmall;
        this.txtLeakage = txtLeakage;
        this.txtNonLeakage = txtNonLeakage;
        this.txtStatus = txtStatus;
        this.nameText = nameText;
    }

    public abstract void setMonitor(MonitorModel model);

    public static LocationItemMonitorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LocationItemMonitorBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_monitor, parent, attachToParent, null);
    }
}
