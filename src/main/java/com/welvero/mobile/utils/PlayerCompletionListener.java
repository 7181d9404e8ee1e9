/*
 * MediaPlayer completion listener that, when playback ends, stops the ring sound for mode 0 or the
 * alert sound for any other mode through the shared MyUtils instance.
 */
package com.welvero.mobile.utils;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MyUtils utils;
    public final int mode;

    public PlayerCompletionListener(MyUtils utils, int mode) {
        this.mode = mode;
        this.utils = utils;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                utils.stopRingSound();
                break;
            case 1:
            default:
                utils.stopAlertSound();
                break;
        }
    }
}
