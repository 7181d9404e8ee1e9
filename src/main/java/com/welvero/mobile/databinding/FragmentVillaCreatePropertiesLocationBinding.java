package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentVillaCreatePropertiesLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText councilName;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final ImageView previewButton;

  @NonNull
  public final ImageView saveButton;

  public FragmentVillaCreatePropertiesLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText councilName,
      @NonNull Spinner countrySpinner,
      @NonNull Spinner stateSpinner,
      @NonNull Spinner districtSpinner,
      @NonNull ImageView previewButton,
      @NonNull ImageView saveButton) {
    this.rootView = rootView;
    this.councilName = councilName;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
    this.districtSpinner = districtSpinner;
    this.previewButton = previewButton;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVillaCreatePropertiesLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_villa_create_properties_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVillaCreatePropertiesLocationBinding bind(@NonNull View rootView) {
    return new FragmentVillaCreatePropertiesLocationBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.councilName),
        ViewBindings.findChildViewById(rootView, R.id.countrySpinner),
        ViewBindings.findChildViewById(rootView, R.id.stateSpinner),
        ViewBindings.findChildViewById(rootView, R.id.districtSpinner),
        ViewBindings.findChildViewById(rootView, R.id.previewButton),
        ViewBindings.findChildViewById(rootView, R.id.saveButton));
  }
}
