/*
 * Copies each check-state change of a compound button into the account fragment's infoMail flag,
 * so the flag always matches the latest toggle.
 */
package com.welvero.mobile.controllers.menu.account;

import android.widget.CompoundButton;

public final class AccountCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final FragmentAccountMain accountMain;

    public AccountCheckListener(FragmentAccountMain accountMain) {
        this.accountMain = accountMain;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        accountMain.infoMail = isChecked;
    }
}
