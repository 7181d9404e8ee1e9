package com.welvero.mobile.utils;

import androidx.media.VolumeProviderCompat;

class SilenceRingtoneVolumeProvider extends VolumeProviderCompat {
    public final MyUtils utils;

    public SilenceRingtoneVolumeProvider(final MyUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void onAdjustVolume(final int n) {
        this.utils.stopCallRingtone();
        MyUtils.logMessage("onAdjustVolume direction " + n);
    }
}
