package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class FragmentAccountVerificationSendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstCard;

  @NonNull
  public final View secondCard;

  @NonNull
  public final EditText otpInput;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView countdownText;

  public final View resendView, sendButton;

  public final EditText codeInput;

  public FragmentAccountVerificationSendBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstCard,
      @NonNull View secondCard,
      @NonNull EditText otpInput,
      @NonNull TextView messageText,
      @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.otpInput = otpInput;
    this.messageText = messageText;
    this.countdownText = countdownText;
    this.resendView = firstCard;
    this.sendButton = secondCard;
    this.codeInput = otpInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountVerificationSendBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_account_verification_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountVerificationSendBinding bind(@NonNull View rootView) {
    return new FragmentAccountVerificationSendBinding((ConstraintLayout) rootView,
        ViewBindings.findChildViewById(rootView, R.id.firstCard),
        ViewBindings.findChildViewById(rootView, R.id.secondCard),
        ViewBindings.findChildViewById(rootView, R.id.otp_input),
        ViewBindings.findChildViewById(rootView, R.id.messageText),
        ViewBindings.findChildViewById(rootView, R.id.countdownText));
  }
}
