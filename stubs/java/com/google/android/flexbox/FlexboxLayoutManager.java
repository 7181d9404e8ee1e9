// Stand-in for flexbox's FlexboxLayoutManager: keeps direction, justify content and align items; the stand-in
// RecyclerView lays the items out as a vertical list. Shrunk names: l1 setFlexDirection, n1 setJustifyContent, k1 setAlignItems.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public int flexDirection, justifyContent, alignItems;

    public FlexboxLayoutManager(Context context) {
    }

    public final void l1(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public final void n1(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    public final void k1(int alignItems) {
        this.alignItems = alignItems;
    }
}
