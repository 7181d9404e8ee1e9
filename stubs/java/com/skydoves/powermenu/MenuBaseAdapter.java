// Stand-in for PowerMenu's MenuBaseAdapter: the list of items and the selected one.
package com.skydoves.powermenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MenuBaseAdapter extends BaseAdapter {
    public final List<PowerMenuItem> itemList = new ArrayList<>();
    public int selectedPosition = -1;
    public PowerMenu.Builder style;

    public final void setSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < itemList.size(); i++) itemList.get(i).isSelected = i == position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        PowerMenuItem item = itemList.get(position);
        view.setText(item.title);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, 0, 0, 0);
        view.setCompoundDrawablePadding(style.padding);
        view.setPadding(style.padding, style.padding / 2, style.padding, style.padding / 2);
        view.setTextSize(style.textSize);
        view.setGravity(style.textGravity);
        if (style.textTypeface != null) view.setTypeface(style.textTypeface);
        view.setTextColor(item.isSelected ? style.selectedTextColor : style.textColor);
        view.setBackgroundColor(style.menuColor);
        return view;
    }
}
