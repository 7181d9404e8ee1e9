package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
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

public final class ActivityDiafonBoxSmartEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextLocationName;

  @NonNull
  public final CardView cardConfirm;

  @NonNull
  public final CardView cardSave;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final CheckBox checkBoxRoom;

  @NonNull
  public final TextView textGatewayStatus;

  @NonNull
  public final EditText editTextGatewayName;

  @NonNull
  public final EditText editTextDoor;

  @NonNull
  public final EditText editTextRoom;

  @NonNull
  public final EditText editTextBlock;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final TextInputLayout inputLayoutLocationName;

  @NonNull
  public final TextInputLayout inputLayoutGatewayName;

  @NonNull
  public final TextInputLayout inputLayoutBlock;

  @NonNull
  public final TextInputLayout inputLayoutRoom;

  @NonNull
  public final TextInputLayout inputLayoutDoor;

  @NonNull
  public final LinearLayout layoutMain;

  public ActivityDiafonBoxSmartEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextLocationName,
      @NonNull CardView cardConfirm,
      @NonNull CardView cardSave,
      @NonNull ImageView imageBack,
      @NonNull CheckBox checkBoxRoom,
      @NonNull TextView textGatewayStatus,
      @NonNull EditText editTextGatewayName,
      @NonNull EditText editTextDoor,
      @NonNull EditText editTextRoom,
      @NonNull EditText editTextBlock,
      @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerState,
      @NonNull Spinner spinnerDistrict,
      @NonNull TextInputLayout inputLayoutLocationName,
      @NonNull TextInputLayout inputLayoutGatewayName,
      @NonNull TextInputLayout inputLayoutBlock,
      @NonNull TextInputLayout inputLayoutRoom,
      @NonNull TextInputLayout inputLayoutDoor,
      @NonNull LinearLayout layoutMain) {
    this.rootView = rootView;
    this.editTextLocationName = editTextLocationName;
    this.cardConfirm = cardConfirm;
    this.cardSave = cardSave;
    this.imageBack = imageBack;
    this.checkBoxRoom = checkBoxRoom;
    this.textGatewayStatus = textGatewayStatus;
    this.editTextGatewayName = editTextGatewayName;
    this.editTextDoor = editTextDoor;
    this.editTextRoom = editTextRoom;
    this.editTextBlock = editTextBlock;
    this.spinnerCountry = spinnerCountry;
    this.spinnerState = spinnerState;
    this.spinnerDistrict = spinnerDistrict;
    this.inputLayoutLocationName = inputLayoutLocationName;
    this.inputLayoutGatewayName = inputLayoutGatewayName;
    this.inputLayoutBlock = inputLayoutBlock;
    this.inputLayoutRoom = inputLayoutRoom;
    this.inputLayoutDoor = inputLayoutDoor;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiafonBoxSmartEditBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_diafon_box_smart_edit, null, false));
  }

  @NonNull
  public static ActivityDiafonBoxSmartEditBinding bind(@NonNull View rootView) {
    return new ActivityDiafonBoxSmartEditBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.editTextLocationName),
        ViewBindings.findChildViewById(rootView, R.id.card_confirm),
        ViewBindings.findChildViewById(rootView, R.id.cardSave),
        ViewBindings.findChildViewById(rootView, R.id.imageBack),
        ViewBindings.findChildViewById(rootView, R.id.checkBoxRoom),
        ViewBindings.findChildViewById(rootView, R.id.textGatewayStatus),
        ViewBindings.findChildViewById(rootView, R.id.editTextGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.editTextDoor),
        ViewBindings.findChildViewById(rootView, R.id.editTextRoom),
        ViewBindings.findChildViewById(rootView, R.id.editTextBlock),
        ViewBindings.findChildViewById(rootView, R.id.spinnerCountry),
        ViewBindings.findChildViewById(rootView, R.id.spinnerState),
        ViewBindings.findChildViewById(rootView, R.id.spinnerDistrict),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutLocationName),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutGatewayName),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutBlock),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutRoom),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutDoor),
        ViewBindings.findChildViewById(rootView, R.id.layoutMain));
  }
}
