/*
 * Inflates the add/edit location layout, requires a FrameLayout child with the container id, and
 * returns a binding whose mainLayout, rootView and container fields all hold the inflated root.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityAddEditLocationBinding implements ViewBinding {
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  public ActivityAddEditLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
    this.mainLayout = rootView;

  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditLocationBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_add_edit_location, null, false);
    // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException rather than the missing-view message.
    ConstraintLayout container = (ConstraintLayout) rootView;
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      // The same root fills both constructor parameters; the FrameLayout found above is only
      // checked for presence.
      return new ActivityAddEditLocationBinding(container, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
