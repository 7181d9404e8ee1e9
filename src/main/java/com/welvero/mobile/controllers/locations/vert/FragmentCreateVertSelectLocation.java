/*
 * Shows the vert locations stored in the MyUtils singleton's topicList as underlined names in a
 * RecyclerView. Tapping a row stores that entry as the singleton's selectedTopic and flattens the
 * card. The adapter keeps no data of its own; each bind and count reads topicList directly. The
 * card view and the image view both hide the keyboard and go back through the host activity.
 */
package com.welvero.mobile.controllers.locations.vert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.DisplayUtils;
import com.welvero.mobile.Application;
import com.welvero.mobile.databinding.AdminLocationNameAdapterBinding;
import com.welvero.mobile.databinding.FragmentSelectLocationsCreateBinding;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

public class FragmentCreateVertSelectLocation extends Fragment {

    public ActivityCreateVertLocation locationActivity;

    public Activity hostActivity;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one stays
     * empty and takes no state.
     */
    public FragmentCreateVertSelectLocation() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        locationActivity = (ActivityCreateVertLocation) requireActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSelectLocationsCreateBinding binding = FragmentSelectLocationsCreateBinding.inflate(inflater, container);
        View root = binding.getRoot();

        if(requireActivity() != null) {
            hostActivity = requireActivity();
        } else {
            hostActivity = Application.instance.currentActivity;
        }

        // Adds a 5 dp gap between rows, converted to pixels for the current screen density.
        binding.locationsList.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(5)));
        binding.locationsList.setAdapter(new FragmentCreateVertSelectLocation.LocationAdapter());

        binding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.hideKeyboard(locationActivity);
                locationActivity.onBackPressed();
            }
        });

        // Does the same thing as the card view above, so either view takes the user back.
        binding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUtils.hideKeyboard(locationActivity);
                locationActivity.onBackPressed();
            }
        });

        return root;
    }

    @Override
    public final void onDestroyView() {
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

    /**
     * Inner, non-static class so its click handlers can reach locationActivity from the enclosing
     * fragment.
     */
    public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AdminLocationNameAdapterBinding itemView = AdminLocationNameAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            // The binding is stored on the holder after construction so onBindViewHolder can reach
            // the row's views.
            MyViewHolder holder = new MyViewHolder(itemView.getRoot());
            holder.binding = itemView;
            return holder;
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Each entry is cast to DtoLocationVertModel, and the underline spans the whole name,
            // from 0 to its length.
            String linkText = ((DtoLocationVertModel) MyUtils.getInstance().topicList.get(position)).getLocation_name();
            SpannableString spannableString = new SpannableString(linkText);
            spannableString.setSpan(new UnderlineSpan(), 0, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.nameText.setText(spannableString);

            // The listener keeps the position from bind time. Elevation 0 marks the tapped card,
            // but other cards are not restored here.
            holder.binding.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyUtils.hideKeyboard(locationActivity);
                    MyUtils.getInstance().selectedTopic = (DtoLocationVertModel) MyUtils.getInstance().topicList.get(position);

                    holder.binding.cardView.setElevation(0);

                }
            });

        }

        /**
         * Does the same as the row click listener, reading the entry at position without a cast.
         */
        public void onMainLocationClick(View v, MyViewHolder holder, int position) {
            MyUtils.hideKeyboard(locationActivity);
            MyUtils.getInstance().selectedTopic = MyUtils.getInstance().topicList.get(position);
            holder.binding.cardView.setElevation(0);
        }

        @Override
        public int getItemCount() {
            // The count is read live from the shared list, so it changes whenever topicList
            // changes.
            return MyUtils.getInstance().topicList.size();
        }

        /**
         * Static holder whose binding field starts null and is filled in by onCreateViewHolder.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public AdminLocationNameAdapterBinding binding;

            public MyViewHolder(View view) {
                super(view);
            }
        }
    }
}
