/*
 * Runs one of five UI jobs on an ActivityDIAFONBOXConnected, chosen by the mode given at
 * construction. Modes 0 and 1 re-enable a single icon, mode 2 starts the call timer and enables
 * the controls, and the remaining modes rebuild the whole screen for landscape or portrait. The
 * task holds only the activity and the mode, and it reads the activity's binding and handler when
 * run() executes. Both layout branches follow the same order: set layout params, add the views to
 * the container, refill leftPanel with the icons, clear the old constraints of eight views, then
 * connect new ones and apply them.
 */
package com.welvero.mobile.controllers.intercom;

import com.welvero.mobile.R;

import com.fasterxml.jackson.databind.AppHelpers;

/** Task UI di ActivityDIAFONBOXConnected: riabilitazione icone, timer di chiamata e layout landscape/portrait. */
public final class DiafonboxLayoutTask implements Runnable {

    /**
     * Being final, the mode is fixed for the task's lifetime, so running the same instance again
     * always repeats the same action.
     */
    public final int mode;     // 0: riabilita sesta icona, 1: riabilita terza icona e nasconde la card, 2: avvia il timer,
    /**
     * The activity is held by reference and never checked; a null activity makes run() throw
     * NullPointerException, which only modes 0 and 1 catch and log.
     */
    public final ActivityDIAFONBOXConnected activity;
    // 3: layout landscape, altrimenti layout portrait

    public DiafonboxLayoutTask(ActivityDIAFONBOXConnected activity, int mode) {
        // Stores the arguments without validation, so a bad mode or activity shows up only when
        // run() executes.
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Touches views, layout params and the chronometer, so it must run on the thread that owns the
     * activity's views; every branch ends in return, so exactly one action runs per call.
     */
    @Override public void run() {
        switch (mode) {
            case 0: {
                // Any exception here, including a NullPointerException from an unset binding, is
                // logged with its stack trace under the tag EXCEPTION and swallowed, so run()
                // returns normally and the icon may stay disabled.
                try {
                    activity.binding.sixthIcon.setEnabled(true);
                    activity.binding.sixthIcon.setImageResource(R.drawable.ic_intercom_speaker);
                } catch (Exception e) {
                    android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
                }
                return;
            }
            case 1: {
                try {
                    // The image is swapped before the icon is enabled, all inside one try, so if
                    // setImageResource throws, the icon stays disabled and cardView stays visible.
                    activity.binding.thirdIcon.setImageResource(R.drawable.ic_intercom_microphone);
                    activity.binding.thirdIcon.setEnabled(true);
                    // GONE, unlike INVISIBLE, also frees the space that cardView took in the
                    // container.
                    activity.binding.cardView.setVisibility(android.view.View.GONE);
                } catch (Exception e) {
                    android.util.Log.e("EXCEPTION", android.util.Log.getStackTraceString(e));
                }
                return;
            }
            case 2: {
                // The base is one second in the past, so the timer starts at 00:01 rather than
                // 00:00: with elapsedRealtime at 50000 ms the base is 49000 ms and the chronometer
                // shows 1 s elapsed.
                activity.binding.chronometer.setBase(android.os.SystemClock.elapsedRealtime() - 1000L);
                activity.binding.chronometer.start();
                // Queues message 3 on the activity's handler for 3.5 s later; unlike modes 0 and 1
                // nothing in this branch is inside a try, so any exception escapes run().
                activity.handler.sendEmptyMessageDelayed(3, 3500L);
                // Six icons are enabled; secondIcon and eighthIcon are left as they are.
                activity.binding.fourthIcon.setEnabled(true);
                activity.binding.seventhIcon.setEnabled(true);
                activity.binding.sixthIcon.setEnabled(true);
                activity.binding.thirdIcon.setEnabled(true);
                activity.binding.firstIcon.setEnabled(true);
                activity.binding.fifthIcon.setEnabled(true);
                return;
            }
            case 3: {
                // The landscape branch puts the portrait drawable on firstIcon, and the portrait
                // branch below puts the landscape one.
                activity.binding.firstIcon.setImageResource(R.drawable.ic_orientation_portrait);
                // The params that AppHelpers.clearForParams returns for the container become
                // frameLayout's params, with all four margins forced to 0 first.
                android.view.ViewGroup.MarginLayoutParams frameLayoutParams = AppHelpers.clearForParams(activity.binding.container, 0, 0);
                frameLayoutParams.setMargins(0, 0, 0, 0);
                activity.binding.frameLayout.setLayoutParams(frameLayoutParams);
                // -2 and -1 are ViewGroup.LayoutParams.WRAP_CONTENT and MATCH_PARENT, so leftPanel
                // is as wide as its content and as tall as the container, stacking its children
                // vertically.
                android.view.ViewGroup.MarginLayoutParams leftPanelParams = new android.widget.LinearLayout.LayoutParams(-2, -1);
                leftPanelParams.setMargins(0, 0, 0, 0);
                activity.binding.leftPanel.setLayoutParams(leftPanelParams);
                activity.binding.leftPanel.setOrientation(android.widget.LinearLayout.VERTICAL);
                // buttonParams is WRAP_CONTENT both ways; secondIcon gets a new
                // ConstraintLayout.LayoutParams built from it rather than sharing cardView's
                // instance, so later edits to one view's params don't move the other.
                android.view.ViewGroup.MarginLayoutParams buttonParams = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2);
                buttonParams.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(buttonParams);
                activity.binding.secondIcon.setLayoutParams(new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(buttonParams));
                // ViewGroup.addView throws IllegalStateException for a view that still has a
                // parent, so each of these eight views must be detached before this point; at
                // equal elevation, views added later draw over earlier ones.
                activity.binding.container.addView(activity.binding.frameLayout);
                activity.binding.container.addView(activity.binding.leftPanel);
                activity.binding.container.addView(activity.binding.cardView);
                activity.binding.container.addView(activity.binding.rightPanel);
                activity.binding.container.addView(activity.binding.secondIcon);
                activity.binding.container.addView(activity.binding.firstIcon);
                activity.binding.container.addView(activity.binding.eighthIcon);
                activity.binding.container.addView(activity.binding.fab);
                // Empties leftPanel so any icons it held can be re-added below in a fixed order
                // without addView throwing.
                activity.binding.leftPanel.removeAllViews();
                // A width of 55 dp and a height of 0 with weight 1 make the vertical leftPanel
                // split its height equally: with the four icons added below, each gets a quarter
                // of the space left after margins.
                android.widget.LinearLayout.LayoutParams buttonLayoutParams = new android.widget.LinearLayout.LayoutParams(AppHelpers.dpToPx(55), 0);
                AppHelpers.setMarginsBottomDp(10, buttonLayoutParams, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                buttonLayoutParams.weight = 1.0f;
                // One LayoutParams instance is shared by five icons, so changing it later changes
                // all of them at once.
                activity.binding.fifthIcon.setLayoutParams(buttonLayoutParams);
                activity.binding.thirdIcon.setLayoutParams(buttonLayoutParams);
                activity.binding.fourthIcon.setLayoutParams(buttonLayoutParams);
                activity.binding.seventhIcon.setLayoutParams(buttonLayoutParams);
                activity.binding.sixthIcon.setLayoutParams(buttonLayoutParams);
                // fifthIcon is not added here; it is passed together with leftPanel to
                // AppHelpers.addAndNewSet, which returns the ConstraintSet used next.
                activity.binding.leftPanel.addView(activity.binding.thirdIcon);
                activity.binding.leftPanel.addView(activity.binding.fourthIcon);
                activity.binding.leftPanel.addView(activity.binding.seventhIcon);
                activity.binding.leftPanel.addView(activity.binding.sixthIcon);
                androidx.constraintlayout.widget.ConstraintSet constraintSet = AppHelpers.addAndNewSet(activity.binding.leftPanel, activity.binding.fifthIcon);
                // ConstraintSet.clone(ConstraintLayout) drops whatever the set held and copies the
                // container's current constraints for each child, so the set starts from the live
                // layout.
                constraintSet.clone(activity.binding.container);
                // Side codes 3, 4, 6 and 7 are ConstraintSet.TOP, BOTTOM, START and END; each of
                // the eight placed views loses all four (32 clears in all), so no constraint from
                // the previous orientation carries over.
                constraintSet.clear(activity.binding.frameLayout.getId(), 3);
                constraintSet.clear(activity.binding.frameLayout.getId(), 4);
                constraintSet.clear(activity.binding.frameLayout.getId(), 7);
                constraintSet.clear(activity.binding.frameLayout.getId(), 6);
                constraintSet.clear(activity.binding.cardView.getId(), 3);
                constraintSet.clear(activity.binding.cardView.getId(), 4);
                constraintSet.clear(activity.binding.cardView.getId(), 7);
                constraintSet.clear(activity.binding.cardView.getId(), 6);
                constraintSet.clear(activity.binding.leftPanel.getId(), 3);
                constraintSet.clear(activity.binding.leftPanel.getId(), 4);
                constraintSet.clear(activity.binding.leftPanel.getId(), 7);
                constraintSet.clear(activity.binding.leftPanel.getId(), 6);
                constraintSet.clear(activity.binding.rightPanel.getId(), 3);
                constraintSet.clear(activity.binding.rightPanel.getId(), 4);
                constraintSet.clear(activity.binding.rightPanel.getId(), 7);
                constraintSet.clear(activity.binding.rightPanel.getId(), 6);
                constraintSet.clear(activity.binding.secondIcon.getId(), 3);
                constraintSet.clear(activity.binding.secondIcon.getId(), 4);
                constraintSet.clear(activity.binding.secondIcon.getId(), 7);
                constraintSet.clear(activity.binding.secondIcon.getId(), 6);
                constraintSet.clear(activity.binding.eighthIcon.getId(), 3);
                constraintSet.clear(activity.binding.eighthIcon.getId(), 4);
                constraintSet.clear(activity.binding.eighthIcon.getId(), 7);
                constraintSet.clear(activity.binding.eighthIcon.getId(), 6);
                constraintSet.clear(activity.binding.fab.getId(), 3);
                constraintSet.clear(activity.binding.fab.getId(), 4);
                constraintSet.clear(activity.binding.fab.getId(), 7);
                constraintSet.clear(activity.binding.fab.getId(), 6);
                constraintSet.clear(activity.binding.firstIcon.getId(), 3);
                constraintSet.clear(activity.binding.firstIcon.getId(), 4);
                constraintSet.clear(activity.binding.firstIcon.getId(), 7);
                constraintSet.clear(activity.binding.firstIcon.getId(), 6);
                // The cleared set and the container go to AppHelpers.applyAndNewSet; the returned
                // set is then refilled by clone, so it starts from the container's constraints as
                // they stand after that call.
                androidx.constraintlayout.widget.ConstraintSet startConstraintSet = AppHelpers.applyAndNewSet(constraintSet, activity.binding.container);
                startConstraintSet.clone(activity.binding.container);
                // A target id of 0 is ConstraintSet.PARENT_ID: pinning all four sides to the
                // parent centres frameLayout, and the 16:9 ratio sizes it only if one of its
                // dimensions is match-constraint (0).
                startConstraintSet.connect(activity.binding.frameLayout.getId(), 6, 0, 6, 0);
                startConstraintSet.connect(activity.binding.frameLayout.getId(), 7, 0, 7, 0);
                startConstraintSet.connect(activity.binding.frameLayout.getId(), 4, 0, 4, 0);
                startConstraintSet.connect(activity.binding.frameLayout.getId(), 3, 0, 3, 0);
                startConstraintSet.setDimensionRatio(activity.binding.frameLayout.getId(), "16:9");
                // cardView is centred over the parent the same way, at its own WRAP_CONTENT size.
                startConstraintSet.connect(activity.binding.cardView.getId(), 6, 0, 6, 0);
                startConstraintSet.connect(activity.binding.cardView.getId(), 7, 0, 7, 0);
                startConstraintSet.connect(activity.binding.cardView.getId(), 4, 0, 4, 0);
                startConstraintSet.connect(activity.binding.cardView.getId(), 3, 0, 3, 0);
                // leftPanel sits at the top-start corner, while rightPanel spans the top edge from
                // start to end.
                startConstraintSet.connect(activity.binding.leftPanel.getId(), 6, 0, 6, 0);
                startConstraintSet.connect(activity.binding.leftPanel.getId(), 3, 0, 3, 0);
                startConstraintSet.connect(activity.binding.rightPanel.getId(), 6, 0, 6, 0);
                startConstraintSet.connect(activity.binding.rightPanel.getId(), 7, 0, 7, 0);
                startConstraintSet.connect(activity.binding.rightPanel.getId(), 3, 0, 3, 0);
                // secondIcon sits at the top-end corner, 15 dp in from the end and 5 dp down.
                startConstraintSet.connect(activity.binding.secondIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(15));
                startConstraintSet.connect(activity.binding.secondIcon.getId(), 3, 0, 3, AppHelpers.dpToPx(5));
                // Constrained to both start and end, eighthIcon is centred horizontally on the
                // bottom edge; fab, tied to both top and bottom, is centred vertically on the end
                // edge.
                startConstraintSet.connect(activity.binding.eighthIcon.getId(), 7, 0, 7, 0);
                startConstraintSet.connect(activity.binding.eighthIcon.getId(), 6, 0, 6, 0);
                startConstraintSet.connect(activity.binding.eighthIcon.getId(), 4, 0, 4, 0);
                startConstraintSet.connect(activity.binding.fab.getId(), 7, 0, 7, 0);
                startConstraintSet.connect(activity.binding.fab.getId(), 3, 0, 3, 0);
                startConstraintSet.connect(activity.binding.fab.getId(), 4, 0, 4, 0);
                // firstIcon has no parent constraint on its bottom: its bottom follows
                // eighthIcon's bottom with a 5 dp margin, and it sits 10 dp from the end, so
                // moving eighthIcon moves it too.
                startConstraintSet.connect(activity.binding.firstIcon.getId(), 4, activity.binding.eighthIcon.getId(), 4, AppHelpers.dpToPx(5));
                startConstraintSet.connect(activity.binding.firstIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(10));
                // Nothing set on startConstraintSet shows until applyTo; the scale types that
                // follow don't depend on it.
                startConstraintSet.applyTo(activity.binding.container);
                // FIT_CENTER scales each icon's image to fit its weighted slot while keeping its
                // aspect ratio.
                activity.binding.thirdIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.seventhIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.sixthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.fifthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                return;
            }
            // Mirrors mode 3 with the axes swapped: a horizontal row of equal-width icons under a
            // 4:3 frame, with the same detach, clear and clone rules.
            default: { // layout portrait
                activity.binding.firstIcon.setImageResource(R.drawable.ic_orientation_landscape);
                // Unlike mode 3, the params returned by clearForParams are used without resetting
                // their margins.
                androidx.constraintlayout.widget.ConstraintLayout.LayoutParams frameLayoutParams2 = AppHelpers.clearForParams(activity.binding.container, 0, 0);
                activity.binding.frameLayout.setLayoutParams(frameLayoutParams2);
                // MATCH_PARENT width and WRAP_CONTENT height, together with the horizontal
                // orientation set next, make leftPanel a full-width strip.
                android.view.ViewGroup.MarginLayoutParams leftPanelParams2 = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-1, -2);
                leftPanelParams2.setMargins(0, 0, 0, 0);
                activity.binding.leftPanel.setLayoutParams(leftPanelParams2);
                activity.binding.leftPanel.setOrientation(android.widget.LinearLayout.HORIZONTAL);
                android.view.ViewGroup.MarginLayoutParams buttonParams2 = new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(-2, -2);
                buttonParams2.setMargins(0, 0, 0, 0);
                activity.binding.cardView.setLayoutParams(buttonParams2);
                activity.binding.secondIcon.setLayoutParams(new androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(buttonParams2));
                activity.binding.container.addView(activity.binding.frameLayout);
                activity.binding.container.addView(activity.binding.leftPanel);
                activity.binding.container.addView(activity.binding.cardView);
                activity.binding.container.addView(activity.binding.rightPanel);
                activity.binding.container.addView(activity.binding.secondIcon);
                activity.binding.container.addView(activity.binding.firstIcon);
                activity.binding.container.addView(activity.binding.eighthIcon);
                activity.binding.container.addView(activity.binding.fab);
                activity.binding.leftPanel.removeAllViews();
                // A width of 0 with weight 1 splits leftPanel's width equally: with four icons
                // added, each gets a quarter, at a fixed height of 55 dp.
                android.widget.LinearLayout.LayoutParams buttonLayoutParams2 = new android.widget.LinearLayout.LayoutParams(0, AppHelpers.dpToPx(55));
                AppHelpers.setMarginsBottomDp(10, buttonLayoutParams2, AppHelpers.dpToPx(10), AppHelpers.dpToPx(10), AppHelpers.dpToPx(10));
                buttonLayoutParams2.weight = 1.0f;
                activity.binding.fifthIcon.setLayoutParams(buttonLayoutParams2);
                activity.binding.thirdIcon.setLayoutParams(buttonLayoutParams2);
                activity.binding.fourthIcon.setLayoutParams(buttonLayoutParams2);
                activity.binding.seventhIcon.setLayoutParams(buttonLayoutParams2);
                activity.binding.sixthIcon.setLayoutParams(buttonLayoutParams2);
                activity.binding.leftPanel.addView(activity.binding.thirdIcon);
                activity.binding.leftPanel.addView(activity.binding.fourthIcon);
                activity.binding.leftPanel.addView(activity.binding.seventhIcon);
                activity.binding.leftPanel.addView(activity.binding.sixthIcon);
                androidx.constraintlayout.widget.ConstraintSet constraintSet2 = AppHelpers.addAndNewSet(activity.binding.leftPanel, activity.binding.fifthIcon);
                constraintSet2.clone(activity.binding.container);
                constraintSet2.clear(activity.binding.frameLayout.getId(), 3);
                constraintSet2.clear(activity.binding.frameLayout.getId(), 4);
                constraintSet2.clear(activity.binding.frameLayout.getId(), 7);
                constraintSet2.clear(activity.binding.frameLayout.getId(), 6);
                constraintSet2.clear(activity.binding.cardView.getId(), 3);
                constraintSet2.clear(activity.binding.cardView.getId(), 4);
                constraintSet2.clear(activity.binding.cardView.getId(), 7);
                constraintSet2.clear(activity.binding.cardView.getId(), 6);
                constraintSet2.clear(activity.binding.leftPanel.getId(), 3);
                constraintSet2.clear(activity.binding.leftPanel.getId(), 4);
                constraintSet2.clear(activity.binding.leftPanel.getId(), 7);
                constraintSet2.clear(activity.binding.leftPanel.getId(), 6);
                constraintSet2.clear(activity.binding.rightPanel.getId(), 3);
                constraintSet2.clear(activity.binding.rightPanel.getId(), 4);
                constraintSet2.clear(activity.binding.rightPanel.getId(), 7);
                constraintSet2.clear(activity.binding.rightPanel.getId(), 6);
                constraintSet2.clear(activity.binding.secondIcon.getId(), 3);
                constraintSet2.clear(activity.binding.secondIcon.getId(), 4);
                constraintSet2.clear(activity.binding.secondIcon.getId(), 7);
                constraintSet2.clear(activity.binding.secondIcon.getId(), 6);
                constraintSet2.clear(activity.binding.eighthIcon.getId(), 3);
                constraintSet2.clear(activity.binding.eighthIcon.getId(), 4);
                constraintSet2.clear(activity.binding.eighthIcon.getId(), 7);
                constraintSet2.clear(activity.binding.eighthIcon.getId(), 6);
                constraintSet2.clear(activity.binding.fab.getId(), 3);
                constraintSet2.clear(activity.binding.fab.getId(), 4);
                constraintSet2.clear(activity.binding.fab.getId(), 7);
                constraintSet2.clear(activity.binding.fab.getId(), 6);
                constraintSet2.clear(activity.binding.firstIcon.getId(), 3);
                constraintSet2.clear(activity.binding.firstIcon.getId(), 4);
                constraintSet2.clear(activity.binding.firstIcon.getId(), 7);
                constraintSet2.clear(activity.binding.firstIcon.getId(), 6);
                androidx.constraintlayout.widget.ConstraintSet startConstraintSet2 = AppHelpers.applyAndNewSet(constraintSet2, activity.binding.container);
                startConstraintSet2.clone(activity.binding.container);
                startConstraintSet2.connect(activity.binding.frameLayout.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.frameLayout.getId(), 7, 0, 7, 0);
                startConstraintSet2.connect(activity.binding.frameLayout.getId(), 4, 0, 4, 0);
                startConstraintSet2.connect(activity.binding.frameLayout.getId(), 3, 0, 3, 0);
                // The ratio here is 4:3, against 16:9 in landscape, under the same
                // match-constraint condition.
                startConstraintSet2.setDimensionRatio(activity.binding.frameLayout.getId(), "4:3");
                startConstraintSet2.connect(activity.binding.cardView.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.cardView.getId(), 7, 0, 7, 0);
                startConstraintSet2.connect(activity.binding.cardView.getId(), 4, 0, 4, 0);
                startConstraintSet2.connect(activity.binding.cardView.getId(), 3, 0, 3, 0);
                startConstraintSet2.connect(activity.binding.leftPanel.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.leftPanel.getId(), 7, 0, 7, 0);
                // leftPanel spans the parent's width, and its top hangs 10 dp below frameLayout's
                // bottom.
                startConstraintSet2.connect(activity.binding.leftPanel.getId(), 3, activity.binding.frameLayout.getId(), 4, AppHelpers.dpToPx(10));
                startConstraintSet2.connect(activity.binding.eighthIcon.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.eighthIcon.getId(), 7, 0, 7, 0);
                // eighthIcon is centred horizontally on the top edge.
                startConstraintSet2.connect(activity.binding.eighthIcon.getId(), 3, 0, 3, 0);
                startConstraintSet2.connect(activity.binding.rightPanel.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.rightPanel.getId(), 7, 0, 7, 0);
                // rightPanel fills the band between eighthIcon's bottom and frameLayout's top, so
                // its place depends on both.
                startConstraintSet2.connect(activity.binding.rightPanel.getId(), 3, activity.binding.eighthIcon.getId(), 4, 0);
                startConstraintSet2.connect(activity.binding.rightPanel.getId(), 4, activity.binding.frameLayout.getId(), 3, 0);
                // secondIcon sits 2 dp from the end, with its bottom 2 dp above frameLayout's top.
                startConstraintSet2.connect(activity.binding.secondIcon.getId(), 7, 0, 7, AppHelpers.dpToPx(2));
                startConstraintSet2.connect(activity.binding.secondIcon.getId(), 4, activity.binding.frameLayout.getId(), 3, AppHelpers.dpToPx(2));
                // firstIcon lines up with frameLayout's bottom-end corner, 5 dp in from its end.
                startConstraintSet2.connect(activity.binding.firstIcon.getId(), 4, activity.binding.frameLayout.getId(), 4, 0);
                startConstraintSet2.connect(activity.binding.firstIcon.getId(), 7, activity.binding.frameLayout.getId(), 7, AppHelpers.dpToPx(5));
                // fab is centred horizontally, 20 dp above the parent's bottom.
                startConstraintSet2.connect(activity.binding.fab.getId(), 4, 0, 4, AppHelpers.dpToPx(20));
                startConstraintSet2.connect(activity.binding.fab.getId(), 6, 0, 6, 0);
                startConstraintSet2.connect(activity.binding.fab.getId(), 7, 0, 7, 0);
                startConstraintSet2.applyTo(activity.binding.container);
                activity.binding.thirdIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.fourthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.seventhIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.sixthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                activity.binding.fifthIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
                return;
            }
        }
    }
}
