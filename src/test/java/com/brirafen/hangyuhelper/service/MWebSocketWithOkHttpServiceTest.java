package com.brirafen.hangyuhelper.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.google.gson.JsonElement;

import java.util.UUID;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;

import appserver.AppServer;

/**
 * Job 8: the push service logs in over the WebSocket, keeps its heartbeat, acknowledges each order
 * pushed and, inside the notification window only, shows a notification that opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class MWebSocketWithOkHttpServiceTest {

    private ServiceController<MWebSocketWithOkHttpService> service;

    @Test
    public void pushIsAcknowledgedAndNotifiedInsideWindow() throws PendingIntent.CanceledException {
        AppServer server = TestSupport.server();
        TestSupport.login("taker");
        // The device id, as SplashActivity makes it at the first start
        String device = UUID.randomUUID().toString();
        App.getPreferencesHelper().putDeviceToken(device);
        int sockets = server.loggedInSockets();
        service = Robolectric.buildService(MWebSocketWithOkHttpService.class).create().startCommand(0, 1);
        TestSupport.awaitTicking(() -> server.heartbeats(device) > 0);
        assertEquals(sockets + 1, server.loggedInSockets());

        // Inside the window (00:00-24:00 by default): acknowledged and notified.
        int order = TestSupport.placeOrder("推送" + System.nanoTime(), false, false);
        int message = messageOf(server, order);
        NotificationManager manager = (NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        TestSupport.await(() -> server.acknowledgedMessageIds().contains(message) && notifications.size() == 1);
        Notification notification = notifications.getAllNotifications().get(0);
        assertEquals("您有一个订单待处理", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(String.valueOf(order), tap.getStringExtra("orderId"));

        // Outside the window: acknowledged, not notified. The service handles pushes one after
        // the other, so once the second is acknowledged the first has been handled in full.
        manager.cancelAll();
        App.getPreferencesHelper().putNotificationSTime("08:00");
        App.getPreferencesHelper().putNotificationETime("08:00");
        int late = messageOf(server, TestSupport.placeOrder("推送" + System.nanoTime(), false, false));
        int later = messageOf(server, TestSupport.placeOrder("推送" + System.nanoTime(), false, false));
        TestSupport.await(() -> server.acknowledgedMessageIds().contains(later));
        assertTrue(server.acknowledgedMessageIds().contains(late));
        assertEquals(0, notifications.size());
    }

    @Test
    public void reconnectsAfterTheServerClosesAndLetsGoWhenDestroyed() {
        AppServer server = TestSupport.server();
        TestSupport.login("taker");
        String device = UUID.randomUUID().toString();
        App.getPreferencesHelper().putDeviceToken(device);
        // a session that has run out: the server answers the login and closes the socket
        UserEntity expired = new UserEntity();
        expired.setToken("expired");
        App.getPreferencesHelper().putUser(expired);
        int sockets = server.loggedInSockets();
        service = Robolectric.buildService(MWebSocketWithOkHttpService.class).create().startCommand(0, 1);
        long closed = System.currentTimeMillis() + 1000;
        TestSupport.await(() -> System.currentTimeMillis() > closed);

        // logged in again, the service's next connection logs in and beats
        TestSupport.login("taker");
        TestSupport.awaitTicking(() -> server.heartbeats(device) > 0);
        assertEquals(sockets + 1, server.loggedInSockets());

        service.destroy();
        service = null;
        TestSupport.await(() -> server.loggedInSockets() == sockets);
    }

    /** The service keeps its socket while the process lives: end it as the process's end would. */
    @After
    public void closeSocket() {
        if (service != null) {
            service.destroy();
        }
    }

    private static int messageOf(AppServer server, int order) {
        for (JsonElement m : server.messages()) {
            if (m.getAsJsonObject().get("orderId").getAsInt() == order) {
                return m.getAsJsonObject().get("id").getAsInt();
            }
        }
        throw new AssertionError("no message for order " + order);
    }
}
