/*
 * Offers two cards for choosing how a verification code is sent. The first card stores the email
 * option in the shared MyUtils singleton and the second stores the SMS option. Either card then
 * calls LoginActivity.resendMailCode, which presumably reads the stored option.
 */
package com.welvero.mobile.controllers.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.databinding.FragmentSelectVerificationBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

@SuppressWarnings({"unused", "deprecation", "RedundantSuppression"})
public class FragmentSelectVerification extends Fragment implements View.OnClickListener
{
    public LoginActivity login;
    public FragmentSelectVerificationBinding binding;

    public FragmentSelectVerification()
    {
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Captured before the view is created; the cast fails if any other activity hosts this
        // fragment.
        this.login = (LoginActivity) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState)
    {
        if (container != null)
        {
            // Empties the container so this layout replaces whatever it showed before.
            container.removeAllViews();
        }

        binding = FragmentSelectVerificationBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();

        binding.firstCard.setOnClickListener(this);
        binding.secondCard.setOnClickListener(this);

        return view;
    }

    @Override
    public void onDestroy()
    {
        called = true;
    }

    @Override
    public void onPause()
    {
        called = true;
    }

    @Override
    public void onResume()
    {
        called = true;
    }

    @Override
    public void onStart()
    {
        called = true;
    }

    @Override
    public void onClick(View view)
    {
        // The dim animation plays on any clicked view before the card is identified.
        view.startAnimation(MyUtils.getInstance().dimAnimation);

        if (view.getId() == binding.firstCard.getId())
        {
            MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
            this.login.resendMailCode();
        }
        else if (view.getId() == binding.secondCard.getId())
        {
            MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
            this.login.resendMailCode();
        }
    }
}
