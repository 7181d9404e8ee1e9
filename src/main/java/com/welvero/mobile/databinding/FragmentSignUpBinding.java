package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.hbb20.CountryCodePicker;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentSignUpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editTextName;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextPasswordConfirm;

  @NonNull
  public final EditText editTextSurname;

  @NonNull
  public final EditText editTextPhone;

  @NonNull
  public final TextInputLayout inputLayoutPassword;

  @NonNull
  public final TextInputLayout inputLayoutPasswordConfirm;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout layoutInputs;

  @NonNull
  public final ImageView imageViewBack;

  @NonNull
  public final CardView cardSignUp;

  @NonNull
  public final CheckBox checkBoxTerms;

  @NonNull
  public final LinearLayout layoutPasswordRules;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final TextInputLayout inputLayoutName;

  @NonNull
  public final TextInputLayout inputLayoutSurname;

  @NonNull
  public final TextInputLayout inputLayoutEmail;

  @NonNull
  public final CheckBox checkBoxRememberMe;

  @NonNull
  public final CountryCodePicker countryCodePicker;

  public FragmentSignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editTextName,
      @NonNull EditText editTextEmail,
      @NonNull EditText editTextPassword,
      @NonNull EditText editTextPasswordConfirm,
      @NonNull EditText editTextSurname,
      @NonNull EditText editTextPhone,
      @NonNull TextInputLayout inputLayoutPassword,
      @NonNull TextInputLayout inputLayoutPasswordConfirm,
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout layoutInputs,
      @NonNull ImageView imageViewBack,
      @NonNull CardView cardSignUp,
      @NonNull CheckBox checkBoxTerms,
      @NonNull LinearLayout layoutPasswordRules,
      @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutForm,
      @NonNull TextInputLayout inputLayoutName,
      @NonNull TextInputLayout inputLayoutSurname,
      @NonNull TextInputLayout inputLayoutEmail,
      @NonNull CheckBox checkBoxRememberMe,
      @NonNull CountryCodePicker countryCodePicker) {
    this.rootView = rootView;
    this.editTextName = editTextName;
    this.editTextEmail = editTextEmail;
    this.editTextPassword = editTextPassword;
    this.editTextPasswordConfirm = editTextPasswordConfirm;
    this.editTextSurname = editTextSurname;
    this.editTextPhone = editTextPhone;
    this.inputLayoutPassword = inputLayoutPassword;
    this.inputLayoutPasswordConfirm = inputLayoutPasswordConfirm;
    this.rootLayout = rootLayout;
    this.layoutInputs = layoutInputs;
    this.imageViewBack = imageViewBack;
    this.cardSignUp = cardSignUp;
    this.checkBoxTerms = checkBoxTerms;
    this.layoutPasswordRules = layoutPasswordRules;
    this.layoutTop = layoutTop;
    this.layoutForm = layoutForm;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutSurname = inputLayoutSurname;
    this.inputLayoutEmail = inputLayoutEmail;
    this.checkBoxRememberMe = checkBoxRememberMe;
    this.countryCodePicker = countryCodePicker;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpBinding bind(@NonNull View rootView) {
    return new FragmentSignUpBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.editTextName),
        ViewBindings.findChildViewById(rootView, R.id.editTextEmail),
        ViewBindings.findChildViewById(rootView, R.id.editTextPassword),
        ViewBindings.findChildViewById(rootView, R.id.editTextPasswordConfirm),
        ViewBindings.findChildViewById(rootView, R.id.editTextSurname),
        ViewBindings.findChildViewById(rootView, R.id.editTextPhone),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutPassword),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutPasswordConfirm),
        ViewBindings.findChildViewById(rootView, R.id.rootLayout),
        ViewBindings.findChildViewById(rootView, R.id.layoutInputs),
        ViewBindings.findChildViewById(rootView, R.id.imageViewBack),
        ViewBindings.findChildViewById(rootView, R.id.cardSignUp),
        ViewBindings.findChildViewById(rootView, R.id.checkBoxTerms),
        ViewBindings.findChildViewById(rootView, R.id.layoutPasswordRules),
        ViewBindings.findChildViewById(rootView, R.id.layoutTop),
        ViewBindings.findChildViewById(rootView, R.id.layoutForm),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutName),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutSurname),
        ViewBindings.findChildViewById(rootView, R.id.inputLayoutEmail),
        ViewBindings.findChildViewById(rootView, R.id.checkBoxRememberMe),
        ViewBindings.findChildViewById(rootView, R.id.countryCodePicker));
  }
}
