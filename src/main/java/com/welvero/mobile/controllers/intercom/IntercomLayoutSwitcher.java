/*
 * Rearranges or updates the views in ActivityDIAFONBOXAnswered.binding, with mode choosing the
 * action. Modes 0 and 1 rebuild the whole container: they reset layout params, re-add eight views
 * to container and four icons to leftPanel, clear every side constraint of those views in one
 * ConstraintSet pass, and then connect them again in a second pass. Mode 0 builds a vertical icon
 * column beside a 16:9 video frame, and mode 1 builds a horizontal icon row under a 4:3 frame.
 * Mode 2 and every other value only re-enable one control and swap its image, logging and
 * swallowing any exception. Every branch touches views, so run has to execute on the UI thread.
 */
package com.welvero.mobile.controllers.intercom;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.AppHelpers;
import com.welvero.mobile.R;

/**
 * Holds only the target activity and the mode, so one instance repeats the same action each time
 * run is called.
 */
public final class IntercomLayoutSwitcher implements Runnable {
    /**
     * 0 means the side-panel layout and 1 the bottom-row layout; 2 restores the speaker icon, and
     * any other value restores the microphone icon and hides cardView.
     */
    public final int mode;
    public final ActivityDIAFONBOXAnswered activity;

    public IntercomLayoutSwitcher(ActivityDIAFONBOXAnswered activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ActivityDIAFONBOXAnswered activity = this.activity;

        switch (this.mode) {
            case 0: {
                // Vertical side panel with a 16:9 video frame
                activity.binding.firstIcon.setImageResource(R.drawable.ic_fullscreen_exit);
                // The result of AppHelpers.clearForParams on container becomes frameLayout's
                // params, and its margins are zeroed here, which mode 1 does not do.
                ViewGroup.MarginLayoutParams params = AppHelpers.clearForParams(activity.binding.container, 0, 0);
                params.setMargins(0, 0, 0, 0);
                activity.binding.frameLayout.setLayoutParams(params);

                // LinearLayout params with wrap width and full height make leftPanel a column,
                // whereas mode 1 uses ConstraintLayout params with full width and wrap height.
                ViewGroup.MarginLayoutParams panelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                panelParams.setMargins(0, 0, 0, 0);
                activity.binding.leftPanel.setLayoutParams(panelParams);
                activity.binding.leftPanel.setOrientation(LinearLayout.VERTICAL);

                // One wrap-content params object goes to cardView. secondIcon gets its own copy
                // through the LayoutParams copy constructor, so a later change to one does not
                // move the other.
                ViewGroup.MarginLayoutParams wrapParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                wrapParams.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(wrapParams);
                activity.binding.secondIcon.setLayoutParams(new ConstraintLayout.LayoutParams(wrapParams));

                // ViewGroup.addView throws IllegalStateException for a child that already has a
                // parent, so these eight views must be detached from container before run. The add
                // order is also the drawing order: at equal elevation, later views paint over
                // earlier ones, which puts fab and the icons above the video frame.
                activity.binding.container.addView(activity.binding.frameLayout);
                activity.binding.container.addView(activity.binding.leftPanel);
                activity.binding.container.addView(activity.binding.cardView);
                activity.binding.container.addView(activity.binding.rightPanel);
                activity.binding.container.addView(activity.binding.secondIcon);
                activity.binding.container.addView(activity.binding.firstIcon);
                activity.binding.container.addView(activity.binding.eighthIcon);
                activity.binding.container.addView(activity.binding.fab);
                // Emptying leftPanel detaches any icons it held from an earlier run, so the
                // leftPanel.addView calls below do not throw for children that already have this
                // parent.
                activity.binding.leftPanel.removeAllViews();

                // A width of 55dp and a height of 0 with weight 1 let the vertical panel split its
                // height evenly, so four weighted icons in a 440px column get 110px each, less
                // margins. The same params object is set on all five icons, so changing it later
                // changes them all.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, iconParams, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                iconParams.weight = 1f;
                activity.binding.fifthIcon.setLayoutParams(iconParams);
                activity.binding.thirdIcon.setLayoutParams(iconParams);
                activity.binding.fourthIcon.setLayoutParams(iconParams);
                activity.binding.seventhIcon.setLayoutParams(iconParams);
                activity.binding.sixthIcon.setLayoutParams(iconParams);
                // fifthIcon gets the same params but is not added here; instead it is handed to
                // AppHelpers.addAndNewSet together with leftPanel.
                activity.binding.leftPanel.addView(activity.binding.thirdIcon);
                activity.binding.leftPanel.addView(activity.binding.fourthIcon);
                activity.binding.leftPanel.addView(activity.binding.seventhIcon);
                activity.binding.leftPanel.addView(activity.binding.sixthIcon);

                // The first pass clones the container's current constraints and clears all four
                // sides of each of the eight views. This stops anchors set by the other mode from
                // carrying over into this layout; for example, mode 1 ties leftPanel's top to
                // frameLayout's bottom.
                ConstraintSet constraintSet = AppHelpers.addAndNewSet(activity.binding.leftPanel, activity.binding.fifthIcon);
                constraintSet.clone(activity.binding.container);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.START);

                // The second pass passes the cleared set to AppHelpers.applyAndNewSet and takes a
                // fresh clone of the container. It then adds only the anchors this layout needs
                // and applies them with applyTo.
                ConstraintSet newConstraints = AppHelpers.applyAndNewSet(constraintSet, activity.binding.container);
                newConstraints.clone(activity.binding.container);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // A dimension ratio acts only on a match-constraint (0) side. If both sides are 0
                // and all four edges are pinned, the frame becomes the largest centered 16:9 box,
                // for example about 1778x1000 px in a 1920x1000 container.
                newConstraints.setDimensionRatio(activity.binding.frameLayout.getId(), "16:9");
                // cardView is pinned to all four parent edges at wrap size, which centers it over
                // the frame.
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // leftPanel hugs the top-left corner, and its full-height params make it span the
                // container's height.
                newConstraints.connect(activity.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.leftPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // rightPanel is centered horizontally at the top, and eighthIcon is centered
                // horizontally at the bottom.
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // secondIcon sits 15dp from the right edge and 5dp from the top.
                newConstraints.connect(activity.binding.secondIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppHelpers.dpToPx(15));
                newConstraints.connect(activity.binding.secondIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, AppHelpers.dpToPx(5));
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                // fab sits on the right edge and is centered vertically by its top and bottom
                // anchors.
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                // firstIcon is tied to eighthIcon's bottom rather than the parent's, so it follows
                // eighthIcon with a 5dp margin and sits 10dp from the right edge.
                newConstraints.connect(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM, activity.binding.eighthIcon.getId(), ConstraintSet.BOTTOM, AppHelpers.dpToPx(5));
                newConstraints.connect(activity.binding.firstIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppHelpers.dpToPx(10));
                newConstraints.applyTo(activity.binding.container);

                // FIT_CENTER scales each icon's image to fit its new weighted bounds while keeping
                // the image's aspect ratio.
                activity.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            }
            case 1: {
                // Horizontal button row below a 4:3 video frame
                activity.binding.firstIcon.setImageResource(R.drawable.ic_orientation_landscape);
                // Unlike mode 0, the params from clearForParams go to frameLayout without their
                // margins being reset.
                ConstraintLayout.LayoutParams params = AppHelpers.clearForParams(activity.binding.container, 0, 0);
                activity.binding.frameLayout.setLayoutParams(params);

                // Full-width, wrap-height ConstraintLayout params turn leftPanel into a row across
                // the container.
                ViewGroup.MarginLayoutParams panelParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                panelParams.setMargins(0, 0, 0, 0);
                activity.binding.leftPanel.setLayoutParams(panelParams);
                activity.binding.leftPanel.setOrientation(LinearLayout.HORIZONTAL);

                ViewGroup.MarginLayoutParams wrapParams = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                wrapParams.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(wrapParams);
                activity.binding.secondIcon.setLayoutParams(new ConstraintLayout.LayoutParams(wrapParams));

                activity.binding.container.addView(activity.binding.frameLayout);
                activity.binding.container.addView(activity.binding.leftPanel);
                activity.binding.container.addView(activity.binding.cardView);
                activity.binding.container.addView(activity.binding.rightPanel);
                activity.binding.container.addView(activity.binding.secondIcon);
                activity.binding.container.addView(activity.binding.firstIcon);
                activity.binding.container.addView(activity.binding.eighthIcon);
                activity.binding.container.addView(activity.binding.fab);
                activity.binding.leftPanel.removeAllViews();

                // A width of 0 with weight 1 and a height of 55dp split the row's width evenly, so
                // four weighted icons in a 1080px row get 270px each, less margins.
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, iconParams, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                iconParams.weight = 1f;
                activity.binding.fifthIcon.setLayoutParams(iconParams);
                activity.binding.thirdIcon.setLayoutParams(iconParams);
                activity.binding.fourthIcon.setLayoutParams(iconParams);
                activity.binding.seventhIcon.setLayoutParams(iconParams);
                activity.binding.sixthIcon.setLayoutParams(iconParams);
                activity.binding.leftPanel.addView(activity.binding.thirdIcon);
                activity.binding.leftPanel.addView(activity.binding.fourthIcon);
                activity.binding.leftPanel.addView(activity.binding.seventhIcon);
                activity.binding.leftPanel.addView(activity.binding.sixthIcon);

                // The clear-then-connect sequence matches mode 0; only the anchors in the second
                // pass differ.
                ConstraintSet constraintSet = AppHelpers.addAndNewSet(activity.binding.leftPanel, activity.binding.fifthIcon);
                constraintSet.clone(activity.binding.container);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.cardView.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.leftPanel.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.rightPanel.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.secondIcon.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.eighthIcon.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.fab.getId(), ConstraintSet.START);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.TOP);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.END);
                constraintSet.clear(activity.binding.firstIcon.getId(), ConstraintSet.START);

                ConstraintSet newConstraints = AppHelpers.applyAndNewSet(constraintSet, activity.binding.container);
                newConstraints.clone(activity.binding.container);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                // The frame is pinned on all sides as in mode 0 but with a 4:3 ratio. If both
                // sides are match-constraint, a 1080x1920 container yields a 1080x810 frame
                // centered vertically.
                newConstraints.setDimensionRatio(activity.binding.frameLayout.getId(), "4:3");
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.cardView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                newConstraints.connect(activity.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.leftPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                // leftPanel spans the full width and starts 10dp below the frame's bottom edge.
                newConstraints.connect(activity.binding.leftPanel.getId(), ConstraintSet.TOP, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, AppHelpers.dpToPx(10));
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.connect(activity.binding.eighthIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                // rightPanel is anchored between eighthIcon at the top center and the frame's top
                // edge, so it sits centered in the band above the video.
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.TOP, activity.binding.eighthIcon.getId(), ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.TOP, 0);
                // secondIcon rests just above the frame's top-right corner, 2dp from the right
                // edge and 2dp above the frame.
                newConstraints.connect(activity.binding.secondIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, AppHelpers.dpToPx(2));
                newConstraints.connect(activity.binding.secondIcon.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.TOP, AppHelpers.dpToPx(2));
                // firstIcon overlays the frame's bottom-right corner, 5dp in from the frame's end
                // edge.
                newConstraints.connect(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, 0);
                newConstraints.connect(activity.binding.firstIcon.getId(), ConstraintSet.END, activity.binding.frameLayout.getId(), ConstraintSet.END, AppHelpers.dpToPx(5));
                // fab is centered horizontally, 20dp above the container's bottom.
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, AppHelpers.dpToPx(20));
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                newConstraints.connect(activity.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                newConstraints.applyTo(activity.binding.container);

                activity.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.seventhIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.sixthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fifthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return;
            }
            case 2: {
                // Re-enables sixthIcon and restores its speaker image. Any exception is logged
                // under the tag EXCEPTION and swallowed, so it never propagates out of run.
                try {
                    activity.binding.sixthIcon.setEnabled(true);
                    activity.binding.sixthIcon.setImageResource(R.drawable.ic_intercom_speaker);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                return;
            }
            default: {
                // Restores thirdIcon's microphone image and enables it. Setting cardView to GONE
                // drops it from layout, so its centered constraints no longer take any space.
                try {
                    activity.binding.thirdIcon.setImageResource(R.drawable.ic_intercom_microphone);
                    activity.binding.thirdIcon.setEnabled(true);
                    activity.binding.cardView.setVisibility(View.GONE);
                } catch (Exception e) {
                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                }
                return;
            }
        }
    }
}
