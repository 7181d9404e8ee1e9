/*
 * Updates an edit-room screen's views from a boolean outcome and schedules follow-up messages on
 * the activity's handler. Case 0 fills in the countdown text and the choice cards. Any other
 * caseId clears isBusy and shows a snackbar.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;

import com.welvero.mobile.R;

public final class EditRoomUpdateTask implements Runnable {
    public final int caseId;
    public final ActivityDiafonBoxEditRoom room;
    public final boolean success;

    public EditRoomUpdateTask(ActivityDiafonBoxEditRoom room, boolean success, int caseId) {
        this.caseId = caseId;
        this.room = room;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                ActivityDiafonBoxEditRoom editRoom = this.room;
                // Shown on both outcomes; choiceCardOne is shown only after a success with a
                // pending request.
                editRoom.choiceCardTwo.setVisibility(View.VISIBLE);
                if (success) {
                    editRoom.countdownText.setTextColor(editRoom.getColor(R.color.general_green));
                    if (editRoom.hasPendingRequest) {
                        editRoom.countdownText.setText(editRoom.getResources().getString(R.string.ui_n1));
                        editRoom.choiceCardOne.setVisibility(View.VISIBLE);
                    } else {
                        editRoom.countdownText.setText(editRoom.getResources().getString(R.string.ui_n2));
                        // With no pending request, message 101 follows after 5000 ms; on failure
                        // it follows sooner, after 3000 ms.
                        editRoom.handler.sendEmptyMessageDelayed(101, 5000);
                    }
                } else {
                    editRoom.countdownText.setText(editRoom.getResources().getString(R.string.general_message12));
                    editRoom.countdownText.setTextColor(editRoom.getColor(R.color.general_red));
                    editRoom.handler.sendEmptyMessageDelayed(101, 3000);
                }
                break;
            }
            default: {
                ActivityDiafonBoxEditRoom editRoom = this.room;
                // Cleared first, so the flag drops on both outcomes.
                editRoom.isBusy = false;
                if (success) {
                    String text = editRoom.getString(R.string.activity_title3);
                    editRoom.showSnackbar(editRoom.getColor(R.color.general_orange_cerulean), text);
                    // Any queued 102 is dropped so it cannot fire after this success; 101 then
                    // runs 2500 ms later.
                    editRoom.handler.removeMessages(102);
                    editRoom.handler.sendEmptyMessageDelayed(101, 2500);
                } else {
                    String text = editRoom.getString(R.string.general_message12);
                    editRoom.showSnackbar(editRoom.getColor(R.color.general_orange_cerulean), text);
                    // Removing before posting leaves at most one 104 queued, so repeated failures
                    // restart the 2500 ms delay instead of stacking messages.
                    editRoom.handler.removeMessages(104);
                    editRoom.handler.sendEmptyMessageDelayed(104, 2500);
                }
                break;
            }
        }
    }
}
