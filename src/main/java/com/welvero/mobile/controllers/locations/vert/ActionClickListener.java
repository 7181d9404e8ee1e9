/*
 * Runs one of three click actions, chosen by the integer variant fixed at construction, and casts
 * the untyped host and payload to the classes that variant needs. Variant 0 answers a tap on a
 * room row with a red snackbar. Variant 1 and every other value close a create or update location
 * activity and dismiss a dialog. A host or payload of the wrong type only fails, with
 * ClassCastException, when the click happens.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Dialog;
import android.view.View;

import com.welvero.mobile.R;
import com.welvero.mobile.models.locations.DtoLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

public final class ActionClickListener implements View.OnClickListener {

    public final int variant;
    public final Object host;
    public final Object payload;

    public ActionClickListener(int variant, Object host, Object payload) {
        this.variant = variant;
        this.host = host;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {

        switch ( this.variant ) {

            // The room's state flag picks the text: an active room gets the already-active message
            // and any other room gets the no-device message. Both messages are shown in red.
            case 0: {
                if (((DtoLocationRoomModel) this.payload).isState()) {
                    ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.activity.showSnackbar(
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.hostActivity.getColor(R.color.red),
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.hostActivity.getString(R.string.room_already_active));
                } else {
                    ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.activity.showSnackbar(
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.hostActivity.getColor(R.color.red),
                            ((FragmentUpdateVertBlockDetail.RoomsAdapter) this.host).detail.hostActivity.getString(R.string.no_room_device));
                }
                break;
            }

            case 1: {
                // The shared callActivity reference is cleared before finishing, so MyUtils no
                // longer holds the closing activity.
                MyUtils.getInstance().callActivity = null;
                ((ActivityCreateVertLocation) this.host).finish();
                ((Dialog) this.payload).dismiss();
                break;
            }

            // Any variant other than 0 or 1 lands here, so it needs an ActivityUpdateVertLocation
            // host and a Dialog payload.
            default: {
                MyUtils.getInstance().callActivity = null;
                ((ActivityUpdateVertLocation) this.host).finish();
                ((Dialog) this.payload).dismiss();
                break;
            }
        }
    }
}
