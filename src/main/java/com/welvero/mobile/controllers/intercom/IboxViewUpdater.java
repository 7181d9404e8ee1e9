/*
 * Rearranges and updates the views held by an ActivityIBOXConnected binding, with one task per
 * instance chosen by an integer mode. Modes 0 and 1 rebuild the whole content layout for landscape
 * and portrait: they detach every child, set fresh layout params, re-add the views in a fixed
 * order, wipe their old constraints and then attach new ones. Modes 2 to 4 re-enable single
 * controls and may hide the card view. Any other mode starts the chronometer, schedules a handler
 * message and enables every control. All work touches views, so run must execute on the thread
 * that owns them, as Android requires.
 */
package com.welvero.mobile.controllers.intercom;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

/**
 * Immutable Runnable: both fields are final and set once, so to perform another update a caller
 * builds a new instance with the wanted mode rather than reusing this one.
 */
public final class IboxViewUpdater implements Runnable {
    /**
     * Source of the binding and handler that run reads and changes; it is never null-checked, so a
     * null activity fails on the first access in any branch.
     */
    public final ActivityIBOXConnected activity;

    /**
     * Selects the switch branch: 0 landscape, 1 portrait, 2 to 4 single-control updates, and any
     * other value, negative ones included, the active-state default.
     */
    public final int mode;

    /**
     * Accepts any mode without checking it; unknown values are not rejected here but handled by
     * the default branch when run is called.
     */
    public IboxViewUpdater(ActivityIBOXConnected activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the branches for modes 2, 3 and 4 catch exceptions; a failure in the two layout
        // branches or the default branch propagates to whoever runs this task.
        switch (mode){
            // Landscape branch: video fills the screen at 16:9, controls stack in a vertical
            // column on the left, and the rest float over the video.
            case 0: { // LANDSCAPE
                // Setting speaker icon
                activity.binding.speakerIcon.setImageResource(R.drawable.bt_speaker_horizontal);

                // Setting layouts params
                activity.binding.contentLayout.removeAllViews();
                // Zero width and height mean MATCH_CONSTRAINT in ConstraintLayout, so the frame's
                // size comes entirely from the constraints and the ratio set further down.
                final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                params.setMargins(0, 0, 0, 0);
                activity.binding.frameLayout.setLayoutParams(params);

                // These LinearLayout params are not ConstraintLayout params; when leftLayout is
                // added to contentLayout below, the parent converts them through
                // generateLayoutParams, keeping the WRAP_CONTENT and MATCH_PARENT sizes.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(0, 0, 0, 0);
                activity.binding.leftLayout.setLayoutParams(layoutParams);
                activity.binding.leftLayout.setOrientation(LinearLayout.VERTICAL);

                final ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(lp);
                // The card view and video icon get separate params objects because
                // ConstraintLayout keeps per-view constraint state in the params; sharing one
                // object would tie their positions together.
                activity.binding.videoIcon.setLayoutParams(new ConstraintLayout.LayoutParams(lp));

                // Reorder layouts views (e.g. video, action buttons, overlay icon, etc...)
                activity.binding.contentLayout.addView(activity.binding.frameLayout);
                // Add order sets drawing order: frameLayout, added just above, is drawn first and
                // so sits beneath the column, overlays and buttons added after it. The views must
                // be detached first, since addView throws when a child already has a parent.
                activity.binding.contentLayout.addView(activity.binding.leftLayout);
                activity.binding.contentLayout.addView(activity.binding.cardView);
                activity.binding.contentLayout.addView(activity.binding.rightLayout);
                activity.binding.contentLayout.addView(activity.binding.videoIcon);
                activity.binding.contentLayout.addView(activity.binding.speakerIcon);
                activity.binding.contentLayout.addView(activity.binding.overlayIcon);
                activity.binding.contentLayout.addView(activity.binding.actionButton);

                // Clearing leftLayout first keeps its six children from being added twice, which
                // would throw because each may still have leftLayout as its parent.
                activity.binding.leftLayout.removeAllViews();

                // Fixed width and zero height with weight 1 make the six items split the column
                // height equally after margins; for example, 720 px of free height gives each item
                // 120 px. Each margin is the 10 passed to dpToPx.
                final LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(MyUtils.getInstance().dpToPx(55), 0);
                lParams.setMargins(MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10));
                lParams.weight = 1;
                // One params instance is shared by all six views, so any later change to lParams
                // moves or resizes all of them at once.
                activity.binding.endIcon.setLayoutParams(lParams);
                activity.binding.topLayout.setLayoutParams(lParams);
                activity.binding.bottomLayout.setLayoutParams(lParams);
                activity.binding.muteIcon.setLayoutParams(lParams);
                activity.binding.recordIcon.setLayoutParams(lParams);
                activity.binding.switchIcon.setLayoutParams(lParams);

                // Items appear top to bottom in this order, ending with endIcon at the bottom of
                // the column.
                activity.binding.leftLayout.addView(activity.binding.topLayout);
                activity.binding.leftLayout.addView(activity.binding.bottomLayout);
                activity.binding.leftLayout.addView(activity.binding.muteIcon);
                activity.binding.leftLayout.addView(activity.binding.recordIcon);
                activity.binding.leftLayout.addView(activity.binding.switchIcon);
                activity.binding.leftLayout.addView(activity.binding.endIcon);

                // Update the positions of all layouts using ConstraintSet
                final ConstraintSet constraintSet = new ConstraintSet();
                // The set starts as a copy of the constraints currently stored in contentLayout's
                // children, so the views that kept their old params still carry anchors from the
                // previous orientation.
                constraintSet.clone(activity.binding.contentLayout);

                // Reset positions of all views
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
                // Every side of each repositioned view is cleared so that no anchor from the other
                // orientation survives. rightLayout, overlayIcon, actionButton and speakerIcon
                // keep their old params through removeAllViews and addView, so this step is what
                // drops their stale constraints.
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.START);

                // Apply the constraints using the ConstraintLayout
                constraintSet.applyTo(activity.binding.contentLayout);
                // A second set is cloned only after the cleared one is applied, so it starts from
                // views without anchors and the connect calls below fully define each position.
                final ConstraintSet constraint = new ConstraintSet();
                constraint.clone(activity.binding.contentLayout);

                // Set constraints for the videoLayout
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // With all four sides tied to the parent and both dimensions MATCH_CONSTRAINT, the
                // frame becomes the largest 16:9 box that fits and is centered. For a 2340 by 1080
                // px parent that gives 1920 by 1080, with 210 px left on each side.
                constraint.setDimensionRatio(activity.binding.frameLayout.getId(), "16:9");

                // All four sides of the WRAP_CONTENT card tied to the parent center it over the
                // video.
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                // Only start and top are set, so the control column hangs from the top-left
                // corner.
                constraint.connect(activity.binding.leftLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.leftLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                // Start, end and top anchors center rightLayout horizontally along the top edge.
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                // Top-right corner, inset by the 15 and 5 passed to dpToPx for the end and top
                // margins.
                constraint.connect(activity.binding.videoIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, MyUtils.getInstance().dpToPx(15));
                constraint.connect(activity.binding.videoIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, MyUtils.getInstance().dpToPx(5));

                // Start, end and bottom anchors center the overlay icon horizontally along the
                // bottom edge.
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                // Top and bottom anchors with only an end anchor center the action button
                // vertically on the right edge.
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

                // The speaker icon is placed relative to the overlay icon rather than the parent,
                // so its bottom sits 5 dp above the overlay's bottom edge; it depends on
                // overlayIcon having been added and constrained.
                constraint.connect(activity.binding.speakerIcon.getId(), ConstraintSet.BOTTOM, activity.binding.overlayIcon.getId(), ConstraintSet.BOTTOM, MyUtils.getInstance().dpToPx(5));
                constraint.connect(activity.binding.speakerIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, MyUtils.getInstance().dpToPx(10));

                // Apply the constraints to the contentLayout
                constraint.applyTo(activity.binding.contentLayout);

                // Parameters ImageView
                activity.binding.topIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // FIT_CENTER scales each icon to fit inside its weighted slot while keeping its
                // aspect ratio.
                activity.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.muteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.recordIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.switchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // topIcon and flashIcon are not reparented in this branch, but they still get the
                // same scale type and 4 dp padding on every side.
                activity.binding.topIcon.setPadding(MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4));
                activity.binding.flashIcon.setPadding(MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4));

                break;
            }
            // Portrait branch: the video is centered at 4:3, the control row runs horizontally
            // beneath it, and the remaining views stack above and around it.
            case 1: { // PORTRAIT
                activity.binding.speakerIcon.setImageResource(R.drawable.bt_speaker_vertical);

                // Setting layouts params
                activity.binding.contentLayout.removeAllViews();
                // The frame again uses MATCH_CONSTRAINT in both dimensions; new params already
                // have zero margins, so no setMargins call is needed here.
                final ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(0, 0);
                activity.binding.frameLayout.setLayoutParams(params);

                // Unlike landscape, leftLayout gets ConstraintLayout params directly, spanning the
                // full width so the horizontal row of weighted items has width to share.
                final ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 0, 0);
                activity.binding.leftLayout.setLayoutParams(layoutParams);
                // Switching to horizontal turns the column into a row; the weight rule below then
                // splits width instead of height.
                activity.binding.leftLayout.setOrientation(LinearLayout.HORIZONTAL);

                final ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(lp);
                activity.binding.videoIcon.setLayoutParams(new ConstraintLayout.LayoutParams(lp));

                // Reorder layouts views (e.g. video, action buttons, overlay icon, etc...)
                activity.binding.contentLayout.addView(activity.binding.frameLayout);
                activity.binding.contentLayout.addView(activity.binding.leftLayout);
                activity.binding.contentLayout.addView(activity.binding.cardView);
                activity.binding.contentLayout.addView(activity.binding.rightLayout);
                activity.binding.contentLayout.addView(activity.binding.videoIcon);
                activity.binding.contentLayout.addView(activity.binding.speakerIcon);
                activity.binding.contentLayout.addView(activity.binding.overlayIcon);
                activity.binding.contentLayout.addView(activity.binding.actionButton);

                activity.binding.leftLayout.removeAllViews();

                // Zero width with weight 1 and a fixed height splits the row width equally after
                // margins; for example, 960 px of free width gives each of the six items 160 px.
                final LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(0, MyUtils.getInstance().dpToPx(55));
                lParams.setMargins(MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10), MyUtils.getInstance().dpToPx(10));
                lParams.weight = 1;
                // As in landscape, the six views share one params object.
                activity.binding.endIcon.setLayoutParams(lParams);
                activity.binding.topLayout.setLayoutParams(lParams);
                activity.binding.bottomLayout.setLayoutParams(lParams);
                activity.binding.muteIcon.setLayoutParams(lParams);
                activity.binding.recordIcon.setLayoutParams(lParams);
                activity.binding.switchIcon.setLayoutParams(lParams);

                // Items appear left to right in this order, with endIcon last on the right.
                activity.binding.leftLayout.addView(activity.binding.topLayout);
                activity.binding.leftLayout.addView(activity.binding.bottomLayout);
                activity.binding.leftLayout.addView(activity.binding.muteIcon);
                activity.binding.leftLayout.addView(activity.binding.recordIcon);
                activity.binding.leftLayout.addView(activity.binding.switchIcon);
                activity.binding.leftLayout.addView(activity.binding.endIcon);

                // Update the positions of all layouts using ConstraintSet
                final ConstraintSet constraintSet = new ConstraintSet();
                // The same clone, clear and apply sequence as landscape removes the landscape
                // anchors still stored in the reused params.
                constraintSet.clone(activity.binding.contentLayout);

                // Reset positions of all views
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
                // Each side is cleared individually; a side that was never constrained is simply
                // left empty.
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.leftLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.rightLayout.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.videoIcon.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.overlayIcon.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.actionButton.getId(), ConstraintSet.START);

                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.speakerIcon.getId(), ConstraintSet.START);

                // Constraints CONTENT (root)
                constraintSet.applyTo(activity.binding.contentLayout);
                // This fresh set is cloned from the cleared layout, so the portrait anchors below
                // start from a blank state.
                final ConstraintSet constraint = new ConstraintSet();
                constraint.clone(activity.binding.contentLayout);

                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraint.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // In a parent taller than it is wide, the 4:3 frame takes the full width and is
                // centered vertically; a 1080 px wide parent gives a 1080 by 810 px frame.
                constraint.setDimensionRatio(activity.binding.frameLayout.getId(), "4:3");

                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                constraint.connect(activity.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                // Constraints LEFT LAYOUT
                constraint.connect(activity.binding.leftLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                // Tied to both parent sides and to the frame's bottom with a 10 dp gap; with no
                // bottom anchor, the row sits directly under the video.
                constraint.connect(activity.binding.leftLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.leftLayout.getId(), ConstraintSet.TOP, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, MyUtils.getInstance().dpToPx(10));

                // Constraints OVERLAY ICON
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                // Start, end and top anchors center the overlay icon horizontally along the top
                // edge.
                constraint.connect(activity.binding.overlayIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

                // Constraints RIGHT LAYOUT
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                // With its top tied to the overlay's bottom and its bottom to the frame's top,
                // rightLayout is centered vertically in the gap between them, at the default bias
                // of one half. It depends on both of those views being positioned.
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.TOP, activity.binding.overlayIcon.getId(), ConstraintSet.BOTTOM, 0);
                constraint.connect(activity.binding.rightLayout.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.TOP, 0);

                // Constraints VIDEO ICON
                constraint.connect(activity.binding.videoIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, MyUtils.getInstance().dpToPx(2));
                // The video icon sits at the right edge, 2 dp in, with its bottom 2 dp above the
                // top of the video frame.
                constraint.connect(activity.binding.videoIcon.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.TOP, MyUtils.getInstance().dpToPx(2));

                // Bottom and end are tied to the frame rather than the parent, so the speaker icon
                // rides in the video's bottom-right corner with 5 dp margins wherever the frame
                // ends up.
                constraint.connect(activity.binding.speakerIcon.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, MyUtils.getInstance().dpToPx(5));
                constraint.connect(activity.binding.speakerIcon.getId(), ConstraintSet.END, activity.binding.frameLayout.getId(), ConstraintSet.END, MyUtils.getInstance().dpToPx(5));

                // Start and end anchors center the action button horizontally, and it sits 20 dp
                // above the parent's bottom.
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, MyUtils.getInstance().dpToPx(20));
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                constraint.connect(activity.binding.actionButton.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);

                // Apply the constraints to the contentLayout
                constraint.applyTo(activity.binding.contentLayout);

                // Parameters ImageView
                activity.binding.topIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Same FIT_CENTER scaling as landscape, so the icons keep their aspect ratio in
                // the now-wider slots.
                activity.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.muteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.recordIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.switchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Same 4 dp padding as landscape, applied again because this branch may run on its
                // own.
                activity.binding.topIcon.setPadding(MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4));
                activity.binding.flashIcon.setPadding(MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4), MyUtils.getInstance().dpToPx(4));

                break;
            }
            // Re-enables the switch-camera control and resets its image; this branch touches no
            // other view.
            case 2: {
                try {
                    activity.binding.switchIcon.setEnabled(true);
                    activity.binding.switchIcon.setImageResource(R.drawable.bt_switch_cam);
                } catch (Exception e) {
                    // Failures are logged with the tag EXCEPTION and swallowed, so run still
                    // returns normally and the other views stay as they were.
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                break;
            }
            // Gives the flash icon its selector drawable, hides the card view and enables the
            // flash control.
            case 3: {
                try {
                    activity.binding.flashIcon.setImageResource(R.drawable.bt_flashlight_selector);
                    // GONE rather than INVISIBLE also frees the card's space; it takes part in
                    // layout again only when it is made visible.
                    activity.binding.cardView.setVisibility(View.GONE);
                    activity.binding.flashIcon.setEnabled(true);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                break;
            }
            // Enables the top control and hides the card view; unlike mode 3, it changes no image.
            case 4: {
                try {
                    activity.binding.topIcon.setEnabled(true);
                    activity.binding.cardView.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                break;
            }
            // Reached for every mode other than 0 to 4; it touches no layout, only timing and
            // enabled state.
            default: {
                // Updates views to call active state
                activity.binding.chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                activity.binding.chronometer.start();

                // Queues a message with code 3 on the activity's handler, delivered 2000 ms after
                // this runs; nothing here cancels it, so running this branch twice queues two
                // messages.
                activity.handler.sendEmptyMessageDelayed(3, 2000L);

                // Enables all seven controls; none are disabled here, so running this branch again
                // changes nothing in their state.
                activity.binding.muteIcon.setEnabled(true);
                activity.binding.recordIcon.setEnabled(true);
                activity.binding.switchIcon.setEnabled(true);
                activity.binding.topIcon.setEnabled(true);
                activity.binding.flashIcon.setEnabled(true);
                activity.binding.speakerIcon.setEnabled(true);
                activity.binding.endIcon.setEnabled(true);
                break;
            }
        }
    }
}
