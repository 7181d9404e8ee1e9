/*
 * Rearranges the views of an ActivityDoorInternalCameraAnswered binding, or changes single icons,
 * each time it runs, with the branch fixed by the mode given to the constructor. Modes 0 and 1
 * attach the video frame, panels, card view and floating icons to the container ConstraintLayout
 * and refill leftPanel with icons. They then strip every old side anchor through one ConstraintSet
 * and pin the views again through a second set cloned from the container. Mode 0 stacks the icons
 * at the start edge with a fixed 16:9 video, while mode 1 puts them in a row under the video and
 * takes the ratio from the activity's aspectRatio field. Mode 2 and every other value only change
 * icon states, catching and logging any exception.
 */
package com.welvero.mobile.controllers.intercom;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.R;

/**
 * Each instance repeats the same work on every run() call, since both fields are final and set
 * only in the constructor.
 */
public final class CameraViewUpdater implements Runnable {
    /**
     * Selects the branch in run(): 0 builds the side-panel layout, 1 the row-under-video layout, 2
     * re-enables sixthIcon, and any other value, negatives included, takes the default branch.
     */
    public final int mode;
    /**
     * Activity whose binding supplies every view that run() touches.
     */
    public final ActivityDoorInternalCameraAnswered activity;

    public CameraViewUpdater(ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered, int mode) {
        this.mode = mode;
        this.activity = activityDoorInternalCameraAnswered;
    }

    /**
     * Every branch changes views of the stored activity, so this must execute on the thread that
     * owns those views, because Android rejects many view changes made from other threads.
     */
    @Override
    public final void run() {
        ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered = this.activity;
        // The local alias only shortens access, and every case returns on its own, so no branch
        // falls through into the next.
        switch (this.mode) {
            case 0:
                // Buttons stacked vertically in a side panel next to the video
                activityDoorInternalCameraAnswered.binding.firstIcon.setImageResource(R.drawable.ic_fullscreen_exit_new);
                // frameLayout takes the params from AppHelpers.clearForParams with all margins
                // zeroed, so the video's edges sit exactly on the anchors set further down.
                ConstraintLayout.LayoutParams layoutParams1 = AppHelpers.clearForParams(activityDoorInternalCameraAnswered.binding.container, 0, 0);
                layoutParams1.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraAnswered.binding.frameLayout.setLayoutParams(layoutParams1);
                // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, so the panel takes its children's
                // width and the full height offered to it.
                LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(-2, -1);
                layoutParams12.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraAnswered.binding.leftPanel.setLayoutParams(layoutParams12);
                // Vertical orientation makes the icon weights set below share out height rather
                // than width.
                activityDoorInternalCameraAnswered.binding.leftPanel.setOrientation(LinearLayout.VERTICAL);
                // cardView is sized to its content, and because all four of its sides are tied to
                // the parent later, it ends up centred in the container.
                ConstraintLayout.LayoutParams layoutParams13 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams13.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraAnswered.binding.cardView.setLayoutParams(layoutParams13);
                // Later children are drawn above earlier ones, so in this order the panels, the
                // card and the three floating icons paint over the video frame. Each view must
                // have no parent at this point, or addView throws IllegalStateException.
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.frameLayout);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.leftPanel);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.rightPanel);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.cardView);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.firstIcon);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.eighthIcon);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.fab);
                // Emptying leftPanel first means the icons added below go into a panel that holds
                // nothing from its previous arrangement.
                activityDoorInternalCameraAnswered.binding.leftPanel.removeAllViews();
                // Width comes from AppHelpers.dpToPx(55) and height is 0, which, together with a
                // weight of 1, lets the vertical LinearLayout give each icon an equal share of its
                // free height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, layoutParams, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                // With the five icons added below, each of weight 1, a panel with 500 px of free
                // height gives each icon 100 px.
                layoutParams.weight = 1.0f;
                // One LayoutParams instance is shared by all six icons, so changing a field on it
                // later alters every one of them at once.
                activityDoorInternalCameraAnswered.binding.thirdIcon.setLayoutParams(layoutParams);
                activityDoorInternalCameraAnswered.binding.fifthIcon.setLayoutParams(layoutParams);
                activityDoorInternalCameraAnswered.binding.secondIcon.setLayoutParams(layoutParams);
                activityDoorInternalCameraAnswered.binding.fourthIcon.setLayoutParams(layoutParams);
                activityDoorInternalCameraAnswered.binding.seventhIcon.setLayoutParams(layoutParams);
                activityDoorInternalCameraAnswered.binding.sixthIcon.setLayoutParams(layoutParams);
                // The panel order is third, second, fourth, seventh, sixth. fifthIcon gets the
                // same params but is not among these addView calls; it is passed to
                // AppHelpers.addAndNewSet together with the panel.
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.thirdIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.secondIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.fourthIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.seventhIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.sixthIcon);
                ConstraintSet clone1 = AppHelpers.addAndNewSet(activityDoorInternalCameraAnswered.binding.leftPanel, activityDoorInternalCameraAnswered.binding.fifthIcon);
                // clone reads the constraints of the container's current children, which now
                // include the views just added, so each id cleared below has an entry.
                clone1.clone(activityDoorInternalCameraAnswered.binding.container);
                // In ConstraintSet the side codes 3, 4, 7 and 6 are TOP, BOTTOM, END and START.
                // All four are cleared for each of seven views, so no anchor from the previous
                // arrangement carries into the new one.
                clone1.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 6);
                clone1.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 3);
                clone1.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 4);
                clone1.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 7);
                clone1.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 6);
                // The cleared set and the container go to AppHelpers.applyAndNewSet, whose
                // returned set receives the new anchors.
                ConstraintSet constraints = AppHelpers.applyAndNewSet(clone1, activityDoorInternalCameraAnswered.binding.container);
                // Cloning again restarts this set from the constraints the container holds at this
                // moment, not from the cleared copy, so the anchors below are laid over the
                // container's present state.
                constraints.clone(activityDoorInternalCameraAnswered.binding.container);
                // A target id of 0 is ConstraintSet.PARENT_ID, so each of these calls ties a side
                // of the view to the same side of the container with a margin of 0.
                constraints.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The ratio only takes effect when at least one of frameLayout's dimensions is 0
                // (match constraint). When both are 0, the video becomes the largest 16:9 box that
                // fits, for example about 1777 by 1000 px in a 2000 by 1000 px container, centred
                // by the opposing anchors.
                constraints.setDimensionRatio(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), "16:9");
                // Tying all four sides of a wrap-content view to the parent centres cardView both
                // horizontally and vertically.
                constraints.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 6, 0, 6, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 7, 0, 7, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 4, 0, 4, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 3, 0, 3, 0);
                // leftPanel is pinned only at start and top, so it sits in the top-start corner
                // and keeps its own size.
                constraints.connect(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 6, 0, 6, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 3, 0, 3, 0);
                // With start, end and top tied to the parent, rightPanel is centred horizontally
                // along the top edge.
                constraints.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 6, 0, 6, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 7, 0, 7, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 3, 0, 3, 0);
                // eighthIcon is centred horizontally on the bottom edge, and fab below is held to
                // the end edge and centred vertically between top and bottom.
                constraints.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 7, 0, 7, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 6, 0, 6, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 4, 0, 4, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 7, 0, 7, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 3, 0, 3, 0);
                constraints.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 4, 0, 4, 0);
                // firstIcon's bottom lines up with eighthIcon's bottom, raised by dpToPx(5), and
                // its end stays dpToPx(10) from the container's end, which places it in the
                // bottom-end corner.
                constraints.connect(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 4, activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 4, AppHelpers.dpToPx(5));
                constraints.connect(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(10));
                // No view moves until applyTo writes the set back onto the container's children.
                constraints.applyTo(activityDoorInternalCameraAnswered.binding.container);
                // FIT_CENTER scales each icon image to fit its new bounds while keeping its
                // proportions, which matters because the weighted sizes follow the panel's height.
                activityDoorInternalCameraAnswered.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            case 1:
                // Buttons in a horizontal row below the video
                activityDoorInternalCameraAnswered.binding.firstIcon.setImageResource(R.drawable.ic_open_twoway);
                // frameLayout again takes params from AppHelpers.clearForParams, and its final
                // place comes from the constraints set below.
                ConstraintLayout.LayoutParams layoutParams14 = AppHelpers.clearForParams(activityDoorInternalCameraAnswered.binding.container, 0, 0);
                activityDoorInternalCameraAnswered.binding.frameLayout.setLayoutParams(layoutParams14);
                // leftPanel now spans the full width with MATCH_PARENT and wraps its height, as a
                // single row needs.
                ConstraintLayout.LayoutParams layoutParams15 = new ConstraintLayout.LayoutParams(-1, -2);
                layoutParams15.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraAnswered.binding.leftPanel.setLayoutParams(layoutParams15);
                // Horizontal orientation makes the weights below divide width, so the icons form
                // one evenly spaced row.
                activityDoorInternalCameraAnswered.binding.leftPanel.setOrientation(LinearLayout.HORIZONTAL);
                ConstraintLayout.LayoutParams layoutParams16 = new ConstraintLayout.LayoutParams(-2, -2);
                layoutParams16.setMargins(0, 0, 0, 0);
                activityDoorInternalCameraAnswered.binding.cardView.setLayoutParams(layoutParams16);
                // Here cardView is added before the panels, so it is drawn beneath them, while
                // firstIcon, eighthIcon and fab stay on top. As in the side-panel branch, none of
                // these views may already have a parent.
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.frameLayout);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.cardView);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.leftPanel);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.rightPanel);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.firstIcon);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.eighthIcon);
                activityDoorInternalCameraAnswered.binding.container.addView(activityDoorInternalCameraAnswered.binding.fab);
                activityDoorInternalCameraAnswered.binding.leftPanel.removeAllViews();
                // Width 0 with weight 1 gives each icon an equal slice of the row: five icons in
                // 1000 px of free width get 200 px each, and each is dpToPx(55) tall.
                LinearLayout.LayoutParams layoutParams17 = new LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, layoutParams17, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                layoutParams17.weight = 1.0f;
                // A single shared params instance again serves all six icons.
                activityDoorInternalCameraAnswered.binding.thirdIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.fifthIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.secondIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.fourthIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.seventhIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.sixthIcon.setLayoutParams(layoutParams17);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.thirdIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.secondIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.fourthIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.seventhIcon);
                activityDoorInternalCameraAnswered.binding.leftPanel.addView(activityDoorInternalCameraAnswered.binding.sixthIcon);
                // As in the side-panel branch, fifthIcon goes with the panel to
                // AppHelpers.addAndNewSet, and the returned set is refilled from the container
                // before the same seven views lose all four anchors.
                ConstraintSet clone2 = AppHelpers.addAndNewSet(activityDoorInternalCameraAnswered.binding.leftPanel, activityDoorInternalCameraAnswered.binding.fifthIcon);
                clone2.clone(activityDoorInternalCameraAnswered.binding.container);
                // The side codes match the earlier branch: 3 TOP, 4 BOTTOM, 7 END, 6 START.
                clone2.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.cardView.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.fab.getId(), 6);
                clone2.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 3);
                clone2.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 4);
                clone2.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 7);
                clone2.clear(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 6);
                // The set from AppHelpers.applyAndNewSet is cloned from the container again, so
                // the anchors below start from the container's current constraints.
                ConstraintSet constraints2 = AppHelpers.applyAndNewSet(clone2, activityDoorInternalCameraAnswered.binding.container);
                constraints2.clone(activityDoorInternalCameraAnswered.binding.container);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 7, 0, 7, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4, 0, 4, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The ratio string comes from the activity's aspectRatio field instead of a fixed
                // 16:9, so the video's shape follows that field, under the same match-constraint
                // rule as before.
                constraints2.setDimensionRatio(activityDoorInternalCameraAnswered.binding.frameLayout.getId(), activityDoorInternalCameraAnswered.aspectRatio);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 7, 0, 7, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 4, 0, 4, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.cardView.getId(), 3, 0, 3, 0);
                // leftPanel spans start to end, and its top sits dpToPx(10) below frameLayout's
                // bottom, which places the icon row under the video.
                constraints2.connect(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 7, 0, 7, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.leftPanel.getId(), 3, activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(10));
                // eighthIcon is centred horizontally on the top edge of the container.
                constraints2.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 7, 0, 7, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 3, 0, 3, 0);
                // rightPanel is centred across the width and sits in the gap between eighthIcon's
                // bottom and frameLayout's top, so its vertical place depends on both of those
                // views.
                constraints2.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 7, 0, 7, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 3, activityDoorInternalCameraAnswered.binding.eighthIcon.getId(), 4, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.rightPanel.getId(), 4, activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 3, 0);
                // firstIcon sits inside the video's bottom-end corner, dpToPx(5) in from both the
                // video's bottom and its end, so it moves with the frame.
                constraints2.connect(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 4, activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(5));
                constraints2.connect(activityDoorInternalCameraAnswered.binding.firstIcon.getId(), 7, activityDoorInternalCameraAnswered.binding.frameLayout.getId(), 7, AppHelpers.dpToPx(5));
                // fab is centred horizontally and raised dpToPx(20) above the container's bottom.
                constraints2.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 4, 0, 4, AppHelpers.dpToPx(20));
                constraints2.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 6, 0, 6, 0);
                constraints2.connect(activityDoorInternalCameraAnswered.binding.fab.getId(), 7, 0, 7, 0);
                // applyTo commits the row arrangement, and the scale types set after it do not
                // depend on the constraints.
                constraints2.applyTo(activityDoorInternalCameraAnswered.binding.container);
                activityDoorInternalCameraAnswered.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activityDoorInternalCameraAnswered.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            // Mode 2 leaves the layout as it is and only re-enables sixthIcon with the
            // ic_new_hangup drawable.
            case 2:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered4 = ActivityDoorInternalCameraAnswered.current;
                // Any exception from these view calls, such as a NullPointerException when binding
                // is null, is logged with its stack trace under the tag EXCEPTION. run() then
                // returns normally, so the failure never reaches the thread that ran it.
                try {
                    activityDoorInternalCameraAnswered.binding.sixthIcon.setEnabled(true);
                    activityDoorInternalCameraAnswered.binding.sixthIcon.setImageResource(R.drawable.ic_new_hangup);
                    return;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
            // Every mode other than 0, 1 and 2 lands here, with the same log-and-return handling
            // for exceptions as mode 2.
            default:
                ActivityDoorInternalCameraAnswered activityDoorInternalCameraAnswered5 = ActivityDoorInternalCameraAnswered.current;
                try {
                    // secondIcon gets the ic_old_mic drawable before it is enabled again.
                    activityDoorInternalCameraAnswered.binding.secondIcon.setImageResource(R.drawable.ic_old_mic);
                    activityDoorInternalCameraAnswered.binding.secondIcon.setEnabled(true);
                    // View.GONE hides cardView and also stops it from taking space in the
                    // container. Neither layout branch sets its visibility back.
                    activityDoorInternalCameraAnswered.binding.cardView.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                    return;
                }
        }
    }
}
