// Stand-in for PowerMenu's MenuAnimation: how the popup appears.
package com.skydoves.powermenu;

public enum MenuAnimation {
    NONE, DROP_DOWN, FADE, SHOWUP_TOP_LEFT, SHOWUP_TOP_RIGHT, SHOWUP_BOTTOM_LEFT, SHOWUP_BOTTOM_RIGHT
}
