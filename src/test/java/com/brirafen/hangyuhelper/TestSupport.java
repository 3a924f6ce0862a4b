package com.brirafen.hangyuhelper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.brirafen.hangyuhelper.api.DataCallback;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.response.SystemResponse;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import appserver.AppServer;
import host.AppHost;

/**
 * What the job tests share: the phone booted as the start command boots it, a staff member logged
 * in as LoginActivity does it, and waiting for the server's replies on the main thread.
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

    /** Presses a button of the latest dialog and lets its listener run. */
    public static void press(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
