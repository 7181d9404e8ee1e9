package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.R;

public final class FragmentAccountNewPasswordBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextInputLayout passwordLayout, confirmLayout;
    public final EditText passwordInput, confirmInput;
    public final ProgressBar loadingIndicator;
    public final FloatingActionButton saveButton;

    public FragmentAccountNewPasswordBinding(View root) {
        rootView = (LinearLayout) root;
        passwordLayout = root.findViewById(R.id.new_password_layout);
        confirmLayout = root.findViewById(R.id.confirm_password_layout);
        passwordInput = root.findViewById(R.id.new_password_input);
        confirmInput = root.findViewById(R.id.confirm_password_input);
        loadingIndicator = root.findViewById(R.id.loading_indicator);
        saveButton = root.findViewById(R.id.new_password_save);
    }

    public static FragmentAccountNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentAccountNewPasswordBinding(inflater.inflate(R.layout.fragment_account_new_password, parent, attachToParent));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
