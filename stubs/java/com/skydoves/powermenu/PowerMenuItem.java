// Stand-in for PowerMenu's PowerMenuItem: a title with an icon.
package com.skydoves.powermenu;

public class PowerMenuItem {
    public CharSequence title;
    public int icon;
    public boolean isSelected;

    public PowerMenuItem(CharSequence title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public CharSequence getTitle() {
        return title;
    }
}
