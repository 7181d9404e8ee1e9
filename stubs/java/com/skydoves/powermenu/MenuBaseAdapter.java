// Stand-in for PowerMenu's MenuBaseAdapter: the list of items (e) and the selected one.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuBaseAdapter extends BaseAdapter {
    public final List<PowerMenuItem> e = new ArrayList<>();
    public int selectedPosition = -1;
    public PowerMenu.Builder style;

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < e.size(); i++) e.get(i).isSelected = i == position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return e.size();
    }

    @Override
    public Object getItem(int position) {
        return e.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        PowerMenuItem item = e.get(position);
        view.setText(item.title);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        view.setCompoundDrawablePadding(style.g);
        view.setPadding(style.g, style.g / 2, style.g, style.g / 2);
        view.setTextSize(style.v);
        view.setGravity(style.w);
        if (style.x != null) view.setTypeface(style.x);
        view.setTextColor(item.isSelected ? style.t : style.r);
        view.setBackgroundColor(style.q);
        return view;
    }
}
