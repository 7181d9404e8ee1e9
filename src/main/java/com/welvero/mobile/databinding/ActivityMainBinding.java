package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MainHeaderBinding header;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView deviceStatusIcon;

  @NonNull
  public final TextView deviceStatusText;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout locationsTab;

  @NonNull
  public final LinearLayout callsTab;

  @NonNull
  public final TextView callBadge;

  @NonNull
  public final LinearLayout galleryTab;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull MainHeaderBinding header,
      @NonNull TextView userNameText, @NonNull LinearLayout loadingLayout,
      @NonNull LinearLayout emptyLayout, @NonNull LinearLayout contentLayout,
      @NonNull ImageView deviceStatusIcon, @NonNull TextView deviceStatusText,
      @NonNull FrameLayout container, @NonNull LinearLayout locationsTab,
      @NonNull LinearLayout callsTab, @NonNull TextView callBadge, @NonNull LinearLayout galleryTab) {
    this.rootView = rootView;
    this.header = header;
    this.userNameText = userNameText;
    this.loadingLayout = loadingLayout;
    this.emptyLayout = emptyLayout;
    this.contentLayout = contentLayout;
    this.deviceStatusIcon = deviceStatusIcon;
    this.deviceStatusText = deviceStatusText;
    this.container = container;
    this.locationsTab = locationsTab;
    this.callsTab = callsTab;
    this.callBadge = callBadge;
    this.galleryTab = galleryTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.header, R.id.userNameText, R.id.loadingLayout, R.id.emptyLayout, R.id.contentLayout,
        R.id.deviceStatusIcon, R.id.deviceStatusText, R.id.container, R.id.locationsTab, R.id.callsTab,
        R.id.callBadge, R.id.galleryTab};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    return new ActivityMainBinding((ConstraintLayout) rootView, MainHeaderBinding.bind(views[0]),
        (TextView) views[1], (LinearLayout) views[2], (LinearLayout) views[3], (LinearLayout) views[4],
        (ImageView) views[5], (TextView) views[6], (FrameLayout) views[7], (LinearLayout) views[8],
        (LinearLayout) views[9], (TextView) views[10], (LinearLayout) views[11]);
  }
}
