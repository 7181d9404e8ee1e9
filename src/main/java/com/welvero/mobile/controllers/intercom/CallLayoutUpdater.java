/*
 * Rearranges the views of an ActivityIBOXAnswered screen, or updates a few of its controls, as a
 * Runnable whose single integer picks the branch. Actions 0 and 1 each re-add the contentLayout
 * children, rebuild the five-item control strip in leftLayout, and then anchor all eight
 * repositioned children with a ConstraintSet read from the live layout. Action 0 stacks the strip
 * as a vertical column at the top-start corner over a 16:9 frame, while action 1 lays it out as a
 * horizontal row under a 4:3 frame. Actions 2 and 3, and every other value, only toggle enabled
 * state, images or cardView visibility, and they log failures instead of throwing. All work goes
 * through the activity's binding fields, so run() must execute on the thread that owns those
 * views.
 */
package com.welvero.mobile.controllers.intercom;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.LayoutHelper;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

/**
 * Both fields are final, so each instance always performs the same branch; a different action
 * needs a new instance.
 */
public final class CallLayoutUpdater implements Runnable {
    /**
     * Branch selector for run(): 0 and 1 choose a full layout arrangement, 2 and 3 a control
     * update, and any other value, negative included, falls to the default branch.
     */
    public final int action;
    /**
     * Supplies, through its binding, every view that run() touches; it is held strongly, so the
     * activity stays reachable as long as this runnable is referenced.
     */
    public final ActivityIBOXAnswered activity;

    /**
     * Stores both arguments without checks, so a null activity only fails inside run(): cases 0
     * and 1 let the NullPointerException escape, while the other branches catch and log it.
     */
    public CallLayoutUpdater(ActivityIBOXAnswered activityIBOXAnswered, int i) {
        this.action = i;
        this.activity = activityIBOXAnswered;
    }

    @Override
    public final void run() {
        int i = this.action;
        ActivityIBOXAnswered activityIBOXAnswered = this.activity;
        switch (i) {
            // Arrangement with the control strip as a column pinned to the top-start corner.
            case 0:
                // speakerIcon shows the up-arrow drawable here and the right-arrow drawable in
                // case 1, so its image follows whichever arrangement was applied last.
                activityIBOXAnswered.binding.speakerIcon.setImageResource(R.drawable.ic_up_arrow);
                // paramsOf builds the frame's params from contentLayout with both size arguments
                // 0, and the margins are zeroed so the frame meets the parent edges it is
                // connected to below.
                ConstraintLayout.LayoutParams paramsOf = LayoutHelper.paramsOf(activityIBOXAnswered.binding.contentLayout, 0, 0);
                paramsOf.setMargins(0, 0, 0, 0);
                activityIBOXAnswered.binding.frameLayout.setLayoutParams(paramsOf);
                // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the strip is as wide as its
                // contents and as tall as its parent; orientation 1 is VERTICAL, so its children
                // stack from top to bottom.
                ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                layoutParams.setMargins(0, 0, 0, 0);
                activityIBOXAnswered.binding.leftLayout.setLayoutParams(layoutParams);
                activityIBOXAnswered.binding.leftLayout.setOrientation(1);
                // cardView and videoIcon get fresh wrap-content params, which carry no constraints
                // from whatever params they held before.
                ViewGroup.MarginLayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams2.setMargins(0, 0, 0, 0);
                activityIBOXAnswered.binding.cardView.setLayoutParams(layoutParams2);
                activityIBOXAnswered.binding.videoIcon.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
                // addView throws IllegalStateException when a view still has a parent, so all
                // eight views must already be detached before this branch runs. Adding order is
                // drawing order, so later children such as speakerIcon, overlayIcon and
                // actionButton draw above frameLayout.
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.frameLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.cardView);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.leftLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.rightLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.videoIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.speakerIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.overlayIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.actionButton);
                // Emptying the strip first lets its five children be added back without the
                // already-has-a-parent error, provided leftLayout was their only parent.
                activityIBOXAnswered.binding.leftLayout.removeAllViews();
                // One params object of dp(55) width, 0 height and weight 1 is shared by six views.
                // In a vertical LinearLayout the 0 height lets the weights split the spare height,
                // so the five strip children each get an equal share: 500 px left after margins
                // gives 100 px each. Because the object is shared, a later change to it affects
                // all six views.
                LinearLayout.LayoutParams marginsOrPadding = new LinearLayout.LayoutParams(LayoutHelper.dp(55), 0);
                LayoutHelper.applyMargins(10, marginsOrPadding, LayoutHelper.dp(10), LayoutHelper.dp(10), LayoutHelper.dp(10));
                marginsOrPadding.weight = 1.0f;
                // endIcon receives the same params but is not added to leftLayout here; instead it
                // is passed to createConstraintSet together with the strip.
                activityIBOXAnswered.binding.endIcon.setLayoutParams(marginsOrPadding);
                activityIBOXAnswered.binding.topLayout.setLayoutParams(marginsOrPadding);
                activityIBOXAnswered.binding.bottomLayout.setLayoutParams(marginsOrPadding);
                activityIBOXAnswered.binding.muteIcon.setLayoutParams(marginsOrPadding);
                activityIBOXAnswered.binding.recordIcon.setLayoutParams(marginsOrPadding);
                activityIBOXAnswered.binding.switchIcon.setLayoutParams(marginsOrPadding);
                // Adding order becomes on-screen order: topLayout at the top of the column and
                // switchIcon at the bottom.
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.topLayout);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.bottomLayout);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.muteIcon);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.recordIcon);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.switchIcon);
                // ConstraintSet side ids are 3 TOP, 4 BOTTOM, 6 START and 7 END. clone replaces
                // the set's contents with the constraints of contentLayout's current children, and
                // each clear then drops one side's anchor for one view.
                ConstraintSet createConstraintSet = LayoutHelper.createConstraintSet(activityIBOXAnswered.binding.leftLayout, activityIBOXAnswered.binding.endIcon);
                createConstraintSet.clone(activityIBOXAnswered.binding.contentLayout);
                // All eight repositioned children lose the same four anchors, always in the order
                // top, bottom, end, start.
                createConstraintSet.clear(activityIBOXAnswered.binding.frameLayout.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.frameLayout.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.frameLayout.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.frameLayout.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.cardView.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.cardView.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.cardView.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.cardView.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.leftLayout.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.leftLayout.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.leftLayout.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.leftLayout.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.rightLayout.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.rightLayout.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.rightLayout.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.rightLayout.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.videoIcon.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.videoIcon.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.videoIcon.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.videoIcon.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.actionButton.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.actionButton.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.actionButton.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.actionButton.getId(), 6);
                createConstraintSet.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 3);
                createConstraintSet.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 4);
                createConstraintSet.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 7);
                createConstraintSet.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 6);
                // cloneConstraintSet derives a second set from the first set and contentLayout,
                // and clone then reloads it from the layout; every connect below is added to those
                // loaded constraints before applyTo.
                ConstraintSet cloneConstraintSet = LayoutHelper.cloneConstraintSet(createConstraintSet, activityIBOXAnswered.binding.contentLayout);
                cloneConstraintSet.clone(activityIBOXAnswered.binding.contentLayout);
                // In connect(view, side, 0, side, margin) the target 0 is PARENT_ID, so the frame
                // is pinned to all four edges of contentLayout.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                // When a side is match-constraint (0), the ratio sizes it from the other side; for
                // example, a 1920 px width gives a height of 1920 × 9 / 16 = 1080 px.
                cloneConstraintSet.setDimensionRatio(activityIBOXAnswered.binding.frameLayout.getId(), "16:9");
                // With wrap-content size and opposite edges pinned to the parent at the default
                // bias, cardView ends up centred in contentLayout.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.cardView.getId(), 6, 0, 6, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.cardView.getId(), 7, 0, 7, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.cardView.getId(), 4, 0, 4, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.cardView.getId(), 3, 0, 3, 0);
                // Only start and top are set, so the column hugs the top-start corner, and its
                // height comes from the MATCH_PARENT params given above.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.leftLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.leftLayout.getId(), 3, 0, 3, 0);
                // rightLayout is held between the parent's start and end edges and pinned to the
                // top, so it is horizontally centred when narrower than the parent.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.rightLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.rightLayout.getId(), 7, 0, 7, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.rightLayout.getId(), 3, 0, 3, 0);
                // videoIcon sits in the top-end corner, inset dp(15) from the end and dp(5) from
                // the top.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.videoIcon.getId(), 7, 0, 7, LayoutHelper.dp(15));
                cloneConstraintSet.connect(activityIBOXAnswered.binding.videoIcon.getId(), 3, 0, 3, LayoutHelper.dp(5));
                // With start, end and bottom set, overlayIcon is horizontally centred along the
                // bottom edge.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 7, 0, 7, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 6, 0, 6, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 4, 0, 4, 0);
                // With top, bottom and end set, actionButton is vertically centred against the end
                // edge.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.actionButton.getId(), 7, 0, 7, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.actionButton.getId(), 3, 0, 3, 0);
                cloneConstraintSet.connect(activityIBOXAnswered.binding.actionButton.getId(), 4, 0, 4, 0);
                // speakerIcon's bottom follows overlayIcon's bottom with a dp(5) margin, so moving
                // overlayIcon also moves speakerIcon; its end is inset dp(10) from the parent.
                cloneConstraintSet.connect(activityIBOXAnswered.binding.speakerIcon.getId(), 4, activityIBOXAnswered.binding.overlayIcon.getId(), 4, LayoutHelper.dp(5));
                cloneConstraintSet.connect(activityIBOXAnswered.binding.speakerIcon.getId(), 7, 0, 7, LayoutHelper.dp(10));
                // None of the connects above change on-screen positions until applyTo writes the
                // set back into contentLayout's children.
                cloneConstraintSet.applyTo(activityIBOXAnswered.binding.contentLayout);
                // FIT_CENTER scales each image to fit its box whole while keeping the aspect
                // ratio, which matters because the weighted boxes change shape between the two
                // arrangements.
                activityIBOXAnswered.binding.topIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.muteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.recordIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.switchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.topIcon.setPadding(LayoutHelper.dp(4), LayoutHelper.dp(4), LayoutHelper.dp(4), MyUtils.getInstance().dpToPx(4));
                activityIBOXAnswered.binding.flashIcon.setPadding(LayoutHelper.dp(4), LayoutHelper.dp(4), LayoutHelper.dp(4), MyUtils.getInstance().dpToPx(4));
                // Returning here keeps execution from falling through into case 1.
                return;
            // Arrangement with the control strip as a full-width row beneath the frame.
            case 1:
                activityIBOXAnswered.binding.speakerIcon.setImageResource(R.drawable.ic_right_arrow);
                ConstraintLayout.LayoutParams paramsOf2 = LayoutHelper.paramsOf(activityIBOXAnswered.binding.contentLayout, 0, 0);
                activityIBOXAnswered.binding.frameLayout.setLayoutParams(paramsOf2);
                // MATCH_PARENT width, WRAP_CONTENT height and orientation 0, which is HORIZONTAL,
                // make the strip a full-width row.
                ViewGroup.MarginLayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams3.setMargins(0, 0, 0, 0);
                activityIBOXAnswered.binding.leftLayout.setLayoutParams(layoutParams3);
                activityIBOXAnswered.binding.leftLayout.setOrientation(0);
                ViewGroup.MarginLayoutParams layoutParams4 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams4.setMargins(0, 0, 0, 0);
                activityIBOXAnswered.binding.cardView.setLayoutParams(layoutParams4);
                activityIBOXAnswered.binding.videoIcon.setLayoutParams(new ConstraintLayout.LayoutParams(-2, -2));
                // Here leftLayout is added before cardView, so cardView draws above the strip, the
                // reverse of case 0; the same requirement that every view be detached holds for
                // each addView.
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.frameLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.leftLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.cardView);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.rightLayout);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.videoIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.speakerIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.overlayIcon);
                activityIBOXAnswered.binding.contentLayout.addView(activityIBOXAnswered.binding.actionButton);
                activityIBOXAnswered.binding.leftLayout.removeAllViews();
                // This mirrors case 0: a width of 0 with weight 1 along the horizontal row splits
                // the spare width equally among the five strip children, each dp(55) tall, so 1000
                // px of spare width gives 200 px each.
                LinearLayout.LayoutParams marginsOrPadding2 = new LinearLayout.LayoutParams(0, LayoutHelper.dp(55));
                LayoutHelper.applyMargins(10, marginsOrPadding2, LayoutHelper.dp(10), LayoutHelper.dp(10), LayoutHelper.dp(10));
                marginsOrPadding2.weight = 1.0f;
                activityIBOXAnswered.binding.endIcon.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.topLayout.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.bottomLayout.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.muteIcon.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.recordIcon.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.switchIcon.setLayoutParams(marginsOrPadding2);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.topLayout);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.bottomLayout);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.muteIcon);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.recordIcon);
                activityIBOXAnswered.binding.leftLayout.addView(activityIBOXAnswered.binding.switchIcon);
                // The same read-then-clear sequence as case 0, covering the same eight children
                // and four sides.
                ConstraintSet createConstraintSet2 = LayoutHelper.createConstraintSet(activityIBOXAnswered.binding.leftLayout, activityIBOXAnswered.binding.endIcon);
                createConstraintSet2.clone(activityIBOXAnswered.binding.contentLayout);
                createConstraintSet2.clear(activityIBOXAnswered.binding.frameLayout.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.frameLayout.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.frameLayout.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.frameLayout.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.cardView.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.cardView.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.cardView.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.cardView.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.leftLayout.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.leftLayout.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.leftLayout.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.leftLayout.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.rightLayout.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.rightLayout.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.rightLayout.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.rightLayout.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.videoIcon.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.videoIcon.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.videoIcon.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.videoIcon.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.overlayIcon.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.actionButton.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.actionButton.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.actionButton.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.actionButton.getId(), 6);
                createConstraintSet2.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 3);
                createConstraintSet2.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 4);
                createConstraintSet2.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 7);
                createConstraintSet2.clear(activityIBOXAnswered.binding.speakerIcon.getId(), 6);
                ConstraintSet cloneConstraintSet2 = LayoutHelper.cloneConstraintSet(createConstraintSet2, activityIBOXAnswered.binding.contentLayout);
                cloneConstraintSet2.clone(activityIBOXAnswered.binding.contentLayout);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The ratio is 4:3 instead of 16:9, so a 1080 px wide frame with a
                // match-constraint height becomes 1080 × 3 / 4 = 810 px tall.
                cloneConstraintSet2.setDimensionRatio(activityIBOXAnswered.binding.frameLayout.getId(), "4:3");
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.cardView.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.cardView.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.cardView.getId(), 4, 0, 4, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.cardView.getId(), 3, 0, 3, 0);
                // The row spans the parent horizontally, and its top hangs dp(10) below the
                // frame's bottom edge, so it follows the frame's ratio-derived height.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.leftLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.leftLayout.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.leftLayout.getId(), 3, activityIBOXAnswered.binding.frameLayout.getId(), 4, LayoutHelper.dp(10));
                // overlayIcon is pinned to the top and horizontally centred.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.overlayIcon.getId(), 3, 0, 3, 0);
                // rightLayout is held vertically between overlayIcon's bottom and frameLayout's
                // top and stretched between the parent's start and end, so it occupies the gap
                // above the frame.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.rightLayout.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.rightLayout.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.rightLayout.getId(), 3, activityIBOXAnswered.binding.overlayIcon.getId(), 4, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.rightLayout.getId(), 4, activityIBOXAnswered.binding.frameLayout.getId(), 3, 0);
                // videoIcon sits just above the frame's top edge, dp(2) from it and dp(2) from the
                // parent end.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.videoIcon.getId(), 7, 0, 7, LayoutHelper.dp(2));
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.videoIcon.getId(), 4, activityIBOXAnswered.binding.frameLayout.getId(), 3, LayoutHelper.dp(2));
                // speakerIcon is anchored inside the frame's bottom-end corner, inset dp(5) on
                // both sides, and draws over the frame because it was added later.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.speakerIcon.getId(), 4, activityIBOXAnswered.binding.frameLayout.getId(), 4, LayoutHelper.dp(5));
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.speakerIcon.getId(), 7, activityIBOXAnswered.binding.frameLayout.getId(), 7, LayoutHelper.dp(5));
                // actionButton is horizontally centred and sits dp(20) above the parent's bottom
                // edge.
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.actionButton.getId(), 4, 0, 4, LayoutHelper.dp(20));
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.actionButton.getId(), 6, 0, 6, 0);
                cloneConstraintSet2.connect(activityIBOXAnswered.binding.actionButton.getId(), 7, 0, 7, 0);
                cloneConstraintSet2.applyTo(activityIBOXAnswered.binding.contentLayout);
                activityIBOXAnswered.binding.topIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.flashIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.muteIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.recordIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.switchIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.endIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityIBOXAnswered.binding.topIcon.setPadding(LayoutHelper.dp(4), LayoutHelper.dp(4), LayoutHelper.dp(4), MyUtils.getInstance().dpToPx(4));
                activityIBOXAnswered.binding.flashIcon.setPadding(LayoutHelper.dp(4), LayoutHelper.dp(4), LayoutHelper.dp(4), MyUtils.getInstance().dpToPx(4));
                // Returning here keeps execution from falling through into case 2.
                return;
            // Each remaining branch catches any Exception, logs its stack trace under the tag
            // EXCEPTION and returns, so a failure here, including a null activity or binding, is
            // never thrown out of run().
            case 2:
                try {
                    // Re-enables switchIcon and swaps its image to ic_end_call, with no layout
                    // change.
                    activityIBOXAnswered.binding.switchIcon.setEnabled(true);
                    activityIBOXAnswered.binding.switchIcon.setImageResource(R.drawable.ic_end_call);
                    return;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
            // Re-enables flashIcon with the flash-on image and hides cardView.
            case 3:
                try {
                    activityIBOXAnswered.binding.flashIcon.setImageResource(R.drawable.ic_flash_on);
                    activityIBOXAnswered.binding.flashIcon.setEnabled(true);
                    // GONE both hides cardView and frees its space in layout, unlike INVISIBLE.
                    activityIBOXAnswered.binding.cardView.setVisibility(android.view.View.GONE);
                    return;
                } catch (Exception e2) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e2));
                    return;
                }
            // Any action outside 0 to 3 lands here, negative values included: topIcon is enabled
            // and cardView hidden, with no image change.
            default:
                try {
                    activityIBOXAnswered.binding.topIcon.setEnabled(true);
                    activityIBOXAnswered.binding.cardView.setVisibility(android.view.View.GONE);
                    return;
                } catch (Exception e3) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e3));
                    return;
                }
        }
    }
}
