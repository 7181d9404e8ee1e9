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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class AdminLocationRoomAdapterBinding implements ViewBinding {
  public final EditText editText;

  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText roomNameInput;

  public AdminLocationRoomAdapterBinding(@NonNull CardView rootView,
      @NonNull EditText roomNameInput, @NonNull ImageView editIcon, @NonNull ImageView deleteIcon,
      @NonNull TextInputLayout inputLayout, @NonNull TextView label) {
    this.rootView = rootView;
    this.roomNameInput = roomNameInput;
    this.editIcon = editIcon;
    this.deleteIcon = deleteIcon;
    this.inputLayout = inputLayout;
    this.label = label;
    this.editText = roomNameInput;

  }

  @NonNull
  public static AdminLocationRoomAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.admin_location_room_adapter, parent, false);
    int id;
    missingId: {
      CardView cardView = (CardView) rootView;

      id = R.id.room_name_input;
      EditText roomNameInput = ViewBindings.findChildViewById(rootView, id);
      if (roomNameInput == null) {
        break missingId;
      }

      id = R.id.edit_icon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.inputLayout2;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new AdminLocationRoomAdapterBinding(cardView, roomNameInput, editIcon,
          deleteIcon, inputLayout, label);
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
