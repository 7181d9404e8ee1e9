package com.welvero.mobile.controllers.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welvero.cloud.CloudServer;
import com.welvero.mobile.R;
import com.welvero.mobile.TestKit;
import com.welvero.mobile.controllers.locations.ActivityDeviceAdd;
import com.welvero.mobile.controllers.login.LoginActivity;
import com.welvero.mobile.utils.MyUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;

// The app from its start on a phone of 360 x 740 dp, drawn natively and driven by touches at the places the
// controls are drawn: each screen's controls and texts have a size and lie on the screen, and each touch reaches
// the control under it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {
    private CloudServer cloud;

    @After
    public void stop() {
        cloud.stop();
    }

    @Test
    public void everyScreenWithinThreeTouchesOfTheStartIsUsable() throws Exception {
        cloud = SignedInMain.cloud();
        // more calls than the page has room for: the list scrolls to the oldest
        for (int i = 1; i <= 12; i++) {
            JsonObject call = TestKit.incomingCall("c" + i, "sip:L10@127.0.0.1", "sip:100@127.0.0.1", System.currentTimeMillis() - i * 60000);
            call.addProperty("duration", "0");
            cloud.calls.computeIfAbsent(SignedInMain.MAIL, k -> new ArrayList<>()).add(call);
        }
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        SignedInMain.await(() -> login.currentFragmentIndex == 1);
        usable(login);
        tap(login, R.id.registerCard);
        assertEquals(3, login.currentFragmentIndex);
        usable(login);
        login.onBackPressed();
        View leave = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        usable(leave);
        tap(leave.findViewById(R.id.yes));
        assertEquals(1, login.currentFragmentIndex);
        tap(login, R.id.loginCard);
        assertEquals(2, login.currentFragmentIndex);
        usable(login);
        tap(login, R.id.editTextEmail);
        ((TextView) login.findViewById(R.id.editTextEmail)).setText(SignedInMain.MAIL);
        tap(login, R.id.editTextPassword);
        ((TextView) login.findViewById(R.id.editTextPassword)).setText("Tr0ub4dor&3");
        tap(login, R.id.cardSignIn);
        SignedInMain.await(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        SignedInMain.await(() -> MyUtils.getInstance().locationsFragment != null && MyUtils.getInstance().locationsFragment.locations.size() >= 2);
        usable(main);
        tap(main, R.id.callsTab);
        ViewGroup calls = main.findViewById(R.id.callsList);
        SignedInMain.await(() -> calls.getChildCount() == 12);
        usable(main);
        tap(calls.getChildAt(11));
        View detail = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(detail.findViewById(R.id.snapshotView));
        usable(detail);
        ShadowDialog.getLatestDialog().dismiss();
        tap(main, R.id.galleryTab);
        usable(main);
        tap(main, R.id.locationsTab);
        usable(main);
        tap(((ViewGroup) main.findViewById(R.id.locationItemView5)).getChildAt(2));
        usable(MyUtils.getInstance().locationsFragment.powerMenu.listView.getRootView());
        MyUtils.getInstance().locationsFragment.powerMenu.dismiss();
        tap(main, R.id.notificationButton);
        Intent notifications = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityNotifications.class.getName(), notifications.getComponent().getClassName());
        usable(Robolectric.buildActivity(ActivityNotifications.class, notifications).setup().get());
        tap(main, R.id.menuButton);
        View menu = main.powerMenu.listView;
        usable(menu.getRootView());
        tap(((ViewGroup) menu).getChildAt(0));
        assertEquals(ActivityDeviceAdd.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void usable(Activity screen) {
        usable(screen.getWindow().getDecorView());
    }

    // every control and every text shown has a size and lies on the screen
    private static void usable(View root) {
        idle(100);
        check(root, root);
    }

    private static void check(View view, View root) {
        if (view.getVisibility() != View.VISIBLE || scrolledAway(view)) return;
        boolean text = view instanceof TextView && ((TextView) view).getText().length() > 0;
        if (view.isClickable() || text) onScreen(view, root);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(((ViewGroup) view).getChildAt(i), root);
        }
    }

    // out of sight, wholly or in part, in a list or page that scrolls: reached by scrolling, as tap() does
    private static boolean scrolledAway(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1)) {
                Rect seen = new Rect();
                return !view.getLocalVisibleRect(seen) || seen.height() < view.getHeight();
            }
        }
        return false;
    }

    private static Rect onScreen(View view, View root) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        Rect place = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        String name = view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + " at " + place.toShortString();
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        assertTrue(name + " is off the screen", new Rect(0, 0, root.getWidth(), root.getHeight()).contains(place));
        return place;
    }

    private static void tap(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        tap(view);
    }

    // a finger down on the middle of the control and up again: the control under it is the one pressed
    private static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle(100);
        View root = view.getRootView();
        Rect place = onScreen(view, root);
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, place.exactCenterX(), place.exactCenterY(), 0));
        idle(200);
        assertTrue(view + " is not reached by a touch", view.isPressed());
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, place.exactCenterX(), place.exactCenterY(), 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
