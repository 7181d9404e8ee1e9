/*
 * Shows the fixed scenarios of one home as cards, one per list entry. Each bind puts the scenario
 * into the row's data binding. It then gives the row's card a SmartScenarioClickListener built
 * with this adapter, the holder and action 0, so the listener can reach both the adapter's fields
 * and the row's views.
 */
package com.welvero.mobile.controllers.main.smarthome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.databinding.LocationItemSmartScenarioBinding;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

import java.util.ArrayList;

public class SmartScenariosAdapter extends RecyclerView.Adapter<SmartScenariosAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<FixedScenarioModel> scenarios;
    public final String mac;
    public final String include;

    public SmartScenariosAdapter(Context context, ArrayList<FixedScenarioModel> scenarios, String mac, String include) {
        this.context = context;
        this.scenarios = scenarios;
        this.mac = mac;
        this.include = include;
    }
    @NonNull
    @Override
    public SmartScenariosAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view itself. The parent is
        // passed only so the root's layout params are resolved against it.
        LocationItemSmartScenarioBinding binding = LocationItemSmartScenarioBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        SmartScenariosAdapter.ViewHolder viewHolder = new SmartScenariosAdapter.ViewHolder(binding.getRoot());
        viewHolder.binding = binding;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull SmartScenariosAdapter.ViewHolder holder,int position) {
        SmartScenariosAdapter.ViewHolder viewHolder = holder;
        FixedScenarioModel scenario = scenarios.get(position);
        viewHolder.binding.setScenario(scenario);
        // A new listener replaces the old one on each bind, so a recycled card always acts on the
        // scenario now shown in it.
        viewHolder.binding.card.setOnClickListener(new SmartScenarioClickListener(this, viewHolder, scenario, 0));
        viewHolder.binding.executePendingBindings();

    }
    @Override
    public int getItemCount() {
        return scenarios.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public LocationItemSmartScenarioBinding binding;
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
