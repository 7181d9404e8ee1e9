package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivitySettingsAccountBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivitySettingsAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySettingsAccountBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_settings_account, null, false);
    int id = R.id.avatarImage;
    ImageView avatarImage = ViewBindings.findChildViewById(root, id);
    if (avatarImage != null) {
      return new ActivitySettingsAccountBinding((ConstraintLayout) root, avatarImage, (ConstraintLayout) root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
