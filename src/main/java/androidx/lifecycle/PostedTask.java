package androidx.lifecycle;

import android.view.View;
import android.widget.ScrollView;

import com.welvero.mobile.controllers.locations.ActivityQRCode;

// The app's posted tasks, merged by the shrinker.
public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;

    public PostedTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            ((ScrollView) target).fullScroll(View.FOCUS_UP);
        } else {
            ((ActivityQRCode) target).cancelAndFinish();
        }
    }
}
