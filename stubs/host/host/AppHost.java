/*
 * Stand-in for the app's host, an Android phone, which Robolectric plays here. The README's start
 * command runs it: it starts the server stand-in (stubs/server), points the app at it through the
 * app.server setting, launches the manifest's launcher activity as a phone's launcher does, lets
 * the app run for ten seconds of its clock and prints what it did. The tests boot the same way.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.security.Security;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static AppServer server;

    /**
     * The server stand-in, started once, with the app pointed at it; the phone's key store; and
     * Retrofit set up as on a phone, where it tells Android by the VM's name and hands its
     * callbacks to the main thread.
     */
    public static synchronized AppServer boot() throws Exception {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("app.server", server.url());
            Security.removeProvider("AndroidKeyStore");
            Security.addProvider(new PhoneKeyStore());
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
            System.setProperty("java.vm.name", vm);
        }
        return server;
    }

    @Test
    public void start() throws Exception {
        AppServer server = boot();
        System.out.println("server stand-in at " + server.url());
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = launch.getComponent().getClassName();
        System.out.println("launching " + name);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        System.out.println(name + (controller.get().isFinishing() ? " closed itself" : " is showing"));
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("it started " + next.getComponent().getClassName());
        }
        String toast = ShadowToast.getTextOfLatestToast();
        System.out.println(toast == null ? "no toast" : "last toast: " + toast);
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(dialog == null ? "no dialog" : "a dialog is " + (dialog.isShowing() ? "showing" : "closed"));
    }
}
