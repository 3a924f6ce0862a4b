/*
 * Checks the pattern picker list. Unfiltered it shows the seeded patterns, and searching a unique
 * name finds the patterns created here. A fresh search resets paging to a page of 10. A load-more
 * that fails under an expired token can be retried after logging in again. Tapping a row and
 * confirming finishes the screen with the pattern's fields as extras. Patterns are created
 * directly through the server API, not the add screen, so only the list's behaviour is under test.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.PatternListAdapter;
import com.brirafen.hangyuhelper.entity.Pattern;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PatternListActivityTest {

    /**
     * Creates patterns named name plus each index from from up to, not including, to, all for
     * customer 2 with one image url. Each call is awaited before the next, and the index also goes
     * into the image path so a row can be traced back to its pattern.
     */
    private static void addPatterns(String name, int from, int to) {
        for (int i = from; i < to; i++) {
            Pattern pattern = new Pattern();
            pattern.setName(name + i);
            pattern.setCustomerId(2);
            pattern.setImgUrl("/upload/seed/2.png");
            pattern.setImgPath("D:/花型/" + i + ".tif");
            TestSupport.<Pattern>call(cb -> BaseDataResponse.getInstance(RuntimeEnvironment.getApplication()).addPattern(pattern, cb));
        }
    }

    @Test
    public void searchesPagesAndHandsBackThePatternChosen() {
        TestSupport.login("taker");
        String name = "花型" + System.nanoTime() + "号";
        addPatterns(name, 0, 1);
        PatternListActivity activity = Robolectric.buildActivity(PatternListActivity.class).setup().get();
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.rv_pattern_list);
        List<Pattern> rows = ((PatternListAdapter) list.getAdapter()).getData();
        // Before any search the list includes the server's seeded patterns, shown by one of their
        // names.
        assertTrue(rows.stream().anyMatch(p -> "牡丹".equals(p.getName())));

        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals(1, ((PatternListAdapter) list.getAdapter()).getData().size());

        // after that short result a new search pages again
        addPatterns(name, 1, 11);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        rows = ((PatternListAdapter) list.getAdapter()).getData();
        assertEquals(10, rows.size());
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_pattern_list);
        // a load-more that fails, as when the session has run out, is asked for again
        UserEntity expired = new UserEntity();
        expired.setToken("expired");
        App.getPreferencesHelper().putUser(expired);
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The failed load-more must add nothing and leave the first page as it was.
        assertEquals(10, ((PatternListAdapter) list.getAdapter()).getData().size());
        TestSupport.login("taker");
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        rows = ((PatternListAdapter) list.getAdapter()).getData();
        assertEquals(11, rows.size());
        // The eleventh row, reached only through load-more, is the pattern with index 10.
        assertEquals(name + "10", rows.get(10).getName());

        // the last one, from the second page
        list.measure(0, 0);
        // A tall layout gives every one of the 11 rows a view holder, so position 10 can be
        // clicked.
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(10).itemView.performClick();
        assertEquals("确认选择该花色？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(name + "10", result.getStringExtra("patternName"));
        assertEquals(rows.get(10).getId().toString(), result.getStringExtra("patternId"));
        // The customer name comes from customer id 2, which addPatterns gave every pattern.
        assertEquals("青禾布业", result.getStringExtra("customerName"));
        assertEquals("2", result.getStringExtra("customerId"));
        assertEquals("/upload/seed/2.png", result.getStringExtra("patternUrl"));
        // The image path ends in the pattern's index, proving the handed-back row is the one
        // clicked.
        assertEquals("D:/花型/10.tif", result.getStringExtra("imgPath"));
    }
}
