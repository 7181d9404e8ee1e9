/*
 * Inflates fragment_villa_devices and exposes its header, four cards, two lists and three labels
 * as final, non-null fields, with getRoot returning the ConstraintLayout root. inflate checks
 * thirteen child ids in a fixed order and builds the binding only if every one is found. Three of
 * them (fragmentAccountMainView25, verificationContentLayout and parentF) are required but not
 * stored. Unlike the neighbouring detail bindings, it has no alias or mutable fields, so a binding
 * from the constructor and one from inflate hold exactly the same references.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentVillaDevicesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardFour;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardThree;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final RecyclerView listOne;

  @NonNull
  public final RecyclerView listTwo;

  /**
   * Ten child views plus the root, all stored as given; the caller is responsible for passing them
   * in this positional order.
   */
  public FragmentVillaDevicesBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView headerText, @NonNull final CardView cardOne,
      @NonNull final CardView cardTwo, @NonNull final CardView cardThree,
      @NonNull final CardView cardFour, @NonNull final RecyclerView listOne,
      @NonNull final RecyclerView listTwo, @NonNull final TextView labelOne,
      @NonNull final TextView labelTwo, @NonNull final TextView labelThree) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.listOne = listOne;
    this.listTwo = listTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentVillaDevicesBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // attachToParent is false, so the returned root is not yet part of parent and must be added by
    // the caller.
    final View root = inflater.inflate(R.layout.fragment_villa_devices, parent, false);
    // Tracks the id being checked so the failure message can name it.
    int viewId;
    // A missing view breaks to the throw below; completing every lookup reaches the return
    // instead.
    missingId: {
      // The header comes from R.id.headerText2.
      viewId = R.id.headerText2;
      final TextView headerText = ViewBindings.findChildViewById(root, viewId);
      if (headerText == null) {
        break missingId;
      }
      viewId = R.id.cardOne;
      final CardView cardOne = ViewBindings.findChildViewById(root, viewId);
      if (cardOne == null) {
        break missingId;
      }
      viewId = R.id.cardTwo;
      final CardView cardTwo = ViewBindings.findChildViewById(root, viewId);
      if (cardTwo == null) {
        break missingId;
      }
      viewId = R.id.cardThree;
      final CardView cardThree = ViewBindings.findChildViewById(root, viewId);
      if (cardThree == null) {
        break missingId;
      }
      // cardFour is read from R.id.cardTwo2, while cardTwo comes from R.id.cardTwo.
      viewId = R.id.cardTwo2;
      final CardView cardFour = ViewBindings.findChildViewById(root, viewId);
      if (cardFour == null) {
        break missingId;
      }
      // Result discarded: this lookup only makes the view mandatory.
      viewId = R.id.fragmentAccountMainView25;
      if (ViewBindings.findChildViewById(root, viewId) == null) {
        break missingId;
      }
      // parentE and parentF below must both exist, yet neither is handed to the binding.
      viewId = R.id.verificationContentLayout;
      final LinearLayout parentE = ViewBindings.findChildViewById(root, viewId);
      if (parentE == null) {
        break missingId;
      }
      viewId = R.id.parentF;
      final LinearLayout parentF = ViewBindings.findChildViewById(root, viewId);
      if (parentF == null) {
        break missingId;
      }
      viewId = R.id.listOne;
      final RecyclerView listOne = ViewBindings.findChildViewById(root, viewId);
      if (listOne == null) {
        break missingId;
      }
      viewId = R.id.listTwo;
      final RecyclerView listTwo = ViewBindings.findChildViewById(root, viewId);
      if (listTwo == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      final ConstraintLayout rootView = (ConstraintLayout) root;
      viewId = R.id.labelA;
      final TextView labelA = ViewBindings.findChildViewById(root, viewId);
      if (labelA == null) {
        break missingId;
      }
      viewId = R.id.labelB;
      final TextView labelB = ViewBindings.findChildViewById(root, viewId);
      if (labelB == null) {
        break missingId;
      }
      viewId = R.id.labelC;
      final TextView labelC = ViewBindings.findChildViewById(root, viewId);
      if (labelC == null) {
        break missingId;
      }
      // labelA, labelB and labelC fill labelOne, labelTwo and labelThree in that order.
      return new FragmentVillaDevicesBinding(rootView, headerText, cardOne, cardTwo, cardThree, cardFour, listOne, listTwo, labelA, labelB, labelC);
    }
    // Example: an absent R.id.labelC leaves viewId at labelC, whose resource name ends the
    // message.
    final String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
