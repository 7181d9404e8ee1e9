/*
 * Rearranges and updates the intercom camera screen's views on the activity passed in, choosing
 * one of five branches by an integer mode fixed at construction. Modes 0 and 1 swap single icon
 * images and enable them, mode 2 starts the call timer and enables the toolbar icons, and mode 3
 * and every other value rebuild the whole layout as either a vertical or a horizontal icon panel.
 * The rebuild branches reparent views into the container, first clear the old ConstraintLayout
 * anchors and then connect fresh ones, so the two arrangements can replace each other in either
 * order. Because every branch touches views, run must execute on the thread that owns the
 * activity's view hierarchy.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * A Runnable, so one instance can be posted to a handler or view queue and run later; it holds no
 * state beyond its two final fields and may run more than once.
 */
public final class CameraLayoutSwitcher implements Runnable {
    /**
     * Selects the branch in run: 0, 1, 2 and 3 have their own cases, and any other value, such as
     * 4 or -1, falls to the default layout.
     */
    public final int layoutMode;
    /**
     * Target activity whose binding, handler and aspectRatio fields run reads; it is fixed at
     * construction and never reassigned.
     */
    public final ActivityDoorInternalCameraConnected activity;

    /**
     * Stores the mode and target only; nothing touches the views until run is called.
     */
    public CameraLayoutSwitcher(ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected, int i) {
        this.layoutMode = i;
        this.activity = activityDoorInternalCameraConnected;
    }

    /**
     * Works entirely through the activity's binding and returns after one branch; only modes 0 and
     * 1 catch exceptions, so a failure in modes 2, 3 or the default propagates to whoever runs
     * this.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Copied into a local once so every branch reads the same target.
        ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected = this.activity;
        switch (this.layoutMode) {
            case 0:
                // The static activeInstance is read into a local that no later line uses.
                ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected2 = ActivityDoorInternalCameraConnected.activeInstance;
                // Calling getClass on a null activity throws NullPointerException here, before the
                // try below, so that case is not caught or logged.
                activityDoorInternalCameraConnected.getClass();
                // Re-enables the sixth icon and restores its speaker image.
                try {
                    activityDoorInternalCameraConnected.binding.sixthIcon.setEnabled(true);
                    activityDoorInternalCameraConnected.binding.sixthIcon.setImageResource(R.drawable.ic_intercom_speaker);
                    return;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
            // Restores the microphone image on the second icon, enables it, and hides the card.
            case 1:
                ActivityDoorInternalCameraConnected activityDoorInternalCameraConnected3 = ActivityDoorInternalCameraConnected.activeInstance;
                activityDoorInternalCameraConnected.getClass();
                try {
                    activityDoorInternalCameraConnected.binding.secondIcon.setImageResource(R.drawable.ic_intercom_microphone);
                    activityDoorInternalCameraConnected.binding.secondIcon.setEnabled(true);
                    // GONE rather than INVISIBLE, so the card also gives up its space in the
                    // layout.
                    activityDoorInternalCameraConnected.binding.cardView.setVisibility(android.view.View.GONE);
                    return;
                } catch (Exception e2) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e2));
                    return;
                }
            // Starts the call timer and unlocks the toolbar; the eighth icon and the fab are not
            // touched here.
            case 2:
                // Chronometer shows now minus base, so a base one second in the past makes it read
                // 00:01 at once; with elapsedRealtime at 50000 ms the base is 49000 and the first
                // shown value is one second.
                activityDoorInternalCameraConnected.binding.chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                activityDoorInternalCameraConnected.binding.chronometer.start();
                // Queues message 3 on the activity's handler to arrive 2000 ms later; what it does
                // depends on that handler, and it fires even if the activity changes in between.
                activityDoorInternalCameraConnected.handler.sendEmptyMessageDelayed(3, 2000L);
                // Enables seven icons, first through seventh, in no particular dependent order.
                activityDoorInternalCameraConnected.binding.fourthIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.seventhIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.sixthIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.secondIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.firstIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.thirdIcon.setEnabled(true);
                activityDoorInternalCameraConnected.binding.fifthIcon.setEnabled(true);
                return;
            // Builds the arrangement with a vertical icon column along the start edge and a fixed
            // 16:9 video frame; firstIcon gets the portrait image, the default branch the
            // landscape one.
            case 3:
                // The first icon's image shows which arrangement is active, so it is set before
                // the views move.
                activityDoorInternalCameraConnected.binding.firstIcon.setImageResource(R.drawable.ic_orientation_portrait);
                // Frame params come from the helper with the container and two zero sizes; margins
                // are then zeroed so no inset from an earlier layout remains.
                ConstraintLayout.LayoutParams layoutParams = com.fasterxml.jackson.databind.AppHelpers.clearForParams(activityDoorInternalCameraConnected.binding.container, 0, 0);
                layoutParams.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraConnected.binding.frameLayout.setLayoutParams(layoutParams);
                // Width -2 is WRAP_CONTENT and height -1 is MATCH_PARENT, so the panel becomes a
                // full-height strip as wide as its icons.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
                layoutParams2.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraConnected.binding.leftPanel.setLayoutParams(layoutParams2);
                // 1 is LinearLayout.VERTICAL, stacking the panel's children top to bottom.
                activityDoorInternalCameraConnected.binding.leftPanel.setOrientation(1);
                // The card wraps its content both ways and gets zero margins, so only the
                // constraints below place it.
                ConstraintLayout.LayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams3.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraConnected.binding.cardView.setLayoutParams(layoutParams3);
                // Adds the seven container children in this order, which is also their drawing
                // order: frameLayout drawn first at the back and fab last on top.
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.frameLayout);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.leftPanel);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.cardView);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.rightPanel);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.firstIcon);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.eighthIcon);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.fab);
                // Empties the panel before refilling it, so each icon has a single parent and the
                // panel order is exactly the one below.
                activityDoorInternalCameraConnected.binding.leftPanel.removeAllViews();
                // Width 55 dp converted to pixels, height 0 so the weight decides each icon's
                // height along the vertical panel.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(com.fasterxml.jackson.databind.AppHelpers.dpToPx(55), 0);
                com.fasterxml.jackson.databind.AppHelpers.setMarginsBottomDp(10, iconParams, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                // Weight 1 on every icon splits the panel's leftover length equally; with 1000 px
                // left after margins and five weighted children, each gets 200 px.
                iconParams.weight = 1.0f;
                // The same params object is assigned to six icons, so they share it, and a later
                // change to it would affect all six at once.
                activityDoorInternalCameraConnected.binding.thirdIcon.setLayoutParams(iconParams);
                activityDoorInternalCameraConnected.binding.fifthIcon.setLayoutParams(iconParams);
                activityDoorInternalCameraConnected.binding.secondIcon.setLayoutParams(iconParams);
                activityDoorInternalCameraConnected.binding.fourthIcon.setLayoutParams(iconParams);
                activityDoorInternalCameraConnected.binding.seventhIcon.setLayoutParams(iconParams);
                activityDoorInternalCameraConnected.binding.sixthIcon.setLayoutParams(iconParams);
                // Panel order third, second, fourth, seventh, sixth sets their positions top to
                // bottom; the fifth icon is passed separately to the helper below.
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.thirdIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.secondIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.fourthIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.seventhIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.sixthIcon);
                // The helper receives the panel and the fifth icon and returns the set that holds
                // the cleared constraints.
                ConstraintSet clearedSet = com.fasterxml.jackson.databind.AppHelpers.addAndNewSet(activityDoorInternalCameraConnected.binding.leftPanel, activityDoorInternalCameraConnected.binding.fifthIcon);
                // clone replaces the set's contents with the container's current constraints, so
                // the clears below start from the layout now on screen.
                clearedSet.clone(activityDoorInternalCameraConnected.binding.container);
                // Side codes follow ConstraintSet: 3 is TOP, 4 is BOTTOM, 6 is START and 7 is END.
                // All four are cleared for each of the seven repositioned views, so sides the new
                // layout leaves open, such as the panel's bottom and end here, do not keep anchors
                // from the other arrangement.
                clearedSet.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 6);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 3);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 4);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 7);
                clearedSet.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 6);
                // The cleared set goes to the helper together with the container, which hands back
                // the set used for the new constraints.
                ConstraintSet layoutSet = com.fasterxml.jackson.databind.AppHelpers.applyAndNewSet(clearedSet, activityDoorInternalCameraConnected.binding.container);
                // Cloned again from the container, so the connections below start from the
                // constraints the container holds after the helper call.
                layoutSet.clone(activityDoorInternalCameraConnected.binding.container);
                // Target id 0 is ConstraintSet.PARENT_ID; pinning all four sides to the parent
                // centres the frame both ways.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                // Ratio fixed at 16:9 in this branch, whereas the default branch takes it from the
                // activity's aspectRatio field.
                layoutSet.setDimensionRatio(activityDoorInternalCameraConnected.binding.frameLayout.getId(), "16:9");
                // All four sides on the parent centre the card over the frame.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 6, 0, 6, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 7, 0, 7, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 4, 0, 4, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 3, 0, 3, 0);
                // Only START and TOP are connected, pinning the icon column to the top-start
                // corner; its height comes from MATCH_PARENT.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 6, 0, 6, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 3, 0, 3, 0);
                // START, END and TOP centre the right panel horizontally along the top edge.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 6, 0, 6, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 7, 0, 7, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 3, 0, 3, 0);
                // END, START and BOTTOM centre eighthIcon along the bottom edge.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 7, 0, 7, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 6, 0, 6, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 4, 0, 4, 0);
                // END, TOP and BOTTOM centre the fab vertically against the end edge.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 7, 0, 7, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 3, 0, 3, 0);
                layoutSet.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 4, 0, 4, 0);
                // Aligns firstIcon's bottom with eighthIcon's bottom, 5 dp apart, so the two sit
                // on one baseline near the bottom.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 4, activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                // Keeps firstIcon 10 dp in from the parent's end edge.
                layoutSet.connect(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 7, 0, 7, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                // Nothing above changes on screen until applyTo pushes the set into the container.
                layoutSet.applyTo(activityDoorInternalCameraConnected.binding.container);
                // Scale type is reset for the six panel icons after the move, so their images fit
                // within their new sizes in either arrangement.
                activityDoorInternalCameraConnected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            // Any mode other than 0 to 3 builds the horizontal arrangement: video frame centred,
            // icon row below it, right panel above it.
            default:
                // Landscape image on firstIcon marks this arrangement, mirroring the portrait
                // image in mode 3.
                activityDoorInternalCameraConnected.binding.firstIcon.setImageResource(R.drawable.ic_orientation_landscape);
                // Unlike mode 3, the helper's frame params are used without zeroing margins
                // afterwards.
                ConstraintLayout.LayoutParams frameParams = com.fasterxml.jackson.databind.AppHelpers.clearForParams(activityDoorInternalCameraConnected.binding.container, 0, 0);
                activityDoorInternalCameraConnected.binding.frameLayout.setLayoutParams(frameParams);
                // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the panel spans the
                // full width as a strip one icon tall.
                ConstraintLayout.LayoutParams layoutParams4 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams4.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraConnected.binding.leftPanel.setLayoutParams(layoutParams4);
                // 0 is LinearLayout.HORIZONTAL, laying the panel's children out start to end.
                activityDoorInternalCameraConnected.binding.leftPanel.setOrientation(0);
                ConstraintLayout.LayoutParams layoutParams5 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams5.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraConnected.binding.cardView.setLayoutParams(layoutParams5);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.frameLayout);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.leftPanel);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.cardView);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.rightPanel);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.firstIcon);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.eighthIcon);
                activityDoorInternalCameraConnected.binding.container.addView(activityDoorInternalCameraConnected.binding.fab);
                activityDoorInternalCameraConnected.binding.leftPanel.removeAllViews();
                // Axes are swapped from mode 3: width 0 so the weight splits the row, height fixed
                // at 55 dp.
                LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(0, com.fasterxml.jackson.databind.AppHelpers.dpToPx(55));
                com.fasterxml.jackson.databind.AppHelpers.setMarginsBottomDp(10, iconParams2, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                // Equal weights give each icon the same share of the row's leftover width, just as
                // in the vertical column.
                iconParams2.weight = 1.0f;
                activityDoorInternalCameraConnected.binding.thirdIcon.setLayoutParams(iconParams2);
                activityDoorInternalCameraConnected.binding.fifthIcon.setLayoutParams(iconParams2);
                activityDoorInternalCameraConnected.binding.secondIcon.setLayoutParams(iconParams2);
                activityDoorInternalCameraConnected.binding.fourthIcon.setLayoutParams(iconParams2);
                activityDoorInternalCameraConnected.binding.seventhIcon.setLayoutParams(iconParams2);
                activityDoorInternalCameraConnected.binding.sixthIcon.setLayoutParams(iconParams2);
                // The same order as mode 3, now reading start to end along the row.
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.thirdIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.secondIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.fourthIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.seventhIcon);
                activityDoorInternalCameraConnected.binding.leftPanel.addView(activityDoorInternalCameraConnected.binding.sixthIcon);
                // Same helper call as mode 3, again given the panel and the fifth icon.
                ConstraintSet clearedSet2 = com.fasterxml.jackson.databind.AppHelpers.addAndNewSet(activityDoorInternalCameraConnected.binding.leftPanel, activityDoorInternalCameraConnected.binding.fifthIcon);
                clearedSet2.clone(activityDoorInternalCameraConnected.binding.container);
                // The same four sides of the same seven views are cleared as in mode 3, so
                // switching in either direction leaves no stray anchors.
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.cardView.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.fab.getId(), 6);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 3);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 4);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 7);
                clearedSet2.clear(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 6);
                // As in mode 3, the cleared set and the container go to the helper, which returns
                // the set for the new constraints.
                ConstraintSet layoutSet2 = com.fasterxml.jackson.databind.AppHelpers.applyAndNewSet(clearedSet2, activityDoorInternalCameraConnected.binding.container);
                // Starts the new set from the container's constraints as they stand after that
                // call.
                layoutSet2.clone(activityDoorInternalCameraConnected.binding.container);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The ratio comes from the activity's aspectRatio field at run time, so the frame
                // matches whatever that field holds when this runs.
                layoutSet2.setDimensionRatio(activityDoorInternalCameraConnected.binding.frameLayout.getId(), activityDoorInternalCameraConnected.aspectRatio);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 7, 0, 7, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 4, 0, 4, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.cardView.getId(), 3, 0, 3, 0);
                // START and END on the parent with MATCH_PARENT width make the row span the
                // screen.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 7, 0, 7, 0);
                // Panel top sits 10 dp below the frame's bottom, placing the icon row under the
                // video.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.leftPanel.getId(), 3, activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                // eighthIcon is centred along the top edge in this arrangement instead of the
                // bottom.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 7, 0, 7, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 3, 0, 3, 0);
                // The right panel is chained between eighthIcon above and the frame below, so it
                // fills the gap over the video.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 7, 0, 7, 0);
                // Top anchors to eighthIcon's bottom and the next line anchors the bottom to the
                // frame's top, both with no margin.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 3, activityDoorInternalCameraConnected.binding.eighthIcon.getId(), 4, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.rightPanel.getId(), 4, activityDoorInternalCameraConnected.binding.frameLayout.getId(), 3, 0);
                // firstIcon's bottom and end are tied to the frame's bottom and end with 5 dp
                // inset, so it overlays the video's bottom-end corner.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 4, activityDoorInternalCameraConnected.binding.frameLayout.getId(), 4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.firstIcon.getId(), 7, activityDoorInternalCameraConnected.binding.frameLayout.getId(), 7, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                // The fab sits 20 dp above the parent's bottom, centred horizontally by the START
                // and END links below.
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 4, 0, 4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(20));
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 6, 0, 6, 0);
                layoutSet2.connect(activityDoorInternalCameraConnected.binding.fab.getId(), 7, 0, 7, 0);
                // Pushes the new constraints into the container; the panel icons' scale types are
                // reset afterwards, as in mode 3.
                layoutSet2.applyTo(activityDoorInternalCameraConnected.binding.container);
                activityDoorInternalCameraConnected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraConnected.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
        }
    }
}
