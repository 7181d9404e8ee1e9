package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.retrofit.monitor.MqZoneDetailModel;

public abstract class AlarmZoneStatItemBinding extends ViewDataBinding {

    public final ImageView homeIcon;

    public final ImageView outHomeIcon;

    public final ImageView sleepIcon;

    public final ImageView statusIcon;

    public final TextView armDurationText;

    public final TextView contactTypeText;

    public final TextView occurDurationText;

    public final TextView nameText;

    public final TextView zoneTypeText;

    public MqZoneDetailModel mModel;

    public AlarmZoneStatItemBinding(Object bindingComponent, View root, ImageView homeIcon,
            ImageView outHomeIcon, ImageView sleepIcon, ImageView statusIcon, TextView armDurationText,
            TextView contactTypeText, TextView occurDurationText, TextView nameText, TextView zoneTypeText) {
        super(bindingComponent, root, 0);
        this.homeIcon = homeIcon;
        this.outHomeIcon = outHomeIcon;
        this.sleepIcon = sleepIcon;
        this.statusIcon = statusIcon;
        this.armDurationText = armDurationText;
        this.contactTypeText = contactTypeText;
        this.occurDurationText = occurDurationText;
        this.nameText = nameText;
        this.zoneTypeText = zoneTypeText;
    }

    public abstract void setModel(@Nullable MqZoneDetailModel model);
}
