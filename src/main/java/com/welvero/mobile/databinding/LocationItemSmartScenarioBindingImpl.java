/*
 * Fills one scenario list item from a FixedScenarioModel. It shows the name and the device count,
 * and colours the icon, four texts and card by whether the scenario is the selected one and by the
 * app's dark theme flag. setScenario and observed property changes only set bits in mDirtyFlags
 * and ask for a rebind. executeBindings later takes and clears those bits and updates just the
 * views whose inputs changed. Bit 1 is the whole scenario, bits 2, 4 and 8 are three single
 * properties, and bit 16 forces everything.
 */
package com.welvero.mobile.databinding;

import com.welvero.mobile.BR;

import com.welvero.mobile.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvero.mobile.models.mylocations.LocationsModel;
import com.welvero.mobile.retrofit.monitor.scenario.FixedScenarioModel;
import com.welvero.mobile.retrofit.monitor.scenario.ScenarioDeviceModel;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public class LocationItemSmartScenarioBindingImpl extends LocationItemSmartScenarioBinding {
    /**
     * Maps the id of a view that has an id but no bound expression to its slot, 7, in the array
     * that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;

    static {
        sViewsWithIds.put(R.id.locationItemSmartScenarioView7, 7);
    }

    public LocationItemSmartScenarioBindingImpl(DataBindingComponent component, View view) {
        // mapBindings walks the inflated tree and returns 8 views indexed by their binding tags,
        // with slot 7 taken from sViewsWithIds.
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, null, sViewsWithIds));
    }

    private LocationItemSmartScenarioBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(view, (ImageView) bindings[2], (CardView) bindings[1], component);
        LinearLayout layout = (LinearLayout) bindings[7];
        // The tags the library used to locate bound views are cleared once the views are held in
        // fields.
        icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
        mboundView4 = (TextView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (TextView) bindings[6];
        mboundView6.setTag(null);
        card.setTag(null);
        setRootTag(view);
        // Marks everything dirty so the first pass fills every view even before a scenario is set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone is enough, because every mask tested in executeBindings (31, 25, 21,
            // 19) includes it.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeScenario(fieldId, (FixedScenarioModel) object);
    }

    // Marks the dirty bit that belongs to the changed property of the bound scenario (0 means all properties).
    public final boolean onChangeScenario(int fieldId, FixedScenarioModel fixedScenarioModel) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId != 15) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
    }

    @Override
    public final void setScenario(FixedScenarioModel fixedScenarioModel) {
        // Moves the change listener from the previous scenario to this one, so later property
        // notifications reach onChangeScenario.
        updateRegistration(0, fixedScenarioModel);
        this.mScenario = fixedScenarioModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.model);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            // Flags are read and zeroed under the lock. A change that arrives during this pass
            // therefore sets new bits and triggers another pass instead of being lost.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FixedScenarioModel fixedScenarioModel = this.mScenario;
        String str = null;
        String deviceCount;
        boolean selected;
        // 31 covers every input bit; with none set there is nothing to update and all values fall
        // to their defaults.
        if ((31 & j) != 0) {
            // 25 is the scenario, property id 15 or a full invalidate. A null scenario or a null
            // device list counts as 0 devices, shown as the text "0".
            if ((25 & j) != 0) {
                ArrayList<ScenarioDeviceModel> devices;
                if (fixedScenarioModel != null) {
                    devices = fixedScenarioModel.getDevices();
                } else {
                    devices = null;
                }
                deviceCount = String.valueOf(devices != null ? devices.size() : 0);
            } else {
                deviceCount = null;
            }
            // 21 is the scenario, property id 39 or a full invalidate; a null scenario leaves the
            // name null.
            if ((21 & j) != 0 && fixedScenarioModel != null) {
                str = fixedScenarioModel.getName();
            }
            // 19 adds property id 53 to the scenario and full bits. The item is selected when the
            // model's selected scenario id equals its own id. With a null scenario both are 0, so
            // it counts as selected.
            if ((19 & j) != 0) {
                long selectedScenarioId;
                long id;
                if (fixedScenarioModel != null) {
                    selectedScenarioId = fixedScenarioModel.getSelectedScenarioId();
                    id = fixedScenarioModel.getId();
                } else {
                    selectedScenarioId = 0L;
                    id = 0L;
                }
                selected = selectedScenarioId == id;
                // Sets one branch bit per coloured view: either the selected set (0x5014140) or
                // the unselected set (0x280a0a0). Each selected bit sits one place above its
                // unselected twin, and only the unselected set needs the theme colours computed
                // below.
                j |= selected ? 0x5014140L : 0x280a0a0L;
            } else {
                selected = false;
            }
        } else {
            deviceCount = null;
            selected = false;
        }
        int defaultView6Color;
        int defaultView3Color;
        int cardColor;
        int defaultIconColor;
        int defaultView5Color;
        int defaultView4Color;
        // Theme colours are read only when the item is unselected. isDarkTheme is read from the
        // MyUtils singleton at bind time, so a theme switch shows only after the next rebind.
        if ((0x280a0a0L & j) != 0) {
            boolean darkTheme = MyUtils.getInstance().isDarkTheme;
            // These bits record which theme branch each view took; the colour lookups below test
            // the per-view bits directly.
            if ((j & 0x8000L) != 0) {
                j |= darkTheme ? 1024L : 512L;
            }
            if ((j & 0x2000L) != 0) {
                j |= darkTheme ? 4096L : 2048L;
            }
            if ((j & 0x800000L) != 0) {
                j |= darkTheme ? 262144L : 131072L;
            }
            if ((j & 0x80L) != 0) {
                j |= darkTheme ? 1048576L : 524288L;
            }
            if ((j & 0x2000000L) != 0) {
                j |= darkTheme ? 4194304L : 2097152L;
            }
            if ((j & 0x20L) != 0) {
                j |= darkTheme ? 268435456L : 134217728L;
            }
            // Unselected texts and icon use white_text on a dark theme and black_text on a light
            // one. The card takes the opposite colour, so the text contrasts with it.
            if ((j & 0x8000L) != 0) {
                defaultView6Color = darkTheme ? ViewDataBinding.getColorFromResource(this.mboundView6, R.color.white_text) : ViewDataBinding.getColorFromResource(this.mboundView6, R.color.black_text);
            } else {
                defaultView6Color = 0;
            }
            if ((j & 0x2000L) != 0) {
                defaultView3Color = darkTheme ? ViewDataBinding.getColorFromResource(this.mboundView3, R.color.white_text) : ViewDataBinding.getColorFromResource(this.mboundView3, R.color.black_text);
            } else {
                defaultView3Color = 0;
            }
            if ((j & 0x800000L) != 0) {
                cardColor = darkTheme ? ViewDataBinding.getColorFromResource(this.card, R.color.black_text) : ViewDataBinding.getColorFromResource(this.card, R.color.white_text);
            } else {
                cardColor = 0;
            }
            if ((j & 0x80L) != 0) {
                defaultIconColor = darkTheme ? ViewDataBinding.getColorFromResource(this.icon, R.color.white_text) : ViewDataBinding.getColorFromResource(this.icon, R.color.black_text);
            } else {
                defaultIconColor = 0;
            }
            if ((j & 0x2000000L) != 0) {
                defaultView5Color = darkTheme ? ViewDataBinding.getColorFromResource(this.mboundView5, R.color.white_text) : ViewDataBinding.getColorFromResource(this.mboundView5, R.color.black_text);
            } else {
                defaultView5Color = 0;
            }
            if ((j & 0x20L) != 0) {
                defaultView4Color = darkTheme ? ViewDataBinding.getColorFromResource(this.mboundView4, R.color.white_text) : ViewDataBinding.getColorFromResource(this.mboundView4, R.color.black_text);
            } else {
                defaultView4Color = 0;
            }
        } else {
            defaultView4Color = 0;
            defaultIconColor = 0;
            defaultView5Color = 0;
            defaultView3Color = 0;
            cardColor = 0;
            defaultView6Color = 0;
        }
        int iconColor;
        int view3Color;
        int view6Color;
        int view5Color;
        int view4Color;
        // When selected, the four texts and the icon turn white_text and the card turns
        // green_success; otherwise the theme colours from above stay. Example: unselected on a
        // light theme gives black_text texts and a white_text card.
        if ((j & 19) != 0) {
            view4Color = selected ? ViewDataBinding.getColorFromResource(this.mboundView4, R.color.white_text) : defaultView4Color;
            iconColor = selected ? ViewDataBinding.getColorFromResource(this.icon, R.color.white_text) : defaultIconColor;
            view3Color = selected ? ViewDataBinding.getColorFromResource(this.mboundView3, R.color.white_text) : defaultView3Color;
            view6Color = selected ? ViewDataBinding.getColorFromResource(this.mboundView6, R.color.white_text) : defaultView6Color;
            if (selected) {
                cardColor = ViewDataBinding.getColorFromResource(this.card, R.color.green_success);
            }
            view5Color = selected ? ViewDataBinding.getColorFromResource(this.mboundView5, R.color.white_text) : defaultView5Color;
        } else {
            view4Color = 0;
            iconColor = 0;
            view5Color = 0;
            view3Color = 0;
            view6Color = 0;
            cardColor = 0;
        }
        if ((j & 19) != 0) {
            LocationsModel.setTintCompat(this.icon, iconColor);
            this.mboundView3.setTextColor(view3Color);
            this.mboundView4.setTextColor(view4Color);
            this.mboundView5.setTextColor(view5Color);
            this.mboundView6.setTextColor(view6Color);
            this.card.setCardBackgroundColor(cardColor);
        }
        // The name is written only on bits 1, 4 or 16 and the device count only on 1, 8 or 16. A
        // change to property id 53 alone therefore recolours the item but leaves both texts
        // untouched.
        if ((j & 21) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, str);
        }
        if ((j & 25) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, deviceCount);
        }
    }
}
