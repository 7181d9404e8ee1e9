/*
 * Handles one click on the privacy screen: when built with scrollToTop, it posts a task to the
 * ScrollView's message queue. Otherwise, it closes the activity.
 */
package com.welvero.mobile.controllers.menu;

import android.view.View;
import android.widget.ScrollView;

public final class PrivacyClickListener implements View.OnClickListener {

    public final ActivityPrivacy activity;
    public final boolean scrollToTop;
    public final ScrollView scrollView;

    public PrivacyClickListener(ActivityPrivacy activity, boolean scrollToTop, ScrollView scrollView) {
        this.activity = activity;
        this.scrollToTop = scrollToTop;
        this.scrollView = scrollView;
    }

    @Override
    public final void onClick(View v) {
        if (scrollToTop) {
            // Posting runs the task later on the UI thread rather than inside the click callback.
            scrollView.post(new androidx.lifecycle.PostedTask(scrollView, 4));
        } else {
            activity.finish();
        }
    }
}
