package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class AdminLocationDeviceAdapterBinding implements ViewBinding {
  public final CardView root, rootLayout;
  public final EditText nameInput, editText;
  public final ImageView deviceIcon, deleteButton;
  public final ConstraintLayout detailLayout;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText deviceNameInput;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView label;

  public AdminLocationDeviceAdapterBinding(@NonNull CardView rootView,
      @NonNull EditText deviceNameInput, @NonNull ImageView editIcon,
      @NonNull ImageView deleteIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.deviceNameInput = deviceNameInput;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.contentLayout = contentLayout;
    this.label = label;
    this.root = this.rootLayout = rootView;
    this.nameInput = this.editText = deviceNameInput;
    this.deviceIcon = deleteIcon;
    this.deleteButton = editIcon;
    this.detailLayout = contentLayout;
  }

  @NonNull
  public static AdminLocationDeviceAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.admin_location_device_adapter, parent, false);
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.device_name_input;
      EditText deviceNameInput = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameInput == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AdminLocationDeviceAdapterBinding(cardView, deviceNameInput, editIcon,
          deleteIcon, contentLayout, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }
}
