package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ItemEarthquakeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView txtIndex;

  @NonNull
  public final TextView txtRegion;

  @NonNull
  public final TextView txtMagnitude;

  @NonNull
  public final TextView txtIntensity;

  @NonNull
  public final TextView txtOriginTime;

  @NonNull
  public final TextView txtReceiveTime;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtLat;

  @NonNull
  public final TextView txtLong;

  public ItemEarthquakeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView txtIndex,
      @NonNull TextView txtRegion,
      @NonNull TextView txtMagnitude,
      @NonNull TextView txtIntensity,
      @NonNull TextView txtOriginTime,
      @NonNull TextView txtReceiveTime,
      @NonNull TextView txtDistance,
      @NonNull TextView txtLat,
      @NonNull TextView txtLong) {
    this.rootView = rootView;
    this.txtIndex = txtIndex;
    this.txtRegion = txtRegion;
    this.txtMagnitude = txtMagnitude;
    this.txtIntensity = txtIntensity;
    this.txtOriginTime = txtOriginTime;
    this.txtReceiveTime = txtReceiveTime;
    this.txtDistance = txtDistance;
    this.txtLat = txtLat;
    this.txtLong = txtLong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEarthquakeBinding bind(@NonNull View rootView) {
    return new ItemEarthquakeBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.txtIndex),
        ViewBindings.findChildViewById(rootView, R.id.txtRegion),
        ViewBindings.findChildViewById(rootView, R.id.txtMagnitude),
        ViewBindings.findChildViewById(rootView, R.id.txtIntensity),
        ViewBindings.findChildViewById(rootView, R.id.txtOriginTime),
        ViewBindings.findChildViewById(rootView, R.id.txtReceiveTime),
        ViewBindings.findChildViewById(rootView, R.id.txtDistance),
        ViewBindings.findChildViewById(rootView, R.id.txtLat),
        ViewBindings.findChildViewById(rootView, R.id.txtLong));
  }
}
