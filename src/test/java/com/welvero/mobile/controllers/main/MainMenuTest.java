package com.welvero.mobile.controllers.main;

import static com.welvero.mobile.controllers.main.SignedInMain.MAIL;
import static com.welvero.mobile.controllers.main.SignedInMain.await;
import static com.welvero.mobile.controllers.main.SignedInMain.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.intercom.IncomingCallActivity;
import com.welvero.mobile.controllers.locations.ActivityDeviceAdd;
import com.welvero.mobile.controllers.menu.ActivityAdminSettings;
import com.welvero.mobile.controllers.menu.ActivityAppSettings;
import com.welvero.mobile.controllers.menu.ActivityEmail;
import com.welvero.mobile.controllers.menu.ActivityPDFReader;
import com.welvero.mobile.controllers.menu.ActivityPrivacy;
import com.welvero.mobile.controllers.menu.account.ActivityAccountSettings;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

// The main screen's menu and what the main screen asks the cloud for at start, signed in as the app opens it.
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    CloudServer cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = SignedInMain.cloud();
    }

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void eachMenuItemOpensItsScreen() throws Exception {
        MainActivity main = SignedInMain.signIn();
        String[] titles = {"Add device", "Earthquakes", "Settings", "Admin settings", "E-mail", "User guide", "Privacy", "Account"};
        Class<?>[] screens = {ActivityDeviceAdd.class, ActivityEarthquakes.class, ActivityAppSettings.class, ActivityAdminSettings.class,
                ActivityEmail.class, ActivityPDFReader.class, ActivityPrivacy.class, ActivityAccountSettings.class};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        for (int i = 0; i < titles.length; i++) {
            click(main.binding.header.menuButton);
            ListView list = main.powerMenu.listView;
            assertEquals(titles.length, list.getAdapter().getCount());
            TextView item = (TextView) list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], item.getText().toString());
            list.performItemClick(item, i, i);
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
        }
    }

    @Test
    public void adminSettingsListsTheAdministeredLocationsRightAfterSignIn() throws Exception {
        JsonObject villa = new JsonObject();
        villa.addProperty("location_id", "v1");
        villa.addProperty("location_name", "Seaside");
        villa.addProperty("location_type", "LOCATION_TYPE_VILLA");
        villa.addProperty("email", MAIL);
        villa.add("location_doors", new JsonArray());
        villa.add("location_monitors", new JsonArray());
        cloud.locations.put("v1", villa);
        MainActivity main = SignedInMain.signIn();
        await(() -> !MyUtils.getInstance().subscriptions.isEmpty());
        while (shadowOf(main).getNextStartedActivity() != null) ;
        click(main.binding.header.menuButton);
        ListView menu = main.powerMenu.listView;
        menu.performItemClick(menu.getAdapter().getView(3, null, menu), 3, 3);
        ActivityAdminSettings screen = Robolectric.buildActivity(ActivityAdminSettings.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals(1, list.getChildCount());
        assertEquals("Seaside", ((TextView) list.getChildAt(0).findViewById(R.id.name_text)).getText().toString());
    }

    @Test
    public void theLastCallTheCloudHoldsRingsAtStart() throws Exception {
        JsonObject call = TestKit.incomingCall("c9", "sip:L10@127.0.0.1", "sip:100@127.0.0.1", System.currentTimeMillis());
        cloud.calls.computeIfAbsent(MAIL, k -> new ArrayList<>()).add(call);
        MainActivity main = SignedInMain.signIn();
        Intent[] ringing = new Intent[1];
        await(() -> {
            for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(IncomingCallActivity.class.getName())) ringing[0] = next;
            }
            return ringing[0] != null;
        });
        assertEquals("c9", ringing[0].getStringExtra("call_id"));
    }
}
