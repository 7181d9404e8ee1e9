/*
 * Handles a dialog button click in one of three ways, chosen by kind. Kind 0 finishes an
 * ActivityCreateVillaLocation and kind 1 finishes an ActivityUpdateVillaLocation. Any other kind
 * treats owner as FragmentUpdateVillaProperties and replaces the delete confirmation with an OTP
 * verification dialog. owner must be of the type its kind expects, or the cast throws. In that
 * last path the new dialog and its views go into public fields of the host activity, which is
 * passed to every listener created there.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.EmailOptionClickListener;
import com.welvero.mobile.controllers.locations.diafonbox.SmsOptionClickListener;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class LocationDialogClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; FragmentUpdateVillaProperties passes 2 for its delete
     * confirmation.
     */
    public final int kind;
    public final Object owner;
    public final Dialog dialog;

    public LocationDialogClickListener(Object obj, Dialog dialog, int i) {
        this.kind = i;
        this.owner = obj;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = ActivityCreateVillaLocation.defaultValue;
                ActivityCreateVillaLocation activity = (ActivityCreateVillaLocation) this.owner;
                // The shared current-activity reference is cleared before finish, so it no longer
                // points at the closing activity.
                MyUtils.getInstance().currentActivity = null;
                activity.finish();
                this.dialog.dismiss();
                break;
            case 1:
                int i2 = ActivityUpdateVillaLocation.defaultValue;
                ActivityUpdateVillaLocation activity2 = (ActivityUpdateVillaLocation) this.owner;
                MyUtils.getInstance().currentActivity = null;
                activity2.finish();
                this.dialog.dismiss();
                break;
            default:
                FragmentUpdateVillaProperties fragment = (FragmentUpdateVillaProperties) this.owner;
                // The confirmation dialog is dismissed before the verification dialog is built and
                // shown on the same host activity.
                this.dialog.dismiss();
                ActivityUpdateVillaLocation hostActivity = fragment.activity;
                String verificationType = AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name();
                DataBaseHelper instance = DataBaseHelper.getInstance(hostActivity);
                MyAccountModel myAccount = instance.getMyAccount();
                // True only when the stored account has a phone number with a non-empty country
                // code and number that is marked verified; a missing account or phone leaves it
                // false.
                boolean verified = false;
                if (myAccount != null) {
                    PhoneNumberModel phone_number = myAccount.getPhone_number();
                    if (phone_number != null) {
                        if (!phone_number.getCountry_code().isEmpty() && !phone_number.getNumber().isEmpty()) {
                            verified = phone_number.isVerified();
                        }
                    }
                }
                // The verification type, VILLA_DELETE_LOCATION, is stored on MyUtils before the
                // dialog is shown.
                MyUtils.getInstance().lastMessage = verificationType;
                Dialog dialog = new Dialog(hostActivity);
                // The dialog is stored on the host first, because every later step reaches it
                // through hostActivity.dialog.
                hostActivity.dialog = dialog;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                hostActivity.dialog.setCanceledOnTouchOutside(false);
                ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(hostActivity, R.color.black_text));
                colorDrawable.setAlpha(200);
                hostActivity.dialog.setContentView(R.layout.dialog_otp_verification);
                if (hostActivity.dialog.getWindow() != null) {
                    // -1 is MATCH_PARENT, so the OTP dialog covers the whole screen over a
                    // translucent dark background.
                    hostActivity.dialog.getWindow().setLayout(-1, -1);
                    hostActivity.dialog.getWindow().setBackgroundDrawable(colorDrawable);
                }
                // These views go into host activity fields so that the host and the listeners
                // given hostActivity work on this dialog's views.
                hostActivity.statusText = hostActivity.dialog.findViewById(R.id.textView_expired);
                hostActivity.otpLayout = hostActivity.dialog.findViewById(R.id.linearLayout_otpViews);
                hostActivity.actionsLayout = hostActivity.dialog.findViewById(R.id.linearLayout_actions);
                TextView directionText = hostActivity.dialog.findViewById(R.id.direction);
                hostActivity.timerText = hostActivity.dialog.findViewById(R.id.textView_retryCode);
                hostActivity.otpInput = hostActivity.dialog.findViewById(R.id.otpEditText);
                hostActivity.otpInput.setText("");
                hostActivity.otpInput.setOnEditorActionListener(hostActivity);
                hostActivity.retryCard = hostActivity.dialog.findViewById(R.id.card_resend);
                // Starting state: the resend card and the actions row are hidden, while the OTP
                // views and the verification_required message are shown.
                hostActivity.retryCard.setVisibility(View.GONE);
                hostActivity.timerCard = hostActivity.dialog.findViewById(R.id.card_confirm);
                CardView smsCard = hostActivity.dialog.findViewById(R.id.card_sms);
                CardView emailCard = hostActivity.dialog.findViewById(R.id.card_email);
                hostActivity.actionsLayout.setVisibility(View.GONE);
                hostActivity.otpLayout.setVisibility(View.VISIBLE);
                hostActivity.statusText.setVisibility(View.VISIBLE);
                hostActivity.statusText.setText(hostActivity.getString(R.string.verification_required));
                // Each channel card gets the other card and the direction text, and only the SMS
                // option gets the phone verified flag.
                smsCard.setOnClickListener(new SmsOptionClickListener(hostActivity, smsCard, emailCard, verified, directionText, 3));
                emailCard.setOnClickListener(new EmailOptionClickListener(hostActivity, emailCard, smsCard, directionText, 4));
                // Resend, confirm and cancel all use VillaLocationClickListener on the host, with
                // kinds 0, 1 and 2 in that order.
                hostActivity.retryCard.setOnClickListener(new VillaLocationClickListener(hostActivity, 0));
                hostActivity.timerCard.setOnClickListener(new VillaLocationClickListener(hostActivity, 1));
                Objects.requireNonNull(hostActivity.otpInput.getText()).append((CharSequence) "");
                ((Button) hostActivity.dialog.findViewById(R.id.cancel_verify)).setOnClickListener(new VillaLocationClickListener(hostActivity, 2));
                // The host's buttons are enabled before the dialog is shown.
                hostActivity.enableButtons();
                hostActivity.dialog.show();
                break;
        }
    }
}
