/*
 * Pushes the success or failure of an operation into one of several screens, with caseId deciding
 * which class target is cast to and how it is changed. Most cases follow one pattern: make an
 * action card visible, write green text on success or red general_message12 text on failure, and
 * post a numbered message to the screen's own handler after a delay. That delay is 3000 ms after
 * failure and 5000 ms after a success that needs no further user choice. Cases 2 and 5 instead
 * hand the success flag to a fragment held by an activity. run touches views, so it must execute
 * on the UI thread.
 */
package com.welvero.mobile.controllers.locations.diafonbox;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.vert.ActivityCreateVertLocation;
import com.welvero.mobile.controllers.locations.vert.FragmentCreateVertBlocks;
import com.welvero.mobile.controllers.locations.vert.FragmentUpdateVertBlocks;
import com.welvero.mobile.controllers.locations.villa.ActivityCreateVillaLocation;
import com.welvero.mobile.controllers.locations.villa.FragmentCreateVillaDevices;
import com.welvero.mobile.controllers.locations.villa.FragmentUpdateVillaDevices;

public final class ResultViewUpdateTask implements Runnable {
    public final int caseId;
    /**
     * Must be an instance of the class that caseId selects; a mismatch makes run throw
     * ClassCastException.
     */
    public final Object target;
    /**
     * Chooses green success text or red general_message12 text in the display cases, and is passed
     * straight through in cases 2 and 5.
     */
    public final boolean success;

    public ResultViewUpdateTask(Object target, boolean success, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.success = success;
    }

    @Override
    public final void run() {
        // Cases 0 and 1 cast to ActivityDiafonBoxAddRoom and ActivityDiafonBoxSmartAdd, 3, 4 and 6
        // update a fragment directly, 2 and 5 reach a fragment held by an activity, and every
        // other value is treated as FragmentUpdateVillaDevices.
        switch (caseId) {
            case 0: {
                ActivityDiafonBoxAddRoom addRoom = (ActivityDiafonBoxAddRoom) target;
                // The footer card is shown whatever the outcome.
                addRoom.footerCard.setVisibility(View.VISIBLE);
                // Success shows the header card and schedules nothing, so the screen stays until
                // the user acts; failure schedules message 101 after 3000 ms.
                if (success) {
                    addRoom.titleView.setTextColor(addRoom.getColor(R.color.general_green));
                    addRoom.titleView.setText(addRoom.getResources().getString(R.string.ui_n1));
                    addRoom.headerCard.setVisibility(View.VISIBLE);
                } else {
                    addRoom.titleView.setText(addRoom.getResources().getString(R.string.general_message12));
                    addRoom.titleView.setTextColor(addRoom.getColor(R.color.general_red));
                    addRoom.handler.sendEmptyMessageDelayed(101, 3000);
                }
                break;
            }
            case 1: {
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) target;
                smartAdd.cardView.setVisibility(View.VISIBLE);
                // As in case 0, only failure schedules a follow-up message.
                if (success) {
                    smartAdd.headerText.setTextColor(smartAdd.getColor(R.color.general_green));
                    smartAdd.headerText.setText(smartAdd.getResources().getString(R.string.ui_n2));
                } else {
                    smartAdd.headerText.setText(smartAdd.getResources().getString(R.string.general_message12));
                    smartAdd.headerText.setTextColor(smartAdd.getColor(R.color.general_red));
                    smartAdd.uiHandler.sendEmptyMessageDelayed(101, 3000);
                }
                break;
            }
            case 2: {
                Fragment currentFrag = ((ActivityCreateVertLocation) target).currentFragment;
                // No fragment may be set yet; then nothing happens. The fragment must implement
                // OnVertCreateListenerActivity or the cast throws.
                if (currentFrag != null) {
                    ((ActivityCreateVertLocation.OnVertCreateListenerActivity) currentFrag).setLoading(success);
                }
                break;
            }
            case 3: {
                FragmentCreateVertBlocks createVertBlocks = (FragmentCreateVertBlocks) target;
                createVertBlocks.cancelCard.setVisibility(View.VISIBLE);
                if (success) {
                    createVertBlocks.dialogMessage.setTextColor(createVertBlocks.activity.getColor(R.color.general_green));
                    // With hasBlockAlert set, success shows ui_n1 and the confirm card and waits
                    // for the user; without it, ui_n2 is shown and message 103 follows after 5000
                    // ms.
                    if (createVertBlocks.hasBlockAlert) {
                        createVertBlocks.dialogMessage.setText(createVertBlocks.requireContext().getString(R.string.ui_n1));
                        createVertBlocks.confirmCard.setVisibility(View.VISIBLE);
                    } else {
                        createVertBlocks.dialogMessage.setText(createVertBlocks.requireContext().getString(R.string.ui_n2));
                        createVertBlocks.handler.sendEmptyMessageDelayed(103, 5000);
                    }
                } else {
                    createVertBlocks.dialogMessage.setText(createVertBlocks.requireContext().getString(R.string.general_message12));
                    createVertBlocks.dialogMessage.setTextColor(createVertBlocks.activity.getColor(R.color.general_red));
                    // Failure uses the shorter 3000 ms delay for the same message 103.
                    createVertBlocks.handler.sendEmptyMessageDelayed(103, 3000);
                }
                break;
            }
            case 4: {
                FragmentUpdateVertBlocks updateVertBlocks = (FragmentUpdateVertBlocks) target;
                updateVertBlocks.secondaryCard.setVisibility(View.VISIBLE);
                if (success) {
                    updateVertBlocks.loadingText.setTextColor(updateVertBlocks.activity.getColor(R.color.general_green));
                    // Same flow as case 3: hasFlaggedDoor picks between waiting on primaryCard and
                    // sending message 103 after 5000 ms.
                    if (updateVertBlocks.hasFlaggedDoor) {
                        updateVertBlocks.loadingText.setText(updateVertBlocks.requireContext().getString(R.string.ui_n1));
                        updateVertBlocks.primaryCard.setVisibility(View.VISIBLE);
                    } else {
                        updateVertBlocks.loadingText.setText(updateVertBlocks.requireContext().getString(R.string.ui_n2));
                        updateVertBlocks.handler.sendEmptyMessageDelayed(103, 5000);
                    }
                } else {
                    updateVertBlocks.loadingText.setText(updateVertBlocks.requireContext().getString(R.string.general_message12));
                    updateVertBlocks.loadingText.setTextColor(updateVertBlocks.activity.getColor(R.color.general_red));
                    updateVertBlocks.handler.sendEmptyMessageDelayed(103, 3000);
                }
                break;
            }
            case 5: {
                FragmentCreateVillaDevices createVillaDevices = ((ActivityCreateVillaLocation) target).devicesFragment;
                // Skipped when the activity holds no devices fragment.
                if (createVillaDevices != null) {
                    createVillaDevices.setDialogActive(success);
                }
                break;
            }
            case 6: {
                FragmentCreateVillaDevices createVillaDevices = (FragmentCreateVillaDevices) target;
                // secondOptionCard appears on both outcomes; firstOptionCard only on success with
                // useVillaDoor set.
                createVillaDevices.secondOptionCard.setVisibility(View.VISIBLE);
                if (success) {
                    createVillaDevices.titleText.setTextColor(createVillaDevices.activity.getColor(R.color.general_green));
                    // useVillaDoor plays the role hasBlockAlert has in case 3, but the follow-up
                    // message here is 102.
                    if (createVillaDevices.useVillaDoor) {
                        createVillaDevices.titleText.setText(createVillaDevices.requireContext().getString(R.string.ui_n1));
                        createVillaDevices.firstOptionCard.setVisibility(View.VISIBLE);
                    } else {
                        createVillaDevices.titleText.setText(createVillaDevices.requireContext().getString(R.string.ui_n2));
                        createVillaDevices.handler.sendEmptyMessageDelayed(102, 5000);
                    }
                } else {
                    createVillaDevices.titleText.setText(createVillaDevices.requireContext().getString(R.string.general_message12));
                    createVillaDevices.titleText.setTextColor(createVillaDevices.activity.getColor(R.color.general_red));
                    createVillaDevices.handler.sendEmptyMessageDelayed(102, 3000);
                }
                break;
            }
            default: {
                // Reached by any caseId outside 0 to 6, e.g. 7 or -1; doorMode picks between
                // showing firstButton and sending message 102 after 5000 ms.
                FragmentUpdateVillaDevices updateVillaDevices = (FragmentUpdateVillaDevices) target;
                updateVillaDevices.secondButton.setVisibility(View.VISIBLE);
                if (success) {
                    updateVillaDevices.messageView.setTextColor(updateVillaDevices.activity.getColor(R.color.general_green));
                    if (updateVillaDevices.doorMode) {
                        updateVillaDevices.messageView.setText(updateVillaDevices.requireContext().getString(R.string.ui_n1));
                        updateVillaDevices.firstButton.setVisibility(View.VISIBLE);
                    } else {
                        updateVillaDevices.messageView.setText(updateVillaDevices.requireContext().getString(R.string.ui_n2));
                        updateVillaDevices.handler.sendEmptyMessageDelayed(102, 5000);
                    }
                } else {
                    updateVillaDevices.messageView.setText(updateVillaDevices.requireContext().getString(R.string.general_message12));
                    updateVillaDevices.messageView.setTextColor(updateVillaDevices.activity.getColor(R.color.general_red));
                    // Failure sends 102 after 3000 ms, whatever doorMode is.
                    updateVillaDevices.handler.sendEmptyMessageDelayed(102, 3000);
                }
                break;
            }
        }
    }
}
