package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityCallOutgoingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView imgDevice;

  @NonNull
  public final View loadingDot1;

  @NonNull
  public final View loadingDot2;

  @NonNull
  public final View loadingDot3;

  @NonNull
  public final TextView infoText;

  // Views the call screens reach under these names.
  public final android.widget.TextView statusText;

  public ActivityCallOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView nameText,
      @NonNull ImageView imgDevice,
      @NonNull View loadingDot1,
      @NonNull View loadingDot2,
      @NonNull View loadingDot3,
      @NonNull TextView infoText) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.imgDevice = imgDevice;
    this.loadingDot1 = loadingDot1;
    this.loadingDot2 = loadingDot2;
    this.loadingDot3 = loadingDot3;
    this.infoText = infoText;
    this.statusText = rootView.findViewById(R.id.statusText);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_call_outgoing, null, false));
  }

  @NonNull
  public static ActivityCallOutgoingBinding bind(@NonNull View rootView) {
    return new ActivityCallOutgoingBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.name_text),
        ViewBindings.findChildViewById(rootView, R.id.imgDevice),
        ViewBindings.findChildViewById(rootView, R.id.loadingDot1),
        ViewBindings.findChildViewById(rootView, R.id.loadingDot2),
        ViewBindings.findChildViewById(rootView, R.id.loadingDot3),
        ViewBindings.findChildViewById(rootView, R.id.infoText));
  }
}
