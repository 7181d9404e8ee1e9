package com.welvero.mobile.controllers.main;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.AlarmOccurItemBinding;
import com.welvero.mobile.databinding.LockScreenAlarmOccurBinding;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is responsible for showing the alarm occurred screen.
 */
public class LockScreenAlarmOccurActivity extends AppCompatActivity {
    // Members
    public static LockScreenAlarmOccurActivity instance;
    /**
     * Every MAC found with alarms is stored with true. loadAlarms never removes entries, so keys
     * from earlier loads remain.
     */
    public final HashMap dismissedAlarms = new HashMap<>();
    public LockScreenAlarmOccurBinding binding;
    public Snackbar snackbar;
    /**
     * This list is replaced on each load. The adapter indexes it by position, so it must not
     * change without a new adapter or a notify.
     */
    public ArrayList alarmKeys = new ArrayList<>();
    /**
     * This becomes false once a load finds no alarms and the activity is already leaving; back
     * presses are ignored after that.
     */
    public boolean active = true;
    /**
     * There is one slot per alarm key. The array is reallocated on each load after the old timers
     * are cancelled, so no earlier timer keeps running unreferenced.
     */
    public CountDownTimer[] timers;

    /**
     * Load all current alarms from the monitor results.
     */
    public final void loadAlarms() {
        // Init the array list
        alarmKeys = new ArrayList<>();
        // Reference the monitor results list
        ArrayList monitors = MonitorUtil.monitors;
        // Init a temp hash map of monitors
        HashMap<String, ArrayList<AlarmOccurredSuspendedModel>> monitorMap = new HashMap<>();
        // Fill up the temp map with all the current monitor results
        MonitorUtil.monitors.forEach(monitor -> monitorMap.put(monitor.getMacAddress(), monitor.getAlarmOccurredList()));
        // Iterate on the monitor alarms map entry set
        for (Map.Entry entry : monitorMap.entrySet()) {
            // For each alarm entry, test the alarm map for alarms
            ArrayList<AlarmOccurredSuspendedModel> alarms = (ArrayList<AlarmOccurredSuspendedModel>) monitorMap.getOrDefault(entry.getKey(), null);
            // Check if the alarms map for device is not null and non-empty
            if (alarms != null && !alarms.isEmpty()) {
                // Keep the key of the device with alarms
                alarmKeys.add((String) entry.getKey());
                // Keys follow HashMap iteration order, not monitor list order. A MAC that appears
                // twice in the monitors keeps only its last alarm list.
                dismissedAlarms.put((String) entry.getKey(), true);
            }
        }
        // With no alarms, instance is cleared and active set to false before the ringtone stops
        // and the activity leaves.
        if (alarmKeys.isEmpty()) {
            // Clear the activity instance
            instance = null;
            // There are no alarms, leave the activity
            active = false;
            // Stop alert sound
            MyUtils.getInstance().stopAlertRingtone();
            // Leave the activity
            MyUtils.getInstance().restartOrExit(this);
        } else {
            // There are current alarms, pass their keys on
            MyUtils.getInstance().syncNotifications(alarmKeys);
            // Kill all related snackbar timers
            if (timers != null)
                for (CountDownTimer timer : timers)
                    if (timer != null)
                        timer.cancel();
            // Init timer array
            timers = new CountDownTimer[alarmKeys.size()];
            // A new adapter is set on every load, so the rows rebind to the fresh alarmKeys list.
            binding.occurrenceList.setAdapter(new AlarmItemAdapter());
        }
    }

    /**
     * This method is used to show a certain snackbar with customized text.
     *
     * @param background Snackbar background paint color.
     * @param text       Text to be displayed.
     */
    public final void showSnackbar(@ColorInt int background, String text) {
        // cancel old snackbar
        if (snackbar != null) {
            // Only one snackbar exists at a time; the old one is dismissed before a new one takes
            // the field.
            snackbar.dismiss();
            snackbar = null;
        }
        // Create a new snackbar
        snackbar = Snackbar.make(binding.contentLayout, text, BaseTransientBottomBar.LENGTH_LONG);
        // Change Snackbar's background color
        snackbar.getView().setBackgroundColor(background);
        // Change Snackbar's text color
        TextView snackText = snackbar.getView().findViewById(R.id.snackbar_text);
        // R.id.snackbar_text is the Material Snackbar message view. The text is set to 14 sp,
        // centred, with at most five lines.
        snackText.setGravity(Gravity.CENTER);
        snackText.setTextColor(getColor(R.color.light_gray));
        snackText.setTextSize(14);
        snackText.setMaxLines(5);
        // Show Snackbar
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // This only acts while active. Once loadAlarms has found no alarms the activity has
        // already left, so a second exit is skipped.
        if (active) {
            instance = null;
            MyUtils.getInstance().restartOrExit(this);
        }
    }

    /**
     * This method is called when the activity is created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set activity theme
        setTheme(R.style.AppTheme);
        // Call superclass implementation
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", new int[]{1});
        // Inflate binding
        binding = LockScreenAlarmOccurBinding.inflate(getLayoutInflater());
        // Set view
        setContentView(binding.getRoot());
        // Set window flags
        Window window = getWindow();
        // These flags show the window over the keyguard and keep the screen on while it is
        // visible. instance is set after this and before loadAlarms, which clears it again when
        // there are no alarms.
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Set this activity's instance
        instance = this;
        // restart alert ringtone service
        if (MyUtils.getInstance().alertRingtone == null || !MyUtils.getInstance().alertRingtone.isPlaying())
            MyUtils.getInstance().playAlertRingtone();
        // Reset mute flag
        MyUtils.getInstance().isMuted = false;
        // Set on click listeners
        binding.alarmIcon.setOnClickListener(new ActionClickListener(this, 6));
        // Load current alarms
        loadAlarms();
    }

    /**
     * This method is called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        // Call superclass implementation
        super.onDestroy();
        // Clear the activity instance
        instance = null;
        // Kill all related snackbar timers
        if (timers != null)
            for (CountDownTimer timer : timers)
                if (timer != null)
                    timer.cancel();
        // If there is a snackbar displayed, dismiss it
        if (snackbar != null) {
            // The snackbar is dismissed here as well as in showSnackbar, so none stays open after
            // the activity is destroyed.
            snackbar.dismiss();
            snackbar = null;
        }
        // Set mute flag to false
        MyUtils.getInstance().isMuted = false;
    }

    /**
     * This method sets whether the activity must be shown when locked.
     *
     * @param show Whether the window of an Activity should be shown when the keyguard is present on top of it.
     */
    @Override
    public void setShowWhenLocked(boolean show) {
        // O_MR1 is API 27, where the platform method exists; there the screen is also turned on
        // whatever show is. On older versions both flags are added and show is not read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            super.setShowWhenLocked(show);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
    }

    //==============================================================================================
    // Adapter
    //==============================================================================================

    /**
     * This class implements an adapter for list of alarms.
     */
    public class AlarmItemAdapter extends RecyclerView.Adapter<AlarmItemAdapter.ViewHolder> {
        /**
         * This holds the same reference that getActivity() returns.
         */
        public final LockScreenAlarmOccurActivity owner = LockScreenAlarmOccurActivity.this;

        /**
         * Returns the activity that owns this adapter.
         */
        public LockScreenAlarmOccurActivity getActivity() {
            return LockScreenAlarmOccurActivity.this;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Create view binding and holder
            final AlarmOccurItemBinding binding = AlarmOccurItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
            final ViewHolder viewHolder = new ViewHolder(binding.getRoot());
            // The binding is attached after construction, and onBindViewHolder relies on it being
            // set here.
            viewHolder.binding = binding;
            // Return the view holder object
            return viewHolder;
        }

        /**
         * Holders are reused, so contentLayout is emptied before zone rows are added. Alarms are
         * re-read from MonitorUtil here, not taken from the loadAlarms snapshot. When that read is
         * null or empty, no rows are added and the card keeps its earlier visibility and listener.
         * Zone type 0 is labelled input and any other value output.
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Get the view holder binding
            AlarmOccurItemBinding binding = holder.binding;
            // Get alarm key from the keys list
            final String macAddress = (String) alarmKeys.get(position);
            // Get device name from the database
            String deviceName = DataBaseHelper.getInstance(LockScreenAlarmOccurActivity.this).getDeviceNameByMac(macAddress);
            // Set device title
            binding.textView.setText(deviceName);
            // Clean the content layout
            binding.contentLayout.removeAllViews();
            // Get alarms map from the monitor map
            ArrayList<AlarmOccurredSuspendedModel> alarms = MonitorUtil.getAlarmOccurredList(macAddress);
            // Check if the alarms map for device is not null and non-empty
            if (alarms != null && !alarms.isEmpty()) {
                // Find any alarm passing the filter
                AlarmOccurredSuspendedModel alarm = (AlarmOccurredSuspendedModel) alarms.stream().filter(new IndoorDeviceFilter(16)).findAny().orElse(null);
                // Iterate over alarms array
                for (AlarmOccurredSuspendedModel alarmModel : alarms) {
                    // Inflate a single alarm occurred zone item
                    @SuppressLint("InflateParams")
                    View view = LayoutInflater.from(LockScreenAlarmOccurActivity.this).inflate(R.layout.alarm_occur_zone_item, null);
                    // Get the alarm zone type
                    final String type = getString(alarmModel.getZoneType() == 0 ? R.string.input_zone : R.string.output_zone);
                    // Set the text view text
                    ((TextView) view.findViewById(R.id.zoneNameText)).setText(String.format(getString(R.string.zone_name_format), alarmModel.getZoneName()) + " (" + type + ")");
                    // Add the view to be inflated
                    binding.contentLayout.addView(view);
                }
                // Hide the card when no alarm passes the filter
                View cardView = binding.cardView;
                // The card is shown only when at least one alarm passes IndoorDeviceFilter(16);
                // the zone rows are listed either way.
                if (alarm == null)
                    cardView.setVisibility(View.GONE);
                else
                    cardView.setVisibility(View.VISIBLE);
                // Add on click listener
                cardView.setOnClickListener(new ItemClickListener(this, macAddress, position, 2));
            }
        }

        @Override
        public int getItemCount() {
            // There is one row per MAC that had alarms at the last load.
            return alarmKeys.size();
        }

        //==========================================================================================
        // ViewHolder
        //==========================================================================================

        /**
         * This static inner class implements the actual view holder.
         */
        public static class ViewHolder extends RecyclerView.ViewHolder {
            // Members
            public AlarmOccurItemBinding binding;

            /**
             * This constructor instantiates a new view holder with a specified view.
             */
            public ViewHolder(@NonNull View itemView) {
                // binding stays null until onCreateViewHolder assigns it.
                super(itemView);
            }
        }
    }
}
