/*
 * Shows the first step: the host activity's locationList as a RecyclerView of underlined location
 * names. Each row's tap goes to a LocationItemClickListener given the adapter, the holder and the
 * row position, and the card view closes the whole flow.
 */
package com.welvero.mobile.controllers.locations.monitor;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.Application;
import com.welvero.mobile.databinding.AdminLocationNameAdapterBinding;
import com.welvero.mobile.databinding.FragmentSelectLocationsCreateBinding;
import com.welvero.mobile.utils.SpacesItemDecoration;

public class FragmentAddMonitorSelectLocation extends Fragment {

    /**
     * Set in onAttach by casting the host, so this fragment works only inside
     * ActivityAddMonitorDeviceVert; any other host throws ClassCastException.
     */
    public ActivityAddMonitorDeviceVert monitorActivity;
    public Activity hostActivity;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        monitorActivity = (ActivityAddMonitorDeviceVert) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Clears views left in the container by an earlier step before inflating this one.
        if (container != null) container.removeAllViews();
        FragmentSelectLocationsCreateBinding binding = FragmentSelectLocationsCreateBinding.inflate(inflater, container);
        View rootLayout = binding.getRoot().getRootView();
        hostActivity = requireActivity() != null ? requireActivity() : Application.instance.currentActivity;

        binding.imageView.setVisibility(View.GONE);
        // Adds a five-dp gap between location rows.
        binding.locationsList.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.locationsList.setAdapter(new LocationAdapter());
        // Tapping the card closes the activity and so the whole flow.
        binding.cardView.setOnClickListener(v -> monitorActivity.finish());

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

    public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {

        /**
         * Keeps the enclosing fragment so rows can reach monitorActivity and its location list.
         */
        final FragmentAddMonitorSelectLocation fragment = FragmentAddMonitorSelectLocation.this;

        @NonNull
        @Override
        public final MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationNameAdapterBinding binding = AdminLocationNameAdapterBinding.inflate(
                    LayoutInflater.from(parent.getContext()),
                    parent);
            MyViewHolder myViewHolder = new MyViewHolder(binding.getRoot());
            myViewHolder.binding = binding;
            return myViewHolder;
        }

        @Override
        public final void onBindViewHolder(@NonNull MyViewHolder holder, int i) {
            MyViewHolder viewHolder = (MyViewHolder) holder;
            // Position i indexes locationList directly, so rows show the list as it is when bound.
            String locName = fragment.monitorActivity.locationList.get(i).getLocationName();
            SpannableString spannableString = new SpannableString(locName);
            // The underline spans the whole name, from 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, locName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            viewHolder.binding.nameText.setText(spannableString);
            // The listener gets the adapter, the holder and position i, so it can tell which
            // location was chosen.
            viewHolder.binding.cardView.setOnClickListener(new LocationItemClickListener(this, viewHolder, i));
        }

        @Override
        public final int getItemCount() {
            // The row count always equals the current size of the activity's location list.
            return fragment.monitorActivity.locationList.size();
        }

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            /**
             * Assigned in onCreateViewHolder right after construction, so it is set before any
             * bind.
             */
            public AdminLocationNameAdapterBinding binding;
            public MyViewHolder(View view) {
                super(view);
            }
        }
    }
}
