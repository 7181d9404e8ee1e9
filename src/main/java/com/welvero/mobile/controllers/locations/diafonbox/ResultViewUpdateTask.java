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
    public final Object target;
    public final boolean success;

    public ResultViewUpdateTask(Object target, boolean success, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.success = success;
    }

    @Override
    public final void run() {
        switch (caseId) {
            case 0: {
                ActivityDiafonBoxAddRoom addRoom = (ActivityDiafonBoxAddRoom) target;
                addRoom.morePrimaryCard.setVisibility(View.VISIBLE);
                if (success) {
                    addRoom.iconView.setTextColor(addRoom.getColor(R.color.general_green));
                    addRoom.iconView.setText(addRoom.getResources().getString(R.string.ui_n1));
                    addRoom.leftCard.setVisibility(View.VISIBLE);
                } else {
                    addRoom.iconView.setText(addRoom.getResources().getString(R.string.general_message12));
                    addRoom.iconView.setTextColor(addRoom.getColor(R.color.general_red));
                    addRoom.handler.sendEmptyMessageDelayed(101, 3000);
                }
                break;
            }
            case 1: {
                ActivityDiafonBoxSmartAdd smartAdd = (ActivityDiafonBoxSmartAdd) target;
                smartAdd.secondButton.setVisibility(View.VISIBLE);
                if (success) {
                    smartAdd.messageView.setTextColor(smartAdd.getColor(R.color.general_green));
                    smartAdd.messageView.setText(smartAdd.getResources().getString(R.string.ui_n2));
                } else {
                    smartAdd.messageView.setText(smartAdd.getResources().getString(R.string.general_message12));
                    smartAdd.messageView.setTextColor(smartAdd.getColor(R.color.general_red));
                    smartAdd.handler.sendEmptyMessageDelayed(101, 3000);
                }
                break;
            }
            case 2: {
                Fragment currentFrag = ((ActivityCreateVertLocation) target).fragment;
                if (currentFrag != null) {
                    ((ActivityCreateVertLocation.OnVertCreateListenerActivity) currentFrag).setLoading(success);
                }
                break;
            }
            case 3: {
                FragmentCreateVertBlocks createVertBlocks = (FragmentCreateVertBlocks) target;
                createVertBlocks.cardFooter.setVisibility(View.VISIBLE);
                if (success) {
                    createVertBlocks.messageText.setTextColor(createVertBlocks.activity.getColor(R.color.general_green));
                    if (createVertBlocks.first) {
                        createVertBlocks.messageText.setText(createVertBlocks.y().getString(R.string.ui_n1));
                        createVertBlocks.morePrimaryCard.setVisibility(View.VISIBLE);
                    } else {
                        createVertBlocks.messageText.setText(createVertBlocks.y().getString(R.string.ui_n2));
                        createVertBlocks.handler.sendEmptyMessageDelayed(103, 5000);
                    }
                } else {
                    createVertBlocks.messageText.setText(createVertBlocks.y().getString(R.string.general_message12));
                    createVertBlocks.messageText.setTextColor(createVertBlocks.activity.getColor(R.color.general_red));
                    createVertBlocks.handler.sendEmptyMessageDelayed(103, 3000);
                }
                break;
            }
            case 4: {
                FragmentUpdateVertBlocks updateVertBlocks = (FragmentUpdateVertBlocks) target;
                updateVertBlocks.cardFooter.setVisibility(View.VISIBLE);
                if (success) {
                    updateVertBlocks.messageText.setTextColor(updateVertBlocks.activity.getColor(R.color.general_green));
                    if (updateVertBlocks.first) {
                        updateVertBlocks.messageText.setText(updateVertBlocks.y().getString(R.string.ui_n1));
                        updateVertBlocks.morePrimaryCard.setVisibility(View.VISIBLE);
                    } else {
                        updateVertBlocks.messageText.setText(updateVertBlocks.y().getString(R.string.ui_n2));
                        updateVertBlocks.handler.sendEmptyMessageDelayed(103, 5000);
                    }
                } else {
                    updateVertBlocks.messageText.setText(updateVertBlocks.y().getString(R.string.general_message12));
                    updateVertBlocks.messageText.setTextColor(updateVertBlocks.activity.getColor(R.color.general_red));
                    updateVertBlocks.handler.sendEmptyMessageDelayed(103, 3000);
                }
                break;
            }
            case 5: {
                FragmentCreateVillaDevices createVillaDevices = ((ActivityCreateVillaLocation) target).fragment;
                if (createVillaDevices != null) {
                    createVillaDevices.setDialogActive(success);
                }
                break;
            }
            case 6: {
                FragmentCreateVillaDevices createVillaDevices = (FragmentCreateVillaDevices) target;
                createVillaDevices.cardFooter.setVisibility(View.VISIBLE);
                if (success) {
                    createVillaDevices.messageText.setTextColor(createVillaDevices.activity.getColor(R.color.general_green));
                    if (createVillaDevices.first) {
                        createVillaDevices.messageText.setText(createVillaDevices.y().getString(R.string.ui_n1));
                        createVillaDevices.morePrimaryCard.setVisibility(View.VISIBLE);
                    } else {
                        createVillaDevices.messageText.setText(createVillaDevices.y().getString(R.string.ui_n2));
                        createVillaDevices.handler.sendEmptyMessageDelayed(102, 5000);
                    }
                } else {
                    createVillaDevices.messageText.setText(createVillaDevices.y().getString(R.string.general_message12));
                    createVillaDevices.messageText.setTextColor(createVillaDevices.activity.getColor(R.color.general_red));
                    createVillaDevices.handler.sendEmptyMessageDelayed(102, 3000);
                }
                break;
            }
            default: {
                FragmentUpdateVillaDevices updateVillaDevices = (FragmentUpdateVillaDevices) target;
                updateVillaDevices.actionButton.setVisibility(View.VISIBLE);
                if (success) {
                    updateVillaDevices.messageView.setTextColor(updateVillaDevices.activity.getColor(R.color.general_green));
                    if (updateVillaDevices.first) {
                        updateVillaDevices.messageView.setText(updateVillaDevices.y().getString(R.string.ui_n1));
                        updateVillaDevices.morePrimaryCard.setVisibility(View.VISIBLE);
                    } else {
                        updateVillaDevices.messageView.setText(updateVillaDevices.y().getString(R.string.ui_n2));
                        updateVillaDevices.handler.sendEmptyMessageDelayed(102, 5000);
                    }
                } else {
                    updateVillaDevices.messageView.setText(updateVillaDevices.y().getString(R.string.general_message12));
                    updateVillaDevices.messageView.setTextColor(updateVillaDevices.activity.getColor(R.color.general_red));
                    updateVillaDevices.handler.sendEmptyMessageDelayed(102, 3000);
                }
                break;
            }
        }
    }
}
