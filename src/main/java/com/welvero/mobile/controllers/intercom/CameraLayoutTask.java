/*
 * Rearranges and enables the controls of the external camera call screen by mutating the views in
 * the activity's binding. Each instance holds the activity and an int code fixed at construction,
 * and run() branches on that code. The only state it touches is the activity's view hierarchy.
 * Code 2 and the default share one sequence: reset the video frame's params, re-add six views to
 * the container, refill the left panel, clear the old constraints in one ConstraintSet, then build
 * and apply new constraints in a second set. Last, it sets the panel icons' scale type.
 */
package com.welvero.mobile.controllers.intercom;

import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityCallGuardExternalCameraBinding;

/**
 * UI task for the external camera screen; {@code type} selects the action:
 * 0 re-enables the third control, 1 starts the call timer and enables the controls,
 * 2 lays the controls out beside a 16:9 video, anything else below a 4:3 video.
 */
public final class CameraLayoutTask implements Runnable {

    /**
     * Action code read once per run(); 0, 1 and 2 have their own branches and every other value,
     * negative included, takes the 4:3 default.
     */
    public final int type;
    /**
     * Activity whose binding supplies every view this task touches; run() reads it again on each
     * call, so one instance can be run more than once.
     */
    public final ActivityGuardExternalCameraConnected activity;

    /**
     * The activity comes first and the code second, which is the reverse of the field order.
     */
    public CameraLayoutTask(ActivityGuardExternalCameraConnected activityGuardExternalCameraConnected, int i) {
        this.type = i;
        this.activity = activityGuardExternalCameraConnected;
    }

    /**
     * Every branch calls methods on views, so it must run on the thread that owns those views, for
     * example through runOnUiThread or View.post.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Declared outside the switch because both layout branches assign it, to the set that
        // holds the new constraints.
        ConstraintSet constraintSetD;
        ActivityGuardExternalCameraConnected activityGuardExternalCameraConnected = this.activity;
        int i = this.type;
        switch (i) {
            case 0:
                // Only this branch catches exceptions. Anything thrown while enabling or
                // re-imaging the third icon is logged under the tag "EXCEPTION" and swallowed, so
                // the caller never sees it.
                try {
                    activityGuardExternalCameraConnected.binding.thirdIcon.setEnabled(true);
                    activityGuardExternalCameraConnected.binding.thirdIcon.setImageResource(R.drawable.monitor_control_double_line_monych);
                    return;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
            case 1:
                // A Chronometer shows elapsedRealtime minus its base, so setting the base 1000 ms
                // back makes it read one second at once. If elapsedRealtime is 50000, the base
                // becomes 49000 and the display starts at 00:01.
                activityGuardExternalCameraConnected.binding.chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                activityGuardExternalCameraConnected.binding.chronometer.start();
                // This branch enables the four control icons only; it does not change their
                // images, and the fifth icon and the fab are left alone.
                activityGuardExternalCameraConnected.binding.secondIcon.setEnabled(true);
                activityGuardExternalCameraConnected.binding.fourthIcon.setEnabled(true);
                activityGuardExternalCameraConnected.binding.thirdIcon.setEnabled(true);
                activityGuardExternalCameraConnected.binding.firstIcon.setEnabled(true);
                return;
            case 2:
                activityGuardExternalCameraConnected.binding.firstIcon.setImageResource(R.drawable.monitor_control_fullscreen_shrink_yinche);
                // The helper is given the container and two zeros, and its result becomes the
                // video frame's params. The margins are zeroed here in case the returned params
                // carry any.
                ViewGroup.MarginLayoutParams layoutParamsE = AppHelpers.clearForParams(activityGuardExternalCameraConnected.binding.container, 0, 0);
                layoutParamsE.setMargins(0, 0, 0, 0);
                activityGuardExternalCameraConnected.binding.frameLayout.setLayoutParams(layoutParamsE);
                // The values -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height. Orientation
                // 1 is VERTICAL, so the left panel becomes a column of icons.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.setMargins(0, 0, 0, 0);
                activityGuardExternalCameraConnected.binding.leftPanel.setLayoutParams(layoutParams);
                activityGuardExternalCameraConnected.binding.leftPanel.setOrientation(1);
                // The views are added to the container in this order, so later children draw above
                // earlier ones: the frame at the bottom and the fab on top.
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.frameLayout);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.leftPanel);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.rightPanel);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.firstIcon);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.fifthIcon);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.fab);
                // The panel is emptied before the icons are re-added, so it never holds duplicates
                // from an earlier layout.
                activityGuardExternalCameraConnected.binding.leftPanel.removeAllViews();
                // Height 0 with weight 1 in the vertical panel makes the three icons share its
                // height equally, while their width is fixed at the pixel value of 55 dp. For
                // example, a 330 px panel less margins splits into three equal slots.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, layoutParams2, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                layoutParams2.weight = 1.0f;
                // All three icons get the same params instance, so any later change to
                // layoutParams2 changes all of them.
                activityGuardExternalCameraConnected.binding.secondIcon.setLayoutParams(layoutParams2);
                activityGuardExternalCameraConnected.binding.fourthIcon.setLayoutParams(layoutParams2);
                activityGuardExternalCameraConnected.binding.thirdIcon.setLayoutParams(layoutParams2);
                activityGuardExternalCameraConnected.binding.leftPanel.addView(activityGuardExternalCameraConnected.binding.secondIcon);
                activityGuardExternalCameraConnected.binding.leftPanel.addView(activityGuardExternalCameraConnected.binding.fourthIcon);
                // The panel and the third icon go to AppHelpers.addAndNewSet, and its returned
                // ConstraintSet is then cloned from the container. Cloning copies the constraints
                // the container's children hold right now.
                ConstraintSet constraintSetF = AppHelpers.addAndNewSet(activityGuardExternalCameraConnected.binding.leftPanel, activityGuardExternalCameraConnected.binding.thirdIcon);
                constraintSetF.clone(activityGuardExternalCameraConnected.binding.container);
                // Side codes follow ConstraintSet: 3 TOP, 4 BOTTOM, 6 START, 7 END. All four sides
                // are cleared for each of the six views, so no anchor from the other layout
                // survives into the new one.
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 6);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 6);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 6);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 6);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 6);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 3);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 4);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 7);
                constraintSetF.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 6);
                // The cleared set and the container go to the helper, and its return value becomes
                // the second set. That set is cloned again, so the new connections start from the
                // container's state after the clearing.
                constraintSetD = AppHelpers.applyAndNewSet(constraintSetF, activityGuardExternalCameraConnected.binding.container);
                constraintSetD.clone(activityGuardExternalCameraConnected.binding.container);
                // Target id 0 is ConstraintSet.PARENT_ID. Pinning all four sides and setting a
                // 16:9 ratio makes the frame, if its dimensions are match-constraint, take the
                // largest 16:9 box that fits, centered. In a 2000×1000 parent that is about
                // 1778×1000.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                constraintSetD.setDimensionRatio(activityGuardExternalCameraConnected.binding.frameLayout.getId(), "16:9");
                // Only the start and top are pinned, so the vertical panel sits in the top-left
                // corner over the video.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 3, 0, 3, 0);
                // Pinned to the start, end and top, so the right panel is centered across the top
                // edge.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 7, 0, 7, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 3, 0, 3, 0);
                // With its start and end tied to the parent and only its bottom pinned, the fifth
                // icon is centered horizontally at the bottom.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 7, 0, 7, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 4, 0, 4, 0);
                // Tied to the top and bottom with the end pinned, so the fab is centered
                // vertically at the right edge.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 7, 0, 7, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 3, 0, 3, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 4, 0, 4, 0);
                // The first icon's bottom lines up with the fifth icon's bottom, raised 5 dp, and
                // it sits 10 dp in from the parent's end. Moving the fifth icon therefore moves
                // this one too.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 4, activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 4, AppHelpers.dpToPx(5));
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(10));
                constraintSetD.applyTo(activityGuardExternalCameraConnected.binding.container);
                // FIT_CENTER scales each drawable uniformly to fit inside the icon's bounds, which
                // the weights now set.
                activityGuardExternalCameraConnected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardExternalCameraConnected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardExternalCameraConnected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            default:
                // From here on, this branch mirrors case 2 but stacks the controls vertically
                // around a 4:3 video.
                activityGuardExternalCameraConnected.binding.firstIcon.setImageResource(R.drawable.monitor_control_fullscreen_shrink_wangge);
                // Unlike the 16:9 branch, these params keep whatever margins the helper returned;
                // they are not zeroed.
                ConstraintLayout.LayoutParams layoutParamsE2 = AppHelpers.clearForParams(activityGuardExternalCameraConnected.binding.container, 0, 0);
                activityGuardExternalCameraConnected.binding.frameLayout.setLayoutParams(layoutParamsE2);
                // MATCH_PARENT width and WRAP_CONTENT height, with orientation 0 (HORIZONTAL),
                // turn the left panel into a row.
                ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams3.setMargins(0, 0, 0, 0);
                activityGuardExternalCameraConnected.binding.leftPanel.setLayoutParams(layoutParams3);
                activityGuardExternalCameraConnected.binding.leftPanel.setOrientation(0);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.frameLayout);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.leftPanel);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.rightPanel);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.firstIcon);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.fifthIcon);
                activityGuardExternalCameraConnected.binding.container.addView(activityGuardExternalCameraConnected.binding.fab);
                activityGuardExternalCameraConnected.binding.leftPanel.removeAllViews();
                // Width 0 with weight 1 makes the icons share the row's width equally, at a fixed
                // height of 55 dp in pixels. Again one params object is shared by all three.
                LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, layoutParams4, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                layoutParams4.weight = 1.0f;
                activityGuardExternalCameraConnected.binding.secondIcon.setLayoutParams(layoutParams4);
                activityGuardExternalCameraConnected.binding.fourthIcon.setLayoutParams(layoutParams4);
                activityGuardExternalCameraConnected.binding.thirdIcon.setLayoutParams(layoutParams4);
                activityGuardExternalCameraConnected.binding.leftPanel.addView(activityGuardExternalCameraConnected.binding.secondIcon);
                activityGuardExternalCameraConnected.binding.leftPanel.addView(activityGuardExternalCameraConnected.binding.fourthIcon);
                ConstraintSet constraintSetF2 = AppHelpers.addAndNewSet(activityGuardExternalCameraConnected.binding.leftPanel, activityGuardExternalCameraConnected.binding.thirdIcon);
                constraintSetF2.clone(activityGuardExternalCameraConnected.binding.container);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 6);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 6);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 6);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 6);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.fab.getId(), 6);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 3);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 4);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 7);
                constraintSetF2.clear(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 6);
                constraintSetD = AppHelpers.applyAndNewSet(constraintSetF2, activityGuardExternalCameraConnected.binding.container);
                constraintSetD.clone(activityGuardExternalCameraConnected.binding.container);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The frame is pinned on all four sides at 4:3. The other views are then anchored
                // to its edges, so they follow wherever the ratio places it.
                constraintSetD.setDimensionRatio(activityGuardExternalCameraConnected.binding.frameLayout.getId(), "4:3");
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 7, 0, 7, 0);
                // The row hangs 10 dp below the video's bottom edge and spans the full width.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.leftPanel.getId(), 3, activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(10));
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 7, 0, 7, 0);
                // In this layout the fifth icon moves to the top center of the parent, instead of
                // the bottom as in case 2.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 3, 0, 3, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 7, 0, 7, 0);
                // The right panel is held between the fifth icon's bottom and the video's top. If
                // the fifth icon grows, the gap above the frame shrinks.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 3, activityGuardExternalCameraConnected.binding.fifthIcon.getId(), 4, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.rightPanel.getId(), 4, activityGuardExternalCameraConnected.binding.frameLayout.getId(), 3, 0);
                // The first icon is inset 5 dp from the video's bottom-right corner, so it moves
                // with the frame and not with the parent.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 4, activityGuardExternalCameraConnected.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(5));
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.firstIcon.getId(), 7, activityGuardExternalCameraConnected.binding.frameLayout.getId(), 7, AppHelpers.dpToPx(5));
                // The fab is centered horizontally and sits 20 dp above the parent's bottom.
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 4, 0, 4, AppHelpers.dpToPx(20));
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 6, 0, 6, 0);
                constraintSetD.connect(activityGuardExternalCameraConnected.binding.fab.getId(), 7, 0, 7, 0);
                constraintSetD.applyTo(activityGuardExternalCameraConnected.binding.container);
                // This repeats the scale fix from case 2, because the icons' bounds change here as
                // well.
                activityGuardExternalCameraConnected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardExternalCameraConnected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardExternalCameraConnected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
        }
    }
}
