/*
 * Runs MainActivity through its whole life as the logged-in "taker": it waits for base data,
 * checks the push service, steps through every tab, then tears the activity down. Each tap is
 * followed by idling the main looper before the shown fragment is read through the shown helper.
 */
package com.brirafen.hangyuhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.brirafen.hangyuhelper.entity.Customer;
import com.brirafen.hangyuhelper.service.MWebSocketWithOkHttpService;
import com.brirafen.hangyuhelper.ui.home.HomeFragment;
import com.brirafen.hangyuhelper.ui.mine.MineFragment;
import com.brirafen.hangyuhelper.ui.notifications.NotificationsFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 3: the main screen fetches customers and drawers into the preferences, starts and binds the
 * push service, and its bottom navigation switches between home, messages and mine.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void loadsBaseDataStartsPushAndNavigates() {
        // Login comes first: it boots the server and stores the user the activity's requests
        // depend on.
        TestSupport.login("taker");
        // setup() runs create, start and resume, so the data fetches and the service start are
        // issued here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        // Replies land on other threads; await idles the main looper until both lists are stored,
        // failing after ten seconds.
        TestSupport.await(() -> App.getPreferencesHelper().getCustomers() != null
                && App.getPreferencesHelper().getDrawers() != null);
        // east turns true if any stored customer has that link name, so the list's order does not
        // matter here.
        boolean east = false;
        for (Customer c : App.getPreferencesHelper().getCustomers()) {
            east |= "东岸纺织".equals(c.getLinkName());
        }
        assertTrue(east);
        assertEquals("刘制图", App.getPreferencesHelper().getDrawers().get(0).getName());

        // getNextStartedService takes the earliest service start recorded by the shadow
        // application.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MWebSocketWithOkHttpService.class.getName(), started.getComponent().getClassName());
        // Exactly one connection, so the activity bound the service once.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size());

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        assertTrue(shown(activity) instanceof HomeFragment);
        nav.setSelectedItemId(R.id.navigation_notifications);
        // The navigation change is committed through the main looper and is not visible until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof NotificationsFragment);
        nav.setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof MineFragment);
        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof HomeFragment);

        // closed, it lets go of its receiver and of the service
        controller.pause().stop().destroy();
        // Both lists are checked after destroy, so leaving either registered fails the test.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("com.brirafen.hangyu.content")).isEmpty());
    }

    private static Fragment shown(MainActivity activity) {
        // The host's child fragment manager marks the destination on screen as its primary
        // navigation fragment.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
