/*
 * Handles taps on the two verification-method cards. Mode 0 picks SMS from the second card, and
 * any other mode picks email from the first. Each branch animates and disables the cards, stores
 * the chosen method's name on the MyUtils singleton, shows an indefinite loading snackbar and
 * calls resetVerificationState.
 */
package com.welvero.mobile.controllers.menu.account;

import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class VerificationOptionClick implements View.OnClickListener {
    public final int mode;
    public final FragmentAccountVerificationSelect select;

    public VerificationOptionClick(FragmentAccountVerificationSelect select, int mode) {
        this.mode = mode;
        this.select = select;
    }

    @Override
    public final void onClick(View view) {
        int action = mode;
        FragmentAccountVerificationSelect fragment = select;
        switch (action) {
            case 0:
                // The tapped card is passed first with the other card in the array, then made
                // unclickable.
                MyUtils.getInstance().animateAndDisable(fragment.binding.secondCard, new View[]{fragment.binding.firstCard}, 250, 1);
                fragment.binding.secondCard.setClickable(false);
                // The option is kept as the enum constant's name string, and in both branches it
                // is stored before resetVerificationState is called.
                MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                fragment.settingsActivity.showIndefiniteSnackbar(fragment.activity.getColor(R.color.loadingColor), fragment.requireContext().getString(R.string.loading_text));
                fragment.settingsActivity.resetVerificationState();
                break;
            default:
                MyUtils.getInstance().animateAndDisable(fragment.binding.firstCard, new View[]{fragment.binding.secondCard}, 250, 1);
                fragment.binding.firstCard.setClickable(false);
                fragment.settingsActivity.showIndefiniteSnackbar(fragment.activity.getColor(R.color.loadingColor), fragment.requireContext().getString(R.string.loading_text));
                MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                fragment.settingsActivity.resetVerificationState();
                break;
        }
    }
}
