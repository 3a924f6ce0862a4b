/*
 * Drives LoginActivity against the test server. The first test checks that login is refused until
 * the privacy box is ticked. It then logs in and checks what is stored and pre-filled on the next
 * start. The second test checks that a wrong password keeps the screen open with the server's
 * message.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.helper.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void logsInAndOpensMain() {
        // Only the server is booted; nobody is logged in, as the activity's own login is the thing
        // under test.
        TestSupport.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        android.widget.EditText account = activity.findViewById(com.brirafen.hangyuhelper.R.id.ev_username);
        android.widget.EditText password = activity.findViewById(com.brirafen.hangyuhelper.R.id.et_password);
        android.widget.CheckBox privacy = activity.findViewById(com.brirafen.hangyuhelper.R.id.cb_privacy);
        android.view.View login = activity.findViewById(com.brirafen.hangyuhelper.R.id.bt_login);

        account.setText("taker");
        password.setText("123456");
        login.performClick();
        // With the box unticked the click ends in this toast and no request is sent.
        assertEquals("请勾选同意协议...", ShadowToast.getTextOfLatestToast());

        privacy.setChecked(true);
        login.performClick();
        // The reply comes on another thread; waiting on isFinishing idles the looper until the
        // activity closes itself after success.
        TestSupport.await(activity::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("张接单", App.getPreferencesHelper().getUserName());
        // Role 3 is the value the server returns for this account.
        assertEquals(Integer.valueOf(3), App.getPreferencesHelper().getUserRoleId());
        assertEquals("taker", App.getPreferencesHelper().getAccount());
        assertFalse(App.getPreferencesHelper().getToken().isEmpty());

        // The password is kept encrypted, not as typed.
        String kept = RuntimeEnvironment.getApplication().getSharedPreferences(PreferencesHelper.PRE_NAME, 0).getString("PRE_KEY_PASSWD", "");
        // The stored value is the assertion message, so a failure shows it; it fails if the value
        // is empty or contains the typed password.
        assertFalse(kept, kept.isEmpty() || kept.contains("123456"));

        // The next start pre-fills the account, not the nickname, and the password.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A new activity instance reads both values back from preferences, so the stored password
        // must turn back into the typed one.
        assertEquals("taker", ((android.widget.EditText) again.findViewById(com.brirafen.hangyuhelper.R.id.ev_username)).getText().toString());
        assertEquals("123456", ((android.widget.EditText) again.findViewById(com.brirafen.hangyuhelper.R.id.et_password)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsServersMessage() {
        TestSupport.server();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((android.widget.EditText) activity.findViewById(com.brirafen.hangyuhelper.R.id.ev_username)).setText("taker");
        ((android.widget.EditText) activity.findViewById(com.brirafen.hangyuhelper.R.id.et_password)).setText("wrong");
        ((android.widget.CheckBox) activity.findViewById(com.brirafen.hangyuhelper.R.id.cb_privacy)).setChecked(true);
        activity.findViewById(com.brirafen.hangyuhelper.R.id.bt_login).performClick();
        // The failure also arrives on another thread, so the toast is awaited rather than read at
        // once.
        TestSupport.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Nothing was launched, so the failed login left the user on this screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
