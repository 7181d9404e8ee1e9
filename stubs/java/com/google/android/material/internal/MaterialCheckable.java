// Stand-in for Material's MaterialCheckable: a checkable view with its own check listener.
package com.google.android.material.internal;

import android.widget.Checkable;

public interface MaterialCheckable<T extends MaterialCheckable<T>> extends Checkable {
    interface OnCheckedChangeListener<C> {
        void onCheckedChanged(C checkable, boolean isChecked);
    }
}
