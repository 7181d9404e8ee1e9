/*
 * Builds a gallery screen from the files in the app's gallery folder. Each file name is parsed
 * into a display name and a timestamp, the list is sorted newest first, and it is shown in a
 * flexbox RecyclerView whose adapter reads the shared items list. Long presses and the snackbar's
 * select-all checkbox change each item's selected flag, and deleting goes through a confirmation
 * dialog. Videos play through a MediaPlayer drawing on surfaceHolder, with their length written to
 * durationView. onPause and onDestroy release the player and clear selection so nothing keeps
 * playing or stays selected off screen.
 */
package com.welvero.mobile.controllers.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.Application;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.FragmentGalleryBinding;
import com.welvero.mobile.databinding.GalleryItemBinding;
import com.welvero.mobile.databinding.SnackbarSelectLayoutBinding;
import com.welvero.mobile.models.app.GalleryItemModel;
import com.welvero.mobile.models.mylocations.MyLocationModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MyUtils;
import com.skydoves.powermenu.PowerMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class FragmentGallery extends Fragment implements View.OnClickListener, SurfaceHolder.Callback, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {
    //Dialogs
    public Dialog timeoutDialog;
    public Dialog previewDialog;
    /**
     * Rebuilt from scratch each time the delete action in the selection snackbar is tapped;
     * onDestroy dismisses it if still showing.
     */
    public Dialog selectDialog;

    //ViewBinding
    public FragmentGalleryBinding binding;

    //Objects
    public final ArrayList<GalleryItemModel> items = new ArrayList<>();
    public PowerMenu powerMenu;

    //Handler
    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // Only message code 205 is acted on, closing timeoutDialog; returning false lets the
            // Handler still run its own handleMessage afterwards.
            if (message.what == 205)
                timeoutDialog.dismiss();
            return false;
        }
    });

    //Adapter
    public GalleryRVAdapter adapter;

    //Snackbar
    public Snackbar snackbar;
    /**
     * Inflated once in onCreateView; onClick tells its title, subtitle and checkbox apart by
     * comparing view ids against this binding.
     */
    public SnackbarSelectLayoutBinding selectSnackbarBinding;

    //Activity
    public Activity activity;

    //Video path
    public String videoPath;

    //Chronometer
    public Chronometer chronometer;

    //Surface
    public SurfaceHolder surfaceHolder = null;

    //MediaPlayer
    public MediaPlayer mediaPlayer;
    /**
     * Set when onPause cuts off a video that was still playing, so the interrupted state is
     * recorded after the player itself has been released.
     */
    public boolean resumeVideo = false;

    //TextView
    public TextView durationView;

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Clearing the container first stops views from an earlier inflation from staying stacked
        // under the new root.
        if (container != null) container.removeAllViews();

        //View initialization
        binding = FragmentGalleryBinding.inflate(inflater, container, false);
        View view = binding.getRoot().getRootView();
        if (requireActivity() != null) activity = requireActivity();
        else activity = Application.instance.currentActivity;

        //Recyclerview configuration
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(activity);
        // The flexbox direction, justification and alignment are passed as raw int constants of
        // the flexbox library rather than named fields.
        layoutManager.setFlexDirection(0);
        layoutManager.setJustifyContent(2);
        layoutManager.setAlignItems(2);
        binding.galleryList.setLayoutManager(layoutManager);
        binding.galleryList.setItemAnimator(new DefaultItemAnimator());
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(activity, R.anim.rvlayout_from_right);
        binding.galleryList.setLayoutAnimation(controller);
        binding.galleryList.setItemViewCacheSize(-1);

        //Snackbar configuration
        selectSnackbarBinding = SnackbarSelectLayoutBinding.inflate(LayoutInflater.from(activity));

        //Gallery loading
        loadGallery();

        // loadGallery has already filled items and attached an adapter, or shown the empty card,
        // before the view is returned.
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removing pending 205 messages stops the handler from touching timeoutDialog after the
        // fragment is gone.
        handler.removeMessages(205);

        // Releasing first frees the native player and resets the chronometer before the dialogs
        // and menus are closed.
        releasePlayer();

        dismissSnackbar();

        if (timeoutDialog != null && timeoutDialog.isShowing())
            timeoutDialog.dismiss();

        if (previewDialog != null && previewDialog.isShowing())
            previewDialog.dismiss();

        if (selectDialog != null && selectDialog.isShowing())
            selectDialog.dismiss();

        if (powerMenu != null)
            powerMenu.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();

        //Media playing
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // resumeVideo is set only after releasePlayer, and only when playback was actually
            // running at pause time.
            releasePlayer();
            resumeVideo = true;
        }

        //Selection control
        if (!items.isEmpty() && adapter != null) {
            // Selection is cleared on pause, so a user never comes back to a half-finished
            // multi-select with the snackbar gone.
            if (hasSelectedItems()) {
                items.forEach(model -> model.setSelected(false));
                adapter.notifyItemRangeChanged(0, items.size());
            }
        }

        //Snackbar dismiss
        dismissSnackbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity == null)
            if (requireActivity() != null) activity = requireActivity();
            else activity = Application.instance.currentActivity;
        // The gallery reloads only when the shared screen-locked flag was raised; the flag is
        // cleared first so the next resume does not reload again.
        if (MyUtils.getInstance().isScreenLocked) {
            MyUtils.getInstance().isScreenLocked = false;
            loadGallery();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static void refreshSelectAll(FragmentGallery fragment) {
        // allMatch is true for an empty list, so with no items the select-all box ends up checked.
        boolean allSelected = fragment.items.stream().allMatch(GalleryItemModel::isSelected);
        fragment.selectSnackbarBinding.checkBox.setChecked(allSelected);
    }

    public boolean hasSelectedItems() {
        // True as soon as any one item is selected; false for an empty list.
        return items.stream().anyMatch(GalleryItemModel::isSelected);
    }

    public void dismissSnackbar() {
        if (snackbar != null && snackbar.isShown())
            snackbar.dismiss();
    }

    /**
     * Returns {display name, timestamp text}, both empty strings until filled. Example:
     * "1001_2%stamp.jpeg" loses ".jpeg", splits on "%" into "1001_2" and "stamp", then on "_" into
     * location "1001" and door "2", giving output[1] = "stamp". Names with no "%" or no known
     * image extension get location "unknown" and an empty timestamp.
     */
    public static String[] parseImageName(String itemName) {
        String[] output = new String[2];
        output[0] = "";
        output[1] = "";
        String location, door, timestamp;
        timestamp = null;

        //Parameters parsing
        if (itemName.contains(".jpeg")) timestamp = itemName.split("\\.jpeg")[0];
        else if (itemName.contains(".png")) timestamp = itemName.split("\\.png")[0];
        else if (itemName.contains(".jpg")) timestamp = itemName.split("\\.jpg")[0];
        // A name that is only the extension, such as ".png", leaves timestamp empty and is treated
        // like an unrecognised name.
        if (timestamp != null && !timestamp.isEmpty()) {
            String[] substrings = timestamp.split("%");
            if (substrings.length > 1) {
                // Only the first two "_" parts are used; "a_b_c%t" yields location "a" and door
                // "b".
                String[] nested = substrings[0].split("_");
                if (nested.length > 1) {
                    location = nested[0];
                    door = nested[1];
                } else {
                    location = substrings[0];
                    door = "";
                }
                // Anything after a second "%" is dropped; only the part right after the first "%"
                // becomes the timestamp.
                output[1] = substrings[1];
            } else {
                //Timestamp required in the file name
                location = "unknown";
                door = "";
            }
        } else {
            //Wrong file name
            location = "unknown";
            door = "";
        }

        //Get display name
        for (MyLocationModel l : MyUtils.getInstance().myLocations) {
            // Each location's devices are searched for a sip equal to the parsed location; when
            // several locations match, the last match wins because later hits overwrite output[0].
            if (l == null) continue;
            l.getLocation_devices().stream().filter(d -> d.getSip().equals(location)).findAny()
                    .map(d -> d.getName())
                            .ifPresent(c -> output[0] = c);
        }
        // The database lookup by sip and door runs only when no in-memory device supplied a name.
        if (output[0].isEmpty()) {
            DataBaseHelper database = DataBaseHelper.getInstance(Application.instance.appContext);
            output[0] = database.getDisplayNameBySip(location, door);
        }
        return output;
    }

    /**
     * Same rules as parseImageName, but only ".mkv" is recognised; "7_1%stamp.mkv" gives location
     * "7", door "1" and timestamp "stamp".
     */
    public static String[] parseVideoName(String itemName) {
        String[] output = new String[2];
        output[0] = "";
        output[1] = "";
        String location, door;

        //Parameters parsing
        if (itemName.contains(".mkv")) {
            // Everything before the first ".mkv" is split on "%", so the extension never reaches
            // the timestamp.
            String[] substrings = itemName.split("\\.mkv")[0].split("%");
            if (substrings.length > 1) {
                String[] nested = substrings[0].split("_");
                if (nested.length > 1) {
                    location = nested[0];
                    door = nested[1];
                } else {
                    location = substrings[0];
                    door = "";
                }
                output[1] = substrings[1];
            } else {
                //Required timestamp in video name
                location = "unknown";
                door = "";
            }
        } else {
            //Wrong video name
            location = "unknown";
            door = "";
        }

        //Get display name
        for (MyLocationModel l : MyUtils.getInstance().myLocations) {
            if (l == null) continue;
            l.getLocation_devices().stream().filter(d -> d.getSip().equals(location)).findAny()
                    .map(d -> d.getName())
                            .ifPresent(c -> output[0] = c);
        }
        if (output[0].isEmpty()) {
            DataBaseHelper database = DataBaseHelper.getInstance(Application.instance.appContext);
            output[0] = database.getDisplayNameBySip(location, door);
        }
        return output;
    }

    /**
     * Plays videoPath on surfaceHolder, so both must be set before the surface is created. Any
     * earlier player is released first, so only one MediaPlayer exists at a time. prepare() blocks
     * until the file is ready, which is why getDuration can be read right after it. Failures such
     * as a missing file are logged and leave durationView unchanged.
     */
    public void prepareVideo() {
        try {
            releasePlayer();
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MOVIE).build());
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);

            // Milliseconds become whole seconds. Example: 125000 ms gives 125 s, so minutes 2 and
            // seconds 5, producing "/02:05"; 45000 ms takes the short branch and gives "/00:45".
            // Each digit group passes through formatNumber, and single digits get a leading "0".
            int duration = mediaPlayer.getDuration() / 1000;
            StringBuilder time = new StringBuilder();
            time.append("/");
            if (duration >= 60) {
                int minutes = duration / 60;
                int seconds = duration % 60;
                if (minutes < 10)
                    time.append(MyUtils.getInstance().formatNumber("0")).append(MyUtils.getInstance().formatNumber(String.valueOf(minutes))).append(":");
                else
                    time.append(MyUtils.getInstance().formatNumber(String.valueOf(minutes))).append(":");
                if (seconds < 10)
                    time.append(MyUtils.getInstance().formatNumber("0")).append(MyUtils.getInstance().formatNumber(String.valueOf(seconds)));
                else
                    time.append(MyUtils.getInstance().formatNumber(String.valueOf(seconds)));
            } else time.append(MyUtils.getInstance().formatNumber("0")).append(MyUtils.getInstance().formatNumber("0")).append(":")
                    .append((duration < 10) ? MyUtils.getInstance().formatNumber("0") + MyUtils.getInstance().formatNumber(String.valueOf(duration)) : MyUtils.getInstance().formatNumber(String.valueOf(duration)));

            // The leading "/" lets this text sit after an elapsed-time counter as "elapsed/total".
            durationView.setText(time.toString());
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
    }

    /**
     * Safe to call repeatedly: the player is stopped only while playing, then released and nulled
     * so later calls skip it.
     */
    public void releasePlayer() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (chronometer != null) {
            try {
                chronometer.stop();
                // Resetting the base to the current elapsed time makes the chronometer read zero
                // the next time it starts.
                chronometer.setBase(SystemClock.elapsedRealtime());
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Rebuilds items from the current folder contents on every call, so files added or deleted
     * since the last call show up.
     */
    public void loadGallery() {
        try {
            File galleryFolder = new File(MyUtils.getInstance().getGalleryPath());
            // listFiles returns null when the folder is missing or not a directory; items then
            // stays empty and the empty-state card is shown.
            File[] files = galleryFolder.listFiles();
            items.clear();
            if (files != null) {
                for (File f : files) {
                    String[] output;
                    // The ".mkv" check picks the parser and also sets the item's video flag, so
                    // both always agree.
                    if (f.getName().contains(".mkv"))
                        output = parseVideoName(f.getName());
                    else output = parseImageName(f.getName());
                    // Items keep their absolute path for later playback or deletion; the timestamp
                    // is trimmed before being stored.
                    items.add(new GalleryItemModel(output[0], output[1].trim(), f.getAbsolutePath(), f.getName().contains(".mkv")));
                }
            }
        } catch (Exception e) {
            Log.e("EXCEPTION", Log.getStackTraceString(e));
        }
        if (!items.isEmpty()) {
            binding.cardView.setVisibility(View.GONE);
            try {
                // If comparing fails, the error is logged and the list keeps folder order, but the
                // reverse below still runs.
                items.sort(Comparator.comparing(GalleryItemModel::getDateAndTimeValue));
            } catch (Exception e) {
                Log.e("EXCEPTION", Log.getStackTraceString(e));
            }
            // Reversing the ascending sort puts the newest timestamp first.
            Collections.reverse(items);
            adapter = new GalleryRVAdapter();
            binding.galleryList.setAdapter(adapter);
        } else {
            binding.cardView.setVisibility(View.VISIBLE);
            binding.galleryList.setAdapter(null);
        }
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(MyUtils.getInstance().dimAnimation);
        // The subtitle opens a blocking confirmation that cannot be cancelled by back or outside
        // taps; only its OK and Cancel buttons close it.
        if (v.getId() == selectSnackbarBinding.subtitleView.getId()) {
            String message = activity.getString(R.string.confirm_delete_string);
            selectDialog = new Dialog(activity);
            selectDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            selectDialog.setCanceledOnTouchOutside(false);
            selectDialog.setCancelable(false);
            ColorDrawable back = new ColorDrawable(ContextCompat.getColor(activity, R.color.transparent));
            back.setAlpha(200);
            selectDialog.setContentView(R.layout.dialog_confirm);
            if (selectDialog.getWindow() != null) {
                selectDialog.getWindow().setBackgroundDrawable(back);
                selectDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            TextView textDialog = selectDialog.findViewById(R.id.textDialog);
            textDialog.setText(message);
            Button button_cancel = selectDialog.findViewById(R.id.button_cancel);
            Button button_ok = selectDialog.findViewById(R.id.button_ok);

            Button help = selectDialog.findViewById(R.id.help_button);
            help.setVisibility(View.VISIBLE);

            // OK and Cancel share one listener class and are told apart only by the codes 2 and 3.
            button_ok.setOnClickListener(new GalleryClickListener(this, 2));
            button_cancel.setOnClickListener(new GalleryClickListener(this, 3));
            selectDialog.show();
        } else if (v.getId() == selectSnackbarBinding.titleView.getId()) {
            // The title clears every selection and hides the snackbar.
            items.forEach(model -> model.setSelected(false));
            adapter.notifyItemRangeChanged(0, items.size());
            dismissSnackbar();
        } else if (v.getId() == selectSnackbarBinding.checkBox.getId()) {
            // Checking selects every item; unchecking clears every item and also dismisses the
            // snackbar, since nothing is selected any more.
            if (selectSnackbarBinding.checkBox.isChecked()) {
                items.forEach(model -> model.setSelected(true));
                adapter.notifyItemRangeChanged(0, items.size());
            } else {
                items.forEach(model -> model.setSelected(false));
                adapter.notifyItemRangeChanged(0, items.size());
                dismissSnackbar();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // The player may call back off the UI thread, so chronometer work is posted to it; code 1
        // marks completion.
        activity.runOnUiThread(new ChronometerRunnable(this, 1));
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Returning false lets MediaPlayer call onCompletion next, so an error ends playback the
        // same way as reaching the end.
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Code 0 marks the prepared event to the same runnable used for completion.
        activity.runOnUiThread(new ChronometerRunnable(this, 0));
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder surfaceHolder) {
        // A video is prepared only once its surface exists, because setDisplay needs a live
        // holder.
        prepareVideo();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder surfaceHolder) {

    }

    /**
     * Binds items by index, so any change to items must be followed by a notify call or a fresh
     * adapter, as loadGallery and the selection code do.
     */
    public class GalleryRVAdapter extends RecyclerView.Adapter<GalleryRVAdapter.MyViewHolder> {
        /**
         * Both fields refer to the enclosing fragment, so the listeners can reach its state
         * through either name.
         */
        public final FragmentGallery owner = FragmentGallery.this, fragment = owner;

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            GalleryItemBinding binding = GalleryItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            MyViewHolder viewHolder = new MyViewHolder(binding.getRoot());
            viewHolder.binding = binding;
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull MyViewHolder mHolder, int position) {
            GalleryItemModel model = items.get(position);
            if (model != null) {
                // Selected items are drawn slightly shrunk, at 98 percent, which is the only
                // visual cue of selection set here.
                mHolder.binding.itemLayout.setScaleX((model.isSelected()) ? 0.98F : 1.0F);
                mHolder.binding.itemLayout.setScaleY((model.isSelected()) ? 0.98F : 1.0F);
                mHolder.binding.setItem(model);
                // Items without an image name take their list position as a name, and this change
                // is written into the model itself.
                if (model.getImgName().isEmpty()) model.setImgName(String.valueOf(position));

                // New listeners are built on each bind and capture the current position; after
                // items are reordered without rebinding, those positions can be out of date.
                GalleryUsersItemClickListener clickListener = new GalleryUsersItemClickListener(this, model, position, mHolder);
                mHolder.binding.actionView.setOnClickListener(clickListener);

                SelectionLongClickListener longClickListener = new SelectionLongClickListener(this, model, position, 0);
                mHolder.binding.itemLayout.setOnLongClickListener(longClickListener);

                ItemClickListener itemClickListener = new ItemClickListener(this, model, position, 1);
                mHolder.binding.itemLayout.setOnClickListener(itemClickListener);
            } else notifyItemRemoved(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Holds the item binding so onBindViewHolder can reach the views without looking them up
         * again.
         */
        public static class MyViewHolder extends RecyclerView.ViewHolder {
            public GalleryItemBinding binding;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
            }

        }
    }
}
