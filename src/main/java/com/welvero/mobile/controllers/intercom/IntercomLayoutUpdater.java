/*
 * Rearranges the answered-call screen of an ActivityDoorExternalCameraAnswered, with kind picking
 * the job: 0 re-enables the fourth button with the speaker icon, 1 restores the first button with
 * the microphone icon and hides the loading view, 2 lays out 16:9 video with a button column, and
 * any other value gives 4:3 video with a button row beneath it. Both layouts run the same order:
 * set params, add views to rootLayout, refill buttonsLayout, clear all constraints of seven views
 * and apply, then reconnect and apply again. Since it changes views, it must run on the thread
 * that created them.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.fasterxml.jackson.databind.AppHelpers;

public final class IntercomLayoutUpdater implements Runnable {
    /**
     * Chooses the job in run; every value other than 0, 1 and 2 takes the 4:3 layout.
     */
    public final int kind;
    public final ActivityDoorExternalCameraAnswered activity;

    public IntercomLayoutUpdater(ActivityDoorExternalCameraAnswered activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        var activity = this.activity;
        switch (this.kind) {
            case 0:
                // A failure here is logged under the EXCEPTION tag and swallowed, so run returns
                // normally and the button may keep its previous icon or disabled state.
                try {
                    activity.binding.fourthButton.setEnabled(true);
                    activity.binding.fourthButton.setImageResource(R.drawable.ic_intercom_speaker);
                } catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
                break;
            case 1:
                try {
                    activity.binding.firstButton.setImageResource(R.drawable.ic_intercom_microphone);
                    // The loading view is hidden in the same step that makes the microphone button
                    // usable, so both change together unless an exception is thrown between them.
                    activity.binding.loadingView.setVisibility(View.GONE);
                    activity.binding.firstButton.setEnabled(true);
                } catch (Exception ex) {
                    Log.e("EXCEPTION", Log.getStackTraceString(ex));
                }
                break;
            case 2:
                // 16:9 video with the buttons stacked in a vertical column
                activity.binding.orientationButton.setImageResource(R.drawable.ic_orientation_portrait);
                // The video's params come from AppHelpers.clearForParams on rootLayout with zero
                // arguments; this branch also zeroes their margins, which the 4:3 branch does not
                // do.
                ViewGroup.MarginLayoutParams params = AppHelpers.clearForParams(activity.binding.rootLayout, 0, 0);
                params.setMargins(0, 0, 0, 0);
                activity.binding.videoView.setLayoutParams(params);
                // buttonsLayout fills the parent's height and wraps its width, forming the side
                // column.
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                params.setMargins(0, 0, 0, 0);
                activity.binding.buttonsLayout.setLayoutParams(params);
                // VERTICAL stacks the buttons top to bottom, matching the weighted heights set
                // below.
                activity.binding.buttonsLayout.setOrientation(LinearLayout.VERTICAL);
                // The loading view only wraps its content; its centring comes from the constraints
                // set further down.
                ViewGroup.MarginLayoutParams linearLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams.setMargins(0, 0, 0, 0);
                activity.binding.loadingView.setLayoutParams(linearLayoutParams);
                // Each addView needs the view to have no parent at this point, or Android throws
                // IllegalStateException; the order also sets drawing order, so the video is drawn
                // first and the later views on top of it.
                activity.binding.rootLayout.addView(activity.binding.videoView);
                activity.binding.rootLayout.addView(activity.binding.buttonsLayout);
                activity.binding.rootLayout.addView(activity.binding.loadingView);
                activity.binding.rootLayout.addView(activity.binding.infoPanel);
                activity.binding.rootLayout.addView(activity.binding.orientationButton);
                activity.binding.rootLayout.addView(activity.binding.titlePanel);
                activity.binding.rootLayout.addView(activity.binding.controlsPanel);
                // Emptied before refilling because addView would throw for a button still inside
                // buttonsLayout, and so the first three buttons come back in order.
                activity.binding.buttonsLayout.removeAllViews();
                // Each button is 55 dp wide with height 0 and weight 1, so the column's height is
                // split equally among the buttons in it.
                var linearLayoutParams2 = new LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, linearLayoutParams2, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                linearLayoutParams2.weight = 1.0F;
                // One params object is shared by all four buttons, so changing it later changes
                // every one of them.
                activity.binding.firstButton.setLayoutParams(linearLayoutParams2);
                activity.binding.secondButton.setLayoutParams(linearLayoutParams2);
                activity.binding.thirdButton.setLayoutParams(linearLayoutParams2);
                activity.binding.fourthButton.setLayoutParams(linearLayoutParams2);
                activity.binding.buttonsLayout.addView(activity.binding.firstButton);
                activity.binding.buttonsLayout.addView(activity.binding.secondButton);
                activity.binding.buttonsLayout.addView(activity.binding.thirdButton);
                // fourthButton is passed to AppHelpers.addAndNewSet together with buttonsLayout
                // instead of a plain addView; the ConstraintSet it returns is overwritten next.
                var currentSet = AppHelpers.addAndNewSet(activity.binding.buttonsLayout, activity.binding.fourthButton);
                // clone replaces the set's contents with the constraints now on rootLayout's
                // children, the starting point for the clears below.
                currentSet.clone(activity.binding.rootLayout);
                // Parent id, used as the anchor for every connection to rootLayout's edges below.
                int constraintSet = ConstraintSet.PARENT_ID;
                // All four sides of all seven views are cleared so nothing from the previous
                // layout survives; the 4:3 layout ties buttonsLayout's END to the parent and
                // infoPanel's BOTTOM to the video, and this layout sets neither, so without the
                // clears those links would stay and stretch both views.
                currentSet.clear(activity.binding.videoView.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.videoView.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.videoView.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.videoView.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.loadingView.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.loadingView.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.loadingView.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.loadingView.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.infoPanel.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.infoPanel.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.infoPanel.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.infoPanel.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.titlePanel.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.titlePanel.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.titlePanel.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.titlePanel.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.controlsPanel.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.controlsPanel.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.controlsPanel.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.controlsPanel.getId(), ConstraintSet.START);
                currentSet.clear(activity.binding.orientationButton.getId(), ConstraintSet.TOP);
                currentSet.clear(activity.binding.orientationButton.getId(), ConstraintSet.BOTTOM);
                currentSet.clear(activity.binding.orientationButton.getId(), ConstraintSet.END);
                currentSet.clear(activity.binding.orientationButton.getId(), ConstraintSet.START);
                // The cleared set goes with rootLayout to AppHelpers.applyAndNewSet, and the set
                // it returns is re-cloned so the connections below start from the cleared state as
                // it stands on the layout.
                var changedSet = AppHelpers.applyAndNewSet(currentSet, activity.binding.rootLayout);
                changedSet.clone(activity.binding.rootLayout);
                // The video is pinned to all four parent edges, so it is centred in both
                // directions.
                changedSet.connect(activity.binding.videoView.getId(), ConstraintSet.START, constraintSet, ConstraintSet.START, 0);
                changedSet.connect(activity.binding.videoView.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, 0);
                changedSet.connect(activity.binding.videoView.getId(), ConstraintSet.BOTTOM, constraintSet, ConstraintSet.BOTTOM, 0);
                changedSet.connect(activity.binding.videoView.getId(), ConstraintSet.TOP, constraintSet, ConstraintSet.TOP, 0);
                // The ratio applies only when width or height is match-constraint (0); when both
                // are, the video takes the largest 16:9 box inside the parent, e.g. a 1920 x 1200
                // area gives 1920 x 1080, centred vertically.
                changedSet.setDimensionRatio(activity.binding.videoView.getId(), "16:9");
                // Tied to all four parent edges at wrap-content size, the loading view sits
                // centred over the video.
                changedSet.connect(activity.binding.loadingView.getId(), ConstraintSet.START, constraintSet, ConstraintSet.START, 0);
                changedSet.connect(activity.binding.loadingView.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, 0);
                changedSet.connect(activity.binding.loadingView.getId(), ConstraintSet.BOTTOM, constraintSet, ConstraintSet.BOTTOM, 0);
                changedSet.connect(activity.binding.loadingView.getId(), ConstraintSet.TOP, constraintSet, ConstraintSet.TOP, 0);
                // Only START and TOP are set, so the column hugs the top start corner while its
                // MATCH_PARENT height runs the full side.
                changedSet.connect(activity.binding.buttonsLayout.getId(), ConstraintSet.START, constraintSet, ConstraintSet.START, 0);
                changedSet.connect(activity.binding.buttonsLayout.getId(), ConstraintSet.TOP, constraintSet, ConstraintSet.TOP, 0);
                // infoPanel runs across the top edge.
                changedSet.connect(activity.binding.infoPanel.getId(), ConstraintSet.START, constraintSet, ConstraintSet.START, 0);
                changedSet.connect(activity.binding.infoPanel.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, 0);
                changedSet.connect(activity.binding.infoPanel.getId(), ConstraintSet.TOP, constraintSet, ConstraintSet.TOP, 0);
                // titlePanel runs across the bottom edge.
                changedSet.connect(activity.binding.titlePanel.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, 0);
                changedSet.connect(activity.binding.titlePanel.getId(), ConstraintSet.START, constraintSet, ConstraintSet.START, 0);
                changedSet.connect(activity.binding.titlePanel.getId(), ConstraintSet.BOTTOM, constraintSet, ConstraintSet.BOTTOM, 0);
                // controlsPanel sits on the end edge, centred vertically between top and bottom.
                changedSet.connect(activity.binding.controlsPanel.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, 0);
                changedSet.connect(activity.binding.controlsPanel.getId(), ConstraintSet.TOP, constraintSet, ConstraintSet.TOP, 0);
                changedSet.connect(activity.binding.controlsPanel.getId(), ConstraintSet.BOTTOM, constraintSet, ConstraintSet.BOTTOM, 0);
                // The orientation button is placed from titlePanel's bottom edge and the parent's
                // end edge, with margins given through AppHelpers.dpToPx.
                changedSet.connect(activity.binding.orientationButton.getId(), ConstraintSet.BOTTOM, activity.binding.titlePanel.getId(), ConstraintSet.BOTTOM, AppHelpers.dpToPx(5));
                changedSet.connect(activity.binding.orientationButton.getId(), ConstraintSet.END, constraintSet, ConstraintSet.END, AppHelpers.dpToPx(10));
                // Nothing moves on screen until applyTo writes the set into rootLayout.
                changedSet.applyTo(activity.binding.rootLayout);
                // FIT_CENTER scales each icon to fit inside its button while keeping its aspect
                // ratio, so the same drawables serve both the column and the row sizes.
                activity.binding.firstButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.secondButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.thirdButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            default:
                // 4:3 video with the buttons in a horizontal row below it
                activity.binding.orientationButton.setImageResource(R.drawable.ic_orientation_landscape);
                // Unlike case 2, these params from AppHelpers.clearForParams are typed as
                // ConstraintLayout.LayoutParams and used without resetting margins.
                ConstraintLayout.LayoutParams constraintLayoutLayoutParams = AppHelpers.clearForParams(activity.binding.rootLayout, 0, 0);
                activity.binding.videoView.setLayoutParams(constraintLayoutLayoutParams);
                // buttonsLayout spans the parent's width and wraps its height, forming the row.
                constraintLayoutLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                constraintLayoutLayoutParams.setMargins(0, 0, 0, 0);
                activity.binding.buttonsLayout.setLayoutParams(constraintLayoutLayoutParams);
                // HORIZONTAL puts the buttons side by side, matching the weighted widths set
                // below.
                activity.binding.buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
                ViewGroup.MarginLayoutParams linearLayoutParams3 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
                linearLayoutParams3.setMargins(0, 0, 0, 0);
                activity.binding.loadingView.setLayoutParams(linearLayoutParams3);
                activity.binding.rootLayout.addView(activity.binding.videoView);
                activity.binding.rootLayout.addView(activity.binding.buttonsLayout);
                activity.binding.rootLayout.addView(activity.binding.loadingView);
                activity.binding.rootLayout.addView(activity.binding.infoPanel);
                activity.binding.rootLayout.addView(activity.binding.orientationButton);
                activity.binding.rootLayout.addView(activity.binding.titlePanel);
                activity.binding.rootLayout.addView(activity.binding.controlsPanel);
                activity.binding.buttonsLayout.removeAllViews();
                // Each button is 55 dp tall with width 0 and weight 1, so the row's width is split
                // equally, e.g. a 360 dp row holding four buttons gives each a 90 dp slot before
                // margins.
                var horizontalLayout = new LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, horizontalLayout, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                horizontalLayout.weight = 1.0F;
                // The same params object is shared by all four buttons, as in the column layout.
                activity.binding.firstButton.setLayoutParams(horizontalLayout);
                activity.binding.secondButton.setLayoutParams(horizontalLayout);
                activity.binding.thirdButton.setLayoutParams(horizontalLayout);
                activity.binding.fourthButton.setLayoutParams(horizontalLayout);
                activity.binding.buttonsLayout.addView(activity.binding.firstButton);
                activity.binding.buttonsLayout.addView(activity.binding.secondButton);
                activity.binding.buttonsLayout.addView(activity.binding.thirdButton);
                // As in the column layout, the fourth button goes through AppHelpers.addAndNewSet
                // and the returned set is replaced by the clone below.
                var firstConstraint = AppHelpers.addAndNewSet(activity.binding.buttonsLayout, activity.binding.fourthButton);
                firstConstraint.clone(activity.binding.rootLayout);
                int cons = ConstraintSet.PARENT_ID;
                // Same full clear as in the column layout; here it removes, for instance, the
                // column layout's link from controlsPanel's TOP to the parent, which would
                // otherwise keep the panel vertically centred instead of resting 20 dp above the
                // bottom.
                firstConstraint.clear(activity.binding.videoView.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.videoView.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.videoView.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.videoView.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.loadingView.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.loadingView.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.loadingView.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.loadingView.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.buttonsLayout.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.infoPanel.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.infoPanel.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.infoPanel.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.infoPanel.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.titlePanel.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.titlePanel.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.titlePanel.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.titlePanel.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.controlsPanel.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.controlsPanel.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.controlsPanel.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.controlsPanel.getId(), ConstraintSet.START);
                firstConstraint.clear(activity.binding.orientationButton.getId(), ConstraintSet.TOP);
                firstConstraint.clear(activity.binding.orientationButton.getId(), ConstraintSet.BOTTOM);
                firstConstraint.clear(activity.binding.orientationButton.getId(), ConstraintSet.END);
                firstConstraint.clear(activity.binding.orientationButton.getId(), ConstraintSet.START);
                // The cleared state is applied first, then re-cloned so the connections below
                // build on it.
                var secondConstraint = AppHelpers.applyAndNewSet(firstConstraint, activity.binding.rootLayout);
                secondConstraint.clone(activity.binding.rootLayout);
                secondConstraint.connect(activity.binding.videoView.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.videoView.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                secondConstraint.connect(activity.binding.videoView.getId(), ConstraintSet.BOTTOM, cons, ConstraintSet.BOTTOM, 0);
                secondConstraint.connect(activity.binding.videoView.getId(), ConstraintSet.TOP, cons, ConstraintSet.TOP, 0);
                // With the video pinned on all sides, a 4:3 box is centred in the parent when a
                // side is match-constraint, e.g. a 1080 px wide portrait screen limited by width
                // gives a 1080 x 810 video.
                secondConstraint.setDimensionRatio(activity.binding.videoView.getId(), "4:3");
                secondConstraint.connect(activity.binding.loadingView.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.loadingView.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                secondConstraint.connect(activity.binding.loadingView.getId(), ConstraintSet.BOTTOM, cons, ConstraintSet.BOTTOM, 0);
                secondConstraint.connect(activity.binding.loadingView.getId(), ConstraintSet.TOP, cons, ConstraintSet.TOP, 0);
                // The row spans the width and starts 10 dp below the video's bottom edge, so it
                // follows the video wherever the ratio places it.
                secondConstraint.connect(activity.binding.buttonsLayout.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.buttonsLayout.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                secondConstraint.connect(activity.binding.buttonsLayout.getId(), ConstraintSet.TOP, activity.binding.videoView.getId(), ConstraintSet.BOTTOM, AppHelpers.dpToPx(10));
                // titlePanel takes the top edge, and infoPanel fills the space from titlePanel's
                // bottom down to the video's top.
                secondConstraint.connect(activity.binding.titlePanel.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.titlePanel.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                secondConstraint.connect(activity.binding.titlePanel.getId(), ConstraintSet.TOP, cons, ConstraintSet.TOP, 0);
                secondConstraint.connect(activity.binding.infoPanel.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.infoPanel.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                secondConstraint.connect(activity.binding.infoPanel.getId(), ConstraintSet.TOP, activity.binding.titlePanel.getId(), ConstraintSet.BOTTOM, 0);
                secondConstraint.connect(activity.binding.infoPanel.getId(), ConstraintSet.BOTTOM, activity.binding.videoView.getId(), ConstraintSet.TOP, 0);
                // The orientation button rests inside the video's bottom end corner, with a margin
                // from each edge given through AppHelpers.dpToPx.
                secondConstraint.connect(activity.binding.orientationButton.getId(), ConstraintSet.BOTTOM, activity.binding.videoView.getId(), ConstraintSet.BOTTOM, AppHelpers.dpToPx(5));
                secondConstraint.connect(activity.binding.orientationButton.getId(), ConstraintSet.END, activity.binding.videoView.getId(), ConstraintSet.END, AppHelpers.dpToPx(5));
                // controlsPanel spans the width, with its bottom lifted above the parent's bottom
                // by a margin given through AppHelpers.dpToPx.
                secondConstraint.connect(activity.binding.controlsPanel.getId(), ConstraintSet.BOTTOM, cons, ConstraintSet.BOTTOM, AppHelpers.dpToPx(20));
                secondConstraint.connect(activity.binding.controlsPanel.getId(), ConstraintSet.START, cons, ConstraintSet.START, 0);
                secondConstraint.connect(activity.binding.controlsPanel.getId(), ConstraintSet.END, cons, ConstraintSet.END, 0);
                // Views tied to the video, namely buttonsLayout, infoPanel and the orientation
                // button, move with it once this set is applied.
                secondConstraint.applyTo(activity.binding.rootLayout);
                activity.binding.firstButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.secondButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.thirdButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
        }
    }
}
