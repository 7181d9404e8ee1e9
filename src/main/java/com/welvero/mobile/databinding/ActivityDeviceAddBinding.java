package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityDeviceAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOption0;

  @NonNull
  public final CardView cardOption3;

  @NonNull
  public final CardView cardOption4;

  @NonNull
  public final CardView cardOption5;

  @NonNull
  public final CardView cardOption6;

  @NonNull
  public final CardView cardOption7;

  @NonNull
  public final CardView cardOption8;

  @NonNull
  public final CardView cardOption9;

  @NonNull
  public final ImageView actionImage;

  public ActivityDeviceAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardOption0,
      @NonNull CardView cardOption3,
      @NonNull CardView cardOption4,
      @NonNull CardView cardOption5,
      @NonNull CardView cardOption6,
      @NonNull CardView cardOption7,
      @NonNull CardView cardOption8,
      @NonNull CardView cardOption9,
      @NonNull ImageView actionImage) {
    this.rootView = rootView;
    this.cardOption0 = cardOption0;
    this.cardOption3 = cardOption3;
    this.cardOption4 = cardOption4;
    this.cardOption5 = cardOption5;
    this.cardOption6 = cardOption6;
    this.cardOption7 = cardOption7;
    this.cardOption8 = cardOption8;
    this.cardOption9 = cardOption9;
    this.actionImage = actionImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_device_add, null, false));
  }

  @NonNull
  public static ActivityDeviceAddBinding bind(@NonNull View rootView) {
    return new ActivityDeviceAddBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.cardOption0),
        ViewBindings.findChildViewById(rootView, R.id.cardOption3),
        ViewBindings.findChildViewById(rootView, R.id.cardOption4),
        ViewBindings.findChildViewById(rootView, R.id.cardOption5),
        ViewBindings.findChildViewById(rootView, R.id.cardOption6),
        ViewBindings.findChildViewById(rootView, R.id.cardOption7),
        ViewBindings.findChildViewById(rootView, R.id.cardOption8),
        ViewBindings.findChildViewById(rootView, R.id.cardOption9),
        ViewBindings.findChildViewById(rootView, R.id.actionImage));
  }
}
