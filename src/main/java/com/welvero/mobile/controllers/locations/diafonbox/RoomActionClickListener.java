/*
 * Dispatches taps on the edit-room screen and its dialogs by an action number fixed at
 * construction. Action 6 builds the OTP dialog, stores its views in the room's fields and wires
 * its cards and buttons back to this class, SmsOptionClickListener and EmailOptionClickListener.
 * Actions 0 and 3 then work on whatever views those fields hold. Action 4 is tied to the dialog's
 * cancel button, 1 leaves for the Wi-Fi settings screen, 2 posts a handler message, and 5 closes
 * the secondary dialog. Every branch reads or writes state on the one shared
 * ActivityDiafonBoxEditRoom.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.Objects;

public final class RoomActionClickListener implements View.OnClickListener {

    public final ActivityDiafonBoxEditRoom room;
    public final int action;

    public RoomActionClickListener(ActivityDiafonBoxEditRoom room, int action) {
        this.action = action;
        this.room = room;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Arrow cases do not fall through, so each tap runs exactly one branch.
            case 0 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                room.otpInput.setEnabled(true);
                // Showing card one and hiding card two puts the dialog into the code-entry state
                // that action 3 submits from.
                room.optionCardTwo.setVisibility(View.GONE);
                room.optionCardOne.setVisibility(View.VISIBLE);
                // otpEnabled is set so a later action 3 passes its check.
                room.otpEnabled = true;
                RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                // Pending 102 is removed, and 103 is removed before being posted again 2500 ms
                // later, so this path leaves only one 103 queued.
                room.handler.removeMessages(102);
                room.statusText.setVisibility(View.VISIBLE);
                room.statusText.setText(room.getString(R.string.verification_code_resent));
                room.handler.removeMessages(103);
                room.handler.sendEmptyMessageDelayed(103, 2500L);
                // The old timer is cancelled and dropped before a new EditRoomOtpCountDownTimer
                // starts, so the previous countdown stops first.
                if (room.countDownTimer != null) {
                    room.countDownTimer.cancel();
                    room.countDownTimer = null;
                }
                room.otpEnabled = true;
                room.countDownTimer = new EditRoomOtpCountDownTimer(room);
                room.countDownTimer.start();
                // The input is cleared last, so the new code is typed from empty.
                room.otpInput.setText("");
            }
            case 1 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                // The waiting dialog is dismissed before finish(), and the new screen gets the
                // gateway-door device type as its deviceType extra.
                room.waitingDialog.dismiss();
                Intent intent = new Intent(room, ActivityWifiSettings.class);
                intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
                room.startActivity(intent);
                room.finish();
            }
            case 2 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                // Removing and then posting 101 with a 5 ms delay collapses rapid taps into one
                // queued message.
                room.handler.removeMessages(101);
                room.handler.sendEmptyMessageDelayed(101, 5L);
            }
            case 3 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                // Inputs are disabled before the check; on the success path they stay disabled
                // while verifyOtp runs, and only the else branch re-enables them here.
                room.disableInputs();
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                CharSequence code = room.otpInput.getText();
                // requireNonNull throws NullPointerException if the field holds no text object,
                // before the length check.
                Objects.requireNonNull(code);
                // A complete code has six digits and needs a requested OTP
                if (code.length() == 6 && room.otpEnabled) {
                    room.handler.removeMessages(102);
                    room.statusText.setVisibility(View.VISIBLE);
                    room.statusText.setText(room.getString(R.string.verification_code_checking));
                    // The code is kept in room.otpCode and also passed to verifyOtp together with
                    // the room.
                    room.otpCode = room.otpInput.getText().toString();
                    RetrofitRequests.verifyOtp(room, MyUtils.getInstance().buildVerificationRequest(), room.otpCode);
                } else {
                    // Example: a five-character code, or any code entered while otpEnabled is
                    // false, lands here, restoring inputs and posting 103 after 2500 ms.
                    room.enableInputs();
                    room.statusText.setVisibility(View.VISIBLE);
                    room.statusText.setText(room.getString(R.string.verification_too_many_attempts));
                    room.handler.removeMessages(103);
                    room.handler.sendEmptyMessageDelayed(103, 2500L);
                }
            }
            case 4 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                // This removes pending 102 but posts 104 after 5 ms.
                room.handler.removeMessages(102);
                room.handler.sendEmptyMessageDelayed(104, 5L);
            }
            case 5 -> {
                int i = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                room.secondaryDialog.dismiss();
                // canSubmit returns to true when the secondary dialog closes, the same flag that
                // RoomUiUpdateRunnable modes 5 and 7 restore.
                room.canSubmit = true;
            }
            case 6 -> {
                room.confirmDialog.dismiss();
                MyAccountModel myAccountInfo = DataBaseHelper.getInstance(room).getMyAccount();
                // numberIsVerified stays false unless an account exists with a phone whose country
                // code and number are both non-empty; only then is the stored verified flag used,
                // and it is fixed into the SMS listener below.
                boolean numberIsVerified = false;
                if (myAccountInfo != null && myAccountInfo.getPhone_number() != null && !myAccountInfo.getPhone_number().getCountry_code().isEmpty() && !myAccountInfo.getPhone_number().getNumber().isEmpty()) {
                    numberIsVerified = myAccountInfo.getPhone_number().isVerified();
                }
                // lastMessage on the shared MyUtils instance is set to the villa delete-location
                // verification name before the dialog opens.
                MyUtils.getInstance().lastMessage = AppEnums.VERIFICATION_FOR_VILLA_DELETE_LOCATION.name();
                room.extraDialog = new Dialog(room);
                room.extraDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                room.extraDialog.setCanceledOnTouchOutside(false);
                // The window fills the screen with black_text at alpha 200 of 255 as a dim
                // backdrop; layout and background are set only when getWindow() returns a window.
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(room, R.color.black_text));
                drawable.setAlpha(200);
                room.extraDialog.setContentView(R.layout.dialog_otp_verification);
                if (room.extraDialog.getWindow() != null) {
                    room.extraDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    room.extraDialog.getWindow().setBackgroundDrawable(drawable);
                }
                // These assignments overwrite the room's fields, so statusText, otpInput and both
                // option cards now refer to this dialog's views, which the other listeners and
                // RoomUiUpdateRunnable then update.
                room.statusText = room.extraDialog.findViewById(R.id.dialog_otp_status_text);
                room.containerOne = room.extraDialog.findViewById(R.id.dialog_otp_container_one);
                room.containerTwo = room.extraDialog.findViewById(R.id.dialog_otp_container_two);
                TextView dialogStatusText = room.extraDialog.findViewById(R.id.dialog_otp_main_container_status_text);
                room.errorText = room.extraDialog.findViewById(R.id.dialog_otp_error_container_error_text);
                room.otpInput = room.extraDialog.findViewById(R.id.dialog_otp_input_otp);
                room.otpInput.setText("");
                // The room itself handles the keyboard action of the code field.
                room.otpInput.setOnEditorActionListener(room);
                room.optionCardTwo = room.extraDialog.findViewById(R.id.dialog_otp_card_two);
                // The dialog opens on container one with card two hidden.
                room.optionCardTwo.setVisibility(View.GONE);
                room.optionCardOne = room.extraDialog.findViewById(R.id.dialog_otp_card_one);
                CardView dialogCardSms = room.extraDialog.findViewById(R.id.dialog_otp_card_sms);
                CardView dialogCardEmail = room.extraDialog.findViewById(R.id.dialog_otp_card_email);
                room.containerTwo.setVisibility(View.GONE);
                room.containerOne.setVisibility(View.VISIBLE);
                room.statusText.setVisibility(View.VISIBLE);
                room.statusText.setText(room.getString(R.string.verification_required));
                // Both choice cards get mode 0 listeners bound to this room; each passes the other
                // card for the animation and the main status text as its message view.
                dialogCardSms.setOnClickListener(new SmsOptionClickListener(room, dialogCardSms, dialogCardEmail, numberIsVerified, dialogStatusText, 0));
                dialogCardEmail.setOnClickListener(new EmailOptionClickListener(room, dialogCardEmail, dialogCardSms, dialogStatusText, 0));
                // Card two runs action 0 and card one runs action 3; the cancel button runs action
                // 4.
                room.optionCardTwo.setOnClickListener(new RoomActionClickListener(room, 0));
                room.optionCardOne.setOnClickListener(new RoomActionClickListener(room, 3));
                Editable otpText = room.otpInput.getText();
                Objects.requireNonNull(otpText);
                otpText.append("");
                ((Button) room.extraDialog.findViewById(R.id.dialog_btn_cancel)).setOnClickListener(new RoomActionClickListener(room, 4));
                // Inputs are enabled just before show(), since action 3 disables them and an
                // earlier attempt may have left them off.
                room.enableInputs();
                room.extraDialog.show();
            }
            // Any action above 6 only dismisses the confirmation dialog.
            default -> room.confirmDialog.dismiss();
        }
    }
}
