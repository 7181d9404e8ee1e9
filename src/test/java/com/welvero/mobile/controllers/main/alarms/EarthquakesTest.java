package com.welvero.mobile.controllers.main.alarms;

import static com.welvero.mobile.TestKit.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.main.ActivityEarthquakeReceived;
import com.welvero.mobile.controllers.main.ActivityEarthquakes;
import com.welvero.mobile.databinding.ItemEarthquakeBinding;
import com.welvero.mobile.retrofit.RetrofitRequests;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EarthquakesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CloudServer server;

    @Before
    public void signedIn() throws Exception {
        server = TestKit.signedIn();
        MyUtils.getInstance().notifications = new ArrayList<>();
    }

    @After
    public void stop() {
        server.stop();
    }

    private static JsonObject quake(int id, long originTime, double magnitude, String region) {
        JsonObject quake = new JsonObject();
        quake.addProperty("data_id", id);
        quake.addProperty("origin_time", originTime);
        quake.addProperty("event_max_magnitude", magnitude);
        quake.addProperty("event_min_magnitude", magnitude - 1);
        quake.addProperty("region", region);
        quake.addProperty("event_distance", 120.5);
        return quake;
    }

    @Test
    public void theEarthquakesScreenListsTheCloudsEarthquakes() throws Exception {
        server.earthquakes.add(quake(1, 1700000000000L, 4.2, "Izmir"));
        server.earthquakes.add(quake(2, 1710000000000L, 5.1, "Van"));
        RetrofitRequests.sendUserEmptyRequest();
        await(() -> MyUtils.getInstance().notifications.size() == 2);
        ActivityEarthquakes screen = Robolectric.buildActivity(ActivityEarthquakes.class).setup().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(com.welvero.mobile.R.id.list);
        assertEquals(2, list.getChildCount());
        ItemEarthquakeBinding newest = ((ActivityEarthquakes.EarthquakesAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).binding;
        assertEquals("Van", newest.txtRegion.getText().toString());
        assertTrue(newest.txtMagnitude.getText().toString().startsWith("5.1"));
        assertEquals("120.5", newest.txtDistance.getText().toString());
    }

    @Test
    public void aReceivedEarthquakePushOpensItsScreen() {
        TestKit.push("type_earthquake", null, 7, quake(3, System.currentTimeMillis(), 6.0, "Hatay"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(ActivityEarthquakeReceived.class.getName(), opened.getComponent().getClassName());
        ActivityController<ActivityEarthquakeReceived> screen = Robolectric.buildActivity(ActivityEarthquakeReceived.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(screen.get().isFinishing());
    }
}
