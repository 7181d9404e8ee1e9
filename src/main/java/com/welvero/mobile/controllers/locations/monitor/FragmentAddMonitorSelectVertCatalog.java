/*
 * Shows the second step: the chosen location's rooms that the current user administers, each row
 * labelled by block and room number. onCreateView finds the location in myLocations through a
 * SelectionPredicate on this fragment, filters and sorts its rooms into the rooms list, and
 * attaches a CatalogAdapter with a fade-in layout animation. A tap on a row hands that room to an
 * ActionClickListener. If no location matches, the list gets no adapter and stays empty.
 */
package com.welvero.mobile.controllers.locations.monitor;

import static java.lang.Integer.parseInt;
import static java.util.Comparator.comparingInt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.ActionClickListener;
import com.welvero.mobile.controllers.locations.indoor.SelectionPredicate;
import com.welvero.mobile.databinding.AdminLocationCatalogAdapterBinding;
import com.welvero.mobile.databinding.FragmentAddDeviceSelectVertCatalogBinding;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentAddMonitorSelectVertCatalog extends Fragment {

    /**
     * Set in onAttach by casting the host activity, so this fragment needs
     * ActivityAddMonitorDeviceVert as its host.
     */
    public ActivityAddMonitorDeviceVert monitorActivity;
    /**
     * Rooms in display order; the adapter reads them by position.
     */
    public final ArrayList<MyLocationRoomModel> rooms = new ArrayList<>();

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        monitorActivity = (ActivityAddMonitorDeviceVert) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears views left in the container by an earlier step before inflating this one.
        if (container != null) container.removeAllViews();
        FragmentAddDeviceSelectVertCatalogBinding binding = FragmentAddDeviceSelectVertCatalogBinding.inflate(inflater, container);
        View rootLayout = binding.getRoot().getRootView();
        Activity hostActivity = requireActivity() != null ? requireActivity() : Application.instance.currentActivity;
        MyLocationModel location = MyUtils.getInstance().myLocations.stream()
                .filter(new SelectionPredicate(this, 4))
                .findAny().orElse(null);

        if (location != null) {
            // Only rooms administered by the current user
            for (MyLocationRoomModel room : location.getLocation_rooms())
                if (Objects.equals(room.getRoom_admin(), MyUtils.getInstance().getUserMail()))
                    rooms.add(room);

            // ArrayList.sort is stable, so sorting by block and then by room orders rows by room
            // number with block breaking ties: (block 2, room 1), (1, 2), (1, 1) become (1, 1),
            // (2, 1), (1, 2).
            rooms.sort(comparingInt(room -> parseInt(room.getBlock_num())));
            // parseInt needs block_num and room_num to be decimal integer strings, or it throws
            // NumberFormatException.
            rooms.sort(comparingInt(room -> parseInt(room.getRoom_num())));

            // The layout animation fades the rows in when the list is first laid out.
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(hostActivity, R.anim.layout_animation_fade);
            binding.catalogList.setItemAnimator(new DefaultItemAnimator());
            binding.catalogList.setItemViewCacheSize(-1);
            binding.catalogList.setLayoutAnimation(animationController);
            binding.catalogList.setAdapter(new CatalogAdapter());
        }

        return rootLayout;
    }

    @Override
    public final void onDestroy() {
        called = true;
    }

    @Override
    public final void onDetach() {
        called = true;
    }

    @Override
    public final void onPause() {
        called = true;
    }

    @Override
    public final void onResume() {
        called = true;
    }

    @Override
    public final void onStart() {
        called = true;
    }

    @Override
    public final void onViewCreated(View view) {}

    public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogHolder> {
        /**
         * Keeps the enclosing fragment for access to its resources and state.
         */
        public final FragmentAddMonitorSelectVertCatalog fragment = FragmentAddMonitorSelectVertCatalog.this;

        @NonNull
        @Override
        public final CatalogHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationCatalogAdapterBinding binding = AdminLocationCatalogAdapterBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent);
            CatalogHolder holder = new CatalogHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }

        @Override
        public final void onBindViewHolder(@NonNull CatalogHolder holder, int i) {
            CatalogAdapter.CatalogHolder viewHolder = (CatalogAdapter.CatalogHolder) holder;
            MyLocationRoomModel room = rooms.get(i);
            // The numbers go through parseInt before formatting, so a stored "03" is passed to the
            // format string as the integer 3.
            String block = String.format(FragmentAddMonitorSelectVertCatalog.this.getString(R.string.block), parseInt(room.getBlock_num()));
            String roomNum = String.format(FragmentAddMonitorSelectVertCatalog.this.getString(R.string.room), parseInt(room.getRoom_num()));

            viewHolder.binding.titleText.setText(block + " " + roomNum + " ");
            // Each row's listener carries its own room, so the tap handler does not depend on the
            // row position.
            viewHolder.binding.cardView.setOnClickListener(new ActionClickListener(1, this, room));
        }

        @Override
        public final int getItemCount() {
            // The row count always equals the size of the filtered rooms list.
            return rooms.size();
        }

        public static class CatalogHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after construction, so it is set before any
             * bind.
             */
            public AdminLocationCatalogAdapterBinding binding;
            public CatalogHolder(View view) {
                super(view);
            }
        }
    }
}
