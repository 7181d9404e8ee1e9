/*
 * Shows one card for each device that currently has an occurred alarm, with a text row per alarmed
 * zone, over the lock screen with the alert ringtone playing. onCreate registers the instance in
 * the static current field, may start the ringtone, wires the image click and then calls
 * refreshAlarms. refreshAlarms rebuilds the list of device MACs from MonitorUtil.monitors, cancels
 * any old countdown timers and installs a fresh AlarmItemAdapter. When no device has alarms left
 * it stops the ringtone, blocks the back button and hands off to restartOrExit. Both back
 * navigation and onDestroy clear current.
 */
package com.welvero.mobile.controllers.main;

import android.media.Ringtone;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.welvero.mobile.R;
import com.welvero.mobile.controllers.locations.indoor.IndoorDeviceFilter;
import com.welvero.mobile.databinding.ActivityAlarmOccurBinding;
import com.welvero.mobile.databinding.AlarmOccurItemBinding;
import com.welvero.mobile.retrofit.monitor.AlarmOccurredSuspendedModel;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ActivityAlarmOccur extends AppCompatActivity {
    /**
     * Static handle on the live screen: set in onCreate and cleared on back, on destroy and when
     * refreshAlarms finds no alarms.
     */
    public static ActivityAlarmOccur current;
    public ActivityAlarmOccurBinding binding;

    /**
     * Raw map from device MAC to true; refreshAlarms only ever adds entries to it and never
     * removes them.
     */
    public final HashMap acknowledged = new HashMap();
    /**
     * Holds one slot per active alarm and is reallocated on each refresh. Slots start null, and
     * any timer found in a slot is cancelled before the array is replaced or the screen is
     * destroyed.
     */
    public CountDownTimer[] countdownTimers;
    /**
     * Gates the back button. It is cleared when no alarms remain, so a back press after the exit
     * has begun does not call restartOrExit a second time.
     */
    public boolean canDismiss = true;

    /**
     * MACs in display order; adapter positions index straight into this list, which is replaced
     * wholesale on each refresh.
     */
    public ArrayList activeAlarms = new ArrayList();
    public Snackbar snackbar;

    public class AlarmItemAdapter extends RecyclerView.Adapter<AlarmItemAdapter.ViewHolder> {
        public final ActivityAlarmOccur owner = ActivityAlarmOccur.this;
        public static class ViewHolder extends RecyclerView.ViewHolder {
            public AlarmOccurItemBinding binding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        // Gives the item's countdown timer access to the activity
        ActivityAlarmOccur getActivity() {
            return ActivityAlarmOccur.this;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            // The position maps to a MAC in activeAlarms, which the activity replaces together
            // with the adapter, so the two stay in step.
            String mac = (String) activeAlarms.get(position);

            viewHolder.binding.textView.setText(DataBaseHelper.getInstance(ActivityAlarmOccur.this).getDeviceNameByMac(mac));
            ViewGroup body = viewHolder.binding.contentLayout;
            // Holders are recycled, so the zone rows from an earlier binding must be removed or
            // they would pile up.
            body.removeAllViews();

            ArrayList zones = MonitorUtil.getAlarmOccurredList(mac);
            // With no zones the body stays empty, and the card keeps whatever visibility and click
            // listener an earlier binding gave it.
            if (zones != null && !zones.isEmpty()) {
                // Finds any zone accepted by IndoorDeviceFilter(11); that result only decides
                // whether the card is shown.
                AlarmOccurredSuspendedModel supervision = (AlarmOccurredSuspendedModel) zones.stream().filter(new IndoorDeviceFilter(11)).findAny().orElse(null);
                for (AlarmOccurredSuspendedModel model : (ArrayList<AlarmOccurredSuspendedModel>) zones) {
                    View view = LayoutInflater.from(ActivityAlarmOccur.this).inflate(R.layout.alarm_occur_zone_text_item, (ViewGroup)null);

                    TextView textView = view.findViewById(R.id.text);
                    // A zone type of 0 shows the armed label and any other value shows disarmed.
                    String zoneType = getString(model.getZoneType() == 0 ? R.string.armed : R.string.disarmed);
                    // The row reads as the formatted zone_alert_txt holding the zone name, then
                    // the armed or disarmed label in parentheses.
                    String zoneName = String.format(getString(R.string.zone_alert_txt), model.getZoneName());
                    textView.setText(zoneName + " (" + zoneType + ")");
                    body.addView(view);
                }

                View cardView = viewHolder.binding.cardView;
                if (supervision == null)
                    cardView.setVisibility(View.GONE);
                else
                    cardView.setVisibility(View.VISIBLE);

                // The listener is attached even when the card is hidden. It receives this adapter,
                // the MAC, the position and 0.
                cardView.setOnClickListener(new ItemClickListener(this, mac, position, 0));
            }
        }

        @NonNull
        @Override
        public AlarmItemAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            AlarmOccurItemBinding binding = AlarmOccurItemBinding.inflate(inflater, parent);
            ViewHolder result = new ViewHolder(binding.getRoot());
            result.binding = binding;
            return result;
        }

        @Override
        public int getItemCount() {
            return activeAlarms.size();
        }
    }

    /**
     * Rebuilds the alarm list from the monitors and then either shuts the screen down or redraws
     * it with fresh timers and a new adapter.
     */
    public final void refreshAlarms() {
        activeAlarms = new ArrayList();
        // Keyed by MAC, so if two monitors report the same MAC, the list of the later one wins.
        HashMap map = new HashMap();
        // Group the occurred alarms by device MAC
        MonitorUtil.monitors.forEach(monitor -> map.put(monitor.getMacAddress(), monitor.getAlarmOccurredList()));

        Iterator iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Reads back the value of the current entry; a null or empty list leaves that device
            // out of the screen.
            ArrayList list = (ArrayList) map.getOrDefault(entry.getKey(), null);
            if (list != null && !list.isEmpty()) {
                activeAlarms.add((String) entry.getKey());
                acknowledged.put((String) entry.getKey(), true);
            }
        }

        // No active alarms: the ringtone stops, current is cleared and back is disabled before
        // restartOrExit runs.
        if (activeAlarms.isEmpty()) {
            current = null;
            canDismiss = false;
            MyUtils.getInstance().stopAlertRingtone();
            MyUtils.getInstance().restartOrExit(this);
        } else {
            MyUtils.getInstance().syncNotifications(activeAlarms);
            // Old timers are cancelled before the array is replaced, or they would keep running
            // with nothing holding them.
            if (countdownTimers != null) {
                CountDownTimer[] timers = countdownTimers;
                int length = timers.length;

                for (int index = 0; index < length; ++index) {
                    CountDownTimer timer = timers[index];
                    if (timer != null)
                        timer.cancel();
                }
            }

            countdownTimers = new CountDownTimer[activeAlarms.size()];
            // A new adapter is set instead of notifying the old one, so every card is rebound
            // against the new list.
            binding.recyclerView.setAdapter(new AlarmItemAdapter());
        }
    }

    /**
     * Shows a message bar with the given background colour and white, centred text of up to five
     * lines.
     */
    public final void showSnackbar(int backColor, String msg) {
        // Only one bar is kept; an earlier one is dismissed before the new one is made.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        // A duration of 0 is Snackbar.LENGTH_LONG.
        snackbar = Snackbar.make(binding.container, msg, 0);

        final View view = snackbar.getView();
        view.setBackgroundColor(backColor);
        TextView textView = view.findViewById(R.id.snackbar_text);
        // 17 is Gravity.CENTER, meaning centred both horizontally and vertically.
        textView.setGravity(17);
        textView.setTextColor(getColor(R.color.white));
        textView.setTextSize(14);
        textView.setMaxLines(5);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does nothing at all while canDismiss is false.
        if (this.canDismiss) {
            current = null;
            MyUtils.getInstance().restartOrExit(this);
        }
    }

    @Override
    public void setShowWhenLocked(boolean showWhenLocked) {
        super.setShowWhenLocked(showWhenLocked);
        if (Build.VERSION.SDK_INT >= 27) {
            super.setShowWhenLocked(true);
            setTurnScreenOn(true);

        } else {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyUtils.logEvent("onCreate", 1);
        this.binding = ActivityAlarmOccurBinding.inflate(this.getLayoutInflater());
        this.setContentView(this.binding.getRoot());
        // Lets the alarm appear above the lock screen and keeps the display from sleeping while it
        // is up.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        current = this;

        // The ring extra defaults to true. The ringtone is only started when none exists or it is
        // not already playing, so a running alert is not restarted.
        if (this.getIntent().getBooleanExtra("ring", true)) {
            Ringtone ringtone = MyUtils.getInstance().alertRingtone;
            if (ringtone == null || !ringtone.isPlaying())
                MyUtils.getInstance().playAlertRingtone();
        }

        MyUtils.getInstance().isMuted = false;
        this.binding.image.setOnClickListener(new ActionClickListener(this, 2));
        // Runs last because it needs the binding. With no alarms it exits right away.
        this.refreshAlarms();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        current = null;
        // Stops any timers left from the last refresh so they cannot fire after the screen is
        // gone.
        if (this.countdownTimers != null) {
            CountDownTimer[] timers = this.countdownTimers;
            int length = timers.length;

            for (int index = 0; index < length; ++index) {
                CountDownTimer timer = timers[index];
                if (timer != null)
                    timer.cancel();
            }
        }

        if (this.snackbar != null) {
            this.snackbar.dismiss();
            this.snackbar = null;
        }

        // Mute is reset both here and in onCreate, so it only holds while this screen is alive.
        MyUtils.getInstance().isMuted = false;
    }
}
