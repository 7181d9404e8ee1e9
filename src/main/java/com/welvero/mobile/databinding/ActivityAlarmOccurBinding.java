/*
 * Inflates the alarm screen layout, finds its container, image and recycler view in that order,
 * and builds a binding that keeps the root under both the private rootView and the public
 * rootLayout. A missing child ends in NullPointerException naming it.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityAlarmOccurBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Parameter order differs from field order: container comes last here, while image and
   * recyclerView precede it.
   */
  public ActivityAlarmOccurBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.rootLayout = rootView;
    this.container = container;
    this.image = image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each nested check runs only if the one before it succeeded, so the first absent view stops the
   * search and its id is the one reported.
   */
  public static ActivityAlarmOccurBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_alarm_occur, null, false);
    int id = R.id.container;
    ConstraintLayout container = ViewBindings.findChildViewById(root, id);
    if (container != null) {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(root, id);
      if (image != null) {
        id = R.id.recyclerView;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
        if (recyclerView != null) {
          return new ActivityAlarmOccurBinding((ConstraintLayout) root, image, recyclerView, container);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
