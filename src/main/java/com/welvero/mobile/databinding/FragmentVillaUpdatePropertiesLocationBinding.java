package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentVillaUpdatePropertiesLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextLocationName;

  @NonNull
  public final CardView cardDelete;

  @NonNull
  public final CardView cardConfirm;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final Spinner spinnerCountry;

  @NonNull
  public final Spinner spinnerState;

  @NonNull
  public final Spinner spinnerDistrict;

  @NonNull
  public final TextInputLayout textInputLayoutLocationName;

  public FragmentVillaUpdatePropertiesLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextLocationName,
      @NonNull CardView cardDelete,
      @NonNull CardView cardConfirm,
      @NonNull ImageView imageViewBack,
      @NonNull Spinner spinnerCountry,
      @NonNull Spinner spinnerState,
      @NonNull Spinner spinnerDistrict,
      @NonNull TextInputLayout textInputLayoutLocationName) {
    this.rootView = rootView;
    this.editTextLocationName = editTextLocationName;
    this.cardDelete = cardDelete;
    this.cardConfirm = cardConfirm;
    this.imageViewBack = imageViewBack;
    this.spinnerCountry = spinnerCountry;
    this.spinnerState = spinnerState;
    this.spinnerDistrict = spinnerDistrict;
    this.textInputLayoutLocationName = textInputLayoutLocationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVillaUpdatePropertiesLocationBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_villa_update_properties_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVillaUpdatePropertiesLocationBinding bind(@NonNull View rootView) {
    return new FragmentVillaUpdatePropertiesLocationBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.editTextLocationName),
        ViewBindings.findChildViewById(rootView, R.id.cardDelete),
        ViewBindings.findChildViewById(rootView, R.id.card_confirm),
        ViewBindings.findChildViewById(rootView, R.id.imageViewBack),
        ViewBindings.findChildViewById(rootView, R.id.spinnerCountry),
        ViewBindings.findChildViewById(rootView, R.id.spinnerState),
        ViewBindings.findChildViewById(rootView, R.id.spinnerDistrict),
        ViewBindings.findChildViewById(rootView, R.id.textInputLayoutLocationName));
  }
}
