/*
 * Holds one gallery entry (name, timestamp text, file path, selection flag and video flag) and
 * supplies display helpers for data-binding layouts. The timestamp is kept as epoch-millisecond
 * text: getDateAndTimeValue parses it raw, while findDate formats it or falls back to a localized
 * "not available" string. loadImage is a static binding adapter that shows a local file through
 * Glide or a placeholder. The card colour methods pick color resource ids from the shared
 * dark-theme flag in MyUtils.
 */
package com.welvero.mobile.models.app;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GalleryItemModel {

    private String imgName = "";
    private String imgDate = "";
    private String path = "";
    private boolean selected = false;
    private boolean isVideoFile = false;

    public GalleryItemModel(String imgName, String imgDate, String path, boolean isVideoFile) {
        this.setImgName(imgName);
        this.setPath(path);
        this.setSelected(false);
        this.setImgDate(imgDate);
        this.setVideoFile(isVideoFile);


    }

    /**
     * Glide gets the file only if it exists and has a non-zero length. A missing or empty file, or
     * any exception (for example new File(null) throwing NullPointerException), shows the
     * placeholder instead.
     */
    @BindingAdapter("bind:imageUrl")
    public static void loadImage(ImageView view, String url) {
        try{
            File file = new File(url);
            if(file.exists() && file.length()>0){
                Context context = view.getContext();
                Glide.with(context).load(file).centerCrop().into(view);
            }else{
                view.setImageResource(R.drawable.rounded_image_view_placeholder);
            }

        }catch (Exception e){
            view.setImageResource(R.drawable.rounded_image_view_placeholder);
        }
    }

    /**
     * Returns a color resource id, not a resolved color value, so the caller must resolve it
     * against a Context.
     */
    public int cardDefaultBackgroundColor() {
        return  MyUtils.getInstance().isDarkTheme? R.color.card_background:R.color.card_background_2;
    }
    public int  cardSelectedBackgroundColor(){
        return MyUtils.getInstance().isDarkTheme? R.color.card_background_selected:R.color.card_background_selected_2;
    }
    /**
     * Throws NumberFormatException for the default "" or any non-numeric text, unlike findDate,
     * which catches it.
     */
    public long getDateAndTimeValue() {
        return Long.parseLong(imgDate);
    }

    public String findDate(){
        String date = "";
        if(getImgDate()!=null && !getImgDate().isEmpty()){
            try{
                // The text is read as milliseconds since the epoch, formatted in the default
                // locale and time zone, with two spaces between date and time.
                date = new SimpleDateFormat("dd MMM yyyy  HH:mm", Locale.getDefault()).format(new Date(Long.parseLong(getImgDate())));

            }catch (NumberFormatException e){
                Log.e("EXCEPTION", Log.getStackTraceString(e));
                date = Application.instance.appContext.getResources().getString(R.string.str_not_available);
            }
        }else{
            date = Application.instance.appContext.getResources().getString(R.string.str_not_available);
        }
        return date;
    }


    public String getImgName() {
        return imgName;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public String getImgDate() {
        return imgDate;
    }

    public void setImgDate(String imgDate) {
        this.imgDate = imgDate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVideoFile() {
        return isVideoFile;
    }

    public void setVideoFile(boolean videoFile) {
        isVideoFile = videoFile;
    }
}
