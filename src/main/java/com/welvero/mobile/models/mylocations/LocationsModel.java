/*
 * Observable data-binding model for one location row, holding its id, name, type, device and room
 * lists, plus display values derived from a flag id, the theme and stored preferences. The
 * constructor stores the raw fields, then setFlag_id derives the flag and tint colors, a
 * preference lookup keyed by the location id picks the disturb icon, and the device list decides
 * whether that icon shows. Setters of @Bindable properties call notifyPropertyChanged so bound
 * views refresh. The two static binding adapters apply an int color to a layout background or an
 * image.
 */
package com.welvero.mobile.models.mylocations;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.welvero.mobile.BR;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.Objects;

public class LocationsModel extends BaseObservable {
    /**
     * tint_color and flag_color are derived from flag_id and recomputed whenever setFlag_id runs.
     */
    private int tint_color, flag_color, flag_id;
    private String location_id, location_name, location_type;
    private Drawable disturb_icon_res;
    /**
     * selected starts true and no setter notifies on it.
     */
    private boolean selected = true, disturb_icon_show;
    private final Context context;
    private ArrayList<MyLocationDeviceModel> device_list;
    private ArrayList<MyLocationRoomModel> location_rooms;

    public LocationsModel(Context context, String location_id, String location_type, String location_name,
                          ArrayList<MyLocationDeviceModel> device_list, int flag_id, ArrayList<MyLocationRoomModel> location_rooms) {
        this.context = context;
        this.location_id = location_id;
        this.location_name = location_name;
        this.location_type = location_type;
        this.device_list = device_list;
        // context must be assigned before this line because findTintColor reads colors from it;
        // flag_id is still 0 here, and setFlag_id below recomputes the tint from the real id.
        this.tint_color = findTintColor();
        this.location_rooms = location_rooms;
        setFlag_id(flag_id);
        // Relies on location_id being set above, since the preference key is built from it.
        setDisturb_icon_res(findDisturbIcon());
        // device_list must not be null, or stream() throws NullPointerException; an empty list
        // gives false.
        setDisturb_icon_show(device_list.stream().anyMatch(LocationsModel::isDoorOrIndoorType));
    }

    /**
     * Public access to the private door-or-indoor check; the result is the same.
     */
    public static boolean isAccessDevice(MyLocationDeviceModel model) {
        boolean[] isDoorDevic = {isDoorOrIndoorType(model)};
        return isDoorDevic[0];
    }

    private Drawable findDisturbIcon() {
        Drawable disturb_off = ContextCompat.getDrawable(context, R.drawable.ic_location_disturb_off);
        MyUtils myUtils = MyUtils.getInstance();
        // The key is the location id plus "_disturb", e.g. id "A7" reads "A7_disturb"; a missing
        // key counts as false.
        boolean[] isTrue = {myUtils.getPreferences().getBoolean(getLocation_id() + "_disturb", false)};
        return isTrue[0] ? ContextCompat.getDrawable(context, R.drawable.ic_location_disturb_on) : disturb_off;
    }

    /**
     * Ids 1 to 15 each map to their own flag color resource; any other value, including 0 or
     * negatives, falls to the theme default.
     */
    private int findFlagColor() {
        switch (flag_id) {
            case 1:
                return context.getColor(R.color.flag_color_1);
            case 2:
                return context.getColor(R.color.flag_color_2);
            case 3:
                return context.getColor(R.color.flag_color_3);
            case 4:
                return context.getColor(R.color.flag_color_4);
            case 5:
                return context.getColor(R.color.flag_color_5);
            case 6:
                return context.getColor(R.color.flag_color_6);
            case 7:
                return context.getColor(R.color.flag_color_7);
            case 8:
                return context.getColor(R.color.flag_color_8);
            case 9:
                return context.getColor(R.color.flag_color_9);
            case 10:
                return context.getColor(R.color.flag_color_10);
            case 11:
                return context.getColor(R.color.flag_color_11);
            case 12:
                return context.getColor(R.color.flag_color_12);
            case 13:
                return context.getColor(R.color.flag_color_13);
            case 14:
                return context.getColor(R.color.flag_color_14);
            case 15:
                return context.getColor(R.color.flag_color_15);
            default:
                return MyUtils.getInstance().isDarkTheme ? context.getColor(R.color.logged_out) : context.getColor(R.color.white);
        }
    }

    private static boolean isDoorOrIndoorType(MyLocationDeviceModel model) {
        // Objects.equals makes a null device type simply not match rather than throw.
        return Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_BOX_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_BLOCK_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_VILLA_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_SITE_DOOR.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_SITE_GUARD.name()) ||
                Objects.equals(model.getType(), AppEnums.DEVICE_TYPE_INDOOR.name());
    }

    /**
     * Static so data binding can call it for the app:backgroundTintCompat attribute; the int is
     * wrapped as a single-state ColorStateList.
     */
    @BindingAdapter("app:backgroundTintCompat")
    public static void setBackgroundTintCompat(LinearLayout view, int tintColor) {
        view.setBackgroundTintList(ColorStateList.valueOf(tintColor));
    }

    @BindingAdapter("app:tintCompat")
    public static void setTintCompat(ImageView view, int tintColor) {
        // SRC_IN keeps the image's alpha shape and replaces its colors with tintColor.
        view.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
    }

    public int findTintColor() {
        // && binds tighter than ||, so light grey text is chosen for ids 1, 2, 3, 6, 10, 11, 15 in
        // any theme, or for any other id except 7 in dark theme. E.g. id 4 dark gives light grey,
        // id 4 light gives dark grey, id 7 dark gives dark grey.
        return flag_id == 1 || flag_id == 2 || flag_id == 3 || flag_id == 6 || flag_id == 10 || flag_id == 11 || flag_id == 15 || flag_id != 7 && MyUtils.getInstance().isDarkTheme ? context.getColor(R.color.light_grey_text) : context.getColor(R.color.dark_grey);
    }

    @Bindable
    public ArrayList<MyLocationDeviceModel> getDevice_list() {
        return device_list;
    }

    @Bindable
    public Drawable getDisturb_icon_res() {
        return disturb_icon_res;
    }

    @Bindable
    public int getFlag_color() {
        return flag_color;
    }

    @Bindable
    public int getFlag_id() {
        return flag_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    @Bindable
    public String getLocation_name() {
        return location_name;
    }

    public ArrayList<MyLocationRoomModel> getLocation_rooms() {
        return location_rooms;
    }

    public String getLocation_type() {
        return location_type;
    }

    @Bindable
    public int getTint_color() {
        return tint_color;
    }

    @Bindable
    public boolean isDisturb_icon_show() {
        return disturb_icon_show;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Replacing the list does not recompute disturb_icon_show.
     */
    public void setDevice_list(ArrayList<MyLocationDeviceModel> device_list) {
        this.device_list = device_list;
        notifyPropertyChanged(BR.device_list);
    }

    public void setDisturb_icon_res(Drawable disturb_icon_res) {
        this.disturb_icon_res = disturb_icon_res;
        notifyPropertyChanged(BR.disturb_icon_res);
    }

    public void setDisturb_icon_show(boolean disturb_icon_show) {
        this.disturb_icon_show = disturb_icon_show;
        notifyPropertyChanged(BR.disturb_icon_show);
    }

    public void setFlag_color(int flag_color) {
        this.flag_color = flag_color;
        notifyPropertyChanged(BR.flag_color);
    }

    /**
     * The field must be stored before the two derive calls because both read flag_id; each step
     * fires its own property notification.
     */
    public void setFlag_id(int flag_id) {
        this.flag_id = flag_id;
        notifyPropertyChanged(BR.flag_id);
        setFlag_color(findFlagColor());
        setTint_color(findTintColor());
    }

    /**
     * Changing the id neither notifies nor reloads the disturb icon, which was read under the old
     * id.
     */
    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
        notifyPropertyChanged(BR.location_name);
    }

    public void setLocation_rooms(ArrayList<MyLocationRoomModel> location_rooms) {
        this.location_rooms = location_rooms;
    }

    public void setLocation_type(String location_type) {
        this.location_type = location_type;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTint_color(int tint_color) {
        this.tint_color = tint_color;
        notifyPropertyChanged(BR.tint_color);
    }
}
