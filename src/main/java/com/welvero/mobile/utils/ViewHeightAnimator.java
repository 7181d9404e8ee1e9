/*
 * Animator update listener that, on each frame, sets the view's layout height to the fixed height
 * given at construction, ignoring the animator's value, and reapplies the params so the change
 * takes effect.
 */
package com.welvero.mobile.utils;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public final class ViewHeightAnimator implements ValueAnimator.AnimatorUpdateListener {
    public final View v;
    public final int height;

    public ViewHeightAnimator(View v, int height) {
        this.v = v;
        this.height = height;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        final ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = height;
        v.setLayoutParams(params);
    }
}
