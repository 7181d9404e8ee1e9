/*
 * Turns an Android layout resource id and its inflated root view into a data binding object. The
 * static layoutIds table maps each R.layout id to a case number from 1 to 34. getDataBinder looks
 * up that number, checks that the root view's tag is the exact marker string expected for that
 * layout, and then builds the binding. Some cases build it directly through a (component, view)
 * constructor. Others first collect child views with ViewDataBinding.mapBindings, pass them to the
 * binding's constructor, set its dirty flags, clear view tags, attach it to the root and call
 * invalidateAll. Two nested classes fill, in their static initializers, a map from tag strings to
 * layout ids and a table from small integers to property names.
 */
package com.welvero.mobile;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;
import com.welvero.mobile.databinding.AlarmLogItemBindingImpl;
import com.welvero.mobile.databinding.AlarmLogItemBindingLandImpl;
import com.welvero.mobile.databinding.AlarmZoneStatItemBindingImpl;
import com.welvero.mobile.databinding.AlarmZoneStatItemBindingLandImpl;
import com.welvero.mobile.databinding.CallsItemBindingImpl;
import com.welvero.mobile.databinding.FragmentAccountMainBindingImpl;
import com.welvero.mobile.databinding.GalleryItemBindingImpl;
import com.welvero.mobile.databinding.IncludeHomeAlarmBindingImpl;
import com.welvero.mobile.databinding.KnxItemClimateBindingImpl;
import com.welvero.mobile.databinding.KnxItemDimmerBindingImpl;
import com.welvero.mobile.databinding.KnxItemHeatingBindingImpl;
import com.welvero.mobile.databinding.KnxItemLightBindingImpl;
import com.welvero.mobile.databinding.KnxItemOnOffBindingImpl;
import com.welvero.mobile.databinding.KnxItemPlugBindingImpl;
import com.welvero.mobile.databinding.KnxItemShutterBindingImpl;
import com.welvero.mobile.databinding.KnxItemSmartKeyBindingImpl;
import com.welvero.mobile.databinding.LocationItemBindingImpl;
import com.welvero.mobile.databinding.LocationItemDiafonboxBindingImpl;
import com.welvero.mobile.databinding.LocationItemGuardAndDoorBindingImpl;
import com.welvero.mobile.databinding.LocationItemMonitorBindingImpl;
import com.welvero.mobile.databinding.LocationItemSmartScenarioBindingImpl;
import com.welvero.mobile.databinding.LocationUserItemBindingImpl;
import com.welvero.mobile.databinding.RelayItemElectricBindingImpl;
import com.welvero.mobile.databinding.RelayItemGasBindingImpl;
import com.welvero.mobile.databinding.RelayItemLightBindingImpl;
import com.welvero.mobile.databinding.RelayItemOnOffBindingImpl;
import com.welvero.mobile.databinding.RelayItemShutterBindingImpl;
import com.welvero.mobile.databinding.RelayItemWaterBindingImpl;
import com.welvero.mobile.databinding.RfItemElectricBindingImpl;
import com.welvero.mobile.databinding.RfItemGasBindingImpl;
import com.welvero.mobile.databinding.RfItemLightBindingImpl;
import com.welvero.mobile.databinding.RfItemRelayBindingImpl;
import com.welvero.mobile.databinding.RfItemShutterBindingImpl;
import com.welvero.mobile.databinding.RfItemThermostatBindingImpl;
import com.welvero.mobile.databinding.RfItemWaterBindingImpl;
import com.welvero.mobile.databinding.TestLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * getDataBinder resolves layouts through the shared static layoutIds table and returns null for
 * any layout id it does not list. It throws for a listed layout whose root view carries a missing
 * or unexpected tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout ids and values are the case numbers used by the switch in getDataBinder.
     * SparseIntArray.get returns 0 for an absent key, and the numbering starts at 1, so a stored
     * value can never be mistaken for "not found". The field is public, static and mutable, so a
     * put from anywhere changes dispatch for every caller.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(34);

    static {
        // Each number here must equal a case label in getDataBinder. For example, alarm_log_item
        // maps to 1, which selects the branch that accepts a portrait or a landscape tag. Adding a
        // layout means adding a put with the next free number (35) and a matching case. The
        // capacity of 34 is only the starting size, not a limit.
        layoutIds.put(R.layout.alarm_log_item, 1);
        layoutIds.put(R.layout.alarm_zone_stat_item, 2);
        layoutIds.put(R.layout.calls_item, 3);
        layoutIds.put(R.layout.fragment_account_main, 4);
        layoutIds.put(R.layout.gallery_item, 5);
        layoutIds.put(R.layout.include_home_alarm, 6);
        layoutIds.put(R.layout.knx_item_climate, 7);
        layoutIds.put(R.layout.knx_item_dimmer, 8);
        layoutIds.put(R.layout.knx_item_heating, 9);
        layoutIds.put(R.layout.knx_item_light, 10);
        layoutIds.put(R.layout.knx_item_on_off, 11);
        layoutIds.put(R.layout.knx_item_plug, 12);
        layoutIds.put(R.layout.knx_item_shutter, 13);
        layoutIds.put(R.layout.knx_item_smart_key, 14);
        layoutIds.put(R.layout.location_item, 15);
        layoutIds.put(R.layout.location_item_diafonbox, 16);
        layoutIds.put(R.layout.location_item_guard_and_door, 17);
        layoutIds.put(R.layout.location_item_monitor, 18);
        layoutIds.put(R.layout.location_item_smart_scenario, 19);
        layoutIds.put(R.layout.location_user_item, 20);
        layoutIds.put(R.layout.relay_item_electric, 21);
        layoutIds.put(R.layout.relay_item_gas, 22);
        layoutIds.put(R.layout.relay_item_light, 23);
        layoutIds.put(R.layout.relay_item_on_off, 24);
        layoutIds.put(R.layout.relay_item_shutter, 25);
        layoutIds.put(R.layout.relay_item_water, 26);
        layoutIds.put(R.layout.rf_item_electric, 27);
        layoutIds.put(R.layout.rf_item_gas, 28);
        layoutIds.put(R.layout.rf_item_light, 29);
        layoutIds.put(R.layout.rf_item_relay, 30);
        layoutIds.put(R.layout.rf_item_shutter, 31);
        layoutIds.put(R.layout.rf_item_thermostat, 32);
        layoutIds.put(R.layout.rf_item_water, 33);
        layoutIds.put(R.layout.test_layout, 34);
    }

    /**
     * Returns a fresh one-element list on every call. Its only entry is a new instance of the data
     * binding library's base adapters mapper.
     */
    @Override
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        // The class is written with its fully qualified name because it has the same simple name
        // as this class. Importing it would clash with the class declared in this file.
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * i is a layout resource id, not a case number. For example, R.layout.calls_item gives case 3
     * through layoutIds. That case requires view.getTag() to equal "layout/calls_item_0" and
     * otherwise throws IllegalArgumentException naming the tag it received. An id absent from
     * layoutIds returns null before the tag is read. A listed id with a null tag throws
     * RuntimeException from the else branch at the end.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        // An unlisted id makes get return its default of 0, which the next check turns into a null
        // result.
        int i2 = layoutIds.get(i);
        if (i2 <= 0) {
            return null;
        }
        // The tag is read once and compared with plain String.equals. A tag of another type, or a
        // string that differs in any character, falls through to the IllegalArgumentException of
        // its case.
        Object tag = view.getTag();
        if (tag != null) {
            // Each case tries one or two exact tag strings and throws if none matches. So a known
            // layout never yields null once its tag is non-null.
            switch (i2) {
                case 1:
                    // alarm_log_item has two accepted tags, landscape and default, and each
                    // selects its own binding class. Both branches read the same slot indexes, so
                    // the two layout files must keep their views at matching positions.
                    if ("layout-land/alarm_log_item_0".equals(tag)) {
                        Object viewIds = AlarmLogItemBindingLandImpl.viewIdIndexMap;
                        // mapBindings returns an array of 6 slots, indexes 0 to 5. The array
                        // length passed must exceed the highest index cast below, here 5. The last
                        // argument is the landscape binding class's own static id map.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, AlarmLogItemBindingLandImpl.viewIdIndexMap);
                        // The locals are passed to the constructor in the order 1, 3, 4, 2, 5, not
                        // by index. That order must match the constructor's parameter list, or
                        // views would be bound to the wrong fields.
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView5 = (TextView) bindings[5];
                        AlarmLogItemBindingLandImpl binding = new AlarmLogItemBindingLandImpl(component, view, textView1,
                                textView3, textView4, textView2, textView5);
                        // -1L sets all 64 bits of the dirty mask, so every tracked expression
                        // counts as changed. The invalidateAll call below then requests the first
                        // full rebind.
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        // Only the root and text views 1 and 2 have their tags reset; text views 3
                        // to 5 keep whatever tag they had. Setting the root's tag to null here
                        // happens before setRootTag stores the binding on that same view.
                        textView1.setTag(null);
                        textView2.setTag(null);
                        // setRootTag stores the binding on the root view. Cases 3, 4, 5 and 20 do
                        // the same step with an explicit setTag(R.id.dataBindingTag, ...).
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The default variant uses the same six-slot layout and constructor argument
                    // order as the landscape branch. It differs only in the binding class and the
                    // id map passed to mapBindings.
                    if ("layout/alarm_log_item_0".equals(tag)) {
                        Object viewIds = AlarmLogItemBindingImpl.viewIdIndexMap;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 6, null, AlarmLogItemBindingImpl.viewIdIndexMap);
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView3 = (TextView) bindings[3];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView5 = (TextView) bindings[5];
                        AlarmLogItemBindingImpl binding = new AlarmLogItemBindingImpl(component, view, textView1,
                                textView3, textView4, textView2, textView5);
                        binding.mDirtyFlags = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        textView1.setTag(null);
                        textView2.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the tag is non-null but matches neither accepted string for
                    // alarm_log_item, for example a tag belonging to another layout.
                    throw new IllegalArgumentException("The tag for alarm_log_item is invalid. Received: " + tag);
                case 2:
                    // Unlike case 1, this case tests the default tag before the landscape one. The
                    // order has no effect because the two strings can never both match.
                    if ("layout/alarm_zone_stat_item_0".equals(tag)) {
                        Object viewIds = AlarmZoneStatItemBindingImpl.viewIdIndexMap;
                        // The array has 11 slots, indexes 0 to 10. Slot 0 is the CardView root,
                        // which is cast only to reset its tag.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, AlarmZoneStatItemBindingImpl.viewIdIndexMap);
                        ImageView imageView7 = (ImageView) bindings[7];
                        ImageView imageView8 = (ImageView) bindings[8];
                        ImageView imageView9 = (ImageView) bindings[9];
                        ImageView imageView1 = (ImageView) bindings[1];
                        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        // Arguments go in slot order 7, 8, 9, 1, 6, 4, 5, 2, 3. Each cast above
                        // checks the widget class at that index, so moving a different view type
                        // into one of these positions fails here with ClassCastException.
                        AlarmZoneStatItemBindingImpl binding = new AlarmZoneStatItemBindingImpl(component, view, imageView7,
                                imageView8, imageView9, imageView1, textView6, textView4, textView5, textView2, textView3);
                        binding.mDirtyFlags = -1L;
                        // Every view given to the constructor, and the root, has its tag reset
                        // before the binding is attached.
                        imageView7.setTag(null);
                        imageView8.setTag(null);
                        imageView9.setTag(null);
                        imageView1.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        textView6.setTag(null);
                        textView4.setTag(null);
                        textView5.setTag(null);
                        textView2.setTag(null);
                        textView3.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // The landscape branch repeats the default branch's slot indexes and argument
                    // order with the landscape binding class and its id map.
                    if ("layout-land/alarm_zone_stat_item_0".equals(tag)) {
                        Object viewIds = AlarmZoneStatItemBindingLandImpl.viewIdIndexMap;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 11, null, AlarmZoneStatItemBindingLandImpl.viewIdIndexMap);
                        ImageView imageView7 = (ImageView) bindings[7];
                        ImageView imageView8 = (ImageView) bindings[8];
                        ImageView imageView9 = (ImageView) bindings[9];
                        ImageView imageView1 = (ImageView) bindings[1];
                        LinearLayout linearLayout10 = (LinearLayout) bindings[10];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView3 = (TextView) bindings[3];
                        AlarmZoneStatItemBindingLandImpl binding = new AlarmZoneStatItemBindingLandImpl(component, view,
                                imageView7, imageView8, imageView9, imageView1, textView6, textView4, textView5, textView2,
                                textView3);
                        binding.mDirtyFlags = -1L;
                        imageView7.setTag(null);
                        imageView8.setTag(null);
                        imageView9.setTag(null);
                        imageView1.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        textView6.setTag(null);
                        textView4.setTag(null);
                        textView5.setTag(null);
                        textView2.setTag(null);
                        textView3.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    // Reached when the tag is non-null but matches neither the default nor the
                    // landscape string for alarm_zone_stat_item.
                    throw new IllegalArgumentException("The tag for alarm_zone_stat_item is invalid. Received: " + tag);
                case 3:
                    // Only one tag string is accepted for calls_item, so a landscape-style tag
                    // throws.
                    if ("layout/calls_item_0".equals(tag)) {
                        // A null id map is passed, so the seven slots are filled without the
                        // id-based lookup used by other cases. The root CardView in slot 0 is also
                        // passed to the constructor as a field.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 7, null, null);
                        CardView cardView0 = (CardView) bindings[0];
                        ImageView imageView3 = (ImageView) bindings[3];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView1 = (ImageView) bindings[1];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView4 = (TextView) bindings[4];
                        CallsItemBindingImpl binding = new CallsItemBindingImpl(component, view, cardView0, imageView3,
                                imageView2, imageView1, textView5, textView6, textView4);
                        binding.mDirtyFlags = -1L;
                        // All seven views, including the root, have their tags reset before the
                        // binding is stored on the root.
                        cardView0.setTag(null);
                        imageView3.setTag(null);
                        imageView2.setTag(null);
                        imageView1.setTag(null);
                        textView5.setTag(null);
                        textView6.setTag(null);
                        textView4.setTag(null);
                        // attach the binding to its root view
                        view.setTag(R.id.dataBindingTag, binding);
                        // Called last, after the binding is stored on the root view, so the rebind
                        // it schedules starts from a fully wired binding.
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for calls_item is invalid. Received: " + tag);
                case 4:
                    // fragment_account_main has the largest slot array, 38 entries for indexes 0
                    // to 37. Its id map lives in a field named VIEW_IDS rather than the
                    // viewIdIndexMap or sViewsWithIds names used elsewhere.
                    if ("layout/fragment_account_main_0".equals(tag)) {
                        Object viewIds = FragmentAccountMainBindingImpl.VIEW_IDS;
                        // The count of 38 must stay above the highest index read below, 37 for the
                        // FloatingActionButton. A smaller count would make that read go past the
                        // end of the array.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 38, null, FragmentAccountMainBindingImpl.VIEW_IDS);
                        CardView cardView21 = (CardView) bindings[21];
                        CardView cardView19 = (CardView) bindings[19];
                        CardView cardView8 = (CardView) bindings[8];
                        CardView cardView26 = (CardView) bindings[26];
                        CardView cardView33 = (CardView) bindings[33];
                        CardView cardView30 = (CardView) bindings[30];
                        CardView cardView10 = (CardView) bindings[10];
                        CardView cardView12 = (CardView) bindings[12];
                        CardView cardView14 = (CardView) bindings[14];
                        // Every slot from 0 to 37 is cast to a concrete widget type, so the layout
                        // must hold those exact classes at those indexes. Slots 7 and 25 are cast
                        // only to View and accept any widget.
                        CheckBox checkBox3 = (CheckBox) bindings[3];
                        CountryCodePicker countryCodePicker16 = (CountryCodePicker) bindings[16];
                        ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
                        View view7 = (View) bindings[7];
                        View view25 = (View) bindings[25];
                        EditText editText1 = (EditText) bindings[1];
                        EditText editText2 = (EditText) bindings[2];
                        EditText editText17 = (EditText) bindings[17];
                        EditText editText28 = (EditText) bindings[28];
                        FloatingActionButton actionButton37 = (FloatingActionButton) bindings[37];
                        ImageView imageView6 = (ImageView) bindings[6];
                        ImageView imageView24 = (ImageView) bindings[24];
                        ImageView imageView15 = (ImageView) bindings[15];
                        LinearLayout linearLayout4 = (LinearLayout) bindings[4];
                        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                        LinearLayout linearLayout22 = (LinearLayout) bindings[22];
                        LinearLayout linearLayout23 = (LinearLayout) bindings[23];
                        LinearLayout linearLayout20 = (LinearLayout) bindings[20];
                        LinearLayout linearLayout34 = (LinearLayout) bindings[34];
                        LinearLayout linearLayout31 = (LinearLayout) bindings[31];
                        RecyclerView recyclerView36 = (RecyclerView) bindings[36];
                        TextView textView32 = (TextView) bindings[32];
                        TextInputLayout inputLayout11 = (TextInputLayout) bindings[11];
                        TextInputLayout inputLayout27 = (TextInputLayout) bindings[27];
                        TextInputLayout inputLayout13 = (TextInputLayout) bindings[13];
                        TextView textView35 = (TextView) bindings[35];
                        TextView textView29 = (TextView) bindings[29];
                        TextView textView9 = (TextView) bindings[9];
                        TextView textView18 = (TextView) bindings[18];
                        // The constructor takes 21 views, and their order here must match its
                        // parameter list exactly. Cast locals not in this list still have their
                        // types checked by the casts above.
                        FragmentAccountMainBindingImpl binding = new FragmentAccountMainBindingImpl(component, view,
                                cardView21, checkBox3, constraintLayout0, editText1, editText2, editText28, actionButton37,
                                imageView6, imageView24, imageView15, linearLayout4, linearLayout5, linearLayout22,
                                linearLayout23, linearLayout31, inputLayout11, inputLayout27, inputLayout13, textView29,
                                textView9, textView18);
                        // All 64 dirty bits are set, so the first rebind evaluates every
                        // expression in this layout.
                        binding.mDirtyFlags = -1L;
                        // Only the check box, the root ConstraintLayout and the first two edit
                        // texts have their tags reset in this case.
                        checkBox3.setTag(null);
                        constraintLayout0.setTag(null);
                        editText1.setTag(null);
                        editText2.setTag(null);
                        // The binding is stored under R.id.dataBindingTag directly on the root
                        // instead of through setRootTag.
                        view.setTag(R.id.dataBindingTag, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_account_main is invalid. Received: " + tag);
                case 5:
                    // Eight slots, indexes 0 to 7. Seven views are passed to the constructor, but
                    // imageView7 is not among those whose tags are reset below.
                    if ("layout/gallery_item_0".equals(tag)) {
                        Object viewIds = GalleryItemBindingImpl.sViewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, GalleryItemBindingImpl.sViewsWithIds);
                        CardView cardView0 = (CardView) bindings[0];
                        ImageView imageView2 = (ImageView) bindings[2];
                        ImageView imageView7 = (ImageView) bindings[7];
                        ImageView imageView3 = (ImageView) bindings[3];
                        ImageView imageView4 = (ImageView) bindings[4];
                        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView5 = (TextView) bindings[5];
                        GalleryItemBindingImpl binding = new GalleryItemBindingImpl(component, view, cardView0, imageView2,
                                imageView7, imageView3, imageView4, textView1, textView5);
                        binding.mDirtyFlags = -1L;
                        cardView0.setTag(null);
                        imageView2.setTag(null);
                        imageView3.setTag(null);
                        imageView4.setTag(null);
                        textView1.setTag(null);
                        textView5.setTag(null);
                        // The binding is attached with an explicit keyed tag on the root, as in
                        // cases 3, 4 and 20.
                        view.setTag(R.id.dataBindingTag, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for gallery_item is invalid. Received: " + tag);
                case 6:
                    // The binding is built from 8 slots, indexes 0 to 7. The root in slot 0 is a
                    // LinearLayout and is used only for the tag reset.
                    if ("layout/include_home_alarm_0".equals(tag)) {
                        Object viewIds = IncludeHomeAlarmBindingImpl.sViewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, IncludeHomeAlarmBindingImpl.sViewsWithIds);
                        LinearLayout linearLayout7 = (LinearLayout) bindings[7];
                        FloatingActionButton actionButton2 = (FloatingActionButton) bindings[2];
                        FloatingActionButton actionButton3 = (FloatingActionButton) bindings[3];
                        FloatingActionButton actionButton4 = (FloatingActionButton) bindings[4];
                        ImageView imageView1 = (ImageView) bindings[1];
                        LinearLayout linearLayout6 = (LinearLayout) bindings[6];
                        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                        IncludeHomeAlarmBindingImpl binding = new IncludeHomeAlarmBindingImpl(component, view, linearLayout7,
                                actionButton2, actionButton3, actionButton4, imageView1, linearLayout6, linearLayout5);
                        // This binding class names its mask field dirtyFlags rather than
                        // mDirtyFlags. The reset must use each class's own field name.
                        binding.dirtyFlags = -1L;
                        actionButton2.setTag(null);
                        actionButton3.setTag(null);
                        actionButton4.setTag(null);
                        imageView1.setTag(null);
                        ((LinearLayout) bindings[0]).setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for include_home_alarm is invalid. Received: " + tag);
                case 7:
                    // For this layout the method maps no views, resets no tags and calls no
                    // invalidateAll. The binding comes straight from its (component, view)
                    // constructor. Cases 8 to 14, 18, 19 and 21 to 34 follow the same pattern.
                    if ("layout/knx_item_climate_0".equals(tag)) {
                        return new KnxItemClimateBindingImpl(component, view);
                    }
                    // As in every case, the message includes the received tag so a layout or
                    // resource mismatch can be traced.
                    throw new IllegalArgumentException("The tag for knx_item_climate is invalid. Received: " + tag);
                case 8:
                    if ("layout/knx_item_dimmer_0".equals(tag)) {
                        return new KnxItemDimmerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_dimmer is invalid. Received: " + tag);
                case 9:
                    if ("layout/knx_item_heating_0".equals(tag)) {
                        return new KnxItemHeatingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_heating is invalid. Received: " + tag);
                case 10:
                    if ("layout/knx_item_light_0".equals(tag)) {
                        return new KnxItemLightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_light is invalid. Received: " + tag);
                case 11:
                    if ("layout/knx_item_on_off_0".equals(tag)) {
                        return new KnxItemOnOffBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_on_off is invalid. Received: " + tag);
                case 12:
                    if ("layout/knx_item_plug_0".equals(tag)) {
                        return new KnxItemPlugBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_plug is invalid. Received: " + tag);
                case 13:
                    if ("layout/knx_item_shutter_0".equals(tag)) {
                        return new KnxItemShutterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_shutter is invalid. Received: " + tag);
                case 14:
                    if ("layout/knx_item_smart_key_0".equals(tag)) {
                        return new KnxItemSmartKeyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for knx_item_smart_key is invalid. Received: " + tag);
                case 15:
                    // Eight slots, indexes 0 to 7, with a ConstraintLayout root in slot 0. The
                    // RecyclerView at slot 7 and the RelativeLayout at slot 6 are passed to the
                    // constructor.
                    if ("layout/location_item_0".equals(tag)) {
                        Object viewIds = LocationItemBindingImpl.sViewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LocationItemBindingImpl.sViewsWithIds);
                        ImageView imageView4 = (ImageView) bindings[4];
                        ImageView imageView2 = (ImageView) bindings[2];
                        RelativeLayout relativeLayout6 = (RelativeLayout) bindings[6];
                        LinearLayout linearLayout1 = (LinearLayout) bindings[1];
                        LinearLayout linearLayout5 = (LinearLayout) bindings[5];
                        RecyclerView recyclerView7 = (RecyclerView) bindings[7];
                        TextView textView3 = (TextView) bindings[3];
                        // Constructor argument order is 4, 2, 6, 1, 7, 3 and must follow its
                        // parameter list.
                        LocationItemBindingImpl binding = new LocationItemBindingImpl(component, view, imageView4,
                                imageView2, relativeLayout6, linearLayout1, recyclerView7, textView3);
                        binding.mDirtyFlags = -1L;
                        imageView4.setTag(null);
                        imageView2.setTag(null);
                        linearLayout1.setTag(null);
                        ((ConstraintLayout) bindings[0]).setTag(null);
                        textView3.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for location_item is invalid. Received: " + tag);
                case 16:
                    // Eight slots, indexes 0 to 7. Six of them, 1 and 3 to 7, reach the
                    // constructor.
                    if ("layout/location_item_diafonbox_0".equals(tag)) {
                        Object viewIds = LocationItemDiafonboxBindingImpl.sViewsWithIds;
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 8, null, LocationItemDiafonboxBindingImpl.sViewsWithIds);
                        ImageView imageView3 = (ImageView) bindings[3];
                        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        TextView textView4 = (TextView) bindings[4];
                        TextView textView5 = (TextView) bindings[5];
                        TextView textView6 = (TextView) bindings[6];
                        TextView textView7 = (TextView) bindings[7];
                        LocationItemDiafonboxBindingImpl binding = new LocationItemDiafonboxBindingImpl(component, view,
                                imageView3, textView1, textView4, textView5, textView6, textView7);
                        // In this binding class the all-bits value is written to a field named
                        // mIdx. That is the field every other mapped case calls mDirtyFlags or
                        // dirtyFlags.
                        binding.mIdx = -1L;
                        ((CardView) bindings[0]).setTag(null);
                        textView1.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for location_item_diafonbox is invalid. Received: " + tag);
                case 17:
                    if ("layout/location_item_guard_and_door_0".equals(tag)) {
                        Object viewIds = LocationItemGuardAndDoorBindingImpl.sViewsWithIds;
                        // Four slots, indexes 0 to 3, are enough because index 3 is the highest
                        // one read.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 4, null, LocationItemGuardAndDoorBindingImpl.sViewsWithIds);
                        ImageView imageView2 = (ImageView) bindings[2];
                        LinearLayout linearLayout3 = (LinearLayout) bindings[3];
                        TextView textView1 = (TextView) bindings[1];
                        LocationItemGuardAndDoorBindingImpl binding = new LocationItemGuardAndDoorBindingImpl(component,
                                view, imageView2, linearLayout3, textView1);
                        binding.mDirtyFlags = -1L;
                        imageView2.setTag(null);
                        ((CardView) bindings[0]).setTag(null);
                        textView1.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for location_item_guard_and_door is invalid. Received: " + tag);
                case 18:
                    // A (component, view) constructor only, with no mapping or invalidation done
                    // here.
                    if ("layout/location_item_monitor_0".equals(tag)) {
                        return new LocationItemMonitorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for location_item_monitor is invalid. Received: " + tag);
                case 19:
                    if ("layout/location_item_smart_scenario_0".equals(tag)) {
                        return new LocationItemSmartScenarioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for location_item_smart_scenario is invalid. Received: " + tag);
                case 20:
                    if ("layout/location_user_item_0".equals(tag)) {
                        // Three slots with a null id map. The root CardView in slot 0 is passed to
                        // the constructor together with the two text views.
                        Object[] bindings = ViewDataBinding.mapBindings(component, view, 3, null, null);
                        CardView cardView0 = (CardView) bindings[0];
                        TextView textView2 = (TextView) bindings[2];
                        TextView textView1 = (TextView) bindings[1];
                        // The arguments run slot 0, then 2, then 1, and must match the
                        // constructor's parameter order.
                        LocationUserItemBindingImpl binding = new LocationUserItemBindingImpl(component, view, cardView0,
                                textView2, textView1);
                        binding.mDirtyFlags = -1L;
                        cardView0.setTag(null);
                        textView2.setTag(null);
                        textView1.setTag(null);
                        // The binding is stored on the root under R.id.dataBindingTag, and then
                        // the first full rebind is requested.
                        view.setTag(R.id.dataBindingTag, binding);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for location_user_item is invalid. Received: " + tag);
                case 21:
                    // The relay, rf and test layouts below all use the direct constructor path
                    // with a single accepted tag each.
                    if ("layout/relay_item_electric_0".equals(tag)) {
                        return new RelayItemElectricBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_electric is invalid. Received: " + tag);
                case 22:
                    if ("layout/relay_item_gas_0".equals(tag)) {
                        return new RelayItemGasBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_gas is invalid. Received: " + tag);
                case 23:
                    if ("layout/relay_item_light_0".equals(tag)) {
                        return new RelayItemLightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_light is invalid. Received: " + tag);
                case 24:
                    if ("layout/relay_item_on_off_0".equals(tag)) {
                        return new RelayItemOnOffBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_on_off is invalid. Received: " + tag);
                case 25:
                    if ("layout/relay_item_shutter_0".equals(tag)) {
                        return new RelayItemShutterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_shutter is invalid. Received: " + tag);
                case 26:
                    if ("layout/relay_item_water_0".equals(tag)) {
                        return new RelayItemWaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for relay_item_water is invalid. Received: " + tag);
                case 27:
                    if ("layout/rf_item_electric_0".equals(tag)) {
                        return new RfItemElectricBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_electric is invalid. Received: " + tag);
                case 28:
                    if ("layout/rf_item_gas_0".equals(tag)) {
                        return new RfItemGasBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_gas is invalid. Received: " + tag);
                case 29:
                    if ("layout/rf_item_light_0".equals(tag)) {
                        return new RfItemLightBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_light is invalid. Received: " + tag);
                case 30:
                    if ("layout/rf_item_relay_0".equals(tag)) {
                        return new RfItemRelayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_relay is invalid. Received: " + tag);
                case 31:
                    if ("layout/rf_item_shutter_0".equals(tag)) {
                        return new RfItemShutterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_shutter is invalid. Received: " + tag);
                case 32:
                    if ("layout/rf_item_thermostat_0".equals(tag)) {
                        return new RfItemThermostatBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_thermostat is invalid. Received: " + tag);
                case 33:
                    if ("layout/rf_item_water_0".equals(tag)) {
                        return new RfItemWaterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for rf_item_water is invalid. Received: " + tag);
                case 34:
                    // test_layout has case number 34, the last value stored in layoutIds.
                    if ("layout/test_layout_0".equals(tag)) {
                        return new TestLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for test_layout is invalid. Received: " + tag);
                // Every value that layoutIds receives in its static block has a case here. This
                // branch is reached only if other code puts a new positive value into the public
                // table.
                default:
                    return null;
            }
        } else {
            // Reached only for a listed layout, because unlisted ids return null before the tag is
            // read.
            throw new RuntimeException("view must have a tag");
        }
    }

    /**
     * This overload takes several root views. It returns null for an empty array, for a layout id
     * not in layoutIds, or when the first view has a non-null tag. In every remaining case it
     * throws RuntimeException. For example, an array whose first view is tagged
     * "layout/calls_item_0", with R.layout.calls_item, returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        if (viewArr.length == 0) {
            return null;
        }
        // The layout check runs first and short-circuits, so for an unlisted id no view tag is
        // read. Only viewArr[0] is inspected; the other views are never read.
        if (layoutIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    /**
     * The static block runs once, when this nested class is first initialized. It builds a HashMap
     * from tag strings to layout ids. Both the landscape and default strings of alarm_log_item and
     * alarm_zone_stat_item map to the same layout id. That gives 36 keys for 34 layouts, which
     * matches the initial capacity of 36.
     */
    public static class InnerLayoutIdLookup {
        static {
            HashMap hashMap = new HashMap(36);
            // These keys must be character-for-character the same strings that getDataBinder
            // compares against view tags.
            hashMap.put("layout-land/alarm_log_item_0", Integer.valueOf(R.layout.alarm_log_item));
            hashMap.put("layout/alarm_log_item_0", Integer.valueOf(R.layout.alarm_log_item));
            hashMap.put("layout/alarm_zone_stat_item_0", Integer.valueOf(R.layout.alarm_zone_stat_item));
            hashMap.put("layout-land/alarm_zone_stat_item_0", Integer.valueOf(R.layout.alarm_zone_stat_item));
            hashMap.put("layout/calls_item_0", Integer.valueOf(R.layout.calls_item));
            // Each putPair call carries two layout ids and two tag strings. The first id comes
            // before the map, and the second sits between the two strings. The calls walk the
            // layouts in the same order as layoutIds, from fragment_account_main through
            // rf_item_water.
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.fragment_account_main, hashMap, "layout/fragment_account_main_0", R.layout.gallery_item, "layout/gallery_item_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.include_home_alarm, hashMap, "layout/include_home_alarm_0", R.layout.knx_item_climate, "layout/knx_item_climate_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.knx_item_dimmer, hashMap, "layout/knx_item_dimmer_0", R.layout.knx_item_heating, "layout/knx_item_heating_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.knx_item_light, hashMap, "layout/knx_item_light_0", R.layout.knx_item_on_off, "layout/knx_item_on_off_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.knx_item_plug, hashMap, "layout/knx_item_plug_0", R.layout.knx_item_shutter, "layout/knx_item_shutter_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.knx_item_smart_key, hashMap, "layout/knx_item_smart_key_0", R.layout.location_item, "layout/location_item_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.location_item_diafonbox, hashMap, "layout/location_item_diafonbox_0", R.layout.location_item_guard_and_door, "layout/location_item_guard_and_door_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.location_item_monitor, hashMap, "layout/location_item_monitor_0", R.layout.location_item_smart_scenario, "layout/location_item_smart_scenario_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.location_user_item, hashMap, "layout/location_user_item_0", R.layout.relay_item_electric, "layout/relay_item_electric_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.relay_item_gas, hashMap, "layout/relay_item_gas_0", R.layout.relay_item_light, "layout/relay_item_light_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.relay_item_on_off, hashMap, "layout/relay_item_on_off_0", R.layout.relay_item_shutter, "layout/relay_item_shutter_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.relay_item_water, hashMap, "layout/relay_item_water_0", R.layout.rf_item_electric, "layout/rf_item_electric_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.rf_item_gas, hashMap, "layout/rf_item_gas_0", R.layout.rf_item_light, "layout/rf_item_light_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.rf_item_relay, hashMap, "layout/rf_item_relay_0", R.layout.rf_item_shutter, "layout/rf_item_shutter_0");
            com.fasterxml.jackson.databind.AppHelpers.putPair(R.layout.rf_item_thermostat, hashMap, "layout/rf_item_thermostat_0", R.layout.rf_item_water, "layout/rf_item_water_0");
            // test_layout is added on its own because the pairs end at rf_item_water, which leaves
            // one layout over.
            hashMap.put("layout/test_layout_0", Integer.valueOf(R.layout.test_layout));
        }
    }

    /**
     * Fills a SparseArray with 63 entries whose keys are dense, from 0 to 62, so the initial
     * capacity holds them all. Key 0 is "_all". The other names follow in ASCII order: "deviceOn"
     * precedes "device_list", and "viewModelAlarm" precedes "viewmodel". Near-duplicates such as
     * "deviceList" and "device_list", or "roomList" and "room_list", are separate entries with
     * separate numbers.
     */
    public static class InnerBrLookup {
        static {
            SparseArray sparseArray = new SparseArray(63);
            // Entry 0, "_all", is the only name outside the ASCII ordering, and it holds the
            // lowest key.
            sparseArray.put(0, "_all");
            sparseArray.put(1, "alarm");
            sparseArray.put(2, "alarmEnable");
            sparseArray.put(3, "alarmOccurredList");
            sparseArray.put(4, "alarmSupported");
            sparseArray.put(5, "armedState");
            sparseArray.put(6, "autoFan");
            sparseArray.put(7, "callModel");
            sparseArray.put(8, "climateFanSpeed");
            sparseArray.put(9, "currentTemp");
            sparseArray.put(10, "desiredTemp");
            sparseArray.put(11, "deviceList");
            sparseArray.put(12, "deviceName");
            sparseArray.put(13, "deviceOn");
            sparseArray.put(14, "device_list");
            sparseArray.put(15, "devices");
            sparseArray.put(16, "dimmerCurrentValue");
            sparseArray.put(17, "disturb_icon_res");
            sparseArray.put(18, "disturb_icon_show");
            sparseArray.put(19, "email");
            sparseArray.put(20, "fixedScenarioList");
            sparseArray.put(21, "flag_color");
            sparseArray.put(22, "flag_id");
            sparseArray.put(23, "flatList");
            sparseArray.put(24, "galleryModel");
            sparseArray.put(25, "hasLeakage");
            sparseArray.put(26, "hcMode");
            sparseArray.put(27, "homeName");
            sparseArray.put(28, "humidity");
            sparseArray.put(29, "item_flag");
            sparseArray.put(30, "item_pos");
            sparseArray.put(31, "knxDb");
            sparseArray.put(32, "knxDeviceAdapter");
            sparseArray.put(33, "knxSupported");
            sparseArray.put(34, "location_name");
            sparseArray.put(35, "log");
            sparseArray.put(36, "mode");
            sparseArray.put(37, "model");
            sparseArray.put(38, "monitorState");
            sparseArray.put(39, "name");
            sparseArray.put(40, "nameAndSurname");
            sparseArray.put(41, "onlyLeakage");
            sparseArray.put(42, "paired");
            sparseArray.put(43, "relayDb");
            sparseArray.put(44, "relayDeviceAdapter");
            sparseArray.put(45, "relaySupported");
            sparseArray.put(46, "rfDb");
            sparseArray.put(47, "rfDeviceAdapter");
            sparseArray.put(48, "rfSupported");
            sparseArray.put(49, "roomList");
            sparseArray.put(50, "room_admin");
            sparseArray.put(51, "room_list");
            sparseArray.put(52, "scenarioId");
            sparseArray.put(53, "selectedScenarioId");
            sparseArray.put(54, "shutterCurrentValue");
            sparseArray.put(55, "shutterState");
            sparseArray.put(56, "smartScenariosAdapter");
            sparseArray.put(57, "tint_color");
            sparseArray.put(58, "userPos");
            sparseArray.put(59, "users");
            sparseArray.put(60, "viewModelAlarm");
            sparseArray.put(61, "viewmodel");
            // "zone" holds the highest key, 62, and is the last of the 63 entries.
            sparseArray.put(62, "zone");
        }
    }
}
