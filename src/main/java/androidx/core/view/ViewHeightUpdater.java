package androidx.core.view;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

// Sets a view's height to the animator's current value.
public final class ViewHeightUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    public ViewHeightUpdater(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = (Integer) animator.getAnimatedValue();
        view.setLayoutParams(params);
    }
}
