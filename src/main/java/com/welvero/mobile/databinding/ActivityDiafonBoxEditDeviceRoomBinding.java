package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityDiafonBoxEditDeviceRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final CardView cardViewSave;

  @NonNull
  public final EditText etLocationName;

  @NonNull
  public final TextInputLayout tilLocationName;

  @NonNull
  public final EditText etGatewayName;

  @NonNull
  public final TextInputLayout tilGatewayName;

  @NonNull
  public final EditText etBlockNum;

  @NonNull
  public final TextInputLayout tilBlockNum;

  @NonNull
  public final EditText etRoomNum;

  @NonNull
  public final TextInputLayout tilRoomNum;

  @NonNull
  public final EditText etDoorNum;

  @NonNull
  public final TextInputLayout tilDoorNum;

  @NonNull
  public final CardView cardViewDelete;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final Spinner spinnerCountry;

  public ActivityDiafonBoxEditDeviceRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner spinnerDistrict,
      @NonNull Spinner spinnerState,
      @NonNull LinearLayout mainLayout,
      @NonNull ImageView imgBack,
      @NonNull CardView cardViewSave,
      @NonNull EditText etLocationName,
      @NonNull TextInputLayout tilLocationName,
      @NonNull EditText etGatewayName,
      @NonNull TextInputLayout tilGatewayName,
      @NonNull EditText etBlockNum,
      @NonNull TextInputLayout tilBlockNum,
      @NonNull EditText etRoomNum,
      @NonNull TextInputLayout tilRoomNum,
      @NonNull EditText etDoorNum,
      @NonNull TextInputLayout tilDoorNum,
      @NonNull CardView cardViewDelete,
      @NonNull TextView txtTitle,
      @NonNull Spinner spinnerCountry) {
    this.rootView = rootView;
    this.spinnerDistrict = spinnerDistrict;
    this.spinnerState = spinnerState;
    this.mainLayout = mainLayout;
    this.imgBack = imgBack;
    this.cardViewSave = cardViewSave;
    this.etLocationName = etLocationName;
    this.tilLocationName = tilLocationName;
    this.etGatewayName = etGatewayName;
    this.tilGatewayName = tilGatewayName;
    this.etBlockNum = etBlockNum;
    this.tilBlockNum = tilBlockNum;
    this.etRoomNum = etRoomNum;
    this.tilRoomNum = tilRoomNum;
    this.etDoorNum = etDoorNum;
    this.tilDoorNum = tilDoorNum;
    this.cardViewDelete = cardViewDelete;
    this.txtTitle = txtTitle;
    this.spinnerCountry = spinnerCountry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiafonBoxEditDeviceRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_diafon_box_edit_device_room, null, false));
  }

  @NonNull
  public static ActivityDiafonBoxEditDeviceRoomBinding bind(@NonNull View rootView) {
    return new ActivityDiafonBoxEditDeviceRoomBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.spinnerDistrict),
        ViewBindings.findChildViewById(rootView, R.id.spinnerState),
        ViewBindings.findChildViewById(rootView, R.id.mainLayout),
        ViewBindings.findChildViewById(rootView, R.id.imgBack),
        ViewBindings.findChildViewById(rootView, R.id.cardViewSave),
        ViewBindings.findChildViewById(rootView, R.id.etLocationName),
        ViewBindings.findChildViewById(rootView, R.id.tilLocationName),
        ViewBindings.findChildViewById(rootView, R.id.etGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.tilGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.etBlockNum),
        ViewBindings.findChildViewById(rootView, R.id.tilBlockNum),
        ViewBindings.findChildViewById(rootView, R.id.etRoomNum),
        ViewBindings.findChildViewById(rootView, R.id.tilRoomNum),
        ViewBindings.findChildViewById(rootView, R.id.etDoorNum),
        ViewBindings.findChildViewById(rootView, R.id.tilDoorNum),
        ViewBindings.findChildViewById(rootView, R.id.cardViewDelete),
        ViewBindings.findChildViewById(rootView, R.id.txtTitle),
        ViewBindings.findChildViewById(rootView, R.id.spinnerCountry));
  }
}
