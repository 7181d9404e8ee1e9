/*
 * Rebuilds parts of the call screen of ActivityGuardExternalCameraAnswered through its view
 * binding, with mode choosing the action. Mode 0 re-enables the third icon. Mode 1 lays the screen
 * out for landscape and any other mode for portrait. Both layout paths follow the same order. They
 * detach every child of the container, re-add the views with new layout params, refill the button
 * panel, then use one ConstraintSet to clear old anchors and a second to connect the new ones.
 * Keep that order if you change either path, because each ConstraintSet clones the container as it
 * stands at that moment.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import android.content.res.Resources;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Runnable that updates the call screen of ActivityGuardExternalCameraAnswered.
 * The mode selects whether the third icon is re-enabled or the landscape or portrait layout is built.
 */
public final class GuardCameraLayoutTask implements Runnable {
    /**
     * All views are reached through activity.binding, so that binding must already be inflated
     * when run() is called.
     */
    public final ActivityGuardExternalCameraAnswered activity;

    /** Selects which action run() performs. */
    public final int mode;

    public GuardCameraLayoutTask(ActivityGuardExternalCameraAnswered activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // 0 re-enables the icon and 1 builds the landscape layout. Every other value, negatives
        // included, builds the portrait layout.
        switch (mode) {
            case 0: enableThirdIcon(activity); break;
            case 1: applyLandscapeLayout(activity); break;
            default: applyPortraitLayout(activity); break;
        }
    }

    /** Converts density independent pixels to pixels. */
    private static int dpToPx(int dp) {
        // Uses the system display density and truncates. At density 2.0, 55dp gives 110px. At
        // 1.75, 55dp gives 96.25, which becomes 96.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Re-enables the third icon and resets its image. */
    private void enableThirdIcon(ActivityGuardExternalCameraAnswered activity) {
        {
            // Any exception is logged under the tag "EXCEPTION" and not rethrown, so a failure
            // here leaves the icon in its previous state.
            try {
                activity.binding.thirdIcon.setEnabled(true);
                activity.binding.thirdIcon.setImageResource(R.drawable.ic_intercom_speaker);
            } catch (Exception ex) {
                Log.e("EXCEPTION", Log.getStackTraceString(ex));
            }
        }
    }

    /** Builds the landscape layout: 16:9 video with the icons in a vertical left panel. */
    private void applyLandscapeLayout(ActivityGuardExternalCameraAnswered activity) {
        {
            // The orientation icon image is set before the rebuild, and the portrait path sets the
            // other image.
            activity.binding.firstIcon.setImageResource(R.drawable.ic_orientation_portrait);
            // Detach all views so they can be added again in the new arrangement
            activity.binding.container.removeAllViews();
            // Zero width and height let the constraints size the frame, which together with the
            // 16:9 ratio set below makes the video as large as fits.
            ConstraintLayout.LayoutParams frameLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
            frameLayoutParams.setMargins(0, 0, 0, 0);
            activity.binding.frameLayout.setLayoutParams(frameLayoutParams);
            // Full-height, content-width params let the panel run down the side of the screen.
            ViewGroup.MarginLayoutParams leftPanelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            leftPanelParams.setMargins(0, 0, 0, 0);
            // Set layout params for left panel
            activity.binding.leftPanel.setLayoutParams(leftPanelParams);
            activity.binding.leftPanel.setOrientation(LinearLayout.VERTICAL);

            // Children are re-added in this order, so later views are drawn over the video frame.
            activity.binding.container.addView(activity.binding.frameLayout);
            activity.binding.container.addView(activity.binding.leftPanel);
            activity.binding.container.addView(activity.binding.rightPanel);
            activity.binding.container.addView(activity.binding.firstIcon);
            activity.binding.container.addView(activity.binding.fifthIcon);
            activity.binding.container.addView(activity.binding.fab);
            // The panel is emptied before the icons are added, so a repeated call cannot leave the
            // same icon in it twice.
            activity.binding.leftPanel.removeAllViews();

            // The height is 0 with weight 1, so in the vertical panel the three icons share the
            // panel height equally, each 55dp wide with a 10dp margin all round. The same params
            // object is shared by all three icons.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    dpToPx(55), 0);

            buttonParams.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
            buttonParams.weight = 1.0f;
            activity.binding.secondIcon.setLayoutParams(buttonParams);
            activity.binding.fourthIcon.setLayoutParams(buttonParams);
            activity.binding.thirdIcon.setLayoutParams(buttonParams);

            activity.binding.leftPanel.addView(activity.binding.secondIcon);
            activity.binding.leftPanel.addView(activity.binding.fourthIcon);
            activity.binding.leftPanel.addView(activity.binding.thirdIcon);
            // The first set clears every edge of the frame, both panels, the logo, the fab and the
            // first icon, so no anchor from the portrait layout carries over. The fifth icon is
            // not cleared here.
            ConstraintSet set = new ConstraintSet();
            set.clone(activity.binding.container);
            set.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
            set.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
            set.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
            set.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);
            set.clear(activity.binding.leftPanel.getId(), ConstraintSet.TOP);
            set.clear(activity.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
            set.clear(activity.binding.leftPanel.getId(), ConstraintSet.END);
            set.clear(activity.binding.leftPanel.getId(), ConstraintSet.START);
            set.clear(activity.binding.rightPanel.getId(), ConstraintSet.TOP);
            set.clear(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
            set.clear(activity.binding.rightPanel.getId(), ConstraintSet.END);
            set.clear(activity.binding.rightPanel.getId(), ConstraintSet.START);
            set.clear(R.id.logoImage, ConstraintSet.TOP);
            set.clear(R.id.logoImage, ConstraintSet.BOTTOM);
            set.clear(R.id.logoImage, ConstraintSet.END);
            set.clear(R.id.logoImage, ConstraintSet.START);
            set.clear(activity.binding.fab.getId(), ConstraintSet.TOP);
            set.clear(activity.binding.fab.getId(), ConstraintSet.BOTTOM);
            set.clear(activity.binding.fab.getId(), ConstraintSet.END);
            set.clear(activity.binding.fab.getId(), ConstraintSet.START);
            set.clear(activity.binding.firstIcon.getId(), ConstraintSet.TOP);
            set.clear(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
            set.clear(activity.binding.firstIcon.getId(), ConstraintSet.END);
            set.clear(activity.binding.firstIcon.getId(), ConstraintSet.START);
            set.applyTo(activity.binding.container);
            // The second set is cloned after the cleared state has been applied, so it starts from
            // views with no anchors.
            ConstraintSet connectSet = new ConstraintSet();
            connectSet.clone(activity.binding.container);
            connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            // All four edges are tied to the parent, so the 16:9 ratio centres the largest such
            // frame in the container. A 2000x1000 container, for example, gives a frame about
            // 1778x1000.
            connectSet.setDimensionRatio(activity.binding.frameLayout.getId(), "16:9");
            // The panel is pinned to the top start corner only and takes its full height from its
            // MATCH_PARENT params.
            connectSet.connect(activity.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            connectSet.connect(activity.binding.leftPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            // The right panel spans the container width along the top edge.
            connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            // The fifth icon is centred horizontally against the bottom edge.
            connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            // Tying the fab to both top and bottom centres it vertically on the end side.
            connectSet.connect(activity.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            connectSet.connect(activity.binding.fab.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            connectSet.connect(activity.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);
            // The first icon shares its bottom line with the fifth icon, offset by 5dp, and sits
            // 10dp in from the end edge.
            connectSet.connect(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM, activity.binding.fifthIcon.getId(), ConstraintSet.BOTTOM, dpToPx(5));
            connectSet.connect(activity.binding.firstIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpToPx(10));
            connectSet.applyTo(activity.binding.container);
            // FIT_CENTER keeps each icon image whole and centred inside its weighted slot.
            activity.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            activity.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            activity.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    /** Builds the portrait layout: 4:3 video with the icons in a horizontal panel below it. */
    private void applyPortraitLayout(ActivityGuardExternalCameraAnswered activity) {
        // This is the mirror of the landscape image set above, and it changes before the views are
        // rearranged.
        activity.binding.firstIcon.setImageResource(R.drawable.ic_orientation_landscape);
        // Detach all views so they can be added again in the new arrangement
        activity.binding.container.removeAllViews();
        // No margins are set here, unlike the landscape path, so the new params keep their default
        // margins.
        ConstraintLayout.LayoutParams frameLayoutParams = new ConstraintLayout.LayoutParams(0, 0);
        activity.binding.frameLayout.setLayoutParams(frameLayoutParams);
        // Full-width params let the panel run across the screen below the video.
        ViewGroup.MarginLayoutParams leftPanelParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        leftPanelParams.setMargins(0, 0, 0, 0);
        // Set layout params for left panel
        activity.binding.leftPanel.setLayoutParams(leftPanelParams);
        activity.binding.leftPanel.setOrientation(LinearLayout.HORIZONTAL);
        // This uses the same re-add order as landscape, so the icons and panels are drawn over the
        // frame.
        activity.binding.container.addView(activity.binding.frameLayout);
        activity.binding.container.addView(activity.binding.leftPanel);
        activity.binding.container.addView(activity.binding.rightPanel);
        activity.binding.container.addView(activity.binding.firstIcon);
        activity.binding.container.addView(activity.binding.fifthIcon);
        activity.binding.container.addView(activity.binding.fab);

        // The panel is cleared so the three icons are added to it exactly once.
        activity.binding.leftPanel.removeAllViews();

        // The width is 0 with weight 1, so in the horizontal panel the three icons split the width
        // equally, each 55dp tall with 10dp margins.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                0, dpToPx(55));

        buttonParams.setMargins(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
        buttonParams.weight = 1.0f;
        activity.binding.secondIcon.setLayoutParams(buttonParams);
        activity.binding.fourthIcon.setLayoutParams(buttonParams);
        activity.binding.thirdIcon.setLayoutParams(buttonParams);
        activity.binding.leftPanel.addView(activity.binding.secondIcon);
        activity.binding.leftPanel.addView(activity.binding.fourthIcon);
        activity.binding.leftPanel.addView(activity.binding.thirdIcon);
        // Unlike the landscape path, this set clears the fifth icon and does not clear the logo.
        ConstraintSet set = new ConstraintSet();
        set.clone(activity.binding.container);
        set.clear(activity.binding.frameLayout.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.frameLayout.getId(), ConstraintSet.END);
        set.clear(activity.binding.frameLayout.getId(), ConstraintSet.START);
        set.clear(activity.binding.leftPanel.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.leftPanel.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.leftPanel.getId(), ConstraintSet.END);
        set.clear(activity.binding.leftPanel.getId(), ConstraintSet.START);
        set.clear(activity.binding.rightPanel.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.rightPanel.getId(), ConstraintSet.END);
        set.clear(activity.binding.rightPanel.getId(), ConstraintSet.START);
        set.clear(activity.binding.fifthIcon.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.fifthIcon.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.fifthIcon.getId(), ConstraintSet.END);
        set.clear(activity.binding.fifthIcon.getId(), ConstraintSet.START);
        set.clear(activity.binding.fab.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.fab.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.fab.getId(), ConstraintSet.END);
        set.clear(activity.binding.fab.getId(), ConstraintSet.START);
        set.clear(activity.binding.firstIcon.getId(), ConstraintSet.TOP);
        set.clear(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM);
        set.clear(activity.binding.firstIcon.getId(), ConstraintSet.END);
        set.clear(activity.binding.firstIcon.getId(), ConstraintSet.START);
        set.applyTo(activity.binding.container);
        // The connections start from the cleared constraints that were just applied.
        ConstraintSet connectSet = new ConstraintSet();
        connectSet.clone(activity.binding.container);
        connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0);

        connectSet.connect(activity.binding.frameLayout.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);

        // With all four edges on the parent, the 4:3 frame is centred. For a 1080x2000 container
        // it is 1080x810.
        connectSet.setDimensionRatio(activity.binding.frameLayout.getId(), "4:3");
        connectSet.connect(activity.binding.leftPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        connectSet.connect(activity.binding.leftPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        // The button panel hangs 10dp below the frame's bottom edge.
        connectSet.connect(activity.binding.leftPanel.getId(), ConstraintSet.TOP, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, dpToPx(10));
        connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        // The fifth icon is centred at the top of the container.
        connectSet.connect(activity.binding.fifthIcon.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
        connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        // The right panel fills the vertical gap between the fifth icon and the top of the video.
        connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.TOP, activity.binding.fifthIcon.getId(), ConstraintSet.BOTTOM, 0);
        connectSet.connect(activity.binding.rightPanel.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.TOP, 0);
        // The first icon sits inside the frame's bottom end corner, inset by 5dp on each side.
        connectSet.connect(activity.binding.firstIcon.getId(), ConstraintSet.BOTTOM, activity.binding.frameLayout.getId(), ConstraintSet.BOTTOM, dpToPx(5));
        connectSet.connect(activity.binding.firstIcon.getId(), ConstraintSet.END, activity.binding.frameLayout.getId(), ConstraintSet.END, dpToPx(5));
        // The fab is centred horizontally, 20dp above the bottom of the container.
        connectSet.connect(activity.binding.fab.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, dpToPx(20));
        connectSet.connect(activity.binding.fab.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
        connectSet.connect(activity.binding.fab.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
        connectSet.applyTo(activity.binding.container);
        // FIT_CENTER keeps each icon image whole inside its equal-width slot.
        activity.binding.secondIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.binding.fourthIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        activity.binding.thirdIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }
}
