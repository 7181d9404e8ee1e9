/*
 * Shows the activity's available villa locations as a list of underlined names and moves the
 * hosting ActivityCreateVillaLocation forward. LocationAdapter reads activity.availableLocations
 * directly for both the row count and the row text, so it holds no copy of the data. Tapping a row
 * stores that location in activity.villaLocationUpdate before calling onChooseNext(1). The card
 * and image outside the list call onChooseNext(1) without setting it.
 */
package com.welvero.mobile.controllers.locations.villa;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.utils.SpacesItemDecoration;

public class FragmentCreateVillaSelectLocation extends Fragment {

    public ActivityCreateVillaLocation activity;
    public Activity hostActivity;

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException for any other activity type; the adapter and the
        // click handlers all go through this reference.
        activity = (ActivityCreateVillaLocation) requireActivity();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSelectLocationsCreateBinding binding = FragmentSelectLocationsCreateBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();

        if (requireActivity() != null)
            hostActivity = requireActivity();
        else
            hostActivity = Application.instance.currentActivity;

        // Rows are spaced by 5 dp, converted to pixels for the decoration.
        binding.locationsList.addItemDecoration(new SpacesItemDecoration(com.fasterxml.jackson.databind.AppHelpers.dpToPx(5)));
        binding.locationsList.setAdapter(new LocationAdapter());

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onChooseNext(1);
            }
        });

        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.onChooseNext(1);
            }
        });
        return view;
    }

    @Override
    public final void onDestroyView() {
        // marks the lifecycle callback as handled
        called = true;
    }

    @Override
    public final void onDetach() {
        // marks the lifecycle callback as handled
        called = true;
    }

    /**
     * Declared as an inner class, not a static one, so binding and clicks can read the enclosing
     * fragment's activity field.
     */
    public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {

        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public AdminLocationNameAdapterBinding binding;

            public MyViewHolder(View view) {
                super(view);
            }
        }

        @NonNull
        @Override
        public final MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationNameAdapterBinding binding = AdminLocationNameAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            MyViewHolder vh = new MyViewHolder(binding.getRoot());
            // The binding is attached after construction, so it stays null until
            // onCreateViewHolder sets it.
            vh.binding = binding;
            return vh;
        }

        @Override
        public final void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            MyViewHolder villaHolder = holder;

            // Each entry is cast to DtoLocationVillaModel, so an entry of any other type throws
            // ClassCastException here.
            String text = ((DtoLocationVillaModel) activity.availableLocations.get(position)).getLocation_name();

            SpannableString string_name = new SpannableString(text);
            // The span covers the whole name from 0 to its length; an empty name gives a
            // zero-length span.
            string_name.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            villaHolder.binding.nameText.setText(string_name);

            villaHolder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so a
                    // row that moved after binding still selects its current entry.
                    activity.villaLocationUpdate = activity.availableLocations.get(holder.getAdapterPosition());
                    activity.onChooseNext(1);
                }
            });
        }

        @Override
        public final int getItemCount() {
            // The count is read from the activity on every call, so it follows the activity's list
            // without a copy.
            return activity.availableLocations.size();
        }
    }
}
