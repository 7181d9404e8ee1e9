/*
 * Finishes an insert into a rooms list on one of two fragment types, chosen by mode. It tells the
 * fragment's rooms adapter about the new item and scrolls to it. It then rebinds every row and
 * re-enables the fragment's action flag.
 */
package com.welvero.mobile.controllers.locations.vert;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

public final class DeferredItemInsertTask implements Runnable {
    public final int mode;
    public final Fragment fragment;
    public final int position;

    public DeferredItemInsertTask(int position, int mode, Fragment fragment) {
        this.mode = mode;
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void run() {
        // Mode 0 expects a FragmentCreateVertBlockDetail; any other value expects a
        // FragmentUpdateVertBlockDetail, and the cast throws ClassCastException if the fragment
        // does not match.
        switch (mode) {
            case 0: {
                FragmentCreateVertBlockDetail fragment = (FragmentCreateVertBlockDetail) this.fragment;

                RecyclerView.Adapter currentAdapter = fragment.roomsAdapter;

                // The stored position is one past the index reported, so a position of 3 reports
                // an insert at index 2 and scrolls there.
                int position = this.position - 1;
                currentAdapter.notifyItemInserted(position);
                fragment.binding.rvRooms.smoothScrollToPosition(position);

                // Every row is marked changed after the insert notification, not only the new one.
                for (int i = 0; i < fragment.roomsAdapter.getItemCount(); i++) {
                    fragment.roomsAdapter.notifyItemChanged(i);
                }

                // The flag is set only after all notifications and the scroll request have been
                // issued.
                fragment.actionEnabled = true;
                break;
            }
            default: {
                FragmentUpdateVertBlockDetail fragment = (FragmentUpdateVertBlockDetail) this.fragment;

                RecyclerView.Adapter currentAdapter = fragment.roomsAdapter;

                int position = this.position - 1;
                currentAdapter.notifyItemInserted(position);
                fragment.binding.rvRooms.smoothScrollToPosition(position);

                for (int i = 0; i < fragment.roomsAdapter.getItemCount(); i++) {
                    fragment.roomsAdapter.notifyItemChanged(i);
                }

                fragment.clickable = true;
                break;
            }
        }
    }
}
