/*
 * Wraps the views of the lock_screen_alarm_occur layout. inflate builds the view tree, finds the
 * alarm icon, occurrence list and content layout by ID, and passes them to the constructor, so
 * callers reach each view through a field without further lookups. getRoot returns the inflated
 * top-level ConstraintLayout.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welvero.mobile.R;

public final class LockScreenAlarmOccurBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final ImageView alarmIcon;
    public final ConstraintLayout contentLayout;
    public final RecyclerView occurrenceList;

    public LockScreenAlarmOccurBinding(ConstraintLayout rootView, ImageView alarmIcon2, RecyclerView occurrenceList2, ConstraintLayout contentLayout2) {
        this.rootView = rootView;
        // rootLayout and rootView hold the same object, so either field reaches the top-level
        // layout.
        this.rootLayout = rootView;
        this.alarmIcon = alarmIcon2;
        this.occurrenceList = occurrenceList2;
        this.contentLayout = contentLayout2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LockScreenAlarmOccurBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller must add getRoot to a
        // container itself.
        View rootView = inflater.inflate(R.layout.lock_screen_alarm_occur, null, false);
        // id is reassigned before each lookup so that, if any lookup returns null, the exception
        // below names the view that was missing rather than an earlier one.
        int id = R.id.alarm_icon;
        ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
        if (alarmIcon != null) {
            id = R.id.occurrence_list;
            RecyclerView occurrenceList = ViewBindings.findChildViewById(rootView, id);
            if (occurrenceList != null) {
                id = R.id.contentLayout;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    return new LockScreenAlarmOccurBinding((ConstraintLayout) rootView, alarmIcon, occurrenceList, contentLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
