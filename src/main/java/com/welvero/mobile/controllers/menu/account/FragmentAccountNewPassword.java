package com.welvero.mobile.controllers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentAccountNewPasswordBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

/*
Takes the new password twice; the change itself is confirmed with a verification code (pages 2 and 3), after which
the settings screen signs in with it.
 */
public class FragmentAccountNewPassword extends Fragment implements View.OnClickListener, ActivityAccountSettings.ActivityAccountListener
{
    public FragmentAccountNewPasswordBinding binding;
    public Activity activity;
    public ActivityAccountSettings settingsActivity;
    public Resources.Theme theme;
    public TypedValue typedValue;
    public boolean passwordVisible = false, confirmVisible = false;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        settingsActivity = (ActivityAccountSettings) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentAccountNewPasswordBinding.inflate(inflater, container, false);
        activity = requireActivity();
        theme = activity.getTheme();
        typedValue = new TypedValue();
        passwordVisible = confirmVisible = false;
        binding.passwordLayout.setEndIconOnClickListener(new NewPasswordToggleClick(this, 0));
        binding.confirmLayout.setEndIconOnClickListener(new NewPasswordToggleClick(this, 1));
        binding.saveButton.setOnClickListener(this);
        settingsActivity.currentFragment = this;
        return binding.getRoot();
    }

    @Override
    public final void onClick(View view)
    {
        MyUtils.getInstance().hideKeyboard(activity);
        String password = binding.passwordInput.getText().toString();
        binding.passwordLayout.setError(null);
        binding.confirmLayout.setError(null);

        if (password.length() < 8 || password.length() > 20)
            binding.passwordLayout.setError(getString(R.string.password_length));
        else if (!password.matches(MyUtils.getInstance().passwordPattern))
            binding.passwordLayout.setError(getString(R.string.password_rules));
        else if (!password.equals(binding.confirmInput.getText().toString()))
            binding.confirmLayout.setError(getString(R.string.password_mismatch));
        else
        {
            binding.saveButton.setClickable(false);
            binding.loadingIndicator.setVisibility(View.VISIBLE);
            settingsActivity.pendingValue = password;
            MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_ACCOUNT_CHANGE_PASSWORD.name();
            settingsActivity.showFragment(2);
        }
    }

    @Override
    public final void reloadValues(String message)
    {
        activity.runOnUiThread(new AccountActionRunnable(new RequestCallback(this), 0));
    }

    // The settings screen's answer to this page's request.
    public static final class RequestCallback
    {
        public final FragmentAccountNewPassword owner;

        public RequestCallback(FragmentAccountNewPassword owner)
        {
            this.owner = owner;
        }
    }
}
