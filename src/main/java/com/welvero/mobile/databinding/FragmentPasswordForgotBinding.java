package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentPasswordForgotBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText passwordConfirmEditText;

  @NonNull
  public final View submitCard;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final TextInputLayout passwordConfirmInputLayout;

  @NonNull
  public final LinearLayout passwordRulesLayout;

  @NonNull
  public final LinearLayout headerLayout;

  public FragmentPasswordForgotBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout rootLayout,
      @NonNull EditText passwordEditText,
      @NonNull EditText passwordConfirmEditText,
      @NonNull View submitCard,
      @NonNull ImageView backImage,
      @NonNull TextInputLayout passwordInputLayout,
      @NonNull TextInputLayout passwordConfirmInputLayout,
      @NonNull LinearLayout passwordRulesLayout,
      @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.passwordEditText = passwordEditText;
    this.passwordConfirmEditText = passwordConfirmEditText;
    this.submitCard = submitCard;
    this.backImage = backImage;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordConfirmInputLayout = passwordConfirmInputLayout;
    this.passwordRulesLayout = passwordRulesLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordForgotBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_password_forgot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordForgotBinding bind(@NonNull View rootView) {
    return new FragmentPasswordForgotBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.findChildViewById(rootView, R.id.passwordEditText),
        ViewBindings.findChildViewById(rootView, R.id.passwordConfirmEditText),
        ViewBindings.findChildViewById(rootView, R.id.submitCard),
        ViewBindings.findChildViewById(rootView, R.id.backImage),
        ViewBindings.findChildViewById(rootView, R.id.passwordInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.passwordConfirmInputLayout),
        ViewBindings.findChildViewById(rootView, R.id.passwordRulesLayout),
        ViewBindings.findChildViewById(rootView, R.id.headerLayout));
  }
}
