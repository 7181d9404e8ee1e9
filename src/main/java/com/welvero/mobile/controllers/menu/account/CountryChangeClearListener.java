/*
 * Empties the account fragment's phone input each time the country code picker reports a selected
 * country, dropping any number typed before the change.
 */
package com.welvero.mobile.controllers.menu.account;

import com.hbb20.CountryCodePicker;

public final class CountryChangeClearListener implements CountryCodePicker.OnCountryChangeListener {
    public final FragmentAccountMain accountMain;

    public CountryChangeClearListener(FragmentAccountMain accountMain) {
        this.accountMain = accountMain;
    }

    @Override
    public final void onCountrySelected() {
        accountMain.phoneInput.setText("");
    }
}
