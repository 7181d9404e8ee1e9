/*
 * Inflates the admin locations layout, looks up the back image and the recycler view in that
 * order, and returns a binding over them or throws NullPointerException naming the first one
 * missing.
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

public final class ActivityAdminLocationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  public ActivityAdminLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    // back and image receive the same argument, so both fields point to the one view found under
    // the back id.
    this.back = image;
    this.image = image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityAdminLocationsBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_admin_locations, null, false);
    int id = R.id.back;
    ImageView back = ViewBindings.findChildViewById(root, id);
    if (back != null) {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(root, id);
      if (recyclerView != null) {
        return new ActivityAdminLocationsBinding((ConstraintLayout) root, back, recyclerView);
      }
    }
    // Reached when either lookup returns null; id still holds the id of the failed lookup, for
    // example the recyclerView id when back was found but the list was not.
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
