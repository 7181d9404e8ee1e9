// Stand-in for PowerMenu's AbstractPowerMenu: a popup window listing the adapter's items; a click goes to the listener.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

public abstract class AbstractPowerMenu {
    public final MenuBaseAdapter n = new MenuBaseAdapter();
    public final PopupWindow menuWindow;
    public final ListView listView;
    public OnDismissedListener m;
    public OnMenuItemClickListener<PowerMenuItem> listener;
    public boolean isShowing;

    protected AbstractPowerMenu(PowerMenu.Builder builder) {
        n.style = builder;
        n.e.addAll(builder.items);
        listener = builder.p;
        listView = new ListView(builder.context);
        listView.setAdapter(n);
        listView.setBackgroundColor(builder.q);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onItemClick(position, n.e.get(position));
        });
        menuWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menuWindow.setElevation(builder.e);
        menuWindow.setOnDismissListener(() -> {
            isShowing = false;
            if (m != null) m.onDismissed();
        });
    }

    public final void m(View anchor, Runnable function) {
        if (isShowing) return;
        isShowing = true;
        anchor.post(() -> {
            function.run();
            if (!menuWindow.isShowing()) menuWindow.showAsDropDown(anchor);
        });
    }

    public final void showAsDropDown(View anchor) {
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
