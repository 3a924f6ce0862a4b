/*
 * Starts SplashActivity with no login and lets simulated time run on. It checks that the activity
 * finishes and that no other activity is launched.
 */
package com.brirafen.hangyuhelper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: SplashActivity's expiry check (AppConfig.CommonConfig.MAX_OUT_TIME, 2022-09-20) has
 * passed, so it closes itself at once and opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void expiredVersionClosesAtStart() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // idleFor moves the looper clock ten seconds on, so any delayed post would run before the
        // assertions below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(controller.get().isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
