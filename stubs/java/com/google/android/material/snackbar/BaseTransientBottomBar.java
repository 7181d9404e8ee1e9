// Stand-in for Material's BaseTransientBottomBar: a bar view that show() puts into its parent and dismiss() takes out;
// called from another thread, both happen on the main thread, as Material's SnackbarManager hands them there.
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final ViewGroup parent;
    public final View view;
    public int duration;
    private boolean shown;
    private final Runnable timeout = () -> dispatchDismiss(BaseCallback.DISMISS_EVENT_TIMEOUT);

    protected BaseTransientBottomBar(ViewGroup parent, View view) {
        this.parent = parent;
        this.view = view;
    }

    public View getView() {
        return view;
    }

    public void show() {
        onMain(() -> {
            if (!shown) {
                shown = true;
                parent.addView(view);
            }
            view.removeCallbacks(timeout);
            if (duration != LENGTH_INDEFINITE) {
                view.postDelayed(timeout, duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration);
            }
        });
    }

    public void dismiss() {
        dispatchDismiss(BaseCallback.DISMISS_EVENT_MANUAL);
    }

    final void dispatchDismiss(int event) {
        onMain(() -> {
            view.removeCallbacks(timeout);
            if (shown) {
                shown = false;
                parent.removeView(view);
            }
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }

    public boolean isShown() {
        return shown;
    }

    public abstract static class BaseCallback<B> {
        public static final int DISMISS_EVENT_SWIPE = 0;
        public static final int DISMISS_EVENT_ACTION = 1;
        public static final int DISMISS_EVENT_TIMEOUT = 2;
        public static final int DISMISS_EVENT_MANUAL = 3;
        public static final int DISMISS_EVENT_CONSECUTIVE = 4;
    }
}
