/*
 * Drives the settings tab of MainActivity under Robolectric through the helpers openMine and
 * pickTime, and checks what each tap leaves in App.getPreferencesHelper(), the notification
 * manager, the started intents and the files on disk. The first test walks the switch, the time
 * window, the delayed test notification, cache clearing and logout in one session. The second sets
 * up storage, the manifest's providers, install permission and matching signatures, then follows
 * the update check to the install intent. The third changes the version the server offers and
 * restores it afterwards. Asynchronous steps are waited on with TestSupport.await rather than
 * asserted at once.
 */
package com.brirafen.hangyuhelper.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.ui.LoginActivity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 7: the settings screen: the notification switch and time window, the test notification,
 * clearing the image cache, logging out, and the update check down to the install prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void settingsAreKeptAndLogoutClearsUser() throws IOException, PendingIntent.CanceledException {
        // The version shown here, 1.0.22, is the one versionsAreComparedPartByPart offers back to
        // get the up-to-date toast.
        MainActivity activity = openMine();
        assertEquals("张接单", ((TextView) activity.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("V1.0.22", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());

        CompoundButton notify = activity.findViewById(R.id.sw_notification);
        assertTrue(notify.isChecked());
        // Each click flips the switch; the stored flag is the Integer 0 or 1, and the time row is
        // hidden while it is 0 and shown again at 1.
        notify.performClick();
        assertEquals(Integer.valueOf(0), App.getPreferencesHelper().getNotificationEnable());
        assertFalse(activity.findViewById(R.id.ll_notification_time).isShown());
        notify.performClick();
        assertEquals(Integer.valueOf(1), App.getPreferencesHelper().getNotificationEnable());
        assertTrue(activity.findViewById(R.id.ll_notification_time).isShown());

        // pickTime confirms each choice, so both ends are stored right away as zero-padded HH:mm:
        // hour 18 and minute 5 give "18:05", and the end label shows the same text.
        pickTime(activity.findViewById(R.id.tv_s_time), 8, 30);
        pickTime(activity.findViewById(R.id.tv_e_time), 18, 5);
        assertEquals("08:30", App.getPreferencesHelper().getNotificationSTime());
        assertEquals("18:05", App.getPreferencesHelper().getNotificationETime());
        assertEquals("18:05", ((TextView) activity.findViewById(R.id.tv_e_time)).getText().toString());

        // The test notification comes five seconds later and opens order 1, also when the user
        // has left the settings meanwhile.
        activity.findViewById(R.id.ll_notification_test).performClick();
        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_home);
        // The test notification is posted with a delay on the main looper, so its clock is run
        // forward five seconds while the home tab is selected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("测试通知", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Sending the content intent starts the activity through the application, so the started
        // intent is read from the application's shadow, not from the activity's.
        notification.contentIntent.send();
        Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("1", tap.getStringExtra("orderId"));
        // Back on the settings tab, idled so the views clicked next belong to the shown settings
        // again.
        nav.setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();

        // Glide lives as long as the process, which here outlives one test: start it afresh.
        Glide.tearDown();
        // One byte in Glide's photo cache folder is enough to see whether clearing removes its
        // files.
        File cached = new File(Glide.getPhotoCacheDir(activity), "picture.0");
        Files.write(cached.toPath(), new byte[]{1});
        activity.findViewById(R.id.ll_clear_cache).performClick();
        // The click only opens a confirm dialog; its positive button starts the clearing, and the
        // file is polled for because its removal can end after the press returns.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.await(() -> !cached.exists());

        // Logout starts LoginActivity, finishes this activity, and leaves the token and user name
        // empty and the role 0, not null.
        activity.findViewById(R.id.ll_logout).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("", App.getPreferencesHelper().getToken());
        assertEquals("", App.getPreferencesHelper().getUserName());
        assertEquals(Integer.valueOf(0), App.getPreferencesHelper().getUserRoleId());
    }

    @Test
    public void updateDownloadsPackageAndPromptsInstall() throws Exception {
        // The phone: its launch creates the providers of the manifest; its storage has room;
        // installs from the app are allowed; the package served is this app's, signed with the
        // installed app's key.
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.newStorage();
        // 1000 blocks in total, free and available on external storage, so a space check before
        // the download finds room.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PROVIDERS).providers) {
            // Each provider class the manifest names must load here; the install intent's URI
            // later carries the fileProvider authority.
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.setCanRequestPackageInstalls(true);
        // One Signature object goes to both the installed package and the archive, so a comparison
        // of their signatures finds them equal.
        Signature key = new Signature("30820122");
        packages.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
        // The archive info is keyed by the absolute path the download writes, in Download and
        // named for the offered version 1.0.23.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/update_v1.0.23.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{key};
        packages.setPackageArchiveInfo(apk.getAbsolutePath(), archive);

        MainActivity activity = openMine();
        activity.findViewById(R.id.ll_update).performClick();
        TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("1. 修复已知问题\n2. 优化打印登记", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The first positive press accepts the update shown; the second picks the download button
        // of the dialog that follows.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择下载方式", shadowOf(choice).getMessage().toString());
        assertEquals("下载", choice.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.allow(activity);

        // Past the permission request, the install prompt for the package downloaded.
        Intent install;
        // Started intents other than the install prompt are skipped: each round waits for one more
        // intent and stops at the first ACTION_VIEW; if none comes, the await ends the test.
        do {
            TestSupport.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            install = shadowOf(app).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(install.getAction()));
        // The package is handed over as an APK through a FileProvider content URI, and the file
        // holds the bytes the server served.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.brirafen.hangyuhelper.fileProvider", install.getData().getAuthority());
        assertEquals("stand-in package 1.0.23\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void versionsAreComparedPartByPart() {
        // The offered version outlasts this test, so finally puts back 1.0.23, the version the
        // download test expects in its file name.
        TestSupport.server().offerVersion("1.0.22");
        try {
            MainActivity activity = openMine();
            activity.findViewById(R.id.ll_update).performClick();
            TestSupport.await(() -> "当前版本已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

            // a patch release of this version is newer
            TestSupport.server().offerVersion("1.0.22.1");
            activity.findViewById(R.id.ll_update).performClick();
            TestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals("1. 修复已知问题\n2. 优化打印登记", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

            // a version that is not all numbers fails the check
            TestSupport.server().offerVersion("1.0.23-beta");
            activity.findViewById(R.id.ll_update).performClick();
            // String.valueOf keeps a null toast from throwing, and the earlier up-to-date toast
            // stays latest until the failure toast replaces it, so the wait is for that one.
            TestSupport.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("检测更新失败"));
        } finally {
            TestSupport.server().offerVersion("1.0.23");
        }
    }

    /**
     * Logs in as "taker", builds and resumes MainActivity and selects the settings tab; the idle
     * runs pending main-thread work before views are looked up.
     */
    private static MainActivity openMine() {
        TestSupport.login("taker");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_mine);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the time, turns the hour and minute wheels of the picker and confirms. */
    private static void pickTime(TextView time, int hour, int minute) {
        time.performClick();
        // The picker dialog's view holds the wheels; children 0 and 2 are the ones set as hour and
        // minute.
        ViewGroup wheels = (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(hour);
        ((NumberPicker) wheels.getChildAt(2)).setValue(minute);
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        // Confirming writes the time back zero-padded, so 8 and 30 show as "08:30".
        assertEquals(String.format("%02d:%02d", hour, minute), time.getText().toString());
    }
}
