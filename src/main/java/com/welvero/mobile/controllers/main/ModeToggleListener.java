/*
 * Applies one fixed flag to a location item when the Consumer receives its LocationsModel, with
 * the integer kind chosen at construction deciding which flag. Every branch does the same three
 * steps in the same order: it sets the flag id on the model, redraws the item layout's background
 * stroke in the flag's colour, and stores the flag for the item named by tag through the
 * DataBaseHelper singleton. The kind is not the flag itself: kinds 0 to 14 map onto flag ids 14,
 * 2, 0, 13, 4, 8, 7, 3, 9, 6, 10, 15, 11, 12 and 5, and any other kind maps onto flag 1.
 */
package com.welvero.mobile.controllers.main;

import com.welvero.mobile.R;

import android.graphics.drawable.GradientDrawable;
import android.widget.RelativeLayout;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.util.function.Consumer;

public final class ModeToggleListener implements Consumer {
    /**
     * Branch selector for accept, set once in the constructor; each value picks exactly one flag
     * id.
     */
    public final int kind;
    public final FragmentLocations locations;
    /**
     * Item view whose border is redrawn; its background must be a GradientDrawable, or the cast in
     * accept throws ClassCastException after the model has already been changed.
     */
    public final RelativeLayout layout;
    /**
     * Passed unchanged to updateLocationItemFlag together with the flag id, so it decides which
     * stored item receives the new flag.
     */
    public final String tag;

    public ModeToggleListener(int i, RelativeLayout relativeLayout, FragmentLocations fragmentLocations, String str) {
        this.kind = i;
        this.locations = fragmentLocations;
        this.layout = relativeLayout;
        this.tag = str;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            // Kind 0 maps to flag 14, so the border colour comes from getFlagColor(14) and 14 is
            // written to the database.
            case 0:
                FragmentLocations fragmentLocations = this.locations;
                LocationsModel locationsModel = (LocationsModel) obj;
                locationsModel.setFlag_id(14);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations.getFlagColor(14));
                DataBaseHelper.getInstance(fragmentLocations.activity).updateLocationItemFlag(14, this.tag);
                return;
            case 1:
                FragmentLocations fragmentLocations2 = this.locations;
                LocationsModel locationsModel2 = (LocationsModel) obj;
                locationsModel2.setFlag_id(2);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations2.getFlagColor(2));
                DataBaseHelper.getInstance(fragmentLocations2.activity).updateLocationItemFlag(2, this.tag);
                return;
            // Kind 2 writes flag 0, the one flag whose border colour does not come from
            // getFlagColor.
            case 2:
                FragmentLocations fragmentLocations3 = this.locations;
                LocationsModel locationsModel3 = (LocationsModel) obj;
                locationsModel3.setFlag_id(0);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2,
                        fragmentLocations3.activity.getColor(MyUtils.getInstance().darkTheme ? R.color.fab_dark : R.color.fab_light));
                // Flag 0 is still stored through the same database call as the coloured flags, so
                // clearing the colour also persists.
                DataBaseHelper.getInstance(fragmentLocations3.activity).updateLocationItemFlag(0, this.tag);
                return;
            case 3:
                FragmentLocations fragmentLocations4 = this.locations;
                LocationsModel locationsModel4 = (LocationsModel) obj;
                locationsModel4.setFlag_id(13);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations4.getFlagColor(13));
                DataBaseHelper.getInstance(fragmentLocations4.activity).updateLocationItemFlag(13, this.tag);
                return;
            // Kind 4 writes flag 4, and kind 10 writes flag 10; these are the only two branches
            // where the kind and the flag id are the same number.
            case 4:
                FragmentLocations fragmentLocations5 = this.locations;
                LocationsModel locationsModel5 = (LocationsModel) obj;
                locationsModel5.setFlag_id(4);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations5.getFlagColor(4));
                DataBaseHelper.getInstance(fragmentLocations5.activity).updateLocationItemFlag(4, this.tag);
                return;
            case 5:
                FragmentLocations fragmentLocations6 = this.locations;
                LocationsModel locationsModel6 = (LocationsModel) obj;
                locationsModel6.setFlag_id(8);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations6.getFlagColor(8));
                DataBaseHelper.getInstance(fragmentLocations6.activity).updateLocationItemFlag(8, this.tag);
                return;
            case 6:
                FragmentLocations fragmentLocations7 = this.locations;
                LocationsModel locationsModel7 = (LocationsModel) obj;
                locationsModel7.setFlag_id(7);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations7.getFlagColor(7));
                DataBaseHelper.getInstance(fragmentLocations7.activity).updateLocationItemFlag(7, this.tag);
                return;
            case 7:
                FragmentLocations fragmentLocations8 = this.locations;
                LocationsModel locationsModel8 = (LocationsModel) obj;
                locationsModel8.setFlag_id(3);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations8.getFlagColor(3));
                DataBaseHelper.getInstance(fragmentLocations8.activity).updateLocationItemFlag(3, this.tag);
                return;
            case 8:
                FragmentLocations fragmentLocations9 = this.locations;
                LocationsModel locationsModel9 = (LocationsModel) obj;
                locationsModel9.setFlag_id(9);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations9.getFlagColor(9));
                DataBaseHelper.getInstance(fragmentLocations9.activity).updateLocationItemFlag(9, this.tag);
                return;
            // Kind 9 writes flag 6, and both the stroke colour and the database value use that
            // same number.
            case 9:
                FragmentLocations fragmentLocations10 = this.locations;
                LocationsModel locationsModel10 = (LocationsModel) obj;
                locationsModel10.setFlag_id(6);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations10.getFlagColor(6));
                DataBaseHelper.getInstance(fragmentLocations10.activity).updateLocationItemFlag(6, this.tag);
                return;
            case 10:
                FragmentLocations fragmentLocations11 = this.locations;
                LocationsModel locationsModel11 = (LocationsModel) obj;
                locationsModel11.setFlag_id(10);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations11.getFlagColor(10));
                DataBaseHelper.getInstance(fragmentLocations11.activity).updateLocationItemFlag(10, this.tag);
                return;
            case 11:
                FragmentLocations fragmentLocations12 = this.locations;
                LocationsModel locationsModel12 = (LocationsModel) obj;
                locationsModel12.setFlag_id(15);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations12.getFlagColor(15));
                DataBaseHelper.getInstance(fragmentLocations12.activity).updateLocationItemFlag(15, this.tag);
                return;
            case 12:
                FragmentLocations fragmentLocations13 = this.locations;
                LocationsModel locationsModel13 = (LocationsModel) obj;
                locationsModel13.setFlag_id(11);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations13.getFlagColor(11));
                DataBaseHelper.getInstance(fragmentLocations13.activity).updateLocationItemFlag(11, this.tag);
                return;
            case 13:
                FragmentLocations fragmentLocations14 = this.locations;
                LocationsModel locationsModel14 = (LocationsModel) obj;
                locationsModel14.setFlag_id(12);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations14.getFlagColor(12));
                DataBaseHelper.getInstance(fragmentLocations14.activity).updateLocationItemFlag(12, this.tag);
                return;
            // Kind 14 is the last numbered case and writes flag 5.
            case 14:
                FragmentLocations fragmentLocations15 = this.locations;
                LocationsModel locationsModel15 = (LocationsModel) obj;
                locationsModel15.setFlag_id(5);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations15.getFlagColor(5));
                DataBaseHelper.getInstance(fragmentLocations15.activity).updateLocationItemFlag(5, this.tag);
                return;
            // Any other kind, including negative values, lands here and writes flag 1.
            default:
                FragmentLocations fragmentLocations16 = this.locations;
                LocationsModel locationsModel16 = (LocationsModel) obj;
                // Flag 1 comes only from this default branch; no numbered kind maps to it.
                locationsModel16.setFlag_id(1);
                ((GradientDrawable) this.layout.getBackground()).setStroke(2, fragmentLocations16.getFlagColor(1));
                DataBaseHelper.getInstance(fragmentLocations16.activity).updateLocationItemFlag(1, this.tag);
                return;
        }
    }
}
