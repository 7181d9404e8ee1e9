package com.welvero.mobile.retrofit.monitor;

import static com.welvero.mobile.TestKit.await;
import static com.welvero.mobile.retrofit.monitor.MqttTestRig.button;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.welvero.mobile.R;
import com.welvero.mobile.controllers.main.FragmentLocations;
import com.welvero.mobile.controllers.main.ScenarioActionClickListener;
import com.welvero.mobile.controllers.main.LocationsUsersActionClickListener;
import com.welvero.mobile.controllers.main.smarthome.KnxDeviceClickListener;
import com.welvero.mobile.controllers.main.smarthome.KnxShutterClickListener;
import com.welvero.mobile.controllers.main.smarthome.RfThermostatSetpointListener;
import com.welvero.mobile.controllers.main.smarthome.SmartScenariosAdapter;
import com.welvero.mobile.retrofit.monitor.knx.KNXModelDevice;
import com.welvero.mobile.retrofit.monitor.rf.RFModelDevice;
import com.welvero.mobile.utils.DataBaseHelper;
import com.welvero.mobile.utils.MonitorUtil;
import com.welvero.panel.PanelStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

// The home control jobs against Debian's mosquitto and the panel stand-in; each test starts and stops its own broker.
@RunWith(RobolectricTestRunner.class)
public class HomeControlTest {
    private static final String KNX = "AA:BB:CC:00:00:01";
    private static final String RF = "AA:BB:CC:00:00:02";
    private static final String RELAY = "AA:BB:CC:00:00:03";
    private final Context context = RuntimeEnvironment.getApplication();
    private MqttTestRig rig;

    @Before
    public void setUp() throws Exception {
        DataBaseHelper.instance = null;
        rig = new MqttTestRig();
    }

    @After
    public void tearDown() {
        rig.stop();
    }

    private MonitorModel appReady(PanelStandIn panel) {
        rig.startApp();
        MonitorModel monitor = rig.monitorReady(panel.mac);
        rig.shown(panel.mac);
        return monitor;
    }

    @Test
    public void thePanelsStateAndItsKnxRfAndRelayDevicesArrive() throws Exception {
        PanelStandIn knx = rig.panel(KNX);
        knx.knxDevice(1, 2, "Hall light");
        knx.zone(1, "Front door");
        rig.panel(RF).rfDevice(2, 0, "Thermostat");
        rig.panel(RELAY).relayDevice(3, 1, "Garden light");
        rig.startApp();
        MonitorModel monitor = rig.monitorReady(KNX);
        await(() -> monitor.getAlarm().isAlarmEnable() && monitor.getAlarm().getZoneList().size() == 1);
        RecyclerView knxList = rig.shown(KNX);
        assertEquals(1, knxList.getChildCount());
        assertTrue(shows(knxList, "Hall light"));
        assertTrue(shows(knxList, "Ground floor / Living room"));
        assertTrue(shows(rig.shown(RF), "Thermostat"));
        assertTrue(shows(rig.shown(RELAY), "Garden light"));
    }

    @Test
    public void switchingALightChangesThePanelAndComesBack() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(1, 2, "Hall light");
        MonitorModel monitor = appReady(panel);
        KNXModelDevice light = monitor.getKnxDb().getDeviceList().get(0);
        button(rig.shown(KNX), l -> l instanceof KnxDeviceClickListener).performClick();
        await(light::isDeviceOn);
        assertTrue(panel.device(panel.knx, 1).get("deviceOn").getAsBoolean());
    }

    @Test
    public void settingADimmerChangesThePanelAndComesBack() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(4, 3, "Lamp");
        MonitorModel monitor = appReady(panel);
        SeekBar slider = find(rig.shown(KNX), SeekBar.class);
        slider.setProgress(60);
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        KNXModelDevice lamp = monitor.getKnxDb().getDeviceList().get(0);
        await(() -> lamp.getDimmerCurrentValue() == 60);
        assertEquals(60, panel.device(panel.knx, 4).get("dimmerCurrentValue").getAsInt());
    }

    @Test
    public void settingAThermostatSetpointChangesThePanelAndComesBack() throws Exception {
        PanelStandIn panel = rig.panel(RF);
        panel.rfDevice(5, 0, "Thermostat");
        MonitorModel monitor = appReady(panel);
        RFModelDevice thermostat = monitor.getRfDb().getDeviceList().get(0);
        button(rig.shown(RF), l -> l instanceof RfThermostatSetpointListener && ((RfThermostatSetpointListener) l).action == 1).performClick();
        await(() -> "24.5".equals(thermostat.getDesiredTemp()));
        assertEquals("24.5", panel.device(panel.rf, 5).get("desiredTemp").getAsString());
    }

    @Test
    public void movingAShutterChangesThePanelAndComesBack() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(7, 6, "Blind");
        MonitorModel monitor = appReady(panel);
        KNXModelDevice blind = monitor.getKnxDb().getDeviceList().get(0);
        button(rig.shown(KNX), l -> l instanceof KnxShutterClickListener && ((KnxShutterClickListener) l).action == 1).performClick();
        await(() -> blind.getShutterState() == 1);
        assertEquals(1, panel.device(panel.knx, 7).get("shutterState").getAsInt());
    }

    @Test
    public void runningAScenarioSwitchesItsDevices() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(1, 2, "Hall light");
        panel.scenario(panel.knx, 9, "Evening", 1, 1);
        MonitorModel monitor = appReady(panel);
        SmartScenariosAdapter adapter = monitor.getSmartScenariosAdapter();
        SmartScenariosAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.binding.card.performClick();
        KNXModelDevice light = monitor.getKnxDb().getDeviceList().get(0);
        await(() -> light.isDeviceOn() && adapter.scenarios.get(0).getSelectedScenarioId() == 9);
        assertTrue(panel.device(panel.knx, 1).get("deviceOn").getAsBoolean());
    }

    @Test
    public void armingAndDisarmingTheAlarmFromTheLocationsPage() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(1, 2, "Hall light");
        panel.zone(1, "Front door");
        MonitorModel monitor = appReady(panel);
        FragmentLocations page = rig.page();
        scenarioButton(page, 1).performClick();
        await(() -> page.doorPassDialog != null && page.doorPassDialog.isShowing());
        assertTrue(shows(page.doorPassDialog.findViewById(R.id.dynamicList), "Front door"));
        assertEquals(1, panel.armedState);
        await(() -> monitor.getAlarm().getScenarioId() == 1 && monitor.getAlarm().getArmedState() == 1);
        page.doorPassDialog.dismiss();
        // in home the door is not watched: the alarm is disarmed
        scenarioButton(page, 0).performClick();
        await(() -> page.doorPassDialog.isShowing());
        assertEquals(0, panel.armedState);
        await(() -> monitor.getAlarm().getScenarioId() == 0 && monitor.getAlarm().getArmedState() == 0);
    }

    // the alarm's scenario button of the panel's card on the locations page
    private static View scenarioButton(FragmentLocations page, int scenario) {
        return button(page.binding.pager, l -> l instanceof ScenarioActionClickListener && ((ScenarioActionClickListener) l).mode == scenario);
    }

    // with the panel messages passed on to the broker, the cloud still takes what is its own: a location's "do not disturb"
    @Test
    public void doNotDisturbReachesTheCloud() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.knxDevice(1, 2, "Hall light");
        appReady(panel);
        button(rig.page().binding.pager, l -> l instanceof LocationsUsersActionClickListener && ((LocationsUsersActionClickListener) l).type == 0).performClick();
        await(() -> rig.cloud.store.containsKey("subscribeTopic"));
        assertEquals("L1", rig.cloud.store.get("subscribeTopic").get(0).get("location_id").getAsString());
    }

    @Test
    public void aPanelThatDoesNotAnswerShowsTheFailureState() throws Exception {
        PanelStandIn panel = rig.panel(KNX);
        panel.silent = true;
        rig.startApp();
        await(() -> heard(panel, EnumsMonitor.REQUEST_DEVICE_INFO.getResponseData()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(-1, MonitorUtil.getMonitor(KNX).getMonitorState());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) return text.contentEquals(((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static boolean heard(PanelStandIn panel, String what) {
        try {
            return panel.await(what, 1) != null;
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
