package com.welvero.mobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class MainHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView notificationButton;

  @NonNull
  public final TextView notificationBadge;

  @NonNull
  public final ImageView menuButton;

  private MainHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage,
      @NonNull ImageView notificationButton, @NonNull TextView notificationBadge, @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.notificationButton = notificationButton;
    this.notificationBadge = notificationBadge;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHeaderBinding bind(@NonNull View rootView) {
    int id = R.id.profileImage;
    ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
    if (profileImage != null) {
      id = R.id.notificationButton;
      ImageView notificationButton = ViewBindings.findChildViewById(rootView, id);
      if (notificationButton != null) {
        id = R.id.notificationBadge;
        TextView notificationBadge = ViewBindings.findChildViewById(rootView, id);
        if (notificationBadge != null) {
          id = R.id.menuButton;
          ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
          if (menuButton != null) {
            return new MainHeaderBinding((LinearLayout) rootView, profileImage, notificationButton, notificationBadge, menuButton);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
