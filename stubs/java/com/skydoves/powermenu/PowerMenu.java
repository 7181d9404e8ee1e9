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
        public MenuAnimation menuAnimation = MenuAnimation.DROP_DOWN;
        public float menuRadius;
        public float menuShadow;
        public int padding;
        public int textSize = 12;
        public int menuColor = -1;
        public int textGravity = 8388627;
        public Typeface textTypeface;
        public int selectedTextColor = -16777216;
        public int textColor = -16777216;
        public CircularEffect circularEffect = CircularEffect.NONE;
        public OnMenuItemClickListener<PowerMenuItem> menuItemClickListener;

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
