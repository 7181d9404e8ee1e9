package com.welvero.mobile.utils;

import androidx.media.VolumeProviderCompat;

class MyUtils$9 extends VolumeProviderCompat {
    public final MyUtils utils;

    public MyUtils$9(final MyUtils utils) {
        this.utils = utils;
    }

    @Override
    public final void onAdjustVolume(final int n) {
        this.utils.stopCallRingtone();
        MyUtils.logMessage("onAdjustVolume direction " + n);
    }
}
