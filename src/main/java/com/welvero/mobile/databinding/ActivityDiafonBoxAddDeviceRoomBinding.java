package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityDiafonBoxAddDeviceRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final CardView cardSubmit;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextInputLayout tilLocationName;

  @NonNull
  public final EditText etGatewayName;

  @NonNull
  public final TextInputLayout tilGatewayName;

  @NonNull
  public final EditText etRoomNumber;

  @NonNull
  public final TextInputLayout tilRoomNumber;

  @NonNull
  public final EditText etBlockNumber;

  @NonNull
  public final TextInputLayout tilBlockNumber;

  @NonNull
  public final EditText etDoorCount;

  @NonNull
  public final TextInputLayout tilDoorCount;

  @NonNull
  public final LinearLayout mainLayout;

  public ActivityDiafonBoxAddDeviceRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etLocationName,
      @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerState,
      @NonNull Spinner spinnerDistrict,
      @NonNull CardView cardSubmit,
      @NonNull ImageView ivBack,
      @NonNull TextInputLayout tilLocationName,
      @NonNull EditText etGatewayName,
      @NonNull TextInputLayout tilGatewayName,
      @NonNull EditText etRoomNumber,
      @NonNull TextInputLayout tilRoomNumber,
      @NonNull EditText etBlockNumber,
      @NonNull TextInputLayout tilBlockNumber,
      @NonNull EditText etDoorCount,
      @NonNull TextInputLayout tilDoorCount,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.etLocationName = etLocationName;
    this.spinnerCountry = spinnerCountry;
    this.spinnerState = spinnerState;
    this.spinnerDistrict = spinnerDistrict;
    this.cardSubmit = cardSubmit;
    this.ivBack = ivBack;
    this.tilLocationName = tilLocationName;
    this.etGatewayName = etGatewayName;
    this.tilGatewayName = tilGatewayName;
    this.etRoomNumber = etRoomNumber;
    this.tilRoomNumber = tilRoomNumber;
    this.etBlockNumber = etBlockNumber;
    this.tilBlockNumber = tilBlockNumber;
    this.etDoorCount = etDoorCount;
    this.tilDoorCount = tilDoorCount;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiafonBoxAddDeviceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_diafon_box_add_device_room, null, false));
  }

  @NonNull
  public static ActivityDiafonBoxAddDeviceRoomBinding bind(@NonNull View rootView) {
    return new ActivityDiafonBoxAddDeviceRoomBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.etLocationName),
        ViewBindings.findChildViewById(rootView, R.id.spinnerCountry),
        ViewBindings.findChildViewById(rootView, R.id.spinnerState),
        ViewBindings.findChildViewById(rootView, R.id.spinnerDistrict),
        ViewBindings.findChildViewById(rootView, R.id.cardSubmit),
        ViewBindings.findChildViewById(rootView, R.id.ivBack),
        ViewBindings.findChildViewById(rootView, R.id.tilLocationName),
        ViewBindings.findChildViewById(rootView, R.id.etGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.tilGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.etRoomNumber),
        ViewBindings.findChildViewById(rootView, R.id.tilRoomNumber),
        ViewBindings.findChildViewById(rootView, R.id.etBlockNumber),
        ViewBindings.findChildViewById(rootView, R.id.tilBlockNumber),
        ViewBindings.findChildViewById(rootView, R.id.etDoorCount),
        ViewBindings.findChildViewById(rootView, R.id.tilDoorCount),
        ViewBindings.findChildViewById(rootView, R.id.mainLayout));
  }
}
