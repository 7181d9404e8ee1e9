package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.R;

public final class ActivityIncomingCallBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton acceptButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FloatingActionButton declineButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  // Views the call screens reach under these names.
  public final android.view.View cardView;
  public final android.view.View chronometer;
  public final android.widget.TextView speakerIcon;

  public ActivityIncomingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton acceptButton, @NonNull FloatingActionButton declineButton,
      @NonNull ImageView avatarImage, @NonNull ProgressBar progressBar,
      @NonNull TextView nameText, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.declineButton = declineButton;
    this.avatarImage = avatarImage;
    this.progressBar = progressBar;
    this.nameText = nameText;
    this.statusText = statusText;
    this.cardView = rootView.findViewById(R.id.cardView);
    this.chronometer = rootView.findViewById(R.id.chronometer);
    this.speakerIcon = rootView.findViewById(R.id.speakerIcon);
  }

  @NonNull
  public static ActivityIncomingCallBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_incoming_call, null, false);
    int id;
    missingId: {
      id = R.id.accept_button;
      FloatingActionButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.decline_button;
      FloatingActionButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image_cancel;
      ImageView imageCancel = ViewBindings.findChildViewById(rootView, id);
      if (imageCancel == null) {
        break missingId;
      }

      id = R.id.image_ibox;
      LinearLayout imageIbox = ViewBindings.findChildViewById(rootView, id);
      if (imageIbox == null) {
        break missingId;
      }

      id = R.id.leftLayout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new ActivityIncomingCallBinding((ConstraintLayout) rootView, acceptButton,
          declineButton, avatarImage, progressBar, nameText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
