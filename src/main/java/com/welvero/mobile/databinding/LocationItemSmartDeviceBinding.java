/*
 * Inflates location_item_smart_device and holds its root ConstraintLayout plus a required
 * RelativeLayout found under the id container2, exposing the root through getRoot.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LocationItemSmartDeviceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RelativeLayout container;

  public LocationItemSmartDeviceBinding(ConstraintLayout rootView, RelativeLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the caller must add getRoot() to a container; parent only
   * supplies layout parameters.
   */
  public static LocationItemSmartDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(R.layout.location_item_smart_device, parent, false);
    RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.container2);
    // A layout lacking container2 fails at once with a NullPointerException naming that id's
    // resource name, instead of yielding a binding with a null field.
    if (container == null) {
      String missingId = root.getResources().getResourceName(R.id.container2);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LocationItemSmartDeviceBinding((ConstraintLayout) root, container);
  }
}
