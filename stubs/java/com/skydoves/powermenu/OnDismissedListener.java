// Stand-in for PowerMenu's OnDismissedListener: told when the popup closes.
package com.skydoves.powermenu;

public interface OnDismissedListener {
    void onDismissed();
}
