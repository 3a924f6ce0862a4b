/*
 * Checks that the urgent-order screen lists only orders placed as urgent, with the later-placed
 * one first, and that its search, paging and load-more keep working. Every order shares a customer
 * name made unique by a nanoTime suffix, so the search returns only this test's rows even though
 * the server holds others. The steps depend on each other: a search giving a short result, a fresh
 * search filling one page of 10, a load-more that fails under an expired token and adds nothing,
 * and then the same load-more after logging in again, which adds the eleventh row.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderUrgentListActivityTest {

    @Test
    public void listsOnlyUrgentOrders() {
        TestSupport.login("taker");
        String name = "加急客户" + System.nanoTime();
        int urgent = TestSupport.placeOrder(name, true, false);
        int urgentDrawing = TestSupport.placeOrder(name, true, true);
        TestSupport.placeOrder(name, false, false);
        OrderUrgentListActivity activity = Robolectric.buildActivity(OrderUrgentListActivity.class).setup().get();
        assertEquals("加急订单", ((TextView) activity.findViewById(R.id.view_simple_header_txt_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        List<OrderEntity> rows = ((OrderListAdapter) ((RecyclerView) activity.findViewById(R.id.rv_order_list)).getAdapter()).getData();
        // Three orders were placed, but the one with the first flag false must be filtered out,
        // leaving two.
        assertEquals(2, rows.size());
        assertEquals(Integer.valueOf(urgentDrawing), rows.get(0).getId());
        assertEquals(Integer.valueOf(urgent), rows.get(1).getId());
        assertEquals(Integer.valueOf(2), rows.get(1).getUrgent());

        // after that short result a new search pages again
        for (int i = 0; i < 9; i++) {
            TestSupport.placeOrder(name, true, false);
        }
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        // A second search must reload from the first page rather than stay at the end reached by
        // the short result, so it shows exactly one page.
        assertEquals(10, ((OrderListAdapter) list.getAdapter()).getData().size());
        // a load-more that fails, as when the session has run out, is asked for again
        UserEntity expired = new UserEntity();
        expired.setToken("expired");
        App.getPreferencesHelper().putUser(expired);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_order_list);
        refresh.autoLoadMore();
        // The first idle lets the refresh layout's delayed callbacks fire and start the request,
        // settle waits for it, and the second idle lets the failure handling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // State None means the layout has left its loading state, so a later autoLoadMore is
        // accepted again rather than ignored.
        assertEquals(RefreshState.None, refresh.getState());
        TestSupport.login("taker");
        refresh.autoLoadMore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        TestSupport.settle();
        // 10 from the first page plus the single order on page 2 gives 11.
        assertEquals(11, ((OrderListAdapter) list.getAdapter()).getData().size());
    }
}
