/*
 * Deferred action for the lock-screen alarm activity: mode 0 reloads its alarms, and any other
 * mode closes it.
 */
package com.welvero.mobile.controllers.main;

public final class LockScreenAlarmRunnable implements Runnable {
    public final LockScreenAlarmOccurActivity activity;
    public final int mode;

    public LockScreenAlarmRunnable(LockScreenAlarmOccurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> {
                activity.loadAlarms();
            }
            default -> {
                // Clears the active flag and the shared static instance reference before
                // finishing, so neither still points at a closing activity.
                activity.active = false;
                LockScreenAlarmOccurActivity.instance = null;
                activity.finish();
            }
        }
    }
}
