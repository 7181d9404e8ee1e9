package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.OrderIdGenerator;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.diafonbox.EmailOptionClickListener;
import com.welvero.mobile.controllers.locations.diafonbox.SmsOptionClickListener;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.account.MyAccountModel;
import com.welvero.mobile.models.account.PhoneNumberModel;
import com.welvero.mobile.models.locations.AdminLocationsOperationsModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.OtpEditText;

import java.util.Objects;

public final class UpdateVertPropertiesClickListener implements View.OnClickListener {
    public final int mode;
    public final FragmentUpdateVertProperties properties;
    public final Dialog dialog;

    public UpdateVertPropertiesClickListener(FragmentUpdateVertProperties properties, Dialog dialog, int mode) {
        this.mode = mode;
        this.properties = properties;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                ActivityUpdateVertLocation activity = properties.vertActivity;
                String message = properties.hostActivity.getString(R.string.location_operation_busy_text);
                int color = properties.hostActivity.getColor(R.color.disable500);
                activity.dismissSnackbar();
                activity.snackbar = Snackbar.make(activity.binding.mainLayout, message, -2);
                View snackbarView = activity.snackbar.getView();
                snackbarView.setBackgroundColor(color);
                TextView snackbarText = snackbarView.findViewById(R.id.snackbar_text);
                snackbarText.setGravity(17);
                snackbarText.setTextColor(activity.getColor(R.color.white_text));
                snackbarText.setTextSize(14.0F);
                snackbarText.setMaxLines(5);
                activity.snackbar.show();
                if (!properties.vertActivity.busy) {
                    properties.vertActivity.busy = true;
                    RetrofitRequests.sendAdminLocationsOperation(properties.vertActivity, new AdminLocationsOperationsModel(MyUtils.getInstance().getUserMail(), MyUtils.getInstance().getDeviceId(), OrderIdGenerator.generateOrderId(), properties.vertActivity.location.getLocation_id()));
                }
                return;
            }
            default: {
                dialog.dismiss();
                ActivityUpdateVertLocation activity = properties.vertActivity;
                String verificationType = AppEnums.VERIFICATION_FOR_VERT_DELETE_LOCATION.name();
                MyAccountModel account = DataBaseHelper.getInstance(activity).getAccount();
                PhoneNumberModel phoneNumber;
                boolean phoneVerified;
                // the phone option only counts when a complete phone number is stored
                if (account != null && (phoneNumber = account.getPhone_number()) != null
                        && !phoneNumber.getCountry_code().isEmpty() && !phoneNumber.getNumber().isEmpty()) {
                    phoneVerified = phoneNumber.isVerified();
                } else {
                    phoneVerified = false;
                }
                MyUtils.getInstance().lastMessage = verificationType;
                activity.dialog = new Dialog(activity);
                activity.dialog.requestWindowFeature(1);
                activity.dialog.setCanceledOnTouchOutside(false);
                Drawable drawable = new ColorDrawable(ContextCompat.getColor(activity, R.color.dimEffect));
                drawable.setAlpha(200);
                activity.dialog.setContentView(R.layout.dialog_otp_verification);
                if (activity.dialog.getWindow() != null) {
                    activity.dialog.getWindow().setLayout(-1, -1);
                    activity.dialog.getWindow().setBackgroundDrawable(drawable);
                }
                activity.statusText = activity.dialog.findViewById(R.id.statusText);
                activity.inputLayout = activity.dialog.findViewById(R.id.inputLayout3);
                activity.infoLayout = activity.dialog.findViewById(R.id.infoLayout);
                TextView infoText = activity.dialog.findViewById(R.id.infoText2);
                activity.headerText = activity.dialog.findViewById(R.id.messageText);
                activity.otpInput = activity.dialog.findViewById(R.id.codeInput);
                activity.otpInput.setText("");
                activity.otpInput.setOnEditorActionListener(activity);
                activity.resendCard = activity.dialog.findViewById(R.id.backCard);
                activity.resendCard.setVisibility(View.GONE);
                activity.sendCard = activity.dialog.findViewById(R.id.submitCard);
                CardView firstCard = activity.dialog.findViewById(R.id.firstCard);
                CardView secondCard = activity.dialog.findViewById(R.id.secondCard);
                activity.infoLayout.setVisibility(View.GONE);
                activity.inputLayout.setVisibility(View.VISIBLE);
                activity.statusText.setVisibility(View.VISIBLE);
                activity.statusText.setText(activity.getString(R.string.verification_required));
                firstCard.setOnClickListener(new SmsOptionClickListener(activity, firstCard, secondCard, phoneVerified, infoText, 2));
                secondCard.setOnClickListener(new EmailOptionClickListener(activity, secondCard, firstCard, infoText, 2));
                activity.resendCard.setOnClickListener(new LocationOtpClickListener(activity, 0));
                activity.sendCard.setOnClickListener(new LocationOtpClickListener(activity, 1));
                Editable text = activity.otpInput.getText();
                Objects.requireNonNull(text);
                text.append("");
                ((Button) activity.dialog.findViewById(R.id.dialogCancelButton)).setOnClickListener(new LocationOtpClickListener(activity, 2));
                activity.enableButtons();
                activity.dialog.show();
                return;
            }
        }
    }
}
