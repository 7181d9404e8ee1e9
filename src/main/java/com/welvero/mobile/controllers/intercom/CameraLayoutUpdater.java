/*
 * Rearranges an intercom camera call screen and switches its controls on, one step per posted
 * task. Each instance stores an action code and the activity whose view binding and handler it
 * changes. Calling run performs that step. Code 0 re-enables the end icon, code 1 starts the call
 * timer and enables the controls, and code 2 and every other code rebuild the content layout.
 * Those two rebuilds share one order: re-add the views, refill the icon bar, clear the old
 * constraints, connect new ones, apply them, then set the icon scaling.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.os.SystemClock;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.databinding.ActivityCallGuardInternalCameraBinding;

/**
 * Holds one action code and one activity, so several instances can each carry a different step for
 * the same screen; it has no other state.
 */
public final class CameraLayoutUpdater implements Runnable {
    /**
     * Selects the branch of run. The values 0, 1 and 2 have their own cases and every other int
     * falls to the default layout.
     */
    public final int action;
    /**
     * Gives run its binding views and its handler; run only reads this reference and changes the
     * views it reaches through it.
     */
    public final ActivityGuardInternalCameraConnected activity;

    /**
     * Only stores both arguments; nothing is checked here, so a null activity fails only later,
     * when run dereferences it.
     */
    public CameraLayoutUpdater(ActivityGuardInternalCameraConnected activityGuardInternalCameraConnected, int action) {
        this.action = action;
        this.activity = activityGuardInternalCameraConnected;
    }

    /**
     * Changes views of the activity's hierarchy, so it has to run on that hierarchy's UI thread.
     * Only case 0 catches exceptions; in the other branches a failure propagates to whoever
     * invoked run, and the layout may be left half rebuilt.
     */
    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        ActivityGuardInternalCameraConnected activityGuardInternalCameraConnected = this.activity;
        // Dispatches on the stored code. A negative code or one above 2, for example 3, takes the
        // default 4:3 layout rather than being rejected.
        switch (action) {
            case 0:
                // Re-enable the end call button
                try {
                    // Any exception in these two calls is caught below. A missing view or a bad
                    // drawable therefore only produces a log entry, and the step ends without
                    // rethrowing.
                    activityGuardInternalCameraConnected.binding.endIcon.setEnabled(true);
                    activityGuardInternalCameraConnected.binding.endIcon.setImageResource(R.drawable.ic_intercom_speaker);
                    return;
                } catch (Exception e) {
                    // Logs the full stack trace under the tag "EXCEPTION" and returns, so the
                    // caller never learns that the step failed.
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
            case 1:
                // Start the call timer and enable the controls
                activityGuardInternalCameraConnected.binding.chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                activityGuardInternalCameraConnected.binding.chronometer.start();
                // Queues an empty message with what=3 on the activity's handler, delivered 2000 ms
                // from now; the handler that receives it decides what that step does.
                activityGuardInternalCameraConnected.handler.sendEmptyMessageDelayed(3, 2000L);
                // Enables five controls; switchIcon and actionButton are not touched by this step
                // and keep whatever enabled state they already had.
                activityGuardInternalCameraConnected.binding.speakerIcon.setEnabled(true);
                activityGuardInternalCameraConnected.binding.flashIcon.setEnabled(true);
                activityGuardInternalCameraConnected.binding.endIcon.setEnabled(true);
                activityGuardInternalCameraConnected.binding.topIcon.setEnabled(true);
                activityGuardInternalCameraConnected.binding.videoIcon.setEnabled(true);
                return;
            case 2:
                // 16:9 video with the controls in a vertical column
                activityGuardInternalCameraConnected.binding.topIcon.setImageResource(R.drawable.ic_orientation_portrait);
                // Gets the video frame's params from the helper with both size arguments 0; all
                // four margins are then zeroed so the frame touches the parent edges it is later
                // connected to.
                ConstraintLayout.LayoutParams frameParams = AppHelpers.clearForParams(activityGuardInternalCameraConnected.binding.contentLayout, 0, 0);
                frameParams.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraConnected.binding.frameLayout.setLayoutParams(frameParams);
                // Arguments -2 and -1 are WRAP_CONTENT width and MATCH_PARENT height, so the
                // control column takes its icons' width and the full available height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraConnected.binding.leftLayout.setLayoutParams(layoutParams);
                // Orientation 1 is LinearLayout.VERTICAL, which stacks the icons top to bottom and
                // makes the weighted height in the icon params below take effect.
                activityGuardInternalCameraConnected.binding.leftLayout.setOrientation(1);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding = activityGuardInternalCameraConnected.binding;
                // ViewGroup.addView throws IllegalStateException for a child that still has a
                // parent, so these six views must already be detached from contentLayout when this
                // branch runs. They are re-added before the constraint sets are cloned so that the
                // clones include them.
                activityCallGuardInternalCameraBinding.contentLayout.addView(activityCallGuardInternalCameraBinding.frameLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding2 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding2.contentLayout.addView(activityCallGuardInternalCameraBinding2.leftLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding3 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding3.contentLayout.addView(activityCallGuardInternalCameraBinding3.rightLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding4 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding4.contentLayout.addView(activityCallGuardInternalCameraBinding4.topIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding5 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding5.contentLayout.addView(activityCallGuardInternalCameraBinding5.switchIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding6 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding6.contentLayout.addView(activityCallGuardInternalCameraBinding6.actionButton);
                // Empties the column before refilling it, so the icons cannot be added twice. The
                // add order of speaker, flash and end, followed by the video icon through the
                // helper, fixes their order from top to bottom.
                activityGuardInternalCameraConnected.binding.leftLayout.removeAllViews();
                // Width 55 dp, height 0 with weight 1, so the icons share the column height
                // equally. For example, a 1000 px column gives each of the four icons 250 px
                // before margins.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, iconParams, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                iconParams.weight = 1.0f;
                // All four icons receive the same params instance, so any later change to
                // iconParams resizes all of them together.
                activityGuardInternalCameraConnected.binding.speakerIcon.setLayoutParams(iconParams);
                activityGuardInternalCameraConnected.binding.flashIcon.setLayoutParams(iconParams);
                activityGuardInternalCameraConnected.binding.endIcon.setLayoutParams(iconParams);
                activityGuardInternalCameraConnected.binding.videoIcon.setLayoutParams(iconParams);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding7 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding7.leftLayout.addView(activityCallGuardInternalCameraBinding7.speakerIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding8 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding8.leftLayout.addView(activityCallGuardInternalCameraBinding8.flashIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding9 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding9.leftLayout.addView(activityCallGuardInternalCameraBinding9.endIcon);
                // Whatever the returned set held is discarded by the clone on the next line, which
                // copies the constraints of every current contentLayout child, including the views
                // just re-added.
                ConstraintSet clearSet = AppHelpers.addAndNewSet(activityCallGuardInternalCameraBinding9.leftLayout, activityCallGuardInternalCameraBinding9.videoIcon);
                clearSet.clone(activityGuardInternalCameraConnected.binding.contentLayout);
                // ConstraintSet side codes: 3 is TOP, 4 is BOTTOM, 6 is START and 7 is END. All
                // four sides of all six positioned views are cleared, so no anchor from the other
                // layout survives into the new connections.
                clearSet.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 6);
                clearSet.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 6);
                clearSet.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 6);
                clearSet.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 6);
                clearSet.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 6);
                clearSet.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 3);
                clearSet.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 4);
                clearSet.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 7);
                clearSet.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 6);
                // The connect set is cloned from contentLayout as it stands now, so it begins from
                // the layout's current constraints rather than from the cleared set's copy.
                ConstraintSet connectSet = AppHelpers.applyAndNewSet(clearSet, activityGuardInternalCameraConnected.binding.contentLayout);
                connectSet.clone(activityGuardInternalCameraConnected.binding.contentLayout);
                // Target id 0 is ConstraintSet.PARENT_ID. Pinning all four sides to the parent
                // centres the frame, and the 16:9 ratio below sets its shape. In a 2000 by 1000 px
                // parent, for example, the 1000 px height limits the frame to about 1778 px wide.
                connectSet.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                connectSet.setDimensionRatio(activityGuardInternalCameraConnected.binding.frameLayout.getId(), "16:9");
                // Anchors the control column to the parent's start and top only, so it sits in the
                // top-start corner over the video and its height comes from its MATCH_PARENT
                // params.
                connectSet.connect(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 6, 0, 6, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 3, 0, 3, 0);
                // Pins rightLayout to the start, end and top of the parent, which stretches it
                // across the top edge; its bottom stays free.
                connectSet.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 6, 0, 6, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 7, 0, 7, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 3, 0, 3, 0);
                // Start, end and bottom to the parent place the switch icon horizontally centred
                // on the bottom edge.
                connectSet.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 7, 0, 7, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 6, 0, 6, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 4, 0, 4, 0);
                // End, top and bottom to the parent centre the action button vertically on the end
                // edge.
                connectSet.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 7, 0, 7, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 3, 0, 3, 0);
                connectSet.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 4, 0, 4, 0);
                // Aligns topIcon's bottom with the switch icon's bottom plus a 5 dp margin and
                // keeps it 10 dp from the parent end. switchIcon is connected above, so this icon
                // follows that view's position.
                connectSet.connect(activityGuardInternalCameraConnected.binding.topIcon.getId(), 4, activityGuardInternalCameraConnected.binding.switchIcon.getId(), 4, AppHelpers.dpToPx(5));
                connectSet.connect(activityGuardInternalCameraConnected.binding.topIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(10));
                // Nothing from connectSet reaches the screen until this call; every connect and
                // setDimensionRatio above only edits the set.
                connectSet.applyTo(activityGuardInternalCameraConnected.binding.contentLayout);
                // Scaling is set after the new sizes are in place. FIT_CENTER keeps each
                // drawable's aspect ratio inside its weighted slot, so the icons are not stretched
                // when a slot is tall and narrow.
                activityGuardInternalCameraConnected.binding.speakerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.videoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            // Reached for every code except 0, 1 and 2; the branch mirrors case 2 step for step
            // but arranges the views differently.
            default:
                // 4:3 video with the controls in a horizontal row below it
                activityGuardInternalCameraConnected.binding.topIcon.setImageResource(R.drawable.ic_orientation_landscape);
                ConstraintLayout.LayoutParams frameParams2 = AppHelpers.clearForParams(activityGuardInternalCameraConnected.binding.contentLayout, 0, 0);
                activityGuardInternalCameraConnected.binding.frameLayout.setLayoutParams(frameParams2);
                // Arguments -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the
                // control bar spans the screen width and is exactly as tall as its icons.
                ConstraintLayout.LayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams2.setMargins(0, 0, 0, 0);
                activityGuardInternalCameraConnected.binding.leftLayout.setLayoutParams(layoutParams2);
                // Orientation 0 is LinearLayout.HORIZONTAL, which puts the icons side by side and
                // makes the weighted width in the icon params below take effect.
                activityGuardInternalCameraConnected.binding.leftLayout.setOrientation(0);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding10 = activityGuardInternalCameraConnected.binding;
                // The same rule as in case 2 applies here: each re-added view must have no parent
                // at this point or addView throws, and re-adding has to happen before the clone so
                // the constraint set sees the views.
                activityCallGuardInternalCameraBinding10.contentLayout.addView(activityCallGuardInternalCameraBinding10.frameLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding11 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding11.contentLayout.addView(activityCallGuardInternalCameraBinding11.leftLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding12 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding12.contentLayout.addView(activityCallGuardInternalCameraBinding12.rightLayout);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding13 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding13.contentLayout.addView(activityCallGuardInternalCameraBinding13.topIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding14 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding14.contentLayout.addView(activityCallGuardInternalCameraBinding14.switchIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding15 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding15.contentLayout.addView(activityCallGuardInternalCameraBinding15.actionButton);
                // Empties the bar before refilling it, so the icons are never duplicated; the add
                // order of speaker, flash, end and then video fixes their order from start to end.
                activityGuardInternalCameraConnected.binding.leftLayout.removeAllViews();
                // Width 0 with weight 1 and height 55 dp, so the icons split the row width evenly.
                // For example, a 1080 px row gives each of the four icons 270 px before margins.
                LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, iconParams2, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                iconParams2.weight = 1.0f;
                activityGuardInternalCameraConnected.binding.speakerIcon.setLayoutParams(iconParams2);
                activityGuardInternalCameraConnected.binding.flashIcon.setLayoutParams(iconParams2);
                activityGuardInternalCameraConnected.binding.endIcon.setLayoutParams(iconParams2);
                activityGuardInternalCameraConnected.binding.videoIcon.setLayoutParams(iconParams2);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding16 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding16.leftLayout.addView(activityCallGuardInternalCameraBinding16.speakerIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding17 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding17.leftLayout.addView(activityCallGuardInternalCameraBinding17.flashIcon);
                ActivityCallGuardInternalCameraBinding activityCallGuardInternalCameraBinding18 = activityGuardInternalCameraConnected.binding;
                activityCallGuardInternalCameraBinding18.leftLayout.addView(activityCallGuardInternalCameraBinding18.endIcon);
                // As in case 2, the clone on the next line replaces whatever this set held with
                // the current constraints of contentLayout's children.
                ConstraintSet clearSet2 = AppHelpers.addAndNewSet(activityCallGuardInternalCameraBinding18.leftLayout, activityCallGuardInternalCameraBinding18.videoIcon);
                clearSet2.clone(activityGuardInternalCameraConnected.binding.contentLayout);
                // Clears the top, bottom, end and start anchors of all six views, so anchors left
                // from the column layout cannot pull views out of the row layout.
                clearSet2.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 6);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 6);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 6);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 6);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.actionButton.getId(), 6);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 3);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 4);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 7);
                clearSet2.clear(activityGuardInternalCameraConnected.binding.topIcon.getId(), 6);
                // Cloned again from the live layout, so the connections below are added to the
                // layout's state at this moment rather than to the cleared set's copy.
                ConstraintSet connectSet2 = AppHelpers.applyAndNewSet(clearSet2, activityGuardInternalCameraConnected.binding.contentLayout);
                connectSet2.clone(activityGuardInternalCameraConnected.binding.contentLayout);
                // Centres the frame in the parent on all four sides and keeps it at 4:3. In a 1080
                // by 1920 px parent, for example, the 1080 px width limits the frame to 810 px
                // tall.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 6, 0, 6, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 7, 0, 7, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4, 0, 4, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.frameLayout.getId(), 3, 0, 3, 0);
                connectSet2.setDimensionRatio(activityGuardInternalCameraConnected.binding.frameLayout.getId(), "4:3");
                connectSet2.connect(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 6, 0, 6, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 7, 0, 7, 0);
                // Puts the control row 10 dp below the frame's bottom and stretches it across the
                // parent from start to end.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.leftLayout.getId(), 3, activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(10));
                // Start, end and top to the parent place the switch icon horizontally centred at
                // the top of the screen.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 6, 0, 6, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 7, 0, 7, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.switchIcon.getId(), 3, 0, 3, 0);
                // Fills the band between the switch icon's bottom and the frame's top, across the
                // full width, so its height depends on where those two views end up.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 6, 0, 6, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 7, 0, 7, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 3, activityGuardInternalCameraConnected.binding.switchIcon.getId(), 4, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.rightLayout.getId(), 4, activityGuardInternalCameraConnected.binding.frameLayout.getId(), 3, 0);
                // Aligns topIcon's bottom and end with the frame's bottom and end, each with a 5
                // dp margin, which keeps it inside the video's lower end corner.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.topIcon.getId(), 4, activityGuardInternalCameraConnected.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(5));
                connectSet2.connect(activityGuardInternalCameraConnected.binding.topIcon.getId(), 7, activityGuardInternalCameraConnected.binding.frameLayout.getId(), 7, AppHelpers.dpToPx(5));
                // Keeps the action button 20 dp above the parent bottom and centres it
                // horizontally.
                connectSet2.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 4, 0, 4, AppHelpers.dpToPx(20));
                connectSet2.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 6, 0, 6, 0);
                connectSet2.connect(activityGuardInternalCameraConnected.binding.actionButton.getId(), 7, 0, 7, 0);
                // Commits the row layout in one pass; if this call is skipped, the cleared
                // constraints applied earlier remain and the views are left unpositioned.
                connectSet2.applyTo(activityGuardInternalCameraConnected.binding.contentLayout);
                // FIT_CENTER is applied again because the icons now have new slots that are wide
                // and short; without it, a drawable could be cropped or distorted in those slots.
                activityGuardInternalCameraConnected.binding.speakerIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityGuardInternalCameraConnected.binding.videoIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
        }
    }
}
