/*
 * Handles a tap on the email choice of an OTP verification dialog, or on the block-count submit
 * button, for the screen picked by the mode number. In modes 0, 1, 2 and the default, the tapped
 * card is animated against its sibling. Then, if that screen's one-shot flag is still set, the
 * flag is cleared, the message area is reset, one pending handler message is dropped, and an OTP
 * request is sent with the email option stored on the shared MyUtils instance. Mode 3 turns a
 * typed block count into empty block models on the location and moves to the next fragment.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import com.welvero.mobile.R;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.welvero.mobile.controllers.locations.vert.ActivityUpdateVertLocation;
import com.welvero.mobile.controllers.locations.vert.FragmentCreateVertProperties;
import com.welvero.mobile.controllers.locations.villa.ActivityUpdateVillaLocation;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationBlockModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public final class EmailOptionClickListener implements View.OnClickListener {
    /**
     * Held as Object because its class depends on mode: ActivityDiafonBoxEditRoom for 0,
     * ActivityDiafonBoxSmartEdit for 1, ActivityUpdateVertLocation for 2,
     * FragmentCreateVertProperties for 3 and ActivityUpdateVillaLocation for any other value; a
     * mismatch throws ClassCastException on the first tap.
     */
    public final Object target;
    /**
     * The tapped CardView in the verification modes, or the submit Button in mode 3.
     */
    public final View card;
    /**
     * The sibling CardView for the selection animation, or in mode 3 the EditText holding the
     * block count.
     */
    public final View otherCard;
    /**
     * A TextView whose text is reset in the verification modes, or in mode 3 the TextInputLayout
     * that receives the error.
     */
    public final View errorView;
    public final int mode;

    public EmailOptionClickListener(Object target, View card, View otherCard, View errorView, int mode) {
        this.mode = mode;
        this.target = target;
        this.card = card;
        this.otherCard = otherCard;
        this.errorView = errorView;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                int index = ActivityDiafonBoxEditRoom.INITIAL_INDEX;
                ActivityDiafonBoxEditRoom room = (ActivityDiafonBoxEditRoom) target;
                MyUtils utils = MyUtils.getInstance();
                View[] views = {(CardView) otherCard};
                // The animation runs on every tap, even when the flag below blocks a new request.
                utils.animateCardSelection((CardView) card, views, 250, 1);
                // retryEnabled is a one-shot guard: it is cleared before the request goes out, so
                // later taps send nothing until other code sets it true again;
                // SmsOptionClickListener clears the same flag.
                if (room.retryEnabled) {
                    room.retryEnabled = false;
                    // The dialog message goes back to the choose-option prompt and the room's
                    // status line is hidden, undoing a warning such as the phone-not-verified text
                    // the SMS option shows.
                    String message = room.getString(R.string.verification_choose_option);
                    ((TextView) errorView).setText(message);
                    room.statusText.setVisibility(View.GONE);
                    // Removing pending message 102 stops a delayed message that
                    // SmsOptionClickListener may have posted from acting after email is chosen.
                    room.handler.removeMessages(102);
                    // The option is stored on the shared instance before buildVerificationRequest
                    // is called.
                    MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                    RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                }
                break;
            }
            case 1: {
                int position = ActivityDiafonBoxSmartEdit.DEFAULT_POSITION;
                ActivityDiafonBoxSmartEdit edit = (ActivityDiafonBoxSmartEdit) target;
                MyUtils utils = MyUtils.getInstance();
                View[] views = {(CardView) otherCard};
                utils.animateCardSelection((CardView) card, views, 250, 1);
                // Same steps as mode 0, guarded by resendAllowed on the smart-edit screen.
                if (edit.resendAllowed) {
                    edit.resendAllowed = false;
                    String message = edit.getString(R.string.verification_choose_option);
                    ((TextView) errorView).setText(message);
                    edit.statusText.setVisibility(View.GONE);
                    edit.handler.removeMessages(102);
                    MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                    RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                }
                break;
            }
            case 2: {
                int defaultPosition = ActivityUpdateVertLocation.DEFAULT_POSITION;
                ActivityUpdateVertLocation location = (ActivityUpdateVertLocation) target;
                MyUtils utils = MyUtils.getInstance();
                View[] views = {(CardView) otherCard};
                utils.animateCardSelection((CardView) card, views, 250, 1);
                // ActivityUpdateVertLocation uses sendPending as its guard and removes handler
                // message 100 rather than 102.
                if (location.sendPending) {
                    location.sendPending = false;
                    String message = location.getString(R.string.verification_choose_option);
                    ((TextView) errorView).setText(message);
                    location.statusText.setVisibility(View.GONE);
                    location.handler.removeMessages(100);
                    MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                    RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                }
                break;
            }
            case 3: {
                FragmentCreateVertProperties properties = (FragmentCreateVertProperties) target;
                // The button is made unclickable at once, so a second tap cannot build the blocks
                // twice; only the failure branch makes it clickable again.
                view.startAnimation(MyUtils.getInstance().clickAnimation);
                Button button = (Button) card;
                button.setClickable(false);
                EditText input = (EditText) otherCard;
                // Accepts a block count from 1 to 98
                if (input.getText() != null && !com.fasterxml.jackson.databind.AppHelpers.isEmpty(input)
                        && Integer.parseInt(input.getText().toString()) < 99
                        && Integer.parseInt(input.getText().toString()) > 0) {
                    // An open progress dialog on the fragment is cancelled before the blocks are
                    // built.
                    Dialog blocksDialog = properties.progressDialog;
                    if (blocksDialog != null && blocksDialog.isShowing()) {
                        properties.progressDialog.cancel();
                    }
                    ArrayList<DtoLocationBlockModel> blocks = new ArrayList<>();
                    // blockIndex is incremented before formatting, so numbering starts at 1: an
                    // input of 3 gives three models formatted from 1, 2 and 3, each with its own
                    // empty door and room lists.
                    int blockIndex = 0;
                    while (blockIndex < Integer.parseInt(input.getText().toString())) {
                        DtoLocationBlockModel model = new DtoLocationBlockModel();
                        model.setBlock_doors(new ArrayList<>());
                        model.setBlock_rooms(new ArrayList<>());
                        blockIndex++;
                        model.setBlock_num(MyUtils.getInstance().formatBlockNumber(blockIndex));
                        blocks.add(model);
                    }
                    // The new list replaces the location's blocks on the parent activity before
                    // showFragment(2) moves on.
                    properties.locationActivity.location.setLocation_blocks(blocks);
                    properties.locationActivity.showFragment(2);
                } else {
                    // On a blank or out-of-range count, the error goes on the TextInputLayout,
                    // restoreSubmitAfterDelay receives that layout, and the button becomes
                    // clickable again.
                    String message = properties.getString(R.string.email_not_verified);
                    TextInputLayout layout = (TextInputLayout) errorView;
                    layout.setError(message);
                    properties.restoreSubmitAfterDelay(layout);
                    button.setClickable(true);
                }
                break;
            }
            default: {
                // Any mode other than 0 to 3 is treated as ActivityUpdateVillaLocation, guarded by
                // awaitingCode and removing handler message 100.
                int defaultValue = ActivityUpdateVillaLocation.defaultValue;
                ActivityUpdateVillaLocation location = (ActivityUpdateVillaLocation) target;
                MyUtils utils = MyUtils.getInstance();
                View[] views = {(CardView) otherCard};
                utils.animateCardSelection((CardView) card, views, 250, 1);
                if (location.awaitingCode) {
                    location.awaitingCode = false;
                    String message = location.getString(R.string.verification_choose_option);
                    ((TextView) errorView).setText(message);
                    location.statusText.setVisibility(View.GONE);
                    location.handler.removeMessages(100);
                    MyUtils.getInstance().verificationOption = AppEnums.VERIFICATION_OPTION_EMAIL.name();
                    RetrofitRequests.requestOtp(MyUtils.getInstance().buildVerificationRequest());
                }
                break;
            }
        }
    }
}
