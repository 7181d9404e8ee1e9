package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.LayoutHelper;
import com.welvero.mobile.databinding.ActivityCallGuardInternalCameraBinding;

public final class GuardInternalAnsweredUiTask implements Runnable {
    // 0 lays the call screen out for landscape, 1 for portrait, anything else re-enables the end-call button.
    public final int mode;
    public final ActivityGuardInternalCameraAnswered activity;

    public GuardInternalAnsweredUiTask(ActivityGuardInternalCameraAnswered activityGuardInternalCameraAnswered, int i) {
        this.mode = i;
        this.activity = activityGuardInternalCameraAnswered;
    }


    @Override
    public final void run() {
        final ActivityGuardInternalCameraAnswered activityGuardInternalCameraAnswered = this.activity;
        switch (this.mode) {
            case 0:
                activityGuardInternalCameraAnswered.binding.topIcon.setImageResource(R.drawable.ic_orientation_portrait);
                ViewGroup.MarginLayoutParams layoutParams = LayoutHelper.paramsFor(activityGuardInternalCameraAnswered.binding.contentLayout, 0, 0);
                layoutParams.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraAnswered.binding.frameLayout.setLayoutParams(layoutParams);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
                layoutParams2.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraAnswered.binding.leftLayout.setLayoutParams(layoutParams2);
                activityGuardInternalCameraAnswered.binding.leftLayout.setOrientation(LinearLayout.VERTICAL);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.frameLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.leftLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.rightLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.topIcon);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.switchIcon);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.actionButton);
                activityGuardInternalCameraAnswered.binding.leftLayout.removeAllViews();
                LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LayoutHelper.dp(55), 0);
                LayoutHelper.setMarginsDp(10, layoutParams3, LayoutHelper.dp(10), LayoutHelper.dp(10), LayoutHelper.dp(10));
                layoutParams3.weight = 1.0f;
                activityGuardInternalCameraAnswered.binding.speakerIcon.setLayoutParams(layoutParams3);
                activityGuardInternalCameraAnswered.binding.flashIcon.setLayoutParams(layoutParams3);
                activityGuardInternalCameraAnswered.binding.endIcon.setLayoutParams(layoutParams3);
                activityGuardInternalCameraAnswered.binding.videoIcon.setLayoutParams(layoutParams3);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.speakerIcon);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.flashIcon);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.endIcon);
                ConstraintSet constraintSet = LayoutHelper.createConstraintSet(activityGuardInternalCameraAnswered.binding.leftLayout, activityGuardInternalCameraAnswered.binding.videoIcon);
                constraintSet.clone(activityGuardInternalCameraAnswered.binding.contentLayout);
                constraintSet.clear(R.id.cameraVideoView, 3);
                constraintSet.clear(R.id.cameraVideoView, 4);
                constraintSet.clear(R.id.cameraVideoView, 7);
                constraintSet.clear(R.id.cameraVideoView, 6);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 3);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 4);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 7);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 6);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 3);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 4);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 7);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 6);
                constraintSet.clear(R.id.logoImage, 3);
                constraintSet.clear(R.id.logoImage, 4);
                constraintSet.clear(R.id.logoImage, 7);
                constraintSet.clear(R.id.logoImage, 6);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 3);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 4);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 7);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 6);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 3);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 4);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 7);
                constraintSet.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 6);
                ConstraintSet cloneConstraints = LayoutHelper.cloneConstraints(constraintSet, activityGuardInternalCameraAnswered.binding.contentLayout);
                cloneConstraints.clone(activityGuardInternalCameraAnswered.binding.contentLayout);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                cloneConstraints.setDimensionRatio(R.id.cameraVideoView, "16:9");
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 6, 0, 6, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 3, 0, 3, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 6, 0, 6, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 7, 0, 7, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 3, 0, 3, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 7, 0, 7, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 6, 0, 6, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 4, 0, 4, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 7, 0, 7, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 3, 0, 3, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 4, 0, 4, 0);
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 4, activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 4, LayoutHelper.dp(5));
                cloneConstraints.connect(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 7, 0, 7, LayoutHelper.dp(10));
                cloneConstraints.applyTo(activityGuardInternalCameraAnswered.binding.contentLayout);
                activityGuardInternalCameraAnswered.binding.speakerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.videoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            case 1:
                activityGuardInternalCameraAnswered.binding.topIcon.setImageResource(R.drawable.ic_orientation_landscape);
                ConstraintLayout.LayoutParams layoutParams4 = LayoutHelper.paramsFor(activityGuardInternalCameraAnswered.binding.contentLayout, 0, 0);
                activityGuardInternalCameraAnswered.binding.frameLayout.setLayoutParams(layoutParams4);
                ConstraintLayout.LayoutParams layoutParams5 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams5.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraAnswered.binding.leftLayout.setLayoutParams(layoutParams5);
                activityGuardInternalCameraAnswered.binding.leftLayout.setOrientation(LinearLayout.HORIZONTAL);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.frameLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.leftLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.rightLayout);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.topIcon);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.switchIcon);
                activityGuardInternalCameraAnswered.binding.contentLayout.addView(activityGuardInternalCameraAnswered.binding.actionButton);
                activityGuardInternalCameraAnswered.binding.leftLayout.removeAllViews();
                LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(0, LayoutHelper.dp(55));
                LayoutHelper.setMarginsDp(10, layoutParams6, LayoutHelper.dp(10), LayoutHelper.dp(10), LayoutHelper.dp(10));
                layoutParams6.weight = 1.0f;
                activityGuardInternalCameraAnswered.binding.speakerIcon.setLayoutParams(layoutParams6);
                activityGuardInternalCameraAnswered.binding.flashIcon.setLayoutParams(layoutParams6);
                activityGuardInternalCameraAnswered.binding.endIcon.setLayoutParams(layoutParams6);
                activityGuardInternalCameraAnswered.binding.videoIcon.setLayoutParams(layoutParams6);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.speakerIcon);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.flashIcon);
                activityGuardInternalCameraAnswered.binding.leftLayout.addView(activityGuardInternalCameraAnswered.binding.endIcon);
                ConstraintSet constraintSet2 = LayoutHelper.createConstraintSet(activityGuardInternalCameraAnswered.binding.leftLayout, activityGuardInternalCameraAnswered.binding.videoIcon);
                constraintSet2.clone(activityGuardInternalCameraAnswered.binding.contentLayout);
                constraintSet2.clear(R.id.cameraVideoView, 3);
                constraintSet2.clear(R.id.cameraVideoView, 4);
                constraintSet2.clear(R.id.cameraVideoView, 7);
                constraintSet2.clear(R.id.cameraVideoView, 6);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 3);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 4);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 7);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 6);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 3);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 4);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 7);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 6);
                constraintSet2.clear(R.id.logoImage, 3);
                constraintSet2.clear(R.id.logoImage, 4);
                constraintSet2.clear(R.id.logoImage, 7);
                constraintSet2.clear(R.id.logoImage, 6);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 3);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 4);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 7);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 6);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 3);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 4);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 7);
                constraintSet2.clear(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 6);
                ConstraintSet cloneConstraints2 = LayoutHelper.cloneConstraints(constraintSet2, activityGuardInternalCameraAnswered.binding.contentLayout);
                cloneConstraints2.clone(activityGuardInternalCameraAnswered.binding.contentLayout);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                cloneConstraints2.setDimensionRatio(R.id.cameraVideoView, "4:3");
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 6, 0, 6, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 7, 0, 7, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.leftLayout.getId(), 3, activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 4, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 6, 0, 6, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 7, 0, 7, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 3, 0, 3, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 6, 0, 6, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 7, 0, 7, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 3, activityGuardInternalCameraAnswered.binding.switchIcon.getId(), 4, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.rightLayout.getId(), 4, activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 3, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 4, activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 4, LayoutHelper.dp(5));
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.topIcon.getId(), 7, activityGuardInternalCameraAnswered.binding.frameLayout.getId(), 7, LayoutHelper.dp(5));
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 4, 0, 4, LayoutHelper.dp(20));
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 6, 0, 6, 0);
                cloneConstraints2.connect(activityGuardInternalCameraAnswered.binding.actionButton.getId(), 7, 0, 7, 0);
                cloneConstraints2.applyTo(activityGuardInternalCameraAnswered.binding.contentLayout);
                activityGuardInternalCameraAnswered.binding.speakerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraAnswered.binding.videoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            default:
                ActivityGuardInternalCameraAnswered activityGuardInternalCameraAnswered2 = ActivityGuardInternalCameraAnswered.instance;

                try {
                    activityGuardInternalCameraAnswered.binding.endIcon.setEnabled(true);
                    activityGuardInternalCameraAnswered.binding.endIcon.setImageResource(R.drawable.ic_intercom_speaker);
                    return;
                } catch (Exception e3) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e3));
                    return;
                }
        }
    }
}
