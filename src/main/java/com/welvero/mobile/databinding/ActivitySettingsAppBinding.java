package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Switch;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivitySettingsAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final View micGainDown;

  @NonNull
  public final TextView micGainText;

  @NonNull
  public final View micGainUp;

  @NonNull
  public final Switch themeSwitch;

  @NonNull
  public final Switch callAlertSwitch;

  @NonNull
  public final Switch vibrationSwitch;

  @NonNull
  public final Switch mediaGallerySwitch;

  public ActivitySettingsAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back,
      @NonNull View micGainDown,
      @NonNull TextView micGainText,
      @NonNull View micGainUp,
      @NonNull Switch themeSwitch,
      @NonNull Switch callAlertSwitch,
      @NonNull Switch vibrationSwitch,
      @NonNull Switch mediaGallerySwitch) {
    this.rootView = rootView;
    this.back = back;
    this.micGainDown = micGainDown;
    this.micGainText = micGainText;
    this.micGainUp = micGainUp;
    this.themeSwitch = themeSwitch;
    this.callAlertSwitch = callAlertSwitch;
    this.vibrationSwitch = vibrationSwitch;
    this.mediaGallerySwitch = mediaGallerySwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsAppBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_settings_app, null, false));
  }

  @NonNull
  public static ActivitySettingsAppBinding bind(@NonNull View rootView) {
    return new ActivitySettingsAppBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.back),
        ViewBindings.findChildViewById(rootView, R.id.micGainDown),
        ViewBindings.findChildViewById(rootView, R.id.micGainText),
        ViewBindings.findChildViewById(rootView, R.id.micGainUp),
        ViewBindings.findChildViewById(rootView, R.id.themeSwitch),
        ViewBindings.findChildViewById(rootView, R.id.callAlertSwitch),
        ViewBindings.findChildViewById(rootView, R.id.vibrationSwitch),
        ViewBindings.findChildViewById(rootView, R.id.mediaGallerySwitch));
  }
}
