/*
 * Searches orders by customer name in SearchActivity as the "taker" user. The orders are ones this
 * test places under a name made unique with System.nanoTime. It covers a one-row result, a ten-row
 * first page followed by load more, the reload after returning from an order's detail, and an
 * empty result. Results are read from the adapter's data rather than from views.
 * SmartRefreshLayout animations are run to their end by advancing the main looper clock.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static List<OrderEntity> rows(SearchActivity activity) {
        return ((OrderListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_order_list)).getAdapter()).getData();
    }

    /**
     * Advances the main looper clock by two seconds, so posted header and footer animations run to
     * their end.
     */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void searchesOrdersOfEveryOpenStageAndPages() {
        TestSupport.login("taker");
        // The unique name keeps each search to the orders placed in this test.
        String name = "搜索客户" + System.nanoTime();
        TestSupport.placeOrder(name, false, true);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchView search = activity.findViewById(R.id.sv_search);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_search);

        search.setQuery(name, false);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals(1, rows(activity).size());

        // after that short result a new search pages again
        for (int i = 1; i < 11; i++) {
            TestSupport.placeOrder(name, false, i % 2 == 0);
        }
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals(10, rows(activity).size());
        assertTrue(rows(activity).stream().allMatch(o -> name.equals(o.getCustomerName())));

        // The looper is advanced on both sides of settle, so the footer's animation can play out
        // before and after the page request.
        refresh.autoLoadMore();
        animate();
        TestSupport.settle();
        animate();
        // Eleven: the ten of page one plus the one left for page two.
        assertEquals(11, rows(activity).size());
        assertTrue(rows(activity).stream().anyMatch(o -> o.getOrderStatus() == 2));

        // back from an order's detail the list is fetched afresh, not appended to again
        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        // Measures and lays out the list by hand, tall enough that row 0 has a view holder to
        // click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        TestSupport.settle();
        // Ten distinct ids in ten rows: the list was replaced by page one, not given those rows
        // again on top of the eleven.
        assertEquals(10, rows(activity).stream().map(OrderEntity::getId).distinct().count());
        assertEquals(10, rows(activity).size());

        // nothing found: the list empties, and a pull to refresh of it ends its header
        search.setQuery(name + "无", false);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals("没有数据", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).size());
        refresh.autoRefresh();
        animate();
        TestSupport.settle();
        animate();
        // None means the refresh header closed even though the fetch found no rows.
        assertEquals(RefreshState.None, refresh.getState());
    }
}
