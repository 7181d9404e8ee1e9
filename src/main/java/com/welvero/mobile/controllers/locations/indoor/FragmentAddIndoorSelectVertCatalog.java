/*
 * Lists the rooms of one of the user's saved locations, keeping only rooms whose admin mail equals
 * the current user's mail, and shows them as cards in a RecyclerView with a fall-down layout
 * animation. The location is chosen from the shared MyUtils myLocations list with a
 * SelectionPredicate. If nothing matches, the view is returned with no adapter and stays empty.
 * The inner CatalogAdapter reads catalogRooms directly, so the list is filled and sorted before
 * the adapter is set. Each card gets a block and room title and an ActionClickListener carrying
 * its room.
 */
package com.welvero.mobile.controllers.locations.indoor;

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
import com.welvero.mobile.databinding.AdminLocationCatalogAdapterBinding;
import com.welvero.mobile.databinding.FragmentAddDeviceSelectVertCatalogBinding;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.models.mylocations.MyLocationRoomModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public class FragmentAddIndoorSelectVertCatalog extends Fragment {

    /**
     * Backing list for CatalogAdapter: adapter positions index straight into it, and getItemCount
     * returns its size.
     */
    public final ArrayList<MyLocationRoomModel> catalogRooms = new ArrayList<>();
    public ActivityAddIndoorDeviceVert activity;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is ActivityAddIndoorDeviceVert.
        activity = (ActivityAddIndoorDeviceVert) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears whatever the container already shows before this layout is inflated into it.
        if(container!=null)
            container.removeAllViews();
        FragmentAddDeviceSelectVertCatalogBinding binding = FragmentAddDeviceSelectVertCatalogBinding.inflate(inflater, container);
        View view = binding.getRoot().getRootView();

        // Used here only to load the layout animation.
        Activity context = requireActivity()!=null ? requireActivity():Application.instance.currentActivity;
        // findAny returns some matching location, so with several matches the chosen one is not
        // fixed; with none, the result is null.
        MyLocationModel myLocationModel = (MyLocationModel) MyUtils.getInstance().myLocations.stream()
                .filter(new SelectionPredicate(this,1))
                .findAny()
                .orElse(null);


        if(myLocationModel != null)
        {
            // only rooms administered by the current user are listed
            for(MyLocationRoomModel roomModel:myLocationModel.getLocation_rooms()){
                // Objects.equals makes this null-tolerant: a room with a null admin is kept only
                // when the user mail is also null.
                if(Objects.equals(roomModel.getRoom_admin(), MyUtils.getInstance().getUserMail())) {
                    catalogRooms.add(roomModel);
                }
            }

            // List.sort is stable, so the second sort sets the main order and this first one only
            // orders rooms the second treats as equal.
            catalogRooms.sort(new androidx.core.provider.ListOrder(3));
            catalogRooms.sort(new androidx.core.provider.ListOrder(4));

            //Load Catalogs
            LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(context,R.anim.layout_animation_fall_down);
            binding.catalogList.setItemAnimator(new DefaultItemAnimator());
            binding.catalogList.setItemViewCacheSize(-1);
            binding.catalogList.setLayoutAnimation(animationController);
            // The adapter is attached only when a location was found.
            binding.catalogList.setAdapter(new CatalogAdapter());
        }
        return view;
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
    public final void onViewCreated(View view) {
    }

    //ADAPTERS
    public class CatalogAdapter extends RecyclerView.Adapter<CatalogAdapter.CatalogHolder> {
        public final FragmentAddIndoorSelectVertCatalog fragment = FragmentAddIndoorSelectVertCatalog.this;
        @Override
        public final CatalogHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            AdminLocationCatalogAdapterBinding binding = AdminLocationCatalogAdapterBinding.inflate(inflater, parent);
            CatalogHolder holder = new CatalogHolder(binding.getRoot());
            holder.binding=binding;
            return holder;
        }

        @Override
        public final void onBindViewHolder(@NonNull CatalogHolder holder, int position) {
            MyLocationRoomModel roomModel = catalogRooms.get(position);
            // parseInt throws on non-numeric text and drops leading zeros, so a block number "07"
            // is formatted as 7.
            String itemBlock = String.format(getString(R.string.BLOCK), Integer.parseInt(roomModel.getBlock_num()));
            String itemRoom = String.format(getString(R.string.ROOM), Integer.parseInt(roomModel.getRoom_num()));
            String text = itemBlock + " " +itemRoom+" ";
            holder.binding.titleText.setText(text);
            // The click listener receives code 0, this adapter and the bound room; the handling
            // lives in ActionClickListener.
            holder.binding.cardView.setOnClickListener(new ActionClickListener(0, this, roomModel));
        }

        @Override
        public final int getItemCount() {
            return catalogRooms.size();
        }

        /**
         * binding is null straight after construction and is assigned in onCreateViewHolder before
         * the holder is returned.
         */
        public static class CatalogHolder extends RecyclerView.ViewHolder {
            public AdminLocationCatalogAdapterBinding binding;
            public CatalogHolder(View view){
                super(view);
            }
        }
    }
}
