package com.welvero.mobile.controllers.main.alarms;

import static com.welvero.mobile.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.main.ActivityAlarmLogs;
import com.welvero.mobile.controllers.main.AlarmActionClickListener;
import com.welvero.mobile.controllers.main.ActivityAlarmOccur;
import com.welvero.mobile.controllers.main.ActivityAlarmZones;
import com.welvero.mobile.controllers.main.LockScreenAlarmOccurActivity;
import com.welvero.mobile.controllers.main.MainActivity;
import com.welvero.mobile.databinding.AlarmLogItemBinding;
import com.welvero.mobile.databinding.AlarmOccurItemBinding;
import com.welvero.mobile.databinding.AlarmZoneStatItemBinding;
import com.welvero.mobile.enums.AppEnums;
import com.welvero.mobile.notifications.NotificationUtils;
import com.welvero.mobile.retrofit.monitor.EnumsMonitor;
import com.welvero.mobile.retrofit.monitor.HiveMqClient;
import com.welvero.mobile.retrofit.monitor.MqttTestRig;
import com.welvero.mobile.utils.AesEncryptDecrypt;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.mobile.utils.MyUtils;
import com.welvero.panel.PanelStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The alarm jobs against Debian's mosquitto and the panel stand-in, signed in to a location whose panel is MAC.
@RunWith(RobolectricTestRunner.class)
public class AlarmsTest {
    private static final String MAC = "AA:BB:CC:00:00:07";
    private final Application app = RuntimeEnvironment.getApplication();
    private MqttTestRig rig;
    private PanelStandIn panel;

    @Before
    public void signedInWithAPanel() throws Exception {
        DataBaseHelper.instance = null;
        NotificationUtils.instance = null;
        ActivityAlarmOccur.current = null;
        LockScreenAlarmOccurActivity.instance = null;
        rig = new MqttTestRig();
        panel = rig.panel(MAC);
        panel.zone(1, "Front door");
        panel.zone(2, "Garage");
        panel.zones.get(1).getAsJsonObject().addProperty("active", false);
        ContentValues values = new ContentValues();
        values.put("locationId", AesEncryptDecrypt.encrypt("L1"));
        values.put("macAddress", AesEncryptDecrypt.encrypt(MAC));
        // named as the cloud lists it: a location sync still running from an earlier test may write it again
        values.put("name", AesEncryptDecrypt.encrypt("Panel"));
        values.put("type", AesEncryptDecrypt.encrypt(AppEnums.DEVICE_TYPE_MONITOR.name()));
        DataBaseHelper.getInstance(app).getWritableDatabase().insert("MyDevices", null, values);
        new HiveMqClient().start();
        await(() -> MonitorUtil.getMonitor(MAC) != null && MonitorUtil.getAlarmZoneList(MAC).size() == 2);
    }

    @After
    public void stop() {
        rig.stop();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void theAlarmLogsButtonOpensTheLogsScreenWithThePanelsLogs() throws Exception {
        panel.logs.add(PanelStandIn.obj("date", "01.05.2024 10:00", "detail", "", "state", 1, "zoneId", 1, "zoneName", "Front door", "zoneType", 0));
        panel.logs.add(PanelStandIn.obj("date", "01.05.2024 10:05", "detail", "Ada", "state", 8, "zoneId", 1, "zoneName", "Front door", "zoneType", 0));
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> MyUtils.getInstance().locationsFragment != null && logsButton() != null);
        logsButton().performClick();
        assertNotNull(panel.await("500", 10000));
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityAlarmLogs.class.getName(), opened.getComponent().getClassName());
        ActivityAlarmLogs screen = Robolectric.buildActivity(ActivityAlarmLogs.class, opened).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerViewAlarmLogs);
        AlarmLogItemBinding first = ((ActivityAlarmLogs.AlarmLogAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        first.executePendingBindings();
        assertEquals(2, list.getChildCount());
        assertEquals("Front door", text(first.deviceText));
        assertEquals(app.getString(R.string.txt_alarm_detected), text(first.levelText));
        AlarmLogItemBinding second = ((ActivityAlarmLogs.AlarmLogAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        assertTrue(text(second.levelText).startsWith(app.getString(R.string.txt_alarm_dismissed)));
    }

    // the alarm-logs button of the panel's card on the locations page
    private static View logsButton() {
        return MqttTestRig.button(MyUtils.getInstance().locationsFragment.binding.pager, l -> l instanceof AlarmActionClickListener && ((AlarmActionClickListener) l).mode == 1);
    }

    @Test
    public void theZonesScreenListsZonesWithTheirStates() {
        ActivityAlarmZones screen = Robolectric.buildActivity(ActivityAlarmZones.class, new Intent(app, ActivityAlarmZones.class).putExtra("mac", MAC)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        AlarmZoneStatItemBinding active = ((ActivityAlarmZones.ZoneStatsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        AlarmZoneStatItemBinding inactive = ((ActivityAlarmZones.ZoneStatsAdapter.ViewHolder) list.findViewHolderForAdapterPosition(1)).binding;
        active.executePendingBindings();
        inactive.executePendingBindings();
        assertEquals("Front door", text(active.nameText));
        assertEquals("0", text(active.armDurationText));
        assertEquals("Garage", text(inactive.nameText));
        assertEquals(app.getString(R.string.value_none), text(inactive.armDurationText));
    }

    // the main screen in front; Robolectric keeps no record of startActivityIfNeeded, so it is noted as a start
    public static class ShownMain extends MainActivity {
        @Override
        public boolean startActivityIfNeeded(Intent intent, int requestCode) {
            startActivity(intent);
            return true;
        }
    }

    @Test
    public void aRaisedAlarmOpensItsScreenAndSuspendingItStopsThePanel() throws Exception {
        MainActivity.instance = Robolectric.buildActivity(ShownMain.class).get();
        try {
            panel.raiseAlarm(1);
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(ActivityAlarmOccur.class.getName(), opened.getComponent().getClassName());
            ActivityAlarmOccur screen = Robolectric.buildActivity(ActivityAlarmOccur.class, opened).setup().get();
            AlarmOccurItemBinding item = ((ActivityAlarmOccur.AlarmItemAdapter.ViewHolder) screen.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding;
            assertEquals("Panel", text(item.textView));
            assertTrue(text(item.contentLayout.getChildAt(0).findViewById(R.id.text)).contains("Front door"));
            item.cardView.performClick();
            JsonObject suspend = panel.await(EnumsMonitor.ALARM_SUSPEND.getResponseData(), 10000);
            assertEquals(MAC, suspend.get("to").getAsString());
            await(() -> panel.occurred.size() == 0);
            // the suspended zone's alarm leaves the list, the screen closes and the next alarm opens it again
            await(500, screen::isFinishing);
            assertTrue(MonitorUtil.getAlarmOccurredList(MAC).isEmpty());
            panel.raiseAlarm(1);
            await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(ActivityAlarmOccur.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            MainActivity.instance = null;
        }
    }

    @Test
    public void withTheScreenOffTheAlarmShowsOnTheLockScreen() throws Exception {
        TestKit.inBackground();
        panel.raiseAlarm(1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        PendingIntent fullScreen = shadowOf(notifications).getAllNotifications().get(0).fullScreenIntent;
        Intent opened = shadowOf(fullScreen).getSavedIntent();
        assertEquals(LockScreenAlarmOccurActivity.class.getName(), opened.getComponent().getClassName());
        LockScreenAlarmOccurActivity screen = Robolectric.buildActivity(LockScreenAlarmOccurActivity.class, opened).setup().get();
        assertEquals(1, screen.binding.occurrenceList.getChildCount());
        AlarmOccurItemBinding item = ((LockScreenAlarmOccurActivity.AlarmItemAdapter.ViewHolder) screen.binding.occurrenceList.findViewHolderForAdapterPosition(0)).binding;
        assertTrue(text(item.contentLayout.getChildAt(0).findViewById(R.id.zoneNameText)).contains("Front door"));
        item.cardView.performClick();
        assertNotNull(panel.await(EnumsMonitor.ALARM_SUSPEND.getResponseData(), 10000));
        await(() -> panel.occurred.size() == 0);
        await(500, screen::isFinishing);
    }
}
