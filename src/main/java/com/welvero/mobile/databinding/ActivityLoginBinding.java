package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout rootLayout) {
    this.root = rootView;
    this.container = container;
    this.rootLayout = rootLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ActivityLoginBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.activity_login, null, false);
    int id = R.id.container;
    FrameLayout container = ViewBindings.findChildViewById(root, id);
    if (container != null) {
      return new ActivityLoginBinding((ConstraintLayout) root, container, (ConstraintLayout) root);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
}
