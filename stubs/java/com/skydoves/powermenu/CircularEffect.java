// Stand-in for PowerMenu's CircularEffect: the reveal effect of the popup.
package com.skydoves.powermenu;

public enum CircularEffect {
    NONE, BODY, INNER
}
