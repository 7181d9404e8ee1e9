/*
 * Shows a read-only list of alarm log entries for one device and closes itself on back press or
 * after one minute. onCreate applies the theme, inflates the layout, checks that the back button
 * and list view exist, loads the logs for the intent's "mac" extra and attaches AlarmLogAdapter.
 * The adapter reads the activity's alarmLogs field on every call and turns each entry's numeric
 * zone type and state into localized text and a color. Back press and the timeout both post
 * message 100 to the main-thread handler, whose callback finishes the activity, and onDestroy
 * drops any 100 still queued.
 */
package com.welvero.mobile.controllers.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welvero.mobile.R;
import com.welvero.mobile.databinding.AlarmLogItemBinding;
import com.welvero.mobile.retrofit.monitor.AlarmLogModel;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public class ActivityAlarmLogs extends AppCompatActivity implements Handler.Callback {
    public static final int INITIAL_VALUE = 0;
    /**
     * Created in onCreate only after both required views are found, with this activity as its
     * callback; it carries message 100, the single close request used by back press and by the
     * timeout.
     */
    public Handler handler;
    /**
     * Raw list whose elements are cast to AlarmLogModel at bind time; onCreate replaces it before
     * the adapter is attached.
     */
    public ArrayList alarmLogs = new ArrayList<>();

    /**
     * Inner class so it can read alarmLogs and call the activity's getString and getColor
     * directly.
     */
    public class AlarmLogAdapter extends RecyclerView.Adapter<AlarmLogAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {
            /**
             * Left null by the constructor and filled in by onCreateViewHolder right after the
             * holder is built.
             */
            public AlarmLogItemBinding binding;

            public ViewHolder(View view) {
                super(view);
            }
        }

        @Override
        public int getItemCount() {
            // Reads the outer field on each call, so the count follows whatever list alarmLogs
            // currently points to.
            return alarmLogs.size();
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String string;
            int color;
            ViewHolder viewHolder = (ViewHolder) holder;
            AlarmLogModel alarmLog = (AlarmLogModel) alarmLogs.get(position);
            viewHolder.binding.setAlarmLog(alarmLog);
            // Position is zero-based, so the first row is numbered 1.
            viewHolder.binding.titleText.setText(String.valueOf(position + 1));
            // Zone type 0 and 1 have their own labels; any other value, negative ones included,
            // shows the "none" label.
            if (alarmLog.getZoneType() == 0) {
                viewHolder.binding.locationText.setText(getString(R.string.txt_alarm_zone_immediate));
            } else if (alarmLog.getZoneType() == 1) {
                viewHolder.binding.locationText.setText(getString(R.string.txt_alarm_zone_delayed));
            } else {
                viewHolder.binding.locationText.setText(getString(R.string.txt_alarm_zone_none));
            }
            // Default color, kept by states 0, 2, 6 and 8 and by unknown states, since only the
            // other states overwrite it.
            if (MyUtils.getInstance().isDarkTheme) {
                color = getColor(R.color.loggingTextHint);
            } else {
                color = getColor(R.color.txtHint);
            }
            // Several states share text: 1 and 4 both show the detected label in danger color, and
            // 3 and 9 both show the warning label in warning color.
            if (alarmLog.getState() == 0) {
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_state_none);
            } else if (alarmLog.getState() == 1) {
                color = getColor(R.color.textDanger);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_detected);
            } else if (alarmLog.getState() == 2) {
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_dismissed);
            } else if (alarmLog.getState() == 3) {
                color = getColor(R.color.textWarning);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_warning);
            } else if (alarmLog.getState() == 4) {
                color = getColor(R.color.textDanger);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_detected);
            } else if (alarmLog.getState() == 5) {
                color = getColor(R.color.textDanger);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_trigger);
            } else if (alarmLog.getState() == 6) {
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_tamper);
            } else if (alarmLog.getState() == 7) {
                color = getColor(R.color.textDanger);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_sos);
            } else if (alarmLog.getState() == 8) {
                // For example, state 8 with an empty detail gives the dismissed label, " (", the
                // no-detail label and ")"; with a non-empty detail, that detail is passed through
                // the by-user format instead.
                StringBuilder append = new StringBuilder().append(ActivityAlarmLogs.this.getString(R.string.txt_alarm_dismissed)).append(" (");

                string = append.append(alarmLog.getDetail().isEmpty() ? ActivityAlarmLogs.this.getString(R.string.alarm_dismissed_no_detail)
                        : String.format(ActivityAlarmLogs.this.getString(R.string.alarm_dismissed_by_user_format), alarmLog.getDetail())).append(")").toString();
            } else if (alarmLog.getState() == 9) {
                color = getColor(R.color.textWarning);
                string = ActivityAlarmLogs.this.getString(R.string.txt_alarm_warning);
            } else if (alarmLog.getState() == 10) {
                color = getColor(R.color.textWarning);
                string = ActivityAlarmLogs.this.getString(R.string.txt_arming_start);
            } else if (alarmLog.getState() == 11) {
                color = getColor(R.color.textWarning);
                string = ActivityAlarmLogs.this.getString(R.string.txt_arming_cancel_now);
            } else if (alarmLog.getState() == 12) {
                color = getColor(R.color.textWarning);
                string = ActivityAlarmLogs.this.getString(R.string.txt_auto_arm);
            } else if (alarmLog.getState() == 13) {
                color = getColor(R.color.textInfo);
                string = ActivityAlarmLogs.this.getString(R.string.txt_record_start);
            } else if (alarmLog.getState() == 14) {
                color = getColor(R.color.textInfo);
                // State 14 puts the entry's detail into the auto-start format string.
                string = String.format(ActivityAlarmLogs.this.getString(R.string.txt_record_auto_start), new Object[]{alarmLog.getDetail()});
            } else if (alarmLog.getState() == 15) {
                color = getColor(R.color.textDanger);
                // State 15 builds its text like state 8 but starts from the suspended label and
                // uses the danger color.
                StringBuilder append2 = new StringBuilder().append(ActivityAlarmLogs.this.getString(R.string.alarm_suspended));
                append2.append(" (");

                string = append2.append(alarmLog.getDetail().isEmpty() ? ActivityAlarmLogs.this.getString(R.string.alarm_dismissed_no_detail)
                        : String.format(ActivityAlarmLogs.this.getString(R.string.alarm_dismissed_by_user_format), alarmLog.getDetail())).append(")").toString();
            } else {
                // Unknown states leave the level text empty in the default hint color.
                string = "";
            }
            viewHolder.binding.levelText.setTextColor(color);
            viewHolder.binding.levelText.setText(string);
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            AlarmLogItemBinding binding = AlarmLogItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            ViewHolder holder = new ViewHolder(binding.getRoot());
            holder.binding = binding;
            return holder;
        }
    }


    @Override
    public boolean handleMessage(@NonNull Message msg) {
        // 100 is the only message value acted on; any other value is ignored.
        if (msg.what == 100) {
            finish();
        }
        // Returning false lets the Handler's own handleMessage run as well after this callback.
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back press does not finish directly but goes through the same handler message as the
        // one-minute timeout.
        handler.sendEmptyMessage(100);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and before any layout is inflated for
        // its attributes to take effect.
        setTheme(MyUtils.getInstance().isDarkTheme ? R.style.Theme_AppCompat_Base_Logging : R.style.Theme_App_Base_Main);
        super.onCreate(savedInstanceState);
        MyUtils.getInstance().logMessage("onCreate", 2);

        View view = getLayoutInflater().inflate(R.layout.activity_alarm_logs, null, false);
        // Id of the first required view that is not found in the layout
        int missingId = R.id.btnActionBack;
        // missingId is advanced before each lookup so that the exception below names the first
        // required view that was not found.
        FloatingActionButton buttonBack = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.btnActionBack);
        if (buttonBack != null) {
            missingId = R.id.recyclerViewAlarmLogs;
            RecyclerView recyclerViewAlarmLogs = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewAlarmLogs);
            if (recyclerViewAlarmLogs != null) {
                // The layout's root is a ConstraintLayout; the cast fails if it is not.
                setContentView((ConstraintLayout) view);
                MyUtils.getInstance().setImmersiveMode(this);
                handler = new Handler(Looper.getMainLooper(), this);

                buttonBack.setOnClickListener(new ActionClickListener(this, 1));


                // mac stays empty only when there is no intent; an intent without a "mac" extra
                // yields null here.
                String mac = "";
                if (getIntent() != null) {
                    mac = getIntent().getStringExtra("mac");
                }
                alarmLogs = MonitorUtil.getAlarmLogList(mac);


                // The adapter is attached after alarmLogs is assigned, so its first count already
                // sees the loaded list.
                recyclerViewAlarmLogs.setAdapter(new AlarmLogAdapter());


                // Closes the screen automatically one minute (60000 ms) after creation unless it
                // was already finished.
                handler.sendEmptyMessageDelayed(100, DateUtils.MINUTE_IN_MILLIS);
                return;
            }
        }
        // Reached only when one of the two lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending timeout so message 100 is not handled after the activity is destroyed.
        handler.removeMessages(100);
    }


}
