package com.welvero.mobile.interfaces;

import com.welvero.mobile.models.account.DeleteAccountResultModel;

public interface AccountListener {
    void onAccountUpdated(boolean success);

    void onPhoneRemoved(boolean success);

    void onSignErrorsCleared(boolean success);

    void onAccountDeleted(DeleteAccountResultModel result);

    void onVerificationResult(String result);

    void onPhoneVerifyResult(String result);
}
