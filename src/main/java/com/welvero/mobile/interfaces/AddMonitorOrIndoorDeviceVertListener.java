/*
 * Callbacks that deliver a changed MacControlModel or an error message string.
 */
package com.welvero.mobile.interfaces;

import com.welvero.mobile.models.locations.MacControlModel;

public interface AddMonitorOrIndoorDeviceVertListener {
    void onMacControlChanged(MacControlModel mac);

    void onErrorReceived(String message);
}
