/*
 * Inflates fragment_vert_site_guards_detail and holds its root, two cards, a list and a label as
 * final fields, with guardsRecycler as a second name for the list. The seven required children are
 * looked up in order, and the first one missing aborts inflation with a NullPointerException that
 * names its resource. On success inflate fills bottomBar and footer after the constructor returns.
 * Code that builds the binding directly must set those two fields itself or find them null.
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

public final class FragmentVertSiteGuardsDetailBinding implements ViewBinding {
  public final ConstraintLayout rootLayout;
  /**
   * Same RecyclerView object as recyclerView.
   */
  public final RecyclerView guardsRecycler;
  /**
   * Filled by inflate from verificationContentLayout; stays null when only the constructor is
   * used.
   */
  public LinearLayout bottomBar;
  /**
   * Filled by inflate with the cardViewLabel card, separate from cardOne and cardTwo.
   */
  public CardView footer;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardOne;

  @NonNull
  public final CardView cardTwo;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentVertSiteGuardsDetailBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView cardOne, @NonNull final CardView cardTwo,
      @NonNull final RecyclerView recyclerView, @NonNull final TextView label) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.recyclerView = recyclerView;
    this.label = label;
    this.rootLayout = rootView;
    this.guardsRecycler = recyclerView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentVertSiteGuardsDetailBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Inflated without attaching to parent; parent supplies layout parameters only.
    final View root = inflater.inflate(R.layout.fragment_vert_site_guards_detail, parent, false);
    int viewId;
    // Each null lookup leaves this labeled block early, reaching the exception with viewId set to
    // the failing id.
    missingId: {
      viewId = R.id.cardOne;
      final CardView cardOne = ViewBindings.findChildViewById(root, viewId);
      if (cardOne == null) {
        break missingId;
      }
      // cardTwo is read from R.id.cardFour.
      viewId = R.id.cardFour;
      final CardView cardTwo = ViewBindings.findChildViewById(root, viewId);
      if (cardTwo == null) {
        break missingId;
      }
      viewId = R.id.cardViewLabel;
      final CardView cardViewLabel = ViewBindings.findChildViewById(root, viewId);
      if (cardViewLabel == null) {
        break missingId;
      }
      viewId = R.id.verificationContentLayout;
      final LinearLayout parentE = ViewBindings.findChildViewById(root, viewId);
      if (parentE == null) {
        break missingId;
      }
      // Unlike the doors detail binding, the list here is looked up by R.id.recyclerView.
      viewId = R.id.recyclerView;
      final RecyclerView recyclerView = ViewBindings.findChildViewById(root, viewId);
      if (recyclerView == null) {
        break missingId;
      }
      // A root of any other type fails here with ClassCastException.
      final ConstraintLayout rootView = (ConstraintLayout) root;
      viewId = R.id.labelB;
      final TextView label = ViewBindings.findChildViewById(root, viewId);
      if (label == null) {
        break missingId;
      }
      // Required for inflation to succeed, though the TextView is not kept.
      viewId = R.id.labelD;
      final TextView labelD = ViewBindings.findChildViewById(root, viewId);
      if (labelD == null) {
        break missingId;
      }
      FragmentVertSiteGuardsDetailBinding binding = new FragmentVertSiteGuardsDetailBinding(rootView, cardOne, cardTwo, recyclerView, label);
      binding.bottomBar = parentE;
      binding.footer = cardViewLabel;
      return binding;
    }
    // Example: if R.id.cardViewLabel is absent, the message reports that id's full resource name.
    final String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
