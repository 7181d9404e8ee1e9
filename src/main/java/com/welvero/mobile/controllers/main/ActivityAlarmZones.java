/*
 * Lists the zone details of one device, given by the mac intent extra, in data-bound rows, and
 * closes itself after 60 seconds or on back. Both exit routes post message 100 to a main-looper
 * handler whose callback finishes the activity. onDestroy removes any pending 100 so the delayed
 * close cannot fire later.
 */
package com.welvero.mobile.controllers.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welvero.mobile.R;
import com.welvero.mobile.databinding.ActivityAlarmZonesBinding;
import com.welvero.mobile.databinding.AlarmZoneStatItemBinding;
import com.welvero.mobile.retrofit.monitor.MqZoneDetailModel;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;

import java.util.ArrayList;

public class ActivityAlarmZones extends AppCompatActivity implements Handler.Callback {

    public static final int DEFAULT = 0;

    public Handler handler;
    /**
     * Filled once in onCreate from MonitorUtil.getAlarmZoneList. The adapter reads it by position.
     */
    public ArrayList zones = new ArrayList();

    @Override
    public boolean handleMessage(@NonNull Message message) {
        // Only message 100 closes the screen. Returning false reports the message as not consumed.
        if (message.what == 100)
            this.finish();

        return false;
    }

    @Override
    public void onBackPressed() {
        // Back is routed through the handler instead of super, so every close goes through
        // handleMessage.
        handler.sendEmptyMessage(100);
    }


    public class ZoneStatsAdapter extends RecyclerView.Adapter<ZoneStatsAdapter.ViewHolder> {
        public static class ViewHolder extends RecyclerView.ViewHolder {

            public AlarmZoneStatItemBinding binding;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToParent is false because RecyclerView adds the row view itself.
            AlarmZoneStatItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.alarm_zone_stat_item, parent, false);
            ViewHolder result = new ViewHolder(binding.getRoot());
            result.binding = binding;
            return result;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            MqZoneDetailModel item = (MqZoneDetailModel) zones.get(position);
            // The row layout takes all of its text from the bound model.
            viewHolder.binding.setModel(item);
        }

        @Override
        public int getItemCount() {
            return zones.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate for it to apply to this screen.
        this.setTheme(!MyUtils.getInstance().isDarkTheme ? R.style.Theme_AppCompat_Base : R.style.Theme_AppCompat_Logout);
        super.onCreate(savedInstanceState);
        MyUtils.logEvent("onCreate", 1);
        ActivityAlarmZonesBinding binding = ActivityAlarmZonesBinding.inflate(this.getLayoutInflater());
        this.setContentView(binding.getRoot());
        MyUtils.setImmersiveMode(this);
        this.handler = new Handler(Looper.getMainLooper(), this);

        binding.btnSetting.setOnClickListener(new ActionClickListener(this, 3));
        // getStringExtra returns null when the extra is absent, so mac can reach getAlarmZoneList
        // as null and not only as an empty string.
        String mac = "";
        if (getIntent() != null)
            mac = this.getIntent().getStringExtra("mac");

        this.zones = MonitorUtil.getAlarmZoneList(mac);
        binding.recyclerView.setAdapter(new ZoneStatsAdapter());
        // 60000 ms: the screen closes by itself one minute after it is created.
        this.handler.sendEmptyMessageDelayed(100,  60000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending close so it cannot finish an activity that is already destroyed.
        this.handler.removeMessages(100);
    }
}
