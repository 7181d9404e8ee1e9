/*
 * Handles every click on the smart-edit activity's verification flow, and the integer action code
 * passed at construction picks the behaviour. Code 1 dismisses the info dialog and builds a
 * full-screen verification dialog. It wires that dialog's cards and close button to new instances
 * of this class with codes 0, 3 and 4. Code 0 resends the code and restarts the countdown, code 3
 * submits the entered code, code 4 posts message 104, code 2 only dismisses the info dialog, and
 * any other code posts message 101. All shared state lives on the activity: its handler, views,
 * timer and the canVerifyOtp flag.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

/**
 * One class serves several buttons, so a new instance is created per button with its own action
 * code.
 */
public final class SmartEditClickListener implements View.OnClickListener {
    public final ActivityDiafonBoxSmartEdit activity;

    /**
     * Selects the switch branch in onClick; 0 to 4 are handled explicitly and every other value
     * falls to default.
     */
    public final int action;

    public SmartEditClickListener(ActivityDiafonBoxSmartEdit activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ActivityDiafonBoxSmartEdit activity = this.activity;

        switch (action) {
            case 0:
                int defaultPosition0 = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                // Each branch except 1 and 2 plays the shared dim animation on the clicked view as
                // press feedback.
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Switches the dialog from the resend card to the submit card and re-arms
                // verification.
                activity.otpInput.setEnabled(true);
                activity.secondaryCard.setVisibility(View.GONE);
                activity.actionCard.setVisibility(View.VISIBLE);
                activity.canVerifyOtp = true;

                // Requests a new code for the signed-in user's email address.
                RetrofitRequests.sendVerificationCode(MyUtils.getInstance().getUserMail());

                // Removes any pending 102 before overwriting the status text, then schedules a
                // single 103 after 2500 ms; removing 103 first keeps earlier resends from stacking
                // extra messages.
                activity.handler.removeMessages(102);
                activity.otpStatusText.setVisibility(View.VISIBLE);
                activity.otpStatusText.setText(activity.getString(R.string.verification_code_resent));

                activity.handler.removeMessages(103);
                activity.handler.sendEmptyMessageDelayed(103, 2500);

                // Restart the countdown timer
                CountDownTimer timer = activity.countDownTimer;
                // Cancels the old timer before starting a new one, so two countdowns never run on
                // the activity at once.
                if (timer != null) {
                    timer.cancel();
                    activity.countDownTimer = null;
                }
                activity.canVerifyOtp = true;
                activity.countDownTimer = new SmartEditOtpCountDownTimer(activity);
                activity.countDownTimer.start();

                // Clears any partly typed code from the previous attempt.
                activity.otpInput.setText("");
                return;

            case 1:
                activity.infoDialog.dismiss();

                //region verification dialog
                DataBaseHelper sp = DataBaseHelper.getInstance(activity);
                MyAccountModel myAccount = sp.getMyAccount();

                boolean verification = false;
                // The flag is true only when the account exists, has a phone with a non-empty
                // country code and number, and that phone is marked verified. It is passed to the
                // SMS option listener.
                if (myAccount != null && myAccount.getPhone_number() != null && !myAccount.getPhone_number().getCountry_code().isEmpty() && !myAccount.getPhone_number().getNumber().isEmpty()) {
                    verification = myAccount.getPhone_number().isVerified();
                }

                MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name();

                // A fresh dialog is built on each click and replaces the activity's previous
                // reference.
                activity.spareDialog = new Dialog(activity);
                // Disable title
                activity.spareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Cannot close dialog while touched outside
                activity.spareDialog.setCanceledOnTouchOutside(false);
                // Black at alpha 200 of 255 gives a mostly opaque dim behind the dialog content.
                ColorDrawable cd1 = new ColorDrawable(ContextCompat.getColor(activity, R.color.black));
                cd1.setAlpha(200);
                activity.spareDialog.setContentView(R.layout.dialog_verification);

                // Full screen size
                if (activity.spareDialog.getWindow() != null) {
                    activity.spareDialog.getWindow().setLayout(MATCH_PARENT, MATCH_PARENT);
                    activity.spareDialog.getWindow().setBackgroundDrawable(cd1);
                }
                //Set views
                activity.otpStatusText = activity.spareDialog.findViewById(R.id.otp_status_text);
                activity.contentLayout = activity.spareDialog.findViewById(R.id.content_layout);
                activity.footerLayout = activity.spareDialog.findViewById(R.id.footer_layout);
                TextView type_phone = activity.spareDialog.findViewById(R.id.type_phone);
                activity.otpTitleText = activity.spareDialog.findViewById(R.id.otp_title_text);

                activity.otpInput = activity.spareDialog.findViewById(R.id.otp_input);
                activity.otpInput.setText("");
                // Keyboard editor actions in the code field are delivered to the activity itself.
                activity.otpInput.setOnEditorActionListener(activity);

                activity.secondaryCard = activity.spareDialog.findViewById(R.id.secondary_card);
                // The resend card starts hidden; only the contact-method choice is shown at first.
                activity.secondaryCard.setVisibility(View.GONE);
                activity.actionCard = activity.spareDialog.findViewById(R.id.action_card);
                CardView type_phone_card = activity.spareDialog.findViewById(R.id.type_phone_card);
                CardView type_email_card = activity.spareDialog.findViewById(R.id.type_email_card);

                activity.footerLayout.setVisibility(View.GONE);
                activity.contentLayout.setVisibility(View.VISIBLE);

                activity.otpStatusText.setVisibility(View.VISIBLE);
                activity.otpStatusText.setText(activity.getString(R.string.choose_a_way_to_receive_verification_code));

                // Both option listeners receive the two cards and the phone label, so either one
                // can update the other card when tapped.
                type_phone_card.setOnClickListener(new SmsOptionClickListener(activity, type_phone_card, type_email_card, verification, type_phone, 1));
                type_email_card.setOnClickListener(new EmailOptionClickListener(activity, type_email_card, type_phone_card, type_phone, 1));

                activity.secondaryCard.setOnClickListener(new SmartEditClickListener(activity, 0));
                activity.actionCard.setOnClickListener(new SmartEditClickListener(activity, 3));

                Editable editable = activity.otpInput.getText();
                Objects.requireNonNull(editable);
                editable.append("");

                Button btn_close = activity.spareDialog.findViewById(R.id.btn_close);
                btn_close.setOnClickListener(new SmartEditClickListener(activity, 4));

                // Inputs are enabled before showing, because code 3 may have left them disabled.
                activity.enableInputs();
                activity.spareDialog.show();
                //endregion
                return;

            case 2:
                activity.infoDialog.dismiss();

                return;

            case 3:
                int defaultPosition3 = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                // Inputs stay disabled while a request is in flight; the else branch re-enables
                // them at once.
                activity.disableInputs();

                view.startAnimation(MyUtils.getInstance().dimAnimation);

                Objects.requireNonNull(activity.otpInput.getText());

                // A code is sent only with exactly six characters while canVerifyOtp is true. For
                // example, "12345" has length 5, so it goes to the else branch and prompts for the
                // code.
                if (activity.otpInput.getText().length() == 6 && activity.canVerifyOtp) {
                    activity.handler.removeMessages(102);
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.incorrect_code));

                    // The entered code is stored on the activity before the request, together with
                    // the user's email.
                    activity.otpCode = activity.otpInput.getText().toString();
                    RetrofitRequests.sendVerificationWithCode(activity, MyUtils.getInstance().getUserMail(), activity.otpCode);

                } else {
                    activity.enableInputs();
                    activity.otpStatusText.setVisibility(View.VISIBLE);
                    activity.otpStatusText.setText(activity.getString(R.string.enter_verification_code));

                    activity.handler.removeMessages(103);
                    // Same single-pending 103 pattern as code 0, with a 2500 ms delay.
                    activity.handler.sendEmptyMessageDelayed(103, 2500);
                }
                return;

            case 4:
                int defaultPosition4 = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                view.startAnimation(MyUtils.getInstance().dimAnimation);

                // Drops any pending 102 and posts 104 after 5 ms instead of acting directly.
                activity.handler.removeMessages(102);
                activity.handler.sendEmptyMessageDelayed(104, 5);

                return;

            default:
                int defaultPositionDefault = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Replaces any pending 101 with one posted after 5 ms, so rapid clicks queue at
                // most one.
                activity.handler.removeMessages(101);
                activity.handler.sendEmptyMessageDelayed(101, 5);
                return;
        }

    }
}
