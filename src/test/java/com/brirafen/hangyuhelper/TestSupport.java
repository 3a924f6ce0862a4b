package com.brirafen.hangyuhelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.OrderTypeDict;
import com.brirafen.hangyuhelper.config.OrderUrgent;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.entity.request.AddOrderForm;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.response.SystemResponse;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import appserver.AppServer;
import host.AppHost;

/**
 * What the job tests share: the phone booted as the start command boots it, a staff member logged
 * in as LoginActivity does it, an order made as the new-order screen sends it, waiting for the
 * server's replies on the main thread, and a user's answers to dialogs and permission requests.
 */
public final class TestSupport {

    private TestSupport() {
    }

    public static AppServer server() {
        try {
            return AppHost.boot();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through the app's own call and stores the user as LoginActivity does. */
    public static void login(String account) {
        server();
        AtomicBoolean done = new AtomicBoolean();
        SystemResponse.getInstance(RuntimeEnvironment.getApplication()).login(account, "123456", new DataCallback<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user) {
                App.getPreferencesHelper().putUser(user);
                App.getPreferencesHelper().putAccount(account);
                App.getPreferencesHelper().putPasswd("123456");
                done.set(true);
            }

            @Override
            public void onNoData() {
            }

            @Override
            public void onFailure(Object errMsg) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(done::get);
    }

    /**
     * Makes an order on the server through the app's own call, as the new-order screen sends it
     * (customer, urgency, metres), and returns its id.
     */
    public static int addOrder(String customerName, boolean urgent) {
        AddOrderForm form = new AddOrderForm();
        form.setCustomerName(customerName);
        form.setUrgent((urgent ? OrderUrgent.URGENT : OrderUrgent.DIS_URGENT).getValue());
        form.setOrderType(OrderTypeDict.TYPE_COLOR_MIX.getValue());
        form.setNumber(100d);
        AtomicBoolean done = new AtomicBoolean();
        OrderResponse.getInstance(RuntimeEnvironment.getApplication()).addOrder(form, new DataCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                done.set(true);
            }

            @Override
            public void onNoData() {
            }

            @Override
            public void onFailure(Object errMsg) {
            }

            @Override
            public void onError(Exception e) {
            }
        });
        await(done::get);
        int id = 0;
        for (JsonElement order : server().orders()) {
            if (customerName.equals(order.getAsJsonObject().get("customerName").getAsString())) {
                id = order.getAsJsonObject().get("id").getAsInt();
            }
        }
        return id;
    }

    /** Runs the main looper until the condition holds, as replies come in on other threads. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** As await, with the clock running meanwhile: for animations and delays on the way. */
    public static void awaitTicking(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Answers the activity's last permission request as a user who allows them all. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a button of the latest dialog and lets its listener run. */
    public static void press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
