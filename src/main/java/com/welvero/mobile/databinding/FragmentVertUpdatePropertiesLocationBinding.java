package com.welvero.mobile.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentVertUpdatePropertiesLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView deleteButton;

  @NonNull
  public final CardView leaveButton;

  @NonNull
  public final CardView saveButton;

  @NonNull
  public final EditText admin2Email;

  @NonNull
  public final EditText admin3Email;

  @NonNull
  public final EditText locationName;

  @NonNull
  public final ImageView admin2AcceptIcon;

  @NonNull
  public final ImageView admin3AcceptIcon;

  @NonNull
  public final ImageView exitButton;

  @NonNull
  public final ConstraintLayout snackbarAnchor;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final Spinner districtSpinner;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextInputLayout admin2Layout;

  @NonNull
  public final TextInputLayout admin3Layout;

  @NonNull
  public final TextInputLayout nameLayout;

  public FragmentVertUpdatePropertiesLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView deleteButton, @NonNull CardView leaveButton, @NonNull CardView saveButton,
      @NonNull EditText admin2Email, @NonNull EditText admin3Email, @NonNull EditText locationName,
      @NonNull ImageView admin2AcceptIcon, @NonNull ImageView admin3AcceptIcon,
      @NonNull ImageView exitButton, @NonNull ConstraintLayout snackbarAnchor,
      @NonNull Spinner countrySpinner, @NonNull Spinner districtSpinner, @NonNull Spinner stateSpinner,
      @NonNull TextInputLayout admin2Layout, @NonNull TextInputLayout admin3Layout,
      @NonNull TextInputLayout nameLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.leaveButton = leaveButton;
    this.saveButton = saveButton;
    this.admin2Email = admin2Email;
    this.admin3Email = admin3Email;
    this.locationName = locationName;
    this.admin2AcceptIcon = admin2AcceptIcon;
    this.admin3AcceptIcon = admin3AcceptIcon;
    this.exitButton = exitButton;
    this.snackbarAnchor = snackbarAnchor;
    this.countrySpinner = countrySpinner;
    this.districtSpinner = districtSpinner;
    this.stateSpinner = stateSpinner;
    this.admin2Layout = admin2Layout;
    this.admin3Layout = admin3Layout;
    this.nameLayout = nameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
