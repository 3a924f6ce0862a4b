package com.brirafen.hangyuhelper;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.config.AppConfig;
import com.brirafen.hangyuhelper.config.OrderTypeDict;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.entity.request.AddOrderForm;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.brirafen.hangyuhelper.response.SystemResponse;
import com.google.gson.JsonElement;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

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
     * Each test has storage of its own, but FileProvider keeps the folders of the first one it
     * served for good; a phone's storage stays put, so it forgets them here.
     */
    public static void newStorage() {
        try {
            java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((java.util.Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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

    /** Runs one of the app's own calls and waits for its callback; anything but success fails. */
    public static <T> T call(Consumer<DataCallback<T>> request) {
        AtomicBoolean done = new AtomicBoolean();
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<String> failure = new AtomicReference<>();
        request.accept(new DataCallback<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
                done.set(true);
            }

            @Override
            public void onNoData() {
                failure.set("no data");
            }

            @Override
            public void onFailure(Object errMsg) {
                failure.set(String.valueOf(errMsg));
            }

            @Override
            public void onError(Exception e) {
                failure.set(e.toString());
            }
        });
        await(() -> done.get() || failure.get() != null);
        assertNull(failure.get(), failure.get());
        return result.get();
    }

    /**
     * A new order of 东岸纺织's 牡丹, taken and sent on to 待打印 (3) through the app's own calls as
     * the taker; its id. The taker stays logged in.
     */
    public static int printAwaitOrder(double meters) {
        login("taker");
        String remark = "order-" + System.nanoTime();
        AddOrderForm form = new AddOrderForm();
        form.setUrgent(1);
        form.setOrderType(OrderTypeDict.TYPE_COLOR_MIX.getValue());
        form.setCountNum(1);
        form.setUseTime(0d);
        form.setCustomerId(1);
        form.setCustomerName("东岸纺织");
        form.setFlowerId(1);
        form.setFlowerName("牡丹");
        form.setNumber(meters);
        form.setZgrId(4);
        form.setZgrName("刘制图");
        form.setRemark(remark);
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.<Void>call(cb -> orders.addOrder(form, cb));
        List<OrderEntity> found = call(cb -> orders.getOrderList(null, 1, 100, "牡丹", null, null, cb));
        OrderEntity order = found.stream().filter(o -> remark.equals(o.getRemarks())).findFirst().get();
        TestSupport.<Void>call(cb -> orders.nextStepOrderAwait(order, cb));
        TestSupport.<Void>call(cb -> orders.nextStepDrawAwait(order, cb));
        return order.getId();
    }

    /**
     * Places an order for 东岸纺织, pattern 牡丹, 100 m, through the app's own call as OrderAddActivity
     * sends it (draw: straight to 待制图), and returns its id on the server.
     */
    public static int placeOrder(String customerName, boolean urgent, boolean draw) {
        AddOrderForm form = new AddOrderForm();
        form.setCustomerId(1);
        form.setCustomerName(customerName);
        form.setFlowerId(1);
        form.setFlowerName("牡丹");
        form.setNumber(100d);
        form.setOrderType(1);
        form.setUrgent(urgent ? 2 : 1);
        form.setStatus(draw);
        TestSupport.<Void>call(cb -> OrderResponse.getInstance(RuntimeEnvironment.getApplication()).addOrder(form, cb));
        int id = 0;
        for (JsonElement o : server().orders()) {
            if (customerName.equals(o.getAsJsonObject().get("customerName").getAsString())) {
                id = Math.max(id, o.getAsJsonObject().get("id").getAsInt());
            }
        }
        return id;
    }

    /** Runs the main looper until no call of the app is under way and their callbacks have run. */
    public static void settle() {
        await(() -> App.getHttpClient().dispatcher().runningCallsCount() == 0
                && App.getHttpClient().dispatcher().queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour of pixel (1, 1) of a picture as the server serves it at HOST_FILE + path. */
    public static int imageColour(String path) {
        try {
            return javax.imageio.ImageIO.read(new java.net.URL(AppConfig.ApiConfig.HOST_FILE + path)).getRGB(1, 1);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
