/*
 * Models one call-log entry and derives the text, icon, location and device details shown for it.
 * The "data" field carries "name==sip", and the state is an AppEnums name; getCommentText and
 * findCallDirection combine both with the user's own identity from MyUtils to choose a message or
 * drawable. findSipAddress picks the remote endpoint, and it keys every device lookup. Each find*
 * lookup first searches MyUtils.myLocations in memory, then falls back to a DataBaseHelper query.
 * Exceptions in these lookups are logged, and the value found so far is returned.
 */
package com.welvero.mobile.models.call;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.mylocations.MyLocationDeviceModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public class CallModel {
    private String call_id;
    private String location_id;
    private String call_from;
    private String call_to;
    private String call_state;
    /**
     * Expected as "name==sip"; text without "==" is treated as a bare name with an empty sip.
     */
    private String data;
    /**
     * Epoch-millisecond text, parsed by findDate.
     */
    private String date;
    /**
     * Numeric text; getDurationText and getCommentText parse it with Integer.parseInt and throw on
     * non-numeric values.
     */
    private String duration = "";
    private String path;
    private String call_type = "";
    /**
     * Suffix appended to gateway door device names in findDeviceName, and passed to the database
     * display-name lookup.
     */
    private String  extra_data = "";
    private int notification_id = 0;
    private boolean selected = false;

    /**
     * A new record always starts as Outgoing with duration "0". Its data "New call" has no "==",
     * so it parses as name "New call" with an empty sip.
     */
    public CallModel(String call_id, String location_id, String call_from, String call_to,
                     String date, String call_type, String extra_data) {
        this.call_id = call_id;
        this.location_id = location_id;
        this.call_from = call_from;
        this.call_to = call_to;
        this.call_state = AppEnums.Outgoing.name();  // Outgoing
        this.data = "New call";
        this.date = date;
        this.duration = "0";
        this.path = "";
        this.extra_data = extra_data;
        this.notification_id = 0;
        this.call_type = call_type;
    }

    /**
     * Leaves ids, endpoints, state, data, date and path null. findSipAddress throws until
     * setCall_state is called, and the "" duration makes getDurationText throw.
     */
    public CallModel() {

    }

    public String getCall_id() {
        return call_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public String getCall_from() {
        return call_from;
    }

    public String getCall_to() {
        return call_to;
    }

    public String getCall_state() {
        return call_state;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Example: duration "125" is above 60, giving "2" and "5". Duration "60" is not above 60, so
     * the result is "0" and "60". Both parts pass through localizeDigits before being inserted
     * into the two-argument str_call_duration format.
     */
    public String getDurationText() {
        String durationHour = Integer.parseInt(getDuration())>60? MyUtils.getInstance().localizeDigits(String.valueOf(Integer.parseInt(getDuration())/60)):MyUtils.getInstance().localizeDigits("0");
        String durationMin = Integer.parseInt(getDuration())>60? MyUtils.getInstance().localizeDigits(String.valueOf(Integer.parseInt(getDuration())%60)):MyUtils.getInstance().localizeDigits(getDuration());
        return String.format(Application.instance.appContext.getResources().getString(R.string.str_call_duration), durationHour, durationMin);
    }

    public String getPath() {
        return path;
    }

    public String getData() {
        return data;
    }

    /**
     * The result depends on call_state. errorMessage is used only for the Cancelled text, and any
     * unmatched or null state falls through to the incoming-call wording.
     */
    public String getCommentText(String errorMessage) {

        String own = MyUtils.getInstance().getUserFullName();
        // A full name of exactly one space is treated as no name; the user's mail is then used, or
        // the SIP address when mail is null.
        if(" ".equals(own)) {
            if (MyUtils.getInstance().getUserMail() == null) {
                own = MyUtils.getInstance().getSipAddress();
            }else {
                own = MyUtils.getInstance().getUserMail();
            }
        }

        String name = "";
        String sip = "";
        if (getData() != null && !getData().isEmpty()) {
            // Example: "Alice==100" gives name "Alice" and sip "100"; "Alice" gives name "Alice"
            // and sip "".
            String[] splitArray = getData().split("==");
            name = splitArray[0];
            if (splitArray.length > 1) {
                sip = splitArray[1];
            }
        }


        String comment = "";
        if (Objects.equals(getCall_state(), AppEnums.Answered.name())) {  // ANSWERED
            // answered by another user and duration == 0
            if ((sip.isEmpty() ? !Objects.equals(name, own) : !sip.equals(MyUtils.getInstance().getUserMail())) && Integer.parseInt(getDuration()) == 0) {
                if (!name.isEmpty()) {
                    // The literal name "DIAFONBOX" is replaced by a localized label here and in
                    // the Declined and incoming branches.
                    if (name.equals("DIAFONBOX")){
                        name = Application.instance.appContext.getString(R.string.str_DIAFOn_Box);
                    }
                    comment = String.format(Application.instance.appContext.getResources().getString(R.string.str_call_missed_comment), name);
                } else {
                    comment = Application.instance.appContext.getResources().getString(R.string.str_call_missed_no_name_comment);
                }
            } else {
                comment = Application.instance.appContext.getResources().getString(R.string.str_call_answered_comment);
            }


        }else if (Objects.equals(getCall_state(), AppEnums.Declined.name())) {  // DECLINED
            if (!name.isEmpty()) {
                if (name.equals("DIAFONBOX")){
                    name = Application.instance.appContext.getString(R.string.str_DIAFOn_Box);
                }
                comment = String.format(Application.instance.appContext.getResources().getString(R.string.str_call_declined_comment), name);
            } else {
                comment = Application.instance.appContext.getResources().getString(R.string.str_call_declined_no_name_comment);
            }
        }else if (Objects.equals(getCall_state(), AppEnums.Missed.name())) {  //Missed
            comment = Application.instance.appContext.getResources().getString(R.string.str_outgoing_missed_comment);
        }
        else if (Objects.equals(getCall_state(), AppEnums.Cancelled.name())) { //Cancelled
            comment = String.format(Application.instance.appContext.getResources().getString(R.string.str_call_cancelled_comment),errorMessage);
        }else if (Objects.equals(getCall_state(), AppEnums.Busy.name())) { //Busy
            comment = Application.instance.appContext.getResources().getString(R.string.str_call_busy_comment);
        }else if (Objects.equals(getCall_state(), AppEnums.Outgoing.name())) { //Outgoing
            // Duration is always parsed in this branch, so non-numeric text throws here.
            comment = Integer.parseInt(getDuration()) == 0 ?
                    Application.instance.appContext.getResources().getString(R.string.str_outgoing_not_answered_comment):
                    Application.instance.appContext.getResources().getString(R.string.str_outgoing_answered_comment);
        } else {    // INCOMING
            if (!name.isEmpty()) {
                if (name.equals("DIAFONBOX")){
                    name = Application.instance.appContext.getString(R.string.str_DIAFOn_Box);
                }
                comment = String.format(Application.instance.appContext.getResources().getString(R.string.str_call_missed_comment), name);
            } else {
                comment = Application.instance.appContext.getResources().getString(R.string.str_call_missed_no_name_comment);
            }
        }

        return comment;
    }

    /**
     * Uses the same name, sip and own derivation as getCommentText, but checks for a zero duration
     * by comparing the text with "0", so it never parses and never throws on duration. Declined,
     * Cancelled, Busy and unknown states all get the incoming icon.
     */
    public int findCallDirection() {
        String name = "";
        String sip = "";
        if (getData() != null && !getData().isEmpty()) {
            String[] splitArray = getData().split("==");
            name = splitArray[0];
            if (splitArray.length > 1) {
                sip = splitArray[1];
            }
        }


        String own = MyUtils.getInstance().getUserFullName();
        if(" ".equals(own)) {
            if (MyUtils.getInstance().getUserMail() == null) {
                own = MyUtils.getInstance().getSipAddress();
            }else {
                own = MyUtils.getInstance().getUserMail();
            }
        }


        int icon_id;
        if (Objects.equals(getCall_state(), AppEnums.Answered.name())) {  // ANSWERED
            // answered by another user and duration == 0
            if ((sip.isEmpty() ? !Objects.equals(name, own) : !sip.equals(MyUtils.getInstance().getUserMail())) && getDuration().equals("0")) {
                icon_id = R.drawable.drawable_ic_answered_elsewhere_call;
            } else {
                icon_id = R.drawable.drawable_ic_answered_call;
            }
        }
        else if (Objects.equals(getCall_state(), AppEnums.Missed.name())) { // MISSED
            icon_id = R.drawable.drawable_ic_missed_call;//missed call
        }
        else if (Objects.equals(getCall_state(), AppEnums.Outgoing.name())) { // OUTGOING
            icon_id = getDuration().equals("0") ? R.drawable.drawable_ic_outgoing_not_answered_call : R.drawable.drawable_ic_outgoing_call; //outgoing call
        }
        else {
            icon_id = R.drawable.drawable_ic_incoming_call; //incoming call
        }

        return icon_id;
    }

    /**
     * Returns the name of any in-memory location whose id equals location_id; if there is no match
     * or the name is empty, it asks the database. On an exception the method returns "" or the
     * name found before the failure.
     */
    public String findLocationName() {
        String location_name = "";
        try{
            if (!MyUtils.getInstance().myLocations.isEmpty()) {
                MyLocationModel target = MyUtils.getInstance().myLocations.stream()
                        .filter(myLocationModel ->
                                isLocationForLocationName(myLocationModel))
                        .findAny()
                        .orElse(null);
                if(target!=null){
                    location_name = target.getLocation_name();
                }
            }
            if(location_name==null || location_name.isEmpty())
                location_name = DataBaseHelper.getInstance(Application.instance.appContext).getLocationName(location_id);

        }catch (Exception e){   Log.e("EXCEPTION", Log.getStackTraceString(e));   }
        return location_name;

    }

    private boolean isLocationForLocationName(MyLocationModel locationModel) {
        return locationModel.getLocation_id().equals(location_id);
    }

    /**
     * Finds the device in the matching location whose sip equals findSipAddress(). For gateway
     * door types with a door number above 1, "-" plus extra_data is appended: name "Gate", door
     * "2" and extra "B" give "Gate-B", while door "1" keeps "Gate". An empty result falls back to
     * the database display name.
     */
    public String findDeviceName() {
        String device_name = "";
        try {
            if (!MyUtils.getInstance().myLocations.isEmpty()) {
                MyLocationModel target = MyUtils.getInstance().myLocations.stream()
                        .filter(myLocationModel ->
                                isLocationForName(myLocationModel))
                        .findAny()
                        .orElse(null);
                if (target != null) {
                    MyLocationDeviceModel targetDevice = target.getLocation_devices().stream()
                            .filter(myLocationDeviceModel ->
                                    isSipForName(myLocationDeviceModel))
                            .findAny()
                            .orElse(null);
                    if (targetDevice != null) {
                        device_name = targetDevice.getName();

                        if(device_name != null && !device_name.isEmpty()){
                            if(Objects.equals(targetDevice.getType(),AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name()) ||
                                    Objects.equals(targetDevice.getType(),AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())
                            ){
                                // -1 marks an unknown door number; null, empty or malformed
                                // door_num text stays -1, and the database is then asked for the
                                // number by SIP address.
                                int num= -1;
                                try{
                                    String door_num = targetDevice.getDoor_num();
                                    if(door_num == null || door_num.isEmpty())
                                        door_num = "-1";
                                    num = Integer.parseInt(door_num);
                                }catch (NumberFormatException e){
                                    Log.e("EXCEPTION", Log.getStackTraceString(e));
                                }

                                if(num==-1)
                                    num = DataBaseHelper.getInstance(Application.instance.appContext).getDoorNumBySip(findSipAddress());
                                if (num > 1) {
                                    if (extra_data != null && !extra_data.isEmpty()) {
                                        device_name +="-"+extra_data;
                                    }
                                }
                            }
                        }

                    }
                }
            }

            if (device_name == null || device_name.isEmpty())
                device_name = DataBaseHelper.getInstance(Application.instance.appContext).getDisplayNameBySip(findSipAddress(), extra_data);

        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return device_name;
    }

    /**
     * These location and sip predicates repeat the same tests used by the name and mac lookups.
     */
    private boolean isLocationForType(MyLocationModel locationModel) {
        return locationModel.getLocation_id().equals(location_id);
    }

    private boolean isSipForType(MyLocationDeviceModel locationDeviceModel) {
        return locationDeviceModel.getSip().equals(findSipAddress());
    }

    /**
     * Same two-step search as findDeviceName, but returns the matched device's type with no
     * suffix, falling back to the database type for the SIP address.
     */
    public String findDeviceType() {
        String device_type = "";
        try {
            if (!MyUtils.getInstance().myLocations.isEmpty()) {
                MyLocationModel target = MyUtils.getInstance().myLocations.stream()
                        .filter(myLocationModel ->
                                isLocationForType(myLocationModel))
                        .findAny()
                        .orElse(null);
                if (target != null) {
                    MyLocationDeviceModel targetDevice = target.getLocation_devices().stream()
                            .filter(myLocationDeviceModel ->
                                    isSipForType(myLocationDeviceModel))
                            .findAny()
                            .orElse(null);
                    if (targetDevice != null)
                        device_type = targetDevice.getType();
                }
            }

            if (device_type == null || device_type.isEmpty())
                device_type = DataBaseHelper.getInstance(Application.instance.appContext).getTypeBySip(findSipAddress());

        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return device_type;
    }

    /**
     * Same search path as findDeviceType, returning the device MAC or the database value for the
     * SIP address.
     */
    public String findDeviceMac() {
        String device_mac = "";
        try {
            if (!MyUtils.getInstance().myLocations.isEmpty()) {
                MyLocationModel target = MyUtils.getInstance().myLocations.stream()
                        .filter(myLocationModel ->
                                isLocationForMac(myLocationModel))
                        .findAny()
                        .orElse(null);
                if (target != null) {
                    MyLocationDeviceModel targetDevice = target.getLocation_devices().stream()
                            .filter(myLocationDeviceModel ->
                                    isSipForMac(myLocationDeviceModel))
                            .findAny()
                            .orElse(null);
                    if (targetDevice != null)
                        device_mac = targetDevice.getMac();
                }
            }

            if (device_mac == null || device_mac.isEmpty())
                device_mac = DataBaseHelper.getInstance(Application.instance.appContext).getMacBySip(findSipAddress());
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        return device_mac;
    }

    private boolean isLocationForMac(MyLocationModel locationModel) {
        return locationModel.getLocation_id().equals(location_id);
    }
    private boolean isSipForMac(MyLocationDeviceModel locationDeviceModel) {
        return locationDeviceModel.getSip().equals(findSipAddress());
    }

    private boolean isLocationForName(MyLocationModel locationModel) {
        return locationModel.getLocation_id().equals(location_id);
    }

    private boolean isSipForName(MyLocationDeviceModel locationDeviceModel) {
        return locationDeviceModel.getSip().equals(findSipAddress());
    }

    /**
     * Outgoing calls use call_to; every other state, Answered and Missed included, uses call_from.
     * A null state throws NullPointerException with the message "state==null", and a null endpoint
     * becomes "".
     */
    public String findSipAddress() {
        String sip;
        String state = getCall_state();

        Objects.requireNonNull(state, "state==null");
        if (AppEnums.Outgoing.name().equals(state)) {   //Outgoing
            sip = getCall_to();
        } else {    //Incoming
            sip = getCall_from();
        }

        return sip == null? "" : sip;
    }

    public String findDate() {
        String date = "";
        if (getDate() != null && !getDate().isEmpty()) {
            try {
                // Same parsing as the gallery date, but with seconds included.
                date = new SimpleDateFormat("dd MMM yyyy  HH:mm:ss", Locale.getDefault()).format(new Date(Long.parseLong(getDate())));
            } catch (NumberFormatException e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
                date = Application.instance.appContext.getResources().getString(R.string.str_not_available);
            }
        } else {
            date = Application.instance.appContext.getResources().getString(R.string.str_not_available);
        }
        return date;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public void setCall_from(String call_from) {
        this.call_from = call_from;
    }

    public void setCall_to(String call_to) {
        this.call_to = call_to;
    }

    public void setCall_state(String call_state) {
        this.call_state = call_state;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getExtra_data() {
        return extra_data;
    }

    public void setExtra_data(String extra_data) {
        this.extra_data = extra_data;
    }

    public String getCall_type() {
        return call_type;
    }

    public void setCall_type(String call_type) {
        this.call_type = call_type;
    }

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns a color resource id chosen by the shared dark-theme flag.
     */
    public int cardDefaultBackgroundColor() {
        return  MyUtils.getInstance().isDarkTheme? R.color.card_background:R.color.card_background_2;
    }
    public int  cardSelectedBackgroundColor(){
        return MyUtils.getInstance().isDarkTheme? R.color.card_background_selected:R.color.card_background_selected_2;
    }

    /**
     * Applies a circle-crop transform through RequestOptions, then calls centerCrop. As in the
     * gallery adapter, a missing or empty file, or any exception, shows the placeholder.
     */
    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, String url) {
        try{
            File file = new File(url);
            if(file.exists() && file.length()>0){
                Context context = view.getContext();
                Glide.with(context).load(file).apply(new RequestOptions().transform(new CircleCrop())).centerCrop().into(view);
            }else{
                view.setImageResource(R.drawable.rounded_image_view_placeholder);
            }

        }catch (Exception e){
            view.setImageResource(R.drawable.rounded_image_view_placeholder);
        }
    }


    /**
     * Lets a layout bind an int drawable id, such as the result of findCallDirection, straight to
     * an ImageView.
     */
    @BindingAdapter("bind:imageResource")
    public static void setImageResource(ImageView imageView, int resource){
        imageView.setImageResource(resource);
    }

    /**
     * Example: call_id "42" gives "<callsPath>/42.jpeg". A null call_id becomes "null.jpeg"
     * through string concatenation. loadImage shows the placeholder when no file exists at this
     * path.
     */
    public String findImageUrl() {
        return MyUtils.getInstance().getCallsPath() + "/" + getCall_id() + ".jpeg";
    }
}
