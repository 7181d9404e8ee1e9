/*
 * Inflates fragment_vert_blocks and exposes its child views as typed public fields, with getRoot
 * returning the top ConstraintLayout. inflate checks sixteen child ids one after another, and any
 * that is absent ends the method with a NullPointerException naming it. The binding is then built
 * from the root plus fourteen of those children. The constructor copies several of them into alias
 * fields, so recyclerView, recyclerViewBlocks and blocksView, for example, are the same list as
 * listView. All fields are final and set in the constructor, so a binding built directly and one
 * built by inflate look the same.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class FragmentVertBlocksBinding implements ViewBinding {
  /**
   * Alias of rootView.
   */
  public final ConstraintLayout rootLayout;
  /**
   * All three alias listView.
   */
  public final RecyclerView recyclerView, recyclerViewBlocks, blocksView;
  /**
   * labelOne aliases tvButtonA, and labelTwo to labelFive alias tvLabelC to tvLabelF in that
   * order.
   */
  public final TextView labelOne, labelTwo, labelThree, labelFour, labelFive;
  /**
   * imageTwo aliases imageFour, while errorView and progressView both alias imageOne, so changing
   * the visibility or image through one of these also changes it for the other.
   */
  public final ImageView imageTwo, errorView, progressView;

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
  public final LinearLayout container;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final RecyclerView listView;

  /**
   * inflate fills this from the view found at R.id.labelB.
   */
  @NonNull
  public final TextView tvButtonA;

  @NonNull
  public final TextView tvLabelC;

  @NonNull
  public final TextView tvLabelD;

  @NonNull
  public final TextView tvLabelE;

  @NonNull
  public final TextView tvLabelF;

  /**
   * Parameter order, not type, decides which view lands in which field: the three ImageView and
   * five TextView parameters could be swapped without a compile error.
   */
  public FragmentVertBlocksBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final CardView cardOne, @NonNull final CardView cardTwo,
      @NonNull final CardView cardThree, @NonNull final CardView cardFour,
      @NonNull final ImageView imageOne, @NonNull final ImageView imageFour,
      @NonNull final ImageView imageThree, @NonNull final LinearLayout container,
      @NonNull final RecyclerView listView, @NonNull final TextView tvButtonA,
      @NonNull final TextView tvLabelC, @NonNull final TextView tvLabelD,
      @NonNull final TextView tvLabelE, @NonNull final TextView tvLabelF) {
    this.rootView = rootView;
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.imageOne = imageOne;
    this.imageFour = imageFour;
    this.imageThree = imageThree;
    this.container = container;
    this.listView = listView;
    this.tvButtonA = tvButtonA;
    this.tvLabelC = tvLabelC;
    this.tvLabelD = tvLabelD;
    this.tvLabelE = tvLabelE;
    this.tvLabelF = tvLabelF;
    this.rootLayout = rootView;
    this.recyclerView = this.recyclerViewBlocks = this.blocksView = listView;
    this.labelOne = tvButtonA;
    this.labelTwo = tvLabelC;
    this.labelThree = tvLabelD;
    this.labelFour = tvLabelE;
    this.labelFive = tvLabelF;
    this.imageTwo = imageFour;
    this.errorView = this.progressView = imageOne;

  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return this.rootView;
  }

  @NonNull
  public static FragmentVertBlocksBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // attachToParent is false: parent only provides layout parameters, and the caller attaches
    // getRoot() itself.
    final View root = inflater.inflate(R.layout.fragment_vert_blocks, parent, false);
    // Keeps the most recently requested id so the error path can report which view is missing.
    int viewId;
    // Any null lookup breaks out to the throw after this block; success leaves through the return
    // inside it.
    missingId: {
      viewId = R.id.cardOne;
      final CardView cardOne = ViewBindings.findChildViewById(root, viewId);
      if (cardOne == null) {
        break missingId;
      }
      // Ids here carry numeric suffixes (cardTwo2, cardThree3, cardFour2) that differ from the
      // field names; only this lookup order and the constructor call tie each id to its field.
      viewId = R.id.cardTwo2;
      final CardView cardTwo = ViewBindings.findChildViewById(root, viewId);
      if (cardTwo == null) {
        break missingId;
      }
      viewId = R.id.cardThree3;
      final CardView cardThree = ViewBindings.findChildViewById(root, viewId);
      if (cardThree == null) {
        break missingId;
      }
      viewId = R.id.cardFour2;
      final CardView cardFour = ViewBindings.findChildViewById(root, viewId);
      if (cardFour == null) {
        break missingId;
      }
      viewId = R.id.imageOne;
      final ImageView imageOne = ViewBindings.findChildViewById(root, viewId);
      if (imageOne == null) {
        break missingId;
      }
      viewId = R.id.imageFour;
      final ImageView imageFour = ViewBindings.findChildViewById(root, viewId);
      if (imageFour == null) {
        break missingId;
      }
      viewId = R.id.imageThree;
      final ImageView imageThree = ViewBindings.findChildViewById(root, viewId);
      if (imageThree == null) {
        break missingId;
      }
      // The LinearLayout at verificationContentLayout must be present, but it is not passed to the
      // constructor.
      viewId = R.id.verificationContentLayout;
      final LinearLayout parentE = ViewBindings.findChildViewById(root, viewId);
      if (parentE == null) {
        break missingId;
      }
      viewId = R.id.container3;
      final LinearLayout container = ViewBindings.findChildViewById(root, viewId);
      if (container == null) {
        break missingId;
      }
      // Fails with ClassCastException if the layout's root is not a ConstraintLayout.
      final ConstraintLayout rootView = (ConstraintLayout) root;
      viewId = R.id.listView;
      final RecyclerView listView = ViewBindings.findChildViewById(root, viewId);
      if (listView == null) {
        break missingId;
      }
      // Required like the others, though the TextView found here is not stored in the binding.
      viewId = R.id.textView2;
      final TextView textView = ViewBindings.findChildViewById(root, viewId);
      if (textView == null) {
        break missingId;
      }
      viewId = R.id.labelB;
      final TextView buttonA = ViewBindings.findChildViewById(root, viewId);
      if (buttonA == null) {
        break missingId;
      }
      viewId = R.id.labelC3;
      final TextView labelC = ViewBindings.findChildViewById(root, viewId);
      if (labelC == null) {
        break missingId;
      }
      viewId = R.id.labelD2;
      final TextView labelD = ViewBindings.findChildViewById(root, viewId);
      if (labelD == null) {
        break missingId;
      }
      viewId = R.id.labelE;
      final TextView labelE = ViewBindings.findChildViewById(root, viewId);
      if (labelE == null) {
        break missingId;
      }
      viewId = R.id.labelF;
      final TextView labelF = ViewBindings.findChildViewById(root, viewId);
      if (labelF == null) {
        break missingId;
      }
      // The view from R.id.labelB goes in as tvButtonA, and imageOne, imageFour, imageThree
      // precede container, matching the constructor's parameter order.
      return new FragmentVertBlocksBinding(rootView, cardOne, cardTwo, cardThree, cardFour, imageOne, imageFour, imageThree, container, listView, buttonA, labelC, labelD, labelE, labelF);
    }
    // Example: with R.id.labelE absent, viewId is still labelE and its resource name ends the
    // exception message.
    final String resourceName = root.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
