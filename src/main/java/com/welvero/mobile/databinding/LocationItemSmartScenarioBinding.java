/*
 * Declares the typed view holder for a scenario list item. It keeps the item's icon and card views
 * and holds the bound FixedScenarioModel. It inflates the layout through the data binding library,
 * which returns the generated subclass that fills the views.
 */
package com.welvero.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.welvero.mobile.R;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;

public abstract class LocationItemSmartScenarioBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public FixedScenarioModel mScenario;
    public final ImageView icon;
    public final CardView card;

    static {
        DEFAULT_VALUE = 0;
    }

    public LocationItemSmartScenarioBinding(View view, ImageView imageView, CardView cardView, Object obj) {
        // The 1 tells ViewDataBinding that one observable local field exists: the scenario, which
        // the subclass registers under id 0.
        super(obj, view, 1);
        this.icon = imageView;
        this.card = cardView;
    }

    public abstract void setScenario(FixedScenarioModel fixedScenarioModel);

    public static LocationItemSmartScenarioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (LocationItemSmartScenarioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_item_smart_scenario, parent, attachToParent, null);
    }
}
