/*
 * Click handler for the Diafon box add screens. The kind set at construction picks the action, and
 * the held activity is cast to the screen that action works on. Kinds 0 to 2 expect an
 * ActivityDiafonBoxAddRoom and any other kind expects an ActivityDiafonBoxSmartAdd, so a
 * mismatched pair throws ClassCastException on click. Each branch first plays the shared dim
 * animation on the tapped view.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.controllers.menu.wifi.ActivityWifiSettings;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

public final class ActivityClickListener implements View.OnClickListener {

    public final int kind;
    public final AppCompatActivity activity;

    public ActivityClickListener(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        AppCompatActivity activity = this.activity;
        switch (i) {
            case 0: {
                int index = ActivityDiafonBoxAddRoom.DEFAULT_INDEX;
                ActivityDiafonBoxAddRoom room = (ActivityDiafonBoxAddRoom) activity;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                room.progressDialog.dismiss();
                // The progress dialog is dismissed before the activity finishes so it does not
                // outlive the activity's window. The Wi-Fi settings screen receives the device
                // type as the enum constant's name.
                Intent intent = new Intent(room, ActivityWifiSettings.class);
                intent.putExtra("deviceType", AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name());
                room.startActivity(intent);
                room.finish();
                return;
            }
            case 1: {
                int index = ActivityDiafonBoxAddRoom.DEFAULT_INDEX;
                ActivityDiafonBoxAddRoom room = (ActivityDiafonBoxAddRoom) activity;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                // Any pending message 101 is removed before the message is queued again 5 ms
                // later, so rapid taps leave only one message in the queue.
                room.handler.removeMessages(101);
                room.handler.sendEmptyMessageDelayed(101, 5);
                return;
            }
            case 2: {
                int index = ActivityDiafonBoxAddRoom.DEFAULT_INDEX;
                ActivityDiafonBoxAddRoom room = (ActivityDiafonBoxAddRoom) activity;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                room.infoDialog.dismiss();
                // Closing the info dialog sets canSubmit back to true, which opens submission
                // again.
                room.canSubmit = true;
                return;
            }
            default: {
                int value = ActivityDiafonBoxSmartAdd.initialValue;
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) activity;
                view.startAnimation(MyUtils.getInstance().dimAnimation);
                smartAdd.uiHandler.removeMessages(101);
                smartAdd.uiHandler.sendEmptyMessageDelayed(101, 5);
                return;
            }
        }
    }
}
