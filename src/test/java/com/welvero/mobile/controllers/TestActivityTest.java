package com.welvero.mobile.controllers;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welvero.mobile.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void theAppSetsItselfUpAndFollowsTheStartedActivity() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        assertTrue(Application.instance != null && Application.instance.context != null);
        assertSame(activity, Application.instance.currentActivity);
    }
}
