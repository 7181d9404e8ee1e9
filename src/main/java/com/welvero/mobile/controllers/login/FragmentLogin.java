package com.welvero.mobile.controllers.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentLoginBinding;
import com.welvero.mobile.utils.MyUtils;

// The Login screen: the choice of signing in or signing up.
public class FragmentLogin extends Fragment implements View.OnClickListener {
    public LoginActivity loginActivity;
    public FragmentLoginBinding binding;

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
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        binding = new FragmentLoginBinding((ConstraintLayout) view, view.findViewById(R.id.loginCard), view.findViewById(R.id.registerCard));
        binding.loginCard.setOnClickListener(this);
        binding.registerCard.setOnClickListener(this);
        return view;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(MyUtils.getInstance().dimAnimation);
        if (view.getId() == binding.loginCard.getId()) {
            loginActivity.showFragment(2);
        } else if (view.getId() == binding.registerCard.getId()) {
            loginActivity.showFragment(3);
        }
    }
}
