package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentLocationUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View buttonAdd;

  @NonNull
  public final View buttonEdit;

  @NonNull
  public final View buttonDismiss;

  @NonNull
  public final View buttonRequests;

  @NonNull
  public final RecyclerView usersRecycler;

  @NonNull
  public final RecyclerView catalogRecycler;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView backgroundText;

  @NonNull
  public final View adminLabel;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView inputField;

  @NonNull
  public final View firstCard;

  @NonNull
  public final View secondCard;

  public FragmentLocationUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull View buttonAdd,
      @NonNull View buttonEdit,
      @NonNull View buttonDismiss,
      @NonNull View buttonRequests,
      @NonNull RecyclerView usersRecycler,
      @NonNull RecyclerView catalogRecycler,
      @NonNull TextView locationName,
      @NonNull TextView backgroundText,
      @NonNull View adminLabel,
      @NonNull CardView card,
      @NonNull TextView titleText,
      @NonNull CardView cardContainer,
      @NonNull LinearLayout rootLayout,
      @NonNull TextView inputField,
      @NonNull View firstCard,
      @NonNull View secondCard) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonEdit = buttonEdit;
    this.buttonDismiss = buttonDismiss;
    this.buttonRequests = buttonRequests;
    this.usersRecycler = usersRecycler;
    this.catalogRecycler = catalogRecycler;
    this.locationName = locationName;
    this.backgroundText = backgroundText;
    this.adminLabel = adminLabel;
    this.card = card;
    this.titleText = titleText;
    this.cardContainer = cardContainer;
    this.rootLayout = rootLayout;
    this.inputField = inputField;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationUsersBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_location_users, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationUsersBinding bind(@NonNull View rootView) {
    return new FragmentLocationUsersBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.buttonAdd),
        ViewBindings.findChildViewById(rootView, R.id.buttonEdit),
        ViewBindings.findChildViewById(rootView, R.id.buttonDismiss),
        ViewBindings.findChildViewById(rootView, R.id.buttonRequests),
        ViewBindings.findChildViewById(rootView, R.id.usersRecycler),
        ViewBindings.findChildViewById(rootView, R.id.catalogRecycler),
        ViewBindings.findChildViewById(rootView, R.id.locationName),
        ViewBindings.findChildViewById(rootView, R.id.backgroundText),
        ViewBindings.findChildViewById(rootView, R.id.adminLabel),
        ViewBindings.findChildViewById(rootView, R.id.card),
        ViewBindings.findChildViewById(rootView, R.id.title_text),
        ViewBindings.findChildViewById(rootView, R.id.cardContainer),
        ViewBindings.findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.findChildViewById(rootView, R.id.inputField),
        ViewBindings.findChildViewById(rootView, R.id.firstCard),
        ViewBindings.findChildViewById(rootView, R.id.secondCard));
  }
}
