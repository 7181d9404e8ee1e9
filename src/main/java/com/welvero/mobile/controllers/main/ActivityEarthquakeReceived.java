/*
 * Shows a screen that appears over the lock screen and keeps the display on, then closes itself
 * after sixty seconds or on back press. onCreate sets this up and posts message 100 to a
 * main-looper handler, and handleMessage finishes the activity when that message arrives. The
 * back-press and destroy paths remove the pending message so it cannot fire later.
 */
package com.welvero.mobile.controllers.main;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvero.mobile.databinding.ActivityEarthquakeReceivedBinding;
import com.welvero.mobile.utils.MyUtils;

public class ActivityEarthquakeReceived extends AppCompatActivity implements Handler.Callback {

    public Handler handler;
    /**
     * Cleared by the timeout, so a back press after that point does nothing.
     */
    public boolean active = true;

    @Override
    public boolean handleMessage(@NonNull Message message) {
        if (message.what == 100) {
            MyUtils.getInstance().cancelTimeoutMessage();
            this.active = false;
            this.finish();
        }
        // Returning false lets Handler's own handleMessage run as well.
        return false;
    }

    @Override
    public void onBackPressed() {
        if (this.active) {
            this.handler.removeMessages(100);
            MyUtils.getInstance().cancelTimeoutMessage();
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtils.logEvent("onCreate", 1);
        ActivityEarthquakeReceivedBinding binding = ActivityEarthquakeReceivedBinding.inflate(this.getLayoutInflater());
        ConstraintLayout constraintLayout = (ConstraintLayout) binding.getRoot();
        this.setContentView(constraintLayout);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        MyUtils.cancelAllCallNotifications();
        this.handler = new Handler(Looper.getMainLooper(), this);
        // The 60000 ms delay is sixty seconds before message 100 reaches handleMessage.
        this.handler.sendEmptyMessageDelayed(100, 60000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeMessages(100);
    }

    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        super.setShowWhenLocked(showWhenLocked);
        // From API 27 onward the activity methods are used, and true is passed whatever the
        // argument was; older releases use window flags instead.
        if (Build.VERSION.SDK_INT >= 27) {
            super.setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }
}
