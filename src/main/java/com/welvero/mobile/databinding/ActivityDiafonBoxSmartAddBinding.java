package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityDiafonBoxSmartAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText locationNameEditText;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final CheckBox apartmentCheckBox;

  @NonNull
  public final EditText roomNumEditText;

  @NonNull
  public final EditText blockEditText;

  @NonNull
  public final EditText doorNumEditText;

  @NonNull
  public final TextInputLayout locationNameInputLayout;

  @NonNull
  public final EditText gatewayNameEditText;

  @NonNull
  public final TextInputLayout gatewayNameInputLayout;

  @NonNull
  public final TextInputLayout roomNumInputLayout;

  @NonNull
  public final TextInputLayout blockInputLayout;

  @NonNull
  public final TextInputLayout doorNumInputLayout;

  @NonNull
  public final LinearLayout mainLayout;

  public ActivityDiafonBoxSmartAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText locationNameEditText,
      @NonNull Spinner countrySpinner,
      @NonNull Spinner stateSpinner,
      @NonNull Spinner districtSpinner,
      @NonNull ImageView addButton,
      @NonNull ImageView backButton,
      @NonNull CheckBox apartmentCheckBox,
      @NonNull EditText roomNumEditText,
      @NonNull EditText blockEditText,
      @NonNull EditText doorNumEditText,
      @NonNull TextInputLayout locationNameInputLayout,
      @NonNull EditText gatewayNameEditText,
      @NonNull TextInputLayout gatewayNameInputLayout,
      @NonNull TextInputLayout roomNumInputLayout,
      @NonNull TextInputLayout blockInputLayout,
      @NonNull TextInputLayout doorNumInputLayout,
      @NonNull LinearLayout mainLayout) {
    this.rootView = rootView;
    this.locationNameEditText = locationNameEditText;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
    this.districtSpinner = districtSpinner;
    this.addButton = addButton;
    this.backButton = backButton;
    this.apartmentCheckBox = apartmentCheckBox;
    this.roomNumEditText = roomNumEditText;
    this.blockEditText = blockEditText;
    this.doorNumEditText = doorNumEditText;
    this.locationNameInputLayout = locationNameInputLayout;
    this.gatewayNameEditText = gatewayNameEditText;
    this.gatewayNameInputLayout = gatewayNameInputLayout;
    this.roomNumInputLayout = roomNumInputLayout;
    this.blockInputLayout = blockInputLayout;
    this.doorNumInputLayout = doorNumInputLayout;
    this.mainLayout = mainLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiafonBoxSmartAddBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_diafon_box_smart_add, null, false));
  }

  @NonNull
  public static ActivityDiafonBoxSmartAddBinding bind(@NonNull View rootView) {
    return new ActivityDiafonBoxSmartAddBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.locationNameEditText),
        ViewBindings.findChildViewById(rootView, R.id.countrySpinner),
        ViewBindings.findChildViewById(rootView, R.id.stateSpinner),
        ViewBindings.findChildViewById(rootView, R.id.districtSpinner),
        ViewBindings.findChildViewById(rootView, R.id.addButton),
        ViewBindings.findChildViewById(rootView, R.id.backButton),
        ViewBindings.findChildViewById(rootView, R.id.apartmentCheckBox),
        ViewBindings.findChildViewById(rootView, R.id.roomNumEditText),
        ViewBindings.findChildViewById(rootView, R.id.blockEditText),
        ViewBindings.findChildViewById(rootView, R.id.doorNumEditText),
        ViewBindings.findChildViewById(rootView, R.id.locationNameInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.gatewayNameEditText),
        ViewBindings.findChildViewById(rootView, R.id.gatewayNameInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.roomNumInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.blockInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.doorNumInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.mainLayout));
  }
}
