/*
 * Builds one list of selectable locations and shows it in a RecyclerView. The vert entries from
 * the shared MyUtils topicList come first, then the villa entries from its subscriptions, and each
 * is tagged with its AppEnums type name. The inner LocationAdapter reads that list directly, shows
 * each name underlined, and hands each tap to an AdminLocationClickListener along with the holder
 * and the row's position.
 */
package com.welvero.mobile.controllers.menu;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityAdminLocationsBinding;
import com.welvero.mobile.databinding.AdminLocationNameAdapterBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.locations.DtoLocationVertModel;
import com.welvero.mobile.models.locations.DtoLocationVillaModel;
import com.welvero.mobile.models.locations.LocationSelectModel;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.mobile.utils.SpacesItemDecoration;

import java.util.ArrayList;

/*
Lists the vert and villa locations and opens the matching edit screen for the selected one.
 */
public class ActivityAdminSettings extends AppCompatActivity {
    /**
     * Filled once in onCreate before the adapter is attached, with vert entries first and villa
     * entries after, so adapter positions follow that order; an empty source adds no rows.
     */
    public final ArrayList<LocationSelectModel> locations = new ArrayList<>();
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // get the dark or light style.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.DarkTheme : R.style.Mytheme);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{2});

        ActivityAdminLocationsBinding binding = ActivityAdminLocationsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //Initialize and store locations
        for (DtoLocationVertModel l : MyUtils.getInstance().topicList) {
            // Tagging each entry with the enum constant's name keeps vert and villa entries apart
            // even though both share one list and may share ids.
            locations.add(new LocationSelectModel(l.getLocation_id(), l.getLocation_name(), AppEnums.LOCATION_TYPE_VERT.name()));
        }
        for (DtoLocationVillaModel l : MyUtils.getInstance().subscriptions) {
            locations.add(new LocationSelectModel(l.getLocation_id(), l.getLocation_name(), AppEnums.LOCATION_TYPE_VILLA.name()));
        }

        binding.back.setOnClickListener(v -> {
            v.startAnimation(MyUtils.getInstance().dimAnimation);
            finish();
        });

        int spacingInDp = 5;
        // Converts 5 dp to pixels, rounding to the nearest pixel: at density 2.75 it is 5 * 2.75 +
        // 0.5 = 14.25, cast to 14 px.
        int spacingInPixels = (int) (spacingInDp * this.getResources().getDisplayMetrics().density + 0.5f);
        SpacesItemDecoration decoration = new SpacesItemDecoration(spacingInPixels);

        binding.recyclerView.addItemDecoration(decoration);
        binding.recyclerView.setAdapter(new LocationAdapter());

    }

    /**
     * Non-static inner class so that item count and row contents come straight from the enclosing
     * activity's locations list.
     */
    public class LocationAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter<LocationAdapter.MyViewHolder> {
        // Exposes the enclosing activity to the item click listener
        final ActivityAdminSettings outer = ActivityAdminSettings.this;

        @NonNull
        @Override
        public final MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            AdminLocationNameAdapterBinding itemBinding = AdminLocationNameAdapterBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            MyViewHolder myViewHolder = new MyViewHolder(itemBinding.getRoot());
            myViewHolder.binding = itemBinding;
            return myViewHolder;
        }

        @Override
        public final void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
            String text = locations.get(position).getLocationName();
            SpannableString mySpannableString = new SpannableString(text);
            // The underline covers the whole name, from index 0 to its length; an empty name gives
            // a zero-length span.
            mySpannableString.setSpan(new UnderlineSpan(), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.nameText.setText(mySpannableString);
            // A new listener is made on every bind, carrying this adapter, the holder and the
            // bound position, so a recycled holder gets a listener for its current row.
            holder.binding.cardView.setOnClickListener(new AdminLocationClickListener(this, holder, position));
        }

        @Override
        public final int getItemCount() {
            return locations.size();
        }

        /**
         * The binding is assigned right after construction in onCreateViewHolder, which lets
         * onBindViewHolder reach nameText and cardView without looking up views.
         */
        public static class MyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
            public AdminLocationNameAdapterBinding binding;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
