/*
 * Handles taps on list rows for several screens, with the branch chosen by mode: silencing a
 * ringing alarm on either alarm screen, toggling or previewing gallery items, toggling or opening
 * call history entries, and picking a catalog entry. Each branch casts the stored adapter and item
 * to the types its mode expects, then works on the owning screen through the adapter's owner
 * field, writing that screen's snackbar, dialogs, timers and selection state directly. The two
 * alarm branches also start a countdown and send a suspend message through RetrofitRequests. The
 * gallery and call branches share one rule: a tap deselects a selected row, adds to the selection
 * when any row is already selected, and otherwise opens a full-screen dialog with a delayed
 * handler message.
 */
package com.welvero.mobile.controllers.main;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.call.CallModel;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.MqGeneralModel;
import com.welvero.mobile.utils.MyUtils;

import java.io.File;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * One instance is made per row, so the position it uses is the one captured when the listener was
 * created.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 2 are the alarm screens, 1 is the gallery and 3 is
     * calls. Any other value, including the 4 set by the catalog constructor, falls to the catalog
     * branch.
     */
    public final int mode;
    /**
     * Row payload whose runtime type must match mode: a String device key for 0 and 2, a
     * GalleryItemModel for 1, a CallModel for 3 and a CatalogHolder for the catalog branch. A
     * mismatch throws ClassCastException in onClick.
     */
    public final Object item;
    public final RecyclerView.Adapter adapter;
    /**
     * The alarm branches use this as an index into the owner's timer array, so it must be below
     * that array's length.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int position, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    /**
     * Catalog rows store their view holder as the item, so onClick can read the holder's live
     * adapter position instead of the captured one.
     */
    public ItemClickListener(FragmentLocations.CatalogAdapter adapter, int position, FragmentLocations.CatalogAdapter.CatalogHolder catalogHolder) {
        this.mode = 4;
        this.adapter = adapter;
        this.position = position;
        this.item = catalogHolder;
    }

    @Override
    public final void onClick(View v) {
        switch (mode){
            case 0:{
                ActivityAlarmOccur.AlarmItemAdapter cAdapter = (ActivityAlarmOccur.AlarmItemAdapter) adapter;
                ActivityAlarmOccur owner = cAdapter.owner;
                String deviceItem = (String) item;
                // Acts only when the device's map entry is true, and a missing key counts as
                // false. The entry is set to false first, so repeat taps on the same row do
                // nothing.
                if(Boolean.TRUE.equals(owner.acknowledged.getOrDefault(deviceItem, false))){
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    owner.acknowledged.put(deviceItem, false);
                    MyUtils.getInstance().stopAlertRingtone();
                    String ackText = owner.getString(R.string.ALARM_SUSPENDED_BY);
                    int bgColor = owner.getColor(R.color.nice_red);
                    // Any earlier snackbar is dismissed first, so only one indefinite bar is on
                    // screen and the old reference is not dropped while it is still showing.
                    if(owner.snackbar != null) {
                        owner.snackbar.dismiss();
                        owner.snackbar = null;
                    }
                    // LENGTH_INDEFINITE keeps the bar up until code dismisses it, as the block
                    // above does.
                    owner.snackbar = Snackbar.make(owner.binding.rootLayout, ackText, BaseTransientBottomBar.LENGTH_INDEFINITE);
                    ((View) owner.snackbar.getView()).setBackgroundColor(bgColor);
                    TextView snackTextView = (TextView) ((View) owner.snackbar.getView()).findViewById(R.id.snackbar_text);
                    snackTextView.setGravity(Gravity.CENTER);
                    snackTextView.setTextColor(owner.getColor(R.color.dynamic_white));
                    snackTextView.setTextSize(14);
                    snackTextView.setMaxLines(5);
                    owner.snackbar.show();
                    // start the countdown for this alarm
                    owner.countdownTimers[position] = new AlarmSuspendCountDownTimer(cAdapter, deviceItem).start();
                    // send suspend message
                    String topic = MyUtils.buildHomeTopic(deviceItem);
                    // The device key is used both to build the topic and as the message payload,
                    // and the user's full name is attached as detail.
                    MqGeneralModel mqModel = new MqGeneralModel(EnumsMonitor.ALARM_SUSPEND.getResponseData(), topic, deviceItem);
                    mqModel.setDetailString(MyUtils.getInstance().getUserFullName());
                    RetrofitRequests.sendMonitorMessage(mqModel);
                }
                break;
            }
            case 1:{
                FragmentGallery.GalleryRVAdapter mAdapter = (FragmentGallery.GalleryRVAdapter) adapter;
                GalleryItemModel galleryItem = (GalleryItemModel) item;
                FragmentGallery gallery = mAdapter.owner;
                // Tapping a selected item clears it. If that leaves nothing selected the snackbar
                // is dismissed; otherwise the select-all state is refreshed.
                if(galleryItem.isSelected()){
                    galleryItem.setSelected(false);
                    if(!gallery.hasSelectedItems()){
                        gallery.dismissSnackbar();
                    }else{
                        FragmentGallery.refreshSelectAll(gallery);
                    }
                    mAdapter.notifyItemChanged(position);
                }else if(gallery.hasSelectedItems()){
                    galleryItem.setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    FragmentGallery.refreshSelectAll(gallery);
                }else if(galleryItem.isVideoFile()){
                    File file = new File(galleryItem.getPath());
                    // Only an existing, non-empty file opens a preview. Otherwise a tap on a video
                    // does nothing.
                    if(file.exists() && file.length() > 0L){
                        gallery.videoPath = galleryItem.getPath();
                        // Any preview still showing is closed before the reference is replaced, so
                        // no earlier dialog stays open without a handle.
                        if(gallery.previewDialog != null && gallery.previewDialog.isShowing()){
                            gallery.previewDialog.dismiss();
                        }
                        gallery.previewDialog = new Dialog(gallery.activity);
                        // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested before
                        // setContentView.
                        gallery.previewDialog.requestWindowFeature(1);
                        // An alpha of 200 out of 255 gives the black backdrop about 78% opacity.
                        Drawable background = new ColorDrawable(ContextCompat.getColor(gallery.activity, R.color.black_text));
                        background.setAlpha(200);
                        gallery.previewDialog.setContentView(R.layout.dialog_gallery_video);
                        SurfaceView surfaceView = gallery.previewDialog.findViewById(R.id.surfaceView2);
                        gallery.durationView = gallery.previewDialog.findViewById(R.id.videoInfoText);
                        gallery.chronometer = gallery.previewDialog.findViewById(R.id.videoChronometer);
                        ((ImageView) gallery.previewDialog.findViewById(R.id.exitIcon)).setOnClickListener(new GalleryClickListener(gallery, 1));
                        if(gallery.previewDialog.getWindow() != null){
                            // -1 is MATCH_PARENT for both width and height, so the dialog fills
                            // the screen.
                            gallery.previewDialog.getWindow().setLayout(-1, -1);
                            gallery.previewDialog.getWindow().setBackgroundDrawable(background);
                        }
                        gallery.previewDialog.show();
                        gallery.previewDialog.setOnDismissListener(new DismissListener(gallery, 0));
                        try {
                            // resumeVideo is used up once: when it is set, it is cleared and the
                            // player is prepared; otherwise any existing player is released.
                            // Exceptions are only logged, so the dialog stays open either way.
                            if(gallery.resumeVideo){
                                gallery.resumeVideo = false;
                                gallery.prepareVideo();
                            }else{
                                gallery.releasePlayer();
                            }
                        } catch (Exception e) {
                            Log.e("EXCEPTION", Log.getStackTraceString(e));
                        }
                        // The fragment is registered as the SurfaceHolder callback, so it receives
                        // the dialog surface's created, changed and destroyed events.
                        gallery.surfaceHolder = surfaceView.getHolder();
                        gallery.surfaceHolder.addCallback(gallery);
                    }
                }else{
                    Handler handler = gallery.handler;
                    // Pending 205 messages are removed before a new one is posted, so only one
                    // delayed message exists and one from an earlier dialog cannot fire against
                    // this one.
                    handler.removeMessages(205);
                    if(gallery.timeoutDialog != null && gallery.timeoutDialog.isShowing()){
                        gallery.timeoutDialog.dismiss();
                    }
                    gallery.timeoutDialog = new Dialog(gallery.activity);
                    gallery.timeoutDialog.requestWindowFeature(1);
                    Drawable background = new ColorDrawable(ContextCompat.getColor(gallery.activity, R.color.black_text));
                    background.setAlpha(200);
                    gallery.timeoutDialog.setContentView(R.layout.dialog_gallery_image);
                    if(gallery.timeoutDialog.getWindow() != null){
                        gallery.timeoutDialog.getWindow().setLayout(-1, -1);
                        gallery.timeoutDialog.getWindow().setBackgroundDrawable(background);
                    }
                    View closeButton = gallery.timeoutDialog.findViewById(R.id.exitIcon);
                    ImageView imageView = gallery.timeoutDialog.findViewById(R.id.imageView2);
                    try {
                        File file = new File(galleryItem.getPath());
                        // A missing or empty file shows the placeholder instead, and any exception
                        // while loading does the same.
                        if(file.exists() && file.length() > 0L){
                            Activity activity = gallery.activity;
                            // skipMemoryCache(true) makes Glide decode the file again instead of
                            // reusing a cached bitmap for the same path.
                            Glide.with(activity).load(file).skipMemoryCache(true).centerCrop().into(imageView);
                        }else{
                            imageView.setImageResource(R.drawable.ic_gallery_placeholder);
                        }
                        imageView.setBackgroundResource(R.color.gallery_image_background);
                    } catch (Exception e) {
                        Log.e("EXCEPTION", Log.getStackTraceString(e));
                        imageView.setImageResource(R.drawable.ic_gallery_placeholder);
                        imageView.setBackgroundResource(R.color.gallery_image_background);
                    }
                    closeButton.setOnClickListener(new GalleryClickListener(gallery, 0));
                    gallery.timeoutDialog.show();
                    // post message 205 to the fragment's handler after 10 seconds
                    handler.sendEmptyMessageDelayed(205, 10000L);
                }
                break;
            }
            case 2:{
                LockScreenAlarmOccurActivity.AlarmItemAdapter cAdapter = (LockScreenAlarmOccurActivity.AlarmItemAdapter) adapter;
                LockScreenAlarmOccurActivity owner = cAdapter.owner;
                String deviceItem = (String) item;
                // Same flow as mode 0, but on the lock-screen activity, whose map and timer array
                // have different names.
                if(Boolean.TRUE.equals(owner.dismissedAlarms.getOrDefault(deviceItem, false))){
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    owner.dismissedAlarms.put(deviceItem, false);
                    MyUtils.getInstance().stopAlertRingtone();
                    String ackText = owner.getString(R.string.ALARM_SUSPENDED_BY);
                    int bgColor = owner.getColor(R.color.nice_red);
                    if(owner.snackbar != null) {
                        owner.snackbar.dismiss();
                        owner.snackbar = null;
                    }
                    owner.snackbar = Snackbar.make(owner.binding.rootLayout, ackText, BaseTransientBottomBar.LENGTH_INDEFINITE);
                    ((View) owner.snackbar.getView()).setBackgroundColor(bgColor);
                    TextView snackTextView = (TextView) ((View) owner.snackbar.getView()).findViewById(R.id.snackbar_text);
                    snackTextView.setGravity(Gravity.CENTER);
                    snackTextView.setTextColor(owner.getColor(R.color.dynamic_white));
                    snackTextView.setTextSize(14);
                    snackTextView.setMaxLines(5);
                    owner.snackbar.show();
                    // start the countdown for this alarm
                    owner.timers[position] = new LockScreenAlarmSuspendCountDownTimer(cAdapter, deviceItem).start();
                    // send suspend message
                    String topic = MyUtils.buildHomeTopic(deviceItem);
                    MqGeneralModel mqModel = new MqGeneralModel(EnumsMonitor.ALARM_SUSPEND.getResponseData(), topic, deviceItem);
                    mqModel.setDetailString(MyUtils.getInstance().getUserFullName());
                    RetrofitRequests.sendMonitorMessage(mqModel);
                }
                break;
            }
            case 3:{
                FragmentCalls.CallsAdapter mAdapter = (FragmentCalls.CallsAdapter) adapter;
                CallModel call = (CallModel) item;
                FragmentCalls calls = mAdapter.owner;
                // Same selection rule as the gallery branch, applied to calls.
                if(call.isSelected()){
                    call.setSelected(false);
                    if(!calls.hasSelectedCalls()){
                        calls.dismissSnackbar();
                    }else{
                        FragmentCalls.syncSelectAllCheckbox(calls);
                    }
                    mAdapter.notifyItemChanged(position);
                }else if(calls.hasSelectedCalls()){
                    call.setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    FragmentCalls.syncSelectAllCheckbox(calls);
                }else{
                    Handler handler = calls.handler;
                    handler.removeMessages(205);
                    if(calls.callDialog != null && calls.callDialog.isShowing()){
                        calls.callDialog.dismiss();
                    }
                    // The chosen call's details are stored on the fragment for later use, and each
                    // tap overwrites the values of the previous call.
                    calls.sip = call.findSipAddress();
                    calls.contactName = call.findDeviceName();
                    calls.doorNo = call.getExtra_data();
                    calls.callType = call.findDeviceType();
                    calls.extraName = call.findLocationName();
                    calls.userId = call.getLocation_id();
                    AtomicReference locationTitle = new AtomicReference<>("");
                    MyUtils.getInstance().myLocations.stream().filter(new MatchPredicate(mAdapter, 2)).findAny()
                            .ifPresent(new ReferenceConsumer(locationTitle, 0));
                    // catalog starts at a fixed default and is replaced only for site guard or
                    // gateway door device types. The gateway case also passes the device MAC and
                    // the SIP address.
                    calls.catalog = "01001";
                    if(Objects.equals(calls.callType, AppEnums.DEVICE_TYPE_SITE_GUARD.name())){
                        calls.catalog = MyUtils.getInstance().getSiteGuardCode(calls.userId);
                    }else if(Objects.equals(calls.callType, AppEnums.DEVICE_TYPE_GATEWAY_DOOR.name())
                            || Objects.equals(calls.callType, AppEnums.DEVICE_TYPE_GATEWAY_SMART_DOOR.name())){
                        String mac = call.findDeviceMac();
                        calls.catalog = MyUtils.getInstance().getGatewayDoorCode(calls.userId, mac, calls.sip);
                    }
                    calls.callDialog = new Dialog(calls.activity);
                    calls.callDialog.requestWindowFeature(1);
                    Drawable background = new ColorDrawable(ContextCompat.getColor(calls.activity, R.color.dialog_background_dim));
                    background.setAlpha(200);
                    calls.callDialog.setContentView(R.layout.dialog_call_detail);
                    if(calls.callDialog.getWindow() != null){
                        calls.callDialog.getWindow().setLayout(-1, -1);
                        calls.callDialog.getWindow().setBackgroundDrawable(background);
                    }
                    TextView commentText = calls.callDialog.findViewById(R.id.commentText);
                    TextView dateText = calls.callDialog.findViewById(R.id.dateText2);
                    TextView durationText = calls.callDialog.findViewById(R.id.durationText);
                    View rootLayout = calls.callDialog.findViewById(R.id.rootLayout);
                    View leftCard = calls.callDialog.findViewById(R.id.leftCard);
                    View rightCard = calls.callDialog.findViewById(R.id.rightCard);
                    ImageView snapshotView = calls.callDialog.findViewById(R.id.snapshotView);
                    try {
                        // The snapshot is looked up by call id; for example, call id 42 gives the
                        // images path followed by /42.jpeg.
                        String imagePath = MyUtils.getInstance().getCallImagesPath() + "/" + call.getCall_id() + ".jpeg";
                        File file = new File(imagePath);
                        Activity activity = calls.activity;
                        Glide.with(activity).load(file).skipMemoryCache(true).centerCrop().into(snapshotView);
                    } catch (Exception e) {
                        snapshotView.setImageResource(R.drawable.ic_gallery_placeholder);
                    }
                    dateText.setText(call.findDate());
                    commentText.setText(call.getCommentText(calls.contactName));
                    // The duration string is parsed as an int. Zero hides the duration line, and
                    // any other value shows the formatted text.
                    if(Integer.parseInt(call.getDuration()) != 0){
                        durationText.setVisibility(View.VISIBLE);
                        durationText.setText(call.getDurationText());
                    }else{
                        durationText.setVisibility(View.GONE);
                    }
                    // The two cards and the backdrop each get their own listener, and the right
                    // card also receives the call itself.
                    leftCard.setOnClickListener(new CallsAdapterClickListener(mAdapter, 0));
                    rightCard.setOnClickListener(new MainPagesActionClickListener(3, mAdapter, call));
                    rootLayout.setOnClickListener(new CallsAdapterClickListener(mAdapter, 1));
                    // post message 205 to the fragment's handler after 10 seconds
                    handler.sendEmptyMessageDelayed(205, 10000L);
                    calls.callDialog.show();
                }
                break;
            }
            default:{
                FragmentLocations.CatalogAdapter cAdapter = (FragmentLocations.CatalogAdapter) adapter;
                FragmentLocations owner = cAdapter.owner;
                // Tapping the entry that is already selected does nothing.
                if(owner.selectedCatalogPosition != position){
                    v.startAnimation(MyUtils.getInstance().dimAnimation);
                    // Reads the holder's absolute position at click time, which stays correct if
                    // rows have moved since binding.
                    owner.selectedCatalogPosition = ((FragmentLocations.CatalogAdapter.CatalogHolder) item).getAbsoluteAdapterPosition();
                    // Rebinds every row from 0 to rooms.size(), so both the old and the new
                    // selection redraw.
                    cAdapter.notifyItemRangeChanged(0, cAdapter.rooms.size());
                }
                break;
            }
        }
    }
}
