package com.welvero.mobile.controllers.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentLaunchBinding;

// The launch screen: after a moment it goes on with the saved session, or to the Login screen when there is none.
public class FragmentLaunch extends Fragment {
    public LoginActivity loginActivity;
    public FragmentLaunchBinding binding;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        loginActivity = (LoginActivity) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (container != null) {
            container.removeAllViews();
        }
        View view = inflater.inflate(R.layout.fragment_launch, container, false);
        binding = new FragmentLaunchBinding((ConstraintLayout) view, view.findViewById(R.id.surfaceView));
        new Handler(Looper.getMainLooper()).postDelayed(new VisibilityRunnable(this, 4), 1500);
        return view;
    }

    public final void continueLaunch() {
        String mail = loginActivity.preferences.getString("UserMail", "");
        if (mail.isEmpty()) {
            loginActivity.showFragment(1);
        } else {
            loginActivity.userMail = mail;
            loginActivity.password = loginActivity.preferences.getString("UserAccountPassword", "");
            loginActivity.requestAccountControl();
        }
    }
}
