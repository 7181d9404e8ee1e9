/*
 * Rearranges the door-camera call screen and updates its controls, with an integer fixed at
 * construction choosing which change a single run performs. Modes 0 and 1 rebuild the
 * ConstraintLayout: views are re-added to the container, the side icons are put back into the
 * panel at equal weight, every anchor of the seven positioned views is cleared and applied, and
 * only then is a fresh set of connections applied. Modes 2 and 3 enable one control and swap its
 * image, and any other value starts the call timer and enables five icons. All state lives in the
 * activity passed in and is reached through its binding.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Because run touches views, it must execute on the thread that owns them, which is Android's main
 * thread.
 */
public final class DoorCameraLayoutRunnable implements Runnable
{
    /**
     * Activity whose binding holds every view this runnable moves or changes; the runnable keeps
     * no view references of its own.
     */
    public final ActivityDoorExternalCameraConnected connected;
    /**
     * Selects the branch in run: 0 and 1 are the two layouts, 2 and 3 enable single controls, and
     * every other value falls to the default timer branch.
     */
    public final int mode;

    /**
     * Arguments arrive as activity first and mode second, while the fields are assigned in the
     * opposite order; nothing is validated, so any int is accepted and unknown values take the
     * default branch.
     */
    public DoorCameraLayoutRunnable(ActivityDoorExternalCameraConnected activityDoorExternalCameraConnected, int i) {
        this.mode = i;
        this.connected = activityDoorExternalCameraConnected;
    }

    /**
     * Each branch ends with return, so one run performs exactly one of the five actions; running
     * it again with the same mode repeats that action.
     */
    @Override
    public final void run() {
        // The two layout branches are near copies that differ in the orientation icon, the video
        // ratio, the panel direction and the final connections; a change to one usually needs the
        // matching change in the other.
        switch (this.mode) {
            case 0:
                {
                    // 16:9 video with the button panel stacked vertically on the left
                    this.connected.binding.firstIcon.setImageResource(R.drawable.ic_orientation_portrait);
                    // The returned params are reused for frameLayout. The ratio set later only
                    // takes effect if at least one dimension ends up as 0 (match constraint) in
                    // ConstraintLayout.
                    ViewGroup.MarginLayoutParams layoutParams = com.fasterxml.jackson.databind.AppHelpers.clearForParams(this.connected.binding.container, 0, 0);
                    layoutParams.setMargins(0, 0, 0, 0);
                    this.connected.binding.frameLayout.setLayoutParams(layoutParams);
                    // -2 is WRAP_CONTENT and -1 is MATCH_PARENT, so the panel wraps its width and
                    // fills its parent's height.
                    ViewGroup.MarginLayoutParams layoutParams2 = new LinearLayout.LayoutParams(-2, -1);
                    layoutParams2.setMargins(0, 0, 0, 0);
                    this.connected.binding.leftPanel.setLayoutParams(layoutParams2);
                    // A vertical panel stacks the icons added below top to bottom, and that is
                    // what makes their weight divide the panel's height.
                    this.connected.binding.leftPanel.setOrientation(LinearLayout.VERTICAL);
                    // cardView wraps its content in both directions; its position comes only from
                    // the connections applied later.
                    ViewGroup.MarginLayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(-2, -2);
                    layoutParams3.setMargins(0, 0, 0, 0);
                    this.connected.binding.cardView.setLayoutParams(layoutParams3);
                    // ViewGroup.addView throws IllegalStateException if a child still has a
                    // parent, so all seven views must be detached before this point.
                    this.connected.binding.container.addView(this.connected.binding.frameLayout);
                    this.connected.binding.container.addView(this.connected.binding.leftPanel);
                    this.connected.binding.container.addView(this.connected.binding.cardView);
                    this.connected.binding.container.addView(this.connected.binding.rightPanel);
                    this.connected.binding.container.addView(this.connected.binding.firstIcon);
                    this.connected.binding.container.addView(this.connected.binding.sixthIcon);
                    this.connected.binding.container.addView(this.connected.binding.fab);
                    // Emptying the panel first lets the icons be re-added without a parent
                    // conflict and fixes their order as second, third, fifth, then fourth.
                    this.connected.binding.leftPanel.removeAllViews();
                    // Width is a fixed 55dp and height is 0 so that the weight set below shares
                    // the vertical space; with four icons at weight 1 each gets a quarter of the
                    // panel's height.
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(com.fasterxml.jackson.databind.AppHelpers.dpToPx(55), 0);
                    com.fasterxml.jackson.databind.AppHelpers.setMarginsBottomDp(10, layoutParams4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                    // Equal weights give equal shares; changing one icon's weight would need its
                    // own params object, since all four use this one.
                    layoutParams4.weight = 1.0f;
                    // The same params instance is handed to all four icons, so a later change to
                    // it through any one of them affects all four.
                    this.connected.binding.secondIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.thirdIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.fifthIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.fourthIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.leftPanel.addView(this.connected.binding.secondIcon);
                    this.connected.binding.leftPanel.addView(this.connected.binding.thirdIcon);
                    this.connected.binding.leftPanel.addView(this.connected.binding.fifthIcon);
                    // fourthIcon is not added above; it goes to addAndNewSet together with the
                    // panel, and the ConstraintSet that call returns is used for the clearing
                    // pass.
                    ConstraintSet constraintSet = com.fasterxml.jackson.databind.AppHelpers.addAndNewSet(this.connected.binding.leftPanel, this.connected.binding.fourthIcon);
                    // clone copies the container's current constraints, so the set starts from
                    // whatever the previous layout left behind.
                    constraintSet.clone(this.connected.binding.container);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.START);
                    // Clearing and applying before reconnecting is needed because connect only
                    // replaces the sides it names. For example, mode 1 ties fab's START to the
                    // parent, and this branch sets only END, TOP and BOTTOM; without the clear,
                    // fab would stay centred horizontally instead of sitting at the right edge.
                    ConstraintSet constraintSet2 = com.fasterxml.jackson.databind.AppHelpers.applyAndNewSet(constraintSet, this.connected.binding.container);
                    // Cloning again picks up the cleared state, so this second set adds
                    // connections to views that have no anchors left.
                    constraintSet2.clone(this.connected.binding.container);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // Pinning all four sides to the parent and fixing 16:9 makes the video the
                    // largest 16:9 box that fits, centred; on a 1920x1080 container it fills the
                    // whole area.
                    constraintSet2.setDimensionRatio(this.connected.binding.frameLayout.getId(), "16:9");
                    // Anchoring all four sides to the parent centres the wrap-content card over
                    // the video.
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // Only START and TOP are set, which puts the panel in the top-left corner;
                    // with MATCH_PARENT height it runs down the whole left side.
                    constraintSet2.connect(this.connected.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.leftPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // START and END both to the parent with TOP to the parent centres this panel
                    // horizontally along the top edge.
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // Both horizontal sides plus BOTTOM put sixthIcon at the bottom centre.
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    // END with both TOP and BOTTOM anchored to the parent places fab at the right
                    // edge, centred vertically.
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    // firstIcon follows sixthIcon vertically, with its bottom 5dp above
                    // sixthIcon's bottom, while its end sits 10dp in from the right edge; moving
                    // sixthIcon moves it too.
                    constraintSet2.connect(this.connected.binding.firstIcon.getId(), ConstraintSet.BOTTOM, this.connected.binding.sixthIcon.getId(), ConstraintSet.BOTTOM, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                    constraintSet2.connect(this.connected.binding.firstIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                    // Constraints take effect only once applied; views added after this call get
                    // no connections from this set.
                    constraintSet2.applyTo(this.connected.binding.container);
                    // FIT_CENTER scales each image to fit its weighted cell without cropping,
                    // keeping the aspect ratio.
                    this.connected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return;
                }
            // Same rebuild as mode 0, but the video becomes 4:3 and the icons run in a horizontal
            // strip beneath it.
            case 1:
                {
                    // 4:3 video with the button panel laid out horizontally below it
                    this.connected.binding.firstIcon.setImageResource(R.drawable.ic_orientation_landscape);
                    // The return value here is typed as ConstraintLayout.LayoutParams, and unlike
                    // mode 0 no margins are reset on it before it goes to frameLayout.
                    ConstraintLayout.LayoutParams layoutParams = com.fasterxml.jackson.databind.AppHelpers.clearForParams(this.connected.binding.container, 0, 0);
                    this.connected.binding.frameLayout.setLayoutParams(layoutParams);
                    // MATCH_PARENT width and wrap-content height make the panel a full-width
                    // strip.
                    ViewGroup.MarginLayoutParams layoutParams2 = new ConstraintLayout.LayoutParams(-1, -2);
                    layoutParams2.setMargins(0, 0, 0, 0);
                    this.connected.binding.leftPanel.setLayoutParams(layoutParams2);
                    this.connected.binding.leftPanel.setOrientation(LinearLayout.HORIZONTAL);
                    ViewGroup.MarginLayoutParams layoutParams3 = new ConstraintLayout.LayoutParams(-2, -2);
                    layoutParams3.setMargins(0, 0, 0, 0);
                    this.connected.binding.cardView.setLayoutParams(layoutParams3);
                    this.connected.binding.container.addView(this.connected.binding.frameLayout);
                    this.connected.binding.container.addView(this.connected.binding.leftPanel);
                    this.connected.binding.container.addView(this.connected.binding.cardView);
                    this.connected.binding.container.addView(this.connected.binding.rightPanel);
                    this.connected.binding.container.addView(this.connected.binding.firstIcon);
                    this.connected.binding.container.addView(this.connected.binding.sixthIcon);
                    this.connected.binding.container.addView(this.connected.binding.fab);
                    this.connected.binding.leftPanel.removeAllViews();
                    // Width is 0 and height a fixed 55dp, so with weight 1 each of the four icons
                    // takes a quarter of the strip's width; on a 1080px strip that is 270px per
                    // icon, before margins.
                    LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(0, com.fasterxml.jackson.databind.AppHelpers.dpToPx(55));
                    com.fasterxml.jackson.databind.AppHelpers.setMarginsBottomDp(10, layoutParams4, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10), com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                    layoutParams4.weight = 1.0f;
                    this.connected.binding.secondIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.thirdIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.fifthIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.fourthIcon.setLayoutParams(layoutParams4);
                    this.connected.binding.leftPanel.addView(this.connected.binding.secondIcon);
                    this.connected.binding.leftPanel.addView(this.connected.binding.thirdIcon);
                    this.connected.binding.leftPanel.addView(this.connected.binding.fifthIcon);
                    // As in mode 0, fourthIcon reaches the panel only through this helper call,
                    // not through an addView here.
                    ConstraintSet constraintSet = com.fasterxml.jackson.databind.AppHelpers.addAndNewSet(this.connected.binding.leftPanel, this.connected.binding.fourthIcon);
                    constraintSet.clone(this.connected.binding.container);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.frameLayout.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.cardView.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.leftPanel.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.rightPanel.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.sixthIcon.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.fab.getId(), ConstraintSet.START);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.TOP);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.END);
                    constraintSet.clear(this.connected.binding.firstIcon.getId(), ConstraintSet.START);
                    // The clearing pass matters here as well: mode 0 leaves leftPanel tied only to
                    // the parent's TOP and START, and without clearing, fab's TOP from mode 0
                    // would stay and conflict with the bottom placement below.
                    ConstraintSet constraintSet2 = com.fasterxml.jackson.databind.AppHelpers.applyAndNewSet(constraintSet, this.connected.binding.container);
                    constraintSet2.clone(this.connected.binding.container);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    constraintSet2.connect(this.connected.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // The same four-sided pinning as mode 0, but with 4:3 the box is narrower; on
                    // a 1080x1920 portrait container it is 1080 wide and 810 tall, centred
                    // vertically.
                    constraintSet2.setDimensionRatio(this.connected.binding.frameLayout.getId(), "4:3");
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                    constraintSet2.connect(this.connected.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    constraintSet2.connect(this.connected.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.leftPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    // The strip hangs 10dp below the video's bottom edge and spans the width, so
                    // it moves whenever the video's height changes.
                    constraintSet2.connect(this.connected.binding.leftPanel.getId(), ConstraintSet.TOP, this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM, com.fasterxml.jackson.databind.AppHelpers.dpToPx(10));
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.sixthIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                    // rightPanel sits between sixthIcon's bottom and the video's top, so it is
                    // centred in the space above the video; both anchors must exist or it falls
                    // back to the parent's edges.
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.TOP, this.connected.binding.sixthIcon.getId(), ConstraintSet.BOTTOM, 0);
                    constraintSet2.connect(this.connected.binding.rightPanel.getId(), ConstraintSet.BOTTOM, this.connected.binding.frameLayout.getId(), ConstraintSet.TOP, 0);
                    // firstIcon overlays the video's bottom-right corner, inset 5dp from each
                    // edge, instead of following sixthIcon as in mode 0.
                    constraintSet2.connect(this.connected.binding.firstIcon.getId(), ConstraintSet.BOTTOM, this.connected.binding.frameLayout.getId(), ConstraintSet.BOTTOM, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                    constraintSet2.connect(this.connected.binding.firstIcon.getId(), ConstraintSet.END, this.connected.binding.frameLayout.getId(), ConstraintSet.END, com.fasterxml.jackson.databind.AppHelpers.dpToPx(5));
                    // fab is centred horizontally and lifted 20dp above the container's bottom.
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, com.fasterxml.jackson.databind.AppHelpers.dpToPx(20));
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                    constraintSet2.connect(this.connected.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    constraintSet2.applyTo(this.connected.binding.container);
                    this.connected.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.connected.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    return;
                }
            // Exceptions here are caught and logged, so a failure leaves the control in its
            // previous state without stopping the caller.
            case 2:
                {
                    ActivityDoorExternalCameraConnected doorExternalCameraConnected = ActivityDoorExternalCameraConnected.activeInstance;
                    // Enabling comes before the image change, so if setting the image throws, the
                    // speaker control is still enabled.
                    try {
                        this.connected.binding.fourthIcon.setEnabled(true);
                        this.connected.binding.fourthIcon.setImageResource(R.drawable.ic_intercom_speaker);
                    } catch (Exception e2) {
                        Log.e("EXCEPTION",  Log.getStackTraceString(e2));
                    }
                    return;
                }
            // Like mode 2, wrapped so a failure is logged rather than thrown.
            case 3:
                {
                    ActivityDoorExternalCameraConnected doorExternalCameraConnected = ActivityDoorExternalCameraConnected.activeInstance;
                    try {
                        this.connected.binding.secondIcon.setImageResource(R.drawable.ic_intercom_microphone);
                        // GONE removes the card from layout as well as from view, so views
                        // anchored to it measure as if it were absent.
                        this.connected.binding.cardView.setVisibility(View.GONE);
                        this.connected.binding.secondIcon.setEnabled(true);
                    } catch (Exception e3) {
                        Log.e("EXCEPTION",  Log.getStackTraceString(e3));
                    }
                    return;
                }
            // Reached for any mode other than 0 to 3, including negative values; unlike modes 2
            // and 3 there is no try/catch, so an exception here leaves run.
            default:
                // A chronometer shows time since its base, so a base 1000 ms in the past makes the
                // display start at one second instead of zero.
                this.connected.binding.chronometer.setBase(SystemClock.elapsedRealtime() - 1000);
                this.connected.binding.chronometer.start();
                // Five icons are enabled here; sixthIcon and the fab are left as they were.
                this.connected.binding.thirdIcon.setEnabled(true);
                this.connected.binding.fifthIcon.setEnabled(true);
                this.connected.binding.fourthIcon.setEnabled(true);
                this.connected.binding.secondIcon.setEnabled(true);
                this.connected.binding.firstIcon.setEnabled(true);
                return;
        }
    }
}
