/*
 * Shows two verification choices as cards on the account settings activity and registers itself as
 * that activity's current fragment when its view is created. Each card gets a
 * VerificationOptionClick with its own code: 0 for the second card and 1 for the first.
 * reloadValues forwards messages from response handling to a UI-thread task, and tearing down the
 * view makes both cards clickable again.
 */
package com.welvero.mobile.controllers.menu.account;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.Application;
import com.welvero.mobile.databinding.FragmentAccountVerificationSelectBinding;

public class FragmentAccountVerificationSelect extends Fragment implements ActivityAccountSettings.ActivityAccountListener
{
    public FragmentAccountVerificationSelectBinding binding;
    public Activity activity;
    public ActivityAccountSettings settingsActivity;

    @Override
    public final void onAttach(Context context)
    {
        super.onAttach(context);
        // The host must be ActivityAccountSettings, or this cast throws ClassCastException.
        settingsActivity = (ActivityAccountSettings) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentAccountVerificationSelectBinding.inflate(inflater, container, false);
        activity = requireActivity()!=null? requireActivity():Application.instance.currentActivity;
        binding.secondCard.setOnClickListener(new VerificationOptionClick(this, 0));
        binding.firstCard.setOnClickListener(new VerificationOptionClick(this, 1));
        // Registering here is what lets response runnables reach this fragment through
        // currentFragment and call reloadValues on it.
        settingsActivity.currentFragment = this;
        return binding.getRoot();
    }

    @Override
    public final void reloadValues(String message)
    {
        // Messages such as INITIAL_VALUES or ENABLE_BUTTONS can come from any thread and are
        // applied on the UI thread by a task with code 11.
        activity.runOnUiThread(new androidx.core.content.res.UiTask(11, this, message));
    }

    @Override
    public final void onDestroyView()
    {
        // flags the base lifecycle callback as called
        called = true;
        binding.firstCard.setClickable(true);
        binding.secondCard.setClickable(true);
    }

    @Override
    public final void onDetach()
    {
        // flags the base lifecycle callback as called
        called = true;
    }
}
