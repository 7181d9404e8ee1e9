package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityAlarmZonesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View btnSetting;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityAlarmZonesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnSetting,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnSetting = btnSetting;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmZonesBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_alarm_zones, null, false));
  }

  @NonNull
  public static ActivityAlarmZonesBinding bind(@NonNull View rootView) {
    return new ActivityAlarmZonesBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.btnSetting),
        ViewBindings.findChildViewById(rootView, R.id.recyclerView));
  }
}
