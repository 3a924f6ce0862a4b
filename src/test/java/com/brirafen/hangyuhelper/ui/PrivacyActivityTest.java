/*
 * Walks from the log-in screen's privacy link into PrivacyActivity and then back to its consent
 * box. The link is the first ClickableSpan in the text view. Its click is captured as a started
 * intent, and that intent builds the agreement screen. Ticking the box is checked through the
 * permission request it raises. The stored read flag is checked through App.getPreferencesHelper,
 * and a second log-in screen reads it back.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.PrivacyListAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job 2: the privacy agreement on the log-in screen, its link to the agreement pages and the
 * box that asks the app's permissions and remembers that it was read.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void linkShowsAgreementAndTickingAsksPermissions() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView link = login.findViewById(R.id.tv_privacy_read);
        Spanned text = (Spanned) link.getText();
        // Only the span's own range is compared, trimmed, because the text around it is not part
        // of the link.
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《助印用户隐私协议》", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().trim());
        // Invoking the span runs the same handler that a tap on the linked words would run.
        span.onClick(link);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so any extras the link sent reach the screen.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, next).setup().get();
        RecyclerView pages = privacy.findViewById(R.id.rv_privacy);
        assertEquals(6, pages.getAdapter().getItemCount());
        Set<Integer> colours = new HashSet<>();
        for (Integer page : ((PrivacyListAdapter) pages.getAdapter()).getData()) {
            // Each page is a raw image resource id, decoded with ImageIO, and one pixel at (180,
            // 240) is sampled; six distinct colours means no two pages share an image.
            colours.add(ImageIO.read(privacy.getResources().openRawResource(page)).getRGB(180, 240));
        }
        assertEquals("each page can be told apart", 6, colours.size());
        // At least one page view must be laid out, not only held in the adapter.
        assertTrue(pages.getChildCount() > 0);

        CheckBox box = login.findViewById(R.id.cb_privacy);
        box.performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(login).getLastRequestedPermission();
        List<String> permissions = Arrays.asList(asked.requestedPermissions);
        assertTrue(permissions.containsAll(Arrays.asList(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION)));
        // The read flag is checked only after the permission request has been answered.
        TestSupport.allow(login);
        assertTrue(App.getPreferencesHelper().getPrivacyIsRead());

        // The next start finds the box ticked; unticking it is stored too.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox box2 = again.findViewById(R.id.cb_privacy);
        // The new screen takes its ticked state from the stored flag.
        assertTrue(box2.isChecked());
        box2.performClick();
        assertFalse(App.getPreferencesHelper().getPrivacyIsRead());
    }
}
