// Stand-in for PowerMenu's AbstractPowerMenu: a popup window listing the adapter's items; a click goes to the listener.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class AbstractPowerMenu {
    public final MenuBaseAdapter adapter = new MenuBaseAdapter();
    public final PopupWindow menuWindow;
    public final ListView listView;
    public OnDismissedListener onDismissedListener;
    public OnMenuItemClickListener<PowerMenuItem> listener;
    public boolean isShowing;

    protected AbstractPowerMenu(PowerMenu.Builder builder) {
        adapter.style = builder;
        adapter.itemList.addAll(builder.items);
        listener = builder.menuItemClickListener;
        listView = new ListView(builder.context);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(builder.menuColor);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemClick(position, adapter.itemList.get(position));
        });
        menuWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setElevation(builder.menuShadow);
        menuWindow.setOnDismissListener(() -> {
            isShowing = false;
            if (onDismissedListener != null) onDismissedListener.onDismissed();
        });
    }

    public final void showPopup(View anchor, Runnable function) {
        if (isShowing) return;
        isShowing = true;
        anchor.post(() -> {
            function.run();
            if (!menuWindow.isShowing()) showAsDropDown(anchor);
        });
    }

    // as wide as its widest item, so that a menu under an anchor near the screen's end stays on the screen
    public final void showAsDropDown(View anchor) {
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            width = Math.max(width, item.getMeasuredWidth());
        }
        menuWindow.setWidth(width);
        menuWindow.showAsDropDown(anchor);
    }

    public final boolean isShowing() {
        return isShowing;
    }

    public final void dismiss() {
        if (menuWindow.isShowing()) menuWindow.dismiss();
        isShowing = false;
    }
}
