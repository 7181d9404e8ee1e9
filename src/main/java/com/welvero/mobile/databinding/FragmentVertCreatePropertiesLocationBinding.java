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

import com.google.android.material.textfield.TextInputLayout;

import com.welvero.mobile.R;

public final class FragmentVertCreatePropertiesLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText nameEditText;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final ImageView submitButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final View snackbarAnchor;

  public final View root;
  public final EditText locationNameInput, firstAdminInput, secondAdminInput;
  public final TextInputLayout locationNameLayout, firstAdminLayout, secondAdminLayout;

  public FragmentVertCreatePropertiesLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText nameEditText,
      @NonNull Spinner countrySpinner,
      @NonNull Spinner stateSpinner,
      @NonNull Spinner districtSpinner,
      @NonNull ImageView submitButton,
      @NonNull ImageView backButton,
      @NonNull View snackbarAnchor) {
    this.rootView = rootView;
    this.nameEditText = nameEditText;
    this.countrySpinner = countrySpinner;
    this.stateSpinner = stateSpinner;
    this.districtSpinner = districtSpinner;
    this.submitButton = submitButton;
    this.backButton = backButton;
    this.snackbarAnchor = snackbarAnchor;
    this.root = submitButton;
    this.locationNameInput = nameEditText;
    this.firstAdminInput = rootView.findViewById(R.id.firstAdminInput);
    this.secondAdminInput = rootView.findViewById(R.id.secondAdminInput);
    this.locationNameLayout = rootView.findViewById(R.id.locationNameLayout);
    this.firstAdminLayout = rootView.findViewById(R.id.firstAdminLayout);
    this.secondAdminLayout = rootView.findViewById(R.id.secondAdminLayout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVertCreatePropertiesLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vert_create_properties_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVertCreatePropertiesLocationBinding bind(@NonNull View rootView) {
    return new FragmentVertCreatePropertiesLocationBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.nameEditText),
        ViewBindings.findChildViewById(rootView, R.id.countrySpinner),
        ViewBindings.findChildViewById(rootView, R.id.stateSpinner),
        ViewBindings.findChildViewById(rootView, R.id.districtSpinner),
        ViewBindings.findChildViewById(rootView, R.id.submitButton),
        ViewBindings.findChildViewById(rootView, R.id.backButton),
        ViewBindings.findChildViewById(rootView, R.id.snackbarAnchor));
  }
}
