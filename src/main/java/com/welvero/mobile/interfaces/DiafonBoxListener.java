/*
 * Callbacks for changes to a device's MAC control model, name, enabled flag, status text and mute
 * state.
 */
package com.welvero.mobile.interfaces;

import com.welvero.mobile.models.locations.MacControlModel;

public interface DiafonBoxListener {
    void onMacControlChanged(MacControlModel mac);

    void onNameChanged(String name);

    void onEnabledChanged(boolean enabled);

    void onStatusChanged(String status);

    void onMuteChanged(boolean mute);
}
