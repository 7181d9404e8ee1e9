// Stand-in for flexbox's FlexboxLayoutManager: keeps direction, justify content and align items; the stand-in
// RecyclerView lays the items out as a vertical list.
package com.google.android.flexbox;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    public int flexDirection, justifyContent, alignItems;

    public FlexboxLayoutManager(Context context) {
    }

    public final void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
    }

    public final void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
    }

    public final void setAlignItems(int alignItems) {
        this.alignItems = alignItems;
    }
}
