/*
 * Shows the shared earthquake notifications held in MyUtils.notifications as a spaced list, newest
 * origin time first. onCreate sorts that shared list in place and reverses it before setting the
 * adapter. The adapter reads straight from the shared list by position, so that order is the
 * display order, and it formats each model's magnitudes, times, distance and epicentre as text.
 */
package com.welvero.mobile.controllers.main;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityEarthquakesBinding;
import com.welvero.mobile.databinding.ItemEarthquakeBinding;
import com.welvero.mobile.models.EarthquakeModel;
import com.welvero.mobile.utils.DisplayUtils;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public class ActivityEarthquakes extends AppCompatActivity {
    public static final int DEFAULT = 0;

    public class EarthquakesAdapter extends RecyclerView.Adapter<EarthquakesAdapter.MyViewHolder> {

        public static class MyViewHolder extends RecyclerView.ViewHolder {

            public ItemEarthquakeBinding binding;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_earthquake, parent, false);
            // Binds to the view that was just inflated with attachToParent false, so the holder
            // and the binding share one root.
            ItemEarthquakeBinding binding = ItemEarthquakeBinding.bind(view);
            MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder viewHolder, int position) {
            String size, intensity, positive, description, lat, _long, dist;
            // Every element of the shared list is assumed to be an EarthquakeModel; this cast
            // fails on any other type.
            EarthquakeModel model = (EarthquakeModel) MyUtils.getInstance().notifications.get(position);
            Context context = ActivityEarthquakes.this;
            // The maximum magnitude is labelled with the ritchter string, and the minimum
            // magnitude with the mercalli string below. For example, a value of 5.2 becomes "5.2("
            // plus the label plus ")".
            size = model.getEvent_max_magnitude() + "(" + context.getString(R.string.ritchter) + ")";
            intensity = model.getEvent_min_magnitude() + "(" + context.getString(R.string.mercalli) + ")";
            // Day, short month name, year and 24-hour time down to milliseconds, in the device
            // locale. A new formatter is built for each bind.
            DateFormat dateFormatter = new SimpleDateFormat("dd MMM yyyy HH:mm:ss.SSS", Locale.getDefault());
            // Both times are read as epoch milliseconds through new Date(long).
            positive = dateFormatter.format(new Date(model.getOrigin_time()));
            description = dateFormatter.format(new Date(model.getReceiveServerTime()));
            lat = model.getEpicenter_lat() + "(Lat)";
            _long = model.getEpicenter_long() + "(Long)";

            // The displayed index is 1-based: position 0 shows "1".
            viewHolder.binding.txtIndex.setText(String.valueOf(position + 1));
            ItemEarthquakeBinding binding = viewHolder.binding;
            binding.txtRegion.setText(model.getRegion());
            binding.txtMagnitude.setText(size);
            binding.txtIntensity.setText(intensity);
            binding.txtOriginTime.setText(positive);
            binding.txtReceiveTime.setText(description);
            // The distance is shown as the raw value, with no unit added.
            dist = String.valueOf(model.getEvent_distance());
            binding.txtDistance.setText(dist);
            binding.txtLat.setText(lat);
            binding.txtLong.setText(_long);
        }

        @Override
        public int getItemCount() {
            return MyUtils.getInstance().notifications.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is chosen before super.onCreate so that it takes effect.
        this.setTheme(!MyUtils.getInstance().isDarkTheme ? R.style.Theme_AppCompat_Base : R.style.Theme_AppCompat_Logout);
        super.onCreate(savedInstanceState);
        MyUtils.logEvent("onCreate", 2);
        ActivityEarthquakesBinding binding = ActivityEarthquakesBinding.inflate(this.getLayoutInflater());
        ConstraintLayout constraintLayout = binding.getRoot();
        this.setContentView(constraintLayout);

        binding.btnSetting.setOnClickListener(new ActionClickListener(this, 4));
        // Order by origin time, newest first after the reverse
        MyUtils.getInstance().notifications.sort((first, second) -> Long.compare(((EarthquakeModel) first).getOrigin_time(), ((EarthquakeModel) second).getOrigin_time()));
        // The ascending sort plus this reverse leaves the newest first. Because List.sort is
        // stable, the reverse also flips the order of equal origin times. The shared list stays in
        // this order after the screen closes.
        Collections.reverse(MyUtils.getInstance().notifications);
        // 5 dp is converted to pixels for the gap between rows.
        binding.list.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dpToPx(5)));
        binding.list.setAdapter(new EarthquakesAdapter());
    }
}
