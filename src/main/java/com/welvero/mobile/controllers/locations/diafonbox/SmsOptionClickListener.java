/*
 * Handles a tap on the SMS choice of an OTP verification dialog for the screen picked by the mode
 * number. The tapped card is always animated against its sibling. If the phone was found verified
 * when the listener was built, and the screen's one-shot flag is still set, the flag is cleared,
 * the status line hidden, the message view set to the sending text, and an OTP request sent with
 * the SMS option stored on the shared MyUtils instance. Otherwise the screen shows a
 * phone-not-verified warning and posts a delayed handler message.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.welvero.mobile.controllers.locations.vert.ActivityUpdateVertLocation;
import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

public final class SmsOptionClickListener implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final CardView card;
    public final CardView otherCard;
    /**
     * Captured once at construction, so a phone verified after the dialog opened is not seen until
     * a new listener is built.
     */
    public final boolean verifiedFlag;
    /**
     * Receives the sending text; it is separate from the screen's own statusText, which is hidden
     * on success.
     */
    public final TextView statusView;
    public final int mode;

    public SmsOptionClickListener(AppCompatActivity activity, CardView card, CardView otherCard, boolean verifiedFlag, TextView statusView, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.card = card;
        this.otherCard = otherCard;
        this.verifiedFlag = verifiedFlag;
        this.statusView = statusView;
    }

    @Override
    public final void onClick(View view) {
        // Modes map to screens as in EmailOptionClickListener: 0 ActivityDiafonBoxEditRoom, 1
        // ActivityDiafonBoxSmartEdit, 2 ActivityUpdateVertLocation, any other value
        // ActivityUpdateVillaLocation; a mismatched activity throws ClassCastException at the
        // cast.
        switch (mode) {
            case 0: {
                int index = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                ActivityDiafonBoxEditRoom room = (ActivityDiafonBoxEditRoom) activity;
                MyUtils.getInstance().animateCardSelection(card, new View[]{otherCard}, 250, 1);
                // SMS is only usable with a verified phone number
                if (verifiedFlag) {
                    // retryEnabled is the same guard EmailOptionClickListener clears, so one
                    // request spends it whichever option was tapped first.
                    if (room.retryEnabled) {
                        room.retryEnabled = false;
                        room.statusText.setVisibility(View.GONE);
                        statusView.setText(room.getString(R.string.verification_sms_sending));
                        // The option name goes into the same shared slot the email listener
                        // writes, just before buildVerificationRequest.
                        MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                        RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                    }
                } else {
                    // Example: with no verified phone, each tap shows the warning and posts
                    // message 102 after 2500 ms; EmailOptionClickListener mode 0 removes pending
                    // 102 when email is picked.
                    room.statusText.setVisibility(View.VISIBLE);
                    room.statusText.setText(room.getString(R.string.phone_not_verified));
                    room.handler.sendEmptyMessageDelayed(102, 2500L);
                }
                break;
            }
            case 1: {
                int position = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                ActivityDiafonBoxSmartEdit edit = (ActivityDiafonBoxSmartEdit) activity;
                MyUtils.getInstance().animateCardSelection(card, new View[]{otherCard}, 250, 1);
                if (verifiedFlag) {
                    // Smart-edit screen, guarded by resendAllowed and using message 102 like mode
                    // 0.
                    if (edit.resendAllowed) {
                        edit.resendAllowed = false;
                        edit.statusText.setVisibility(View.GONE);
                        statusView.setText(edit.getString(R.string.verification_sms_sending));
                        MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                        RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                    }
                } else {
                    edit.statusText.setVisibility(View.VISIBLE);
                    edit.statusText.setText(edit.getString(R.string.phone_not_verified));
                    edit.handler.sendEmptyMessageDelayed(102, 2500L);
                }
                break;
            }
            case 2: {
                int defaultPosition = ActivityUpdateVertLocation.DEFAULT_POSITION;
                ActivityUpdateVertLocation location = (ActivityUpdateVertLocation) activity;
                MyUtils.getInstance().animateCardSelection(card, new View[]{otherCard}, 250, 1);
                if (verifiedFlag) {
                    if (location.sendPending) {
                        location.sendPending = false;
                        location.statusText.setVisibility(View.GONE);
                        statusView.setText(location.getString(R.string.verification_sms_sending));
                        MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                        RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                    }
                } else {
                    // ActivityUpdateVertLocation and the villa screen post message 100 instead,
                    // the same number their email branches remove.
                    location.statusText.setVisibility(View.VISIBLE);
                    location.statusText.setText(location.getString(R.string.phone_not_verified));
                    location.handler.sendEmptyMessageDelayed(100, 2500L);
                }
                break;
            }
            default: {
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                ActivityUpdateVillaLocation location = (ActivityUpdateVillaLocation) activity;
                MyUtils.getInstance().animateCardSelection(card, new View[]{otherCard}, 250, 1);
                if (verifiedFlag) {
                    // awaitingCode is the villa screen's guard, cleared before the request as in
                    // the other modes.
                    if (location.awaitingCode) {
                        location.awaitingCode = false;
                        location.statusText.setVisibility(View.GONE);
                        statusView.setText(location.getString(R.string.verification_sms_sending));
                        MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_SMS.name();
                        RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                    }
                } else {
                    location.statusText.setVisibility(View.VISIBLE);
                    location.statusText.setText(location.getString(R.string.phone_not_verified));
                    location.handler.sendEmptyMessageDelayed(100, 2500L);
                }
                break;
            }
        }
    }
}
