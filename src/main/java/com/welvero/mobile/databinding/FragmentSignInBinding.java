package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentSignInBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextView textForgotPassword;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final CardView cardSignIn;

  @NonNull
  public final CardView cardPassword;

  @NonNull
  public final CheckBox checkboxNotifications;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  public FragmentSignInBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword,
      @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextView textForgotPassword,
      @NonNull ImageView imageBack,
      @NonNull CardView cardSignIn,
      @NonNull CardView cardPassword,
      @NonNull CheckBox checkboxNotifications,
      @NonNull TextInputLayout inputLayoutEmail) {
    this.rootView = rootView;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.inputLayoutPassword = inputLayoutPassword;
    this.textForgotPassword = textForgotPassword;
    this.imageBack = imageBack;
    this.cardSignIn = cardSignIn;
    this.cardPassword = cardPassword;
    this.checkboxNotifications = checkboxNotifications;
    this.inputLayoutEmail = inputLayoutEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInBinding bind(@NonNull View rootView) {
    return new FragmentSignInBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.editTextEmail),
        ViewBindings.findChildViewById(rootView, R.id.editTextPassword),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutPassword),
        ViewBindings.findChildViewById(rootView, R.id.textForgotPassword),
        ViewBindings.findChildViewById(rootView, R.id.imageBack),
        ViewBindings.findChildViewById(rootView, R.id.cardSignIn),
        ViewBindings.findChildViewById(rootView, R.id.cardPassword),
        ViewBindings.findChildViewById(rootView, R.id.checkboxNotifications),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutEmail));
  }
}
