/*
 * Closes one of four room activities when a dialog button is clicked: it clears the shared
 * pendingNotifications field on the MyUtils singleton, finishes the activity, then dismisses the
 * dialog. The caseId given at construction picks the activity class: 0, 1 and 2 each name one
 * class, and any other value falls to the smart-edit class.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.utils.MyUtils;

public final class CloseActivityClickListener implements View.OnClickListener {
    public final int caseId;
    public final AppCompatActivity activity;
    public final Dialog dialog;

    public CloseActivityClickListener(AppCompatActivity activity, Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Dialog currentDialog = this.dialog;
        AppCompatActivity app = this.activity;
        // The stored activity must be an instance of the class this caseId selects, or the cast
        // throws ClassCastException before anything is cleared.
        switch (caseId) {
            case 0: {
                ActivityDiafonBoxAddRoom addRoom = (ActivityDiafonBoxAddRoom) app;
                // Cleared in every branch, so whichever screen closes, no pending notifications
                // are left on the singleton.
                MyUtils.getInstance().pendingNotifications = null;
                addRoom.finish();
                currentDialog.dismiss();
                break;
            }
            case 1: {
                ActivityDiafonBoxEditRoom editRoom = (ActivityDiafonBoxEditRoom) app;
                MyUtils.getInstance().pendingNotifications = null;
                editRoom.finish();
                currentDialog.dismiss();
                break;
            }
            case 2: {
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) app;
                MyUtils.getInstance().pendingNotifications = null;
                smartAdd.finish();
                currentDialog.dismiss();
                break;
            }
            default: {
                ActivityDiafonBoxSmartEdit smartEdit = (ActivityDiafonBoxSmartEdit) app;
                MyUtils.getInstance().pendingNotifications = null;
                smartEdit.finish();
                currentDialog.dismiss();
                break;
            }
        }
    }
}
