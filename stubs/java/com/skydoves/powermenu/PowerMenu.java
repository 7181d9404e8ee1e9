// Stand-in for skydoves' PowerMenu: a popup menu of PowerMenuItems, made by its Builder.
package com.skydoves.powermenu;

import android.content.Context;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class PowerMenu extends AbstractPowerMenu {

    PowerMenu(Builder builder) {
        super(builder);
    }

    public static class Builder {
        public final Context context;
        public final List<PowerMenuItem> items = new ArrayList<>();
        public MenuAnimation b = MenuAnimation.DROP_DOWN;
        public float d;
        public float e;
        public int g;
        public int v = 12;
        public int q = -1;
        public int w = 8388627;
        public Typeface x;
        public int t = -16777216;
        public int r = -16777216;
        public CircularEffect n = CircularEffect.NONE;
        public OnMenuItemClickListener<PowerMenuItem> p;

        public Builder(Context context) {
            this.context = context;
        }

        public final Builder addItem(PowerMenuItem item) {
            items.add(item);
            return this;
        }

        public final PowerMenu build() {
            return new PowerMenu(this);
        }
    }
}
