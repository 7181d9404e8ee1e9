package listeners;

import android.view.View;

import com.welvero.mobile.controllers.locations.ActivityQRCode;

// Clicks on the QR screen: 0 returns without a scan (the device is entered by hand), 1 goes back.
public final class ClearErrorRunnable implements View.OnClickListener {
    public final ActivityQRCode activity;
    public final int kind;

    public ClearErrorRunnable(ActivityQRCode activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        activity.stopScanner();
        if (kind == 0) {
            activity.option = "MANUAL";
            activity.macAddress = "";
            activity.password = "";
            activity.returnResult();
        } else {
            activity.cancelAndFinish();
        }
    }
}
