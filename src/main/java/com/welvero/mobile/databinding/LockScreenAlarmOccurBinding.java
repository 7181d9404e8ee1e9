package com.welvero.mobile.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LockScreenAlarmOccurBinding implements ViewBinding {
    public final ImageView alarmIcon;
    public final ConstraintLayout contentLayout;
    public final RecyclerView occurrenceList;

    public LockScreenAlarmOccurBinding(ConstraintLayout rootView, ImageView alarmIcon2, RecyclerView occurrenceList2, ConstraintLayout contentLayout2) {
        this.alarmIcon = alarmIcon2;
        this.occurrenceList = occurrenceList2;
        this.contentLayout = contentLayout2;
    }
}
