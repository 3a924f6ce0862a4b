/*
 * Tests the order list screen: one stage per screen, chosen by the string extra orderStatus, which
 * also sets the title. Searches are by customer name, and the refresh layout's load-more and
 * pull-to-refresh page against the test server in pages of 10. A failed page is asked for again on
 * the next pull, and a tapped row opens the detail screen. Each server round is bracketed by
 * animate() so the header and footer animations finish around TestSupport.settle. A separate test
 * binds OrderListAdapter directly to check that a reused row drops its old chips.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.UserEntity;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Customer names carry nanoTime, so each search sees only the orders the test itself placed.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    /**
     * Reads the adapter's data list, not the views, so rows that are not laid out still count.
     */
    private static List<OrderEntity> rows(android.app.Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        return ((OrderListAdapter) list.getAdapter()).getData();
    }

    /** Lets the refresh layout's header and footer animations run out. */
    private static void animate() {
        // Two seconds of looper time is allowed for the refresh layout's header and footer
        // animations.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Twelve 待下单 orders match the name: the first search page shows 10 and load-more brings 12.
     * Pull-to-refresh drops the search and shows 10 again.
     */
    @Test
    public void listsOneStageSearchesLoadsMoreRefreshesAndOpensAnOrder() {
        TestSupport.login("taker");
        String name = "阶段客户" + System.nanoTime();
        TestSupport.placeOrder(name, false, false);
        TestSupport.placeOrder(name, false, false);
        // as the 待下单 tile opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("orderStatus", "1");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        TestSupport.settle();
        assertEquals("待下单", ((TextView) activity.findViewById(R.id.view_simple_header_txt_title)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        // Two matching orders fit on one page.
        assertEquals(2, rows(activity).size());

        // after that short result a new search pages again
        for (int i = 0; i < 10; i++) {
            TestSupport.placeOrder(name, false, false);
        }
        int drawing = TestSupport.placeOrder(name, false, true);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        // Twelve orders now match at status 1, and the page holds 10. The order placed for drawing
        // is left out by its stage.
        assertEquals(10, rows(activity).size());
        for (OrderEntity o : rows(activity)) {
            assertEquals(name, o.getCustomerName());
            assertEquals(Integer.valueOf(1), o.getOrderStatus());
        }

        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_order_list);
        // Animate, settle, then animate again: the footer animates in, the request completes, and
        // the footer animates out.
        refresh.autoLoadMore();
        animate();
        TestSupport.settle();
        animate();
        assertEquals(12, rows(activity).size());
        // The layout must be back at rest, not left loading.
        assertEquals(RefreshState.None, refresh.getState());

        // pull to refresh drops the search: page 1 of every 待下单 order
        refresh.autoRefresh();
        animate();
        TestSupport.settle();
        animate();
        assertEquals(10, rows(activity).size());
        // Every row is at status 1, so the refresh still keeps to the stage.
        assertTrue(rows(activity).stream().allMatch(o -> o.getOrderStatus() == 1));

        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        // Measure and layout give position 0 a holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the row's id as a string.
        assertEquals(rows(activity).get(0).getId().toString(), detail.getStringExtra("orderId"));

        // the 待印花 tile: printing has begun, stamping not yet
        OrderEntity order = new OrderEntity();
        order.setId(drawing);
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        // Moves the drawing order on and records a 10 m print, as the 待印花 tile expects.
        TestSupport.<Void>call(cb -> orders.nextStepDrawAwait(order, cb));
        TestSupport.<Void>call(cb -> orders.addPrintReg(drawing, 10d, "", cb));
        intent.putExtra("orderStatus", "6");
        // A new screen from the same intent with orderStatus "6", titled 待印花.
        activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals("待印花", ((TextView) activity.findViewById(R.id.view_simple_header_txt_title)).getText().toString());
        assertEquals(1, rows(activity).size());
        // The only matching row is the order moved on above.
        assertEquals(Integer.valueOf(drawing), rows(activity).get(0).getId());
    }

    /**
     * Eleven orders make a first page of 10 with one left over for the second page.
     */
    @Test
    public void failedLoadMoreStopsTheFooterAndIsAskedAgain() {
        TestSupport.login("taker");
        String name = "翻页失败" + System.nanoTime();
        for (int i = 0; i < 11; i++) {
            TestSupport.placeOrder(name, false, false);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("orderStatus", "1");
        OrderListActivity activity = Robolectric.buildActivity(OrderListActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText(name);
        activity.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        assertEquals(10, rows(activity).size());

        // the session runs out before the next page
        UserEntity expired = new UserEntity();
        // A user with another token replaces the logged-in one, so the next request fails.
        expired.setToken("expired");
        App.getPreferencesHelper().putUser(expired);
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_order_list);
        refresh.autoLoadMore();
        animate();
        TestSupport.settle();
        animate();
        assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // After the failure the footer stops, and the rows already shown stay.
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(10, rows(activity).size());

        // logged in again, the next pull asks for the page that failed
        TestSupport.login("taker");
        // The retry must ask for the same second page, bringing the list to 11, not skip to a
        // third.
        refresh.autoLoadMore();
        animate();
        TestSupport.settle();
        animate();
        assertEquals(11, rows(activity).size());
    }

    /** A row reused for another order shows that order's chips alone, each in its colour. */
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void reusedRowShowsItsOwnStatusChips() {
        // One order is printing and one is completed, each with a length of 100 and 40 remaining.
        OrderEntity printing = new OrderEntity();
        printing.setOrderStatus(4);
        printing.setPrintingStatus(1);
        printing.setOrderCompleteStatus(0);
        OrderEntity completed = new OrderEntity();
        completed.setOrderStatus(5);
        completed.setPrintingStatus(2);
        completed.setOrderCompleteStatus(1);
        for (OrderEntity o : Arrays.asList(printing, completed)) {
            o.setNumber(100d);
            o.setSurplus(40d);
        }
        OrderListAdapter adapter = new OrderListAdapter(R.layout.item_order_list, new ArrayList<>(Arrays.asList(printing, completed)));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(adapter);
        RecyclerView.Adapter rows = adapter;
        // Two holders with the list as parent and view type 0; reused is first bound to the
        // printing order.
        RecyclerView.ViewHolder first = rows.createViewHolder(list, 0);
        rows.bindViewHolder(first, 0);
        RecyclerView.ViewHolder reused = rows.createViewHolder(list, 0);
        rows.bindViewHolder(reused, 0);
        // The printing order shows its second chip.
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_order_status2).getVisibility());
        // Bound again to the completed order, the second chip must no longer be visible.
        rows.bindViewHolder(reused, 1);
        assertNotEquals(View.VISIBLE, reused.itemView.findViewById(R.id.tv_order_status2).getVisibility());
        // first keeps the printing colour, and reused now has the completed colour.
        assertEquals(colour(R.color.print_working), chip(first));
        assertEquals(colour(R.color.order_completed), chip(reused));
    }

    private static int chip(RecyclerView.ViewHolder row) {
        // Expects the chip's background to be a GradientDrawable and returns the default colour of
        // its colour state list.
        return ((GradientDrawable) row.itemView.findViewById(R.id.tv_order_status).getBackground()).getColor().getDefaultColor();
    }

    private static int colour(int id) {
        // Resolves the colour resource through the application context, for comparison with the
        // chip.
        return RuntimeEnvironment.getApplication().getColor(id);
    }
}
