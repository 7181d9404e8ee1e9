package com.welvero.mobile.controllers.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

// Shown after a sign-up: the account is created and the user goes on to sign in with it.
public class FragmentCreatedAccount extends Fragment implements View.OnClickListener {
    public LoginActivity loginActivity;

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
        View view = inflater.inflate(R.layout.fragment_created_account, container, false);
        view.findViewById(R.id.signInCard).setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        loginActivity.showFragment(2);
    }
}
