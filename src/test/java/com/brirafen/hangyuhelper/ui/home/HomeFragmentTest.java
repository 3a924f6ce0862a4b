/*
 * Tests the home fragment inside MainActivity: its order list with SmartRefreshLayout refresh and
 * load more, the urgent strip, the links and the function tiles. Orders are placed as "taker"
 * under a customer-name prefix made unique by System.nanoTime, and lists are read through their
 * adapters' data. assertOpens checks each opened screen by taking the next intent started from the
 * application and building that screen to see that it stays open. Tiles are tapped by their shown
 * name. One MainActivity serves two logins, so the role is judged when a tile is tapped.
 */
package com.brirafen.hangyuhelper.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.OrderListAdapter;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.ui.OrderAddActivity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.brirafen.hangyuhelper.ui.OrderListActivity;
import com.brirafen.hangyuhelper.ui.OrderUrgentListActivity;
import com.brirafen.hangyuhelper.ui.SearchActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 4: the home screen's order list (refresh, load more), urgent strip, links and function
 * tiles, the tiles opening their screens only for the roles allowed.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void listsOrdersRefreshesLoadsMoreAndOpensLinks() {
        TestSupport.login("taker");
        String tag = "首页" + System.nanoTime() + "-";
        // The order that must show in the urgent strip; twelve more follow, named tag + 0 to tag +
        // 11.
        int urgent = TestSupport.placeOrder(tag + "急", true, false);
        for (int i = 0; i < 12; i++) {
            TestSupport.placeOrder(tag + i, false, false);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SmartRefreshLayout refresh = activity.findViewById(R.id.srl_main);
        RecyclerView list = activity.findViewById(R.id.rv_order_list);
        RecyclerView strip = activity.findViewById(R.id.rv_urgent_order_list);
        // Waits for the header to settle, a full first page of ten, and the urgent order in the
        // strip.
        TestSupport.awaitTicking(() -> refresh.getState() == RefreshState.None && names(list).size() == 10
                && names(strip).contains(tag + "急"));

        // Newest first: page 1 holds the last ten made, load more brings the two before them.
        List<String> expected = new ArrayList<>();
        // Ten names, tag + 11 down to tag + 2: newest first, one page.
        for (int i = 11; i > 1; i--) {
            expected.add(tag + i);
        }
        assertEquals(expected, names(list));
        // The urgent order shows in the strip only.
        assertFalse(names(list).contains(tag + "急"));
        refresh.autoLoadMore();
        TestSupport.awaitTicking(() -> names(list).contains(tag + "0"));
        // Page two brings tag + 1 at index 10, followed by tag + 0.
        assertEquals(tag + "1", names(list).get(10));

        // A new order shows at the top after pulling to refresh, the list back to one page.
        int newest = TestSupport.placeOrder(tag + "新", false, false);
        // autoRefresh needs the layout idle, so any running refresh must end first.
        TestSupport.awaitTicking(() -> refresh.getState() == RefreshState.None);
        refresh.autoRefresh();
        // The list drops back to ten rows with the new order first, so refresh replaces the pages
        // loaded so far.
        TestSupport.awaitTicking(() -> names(list).size() == 10 && names(list).get(0).equals(tag + "新"));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertOpens(OrderDetailActivity.class, String.valueOf(newest));
        // The strip may hold other urgent orders, so this one's row is found by its name.
        strip.findViewHolderForAdapterPosition(names(strip).indexOf(tag + "急")).itemView.performClick();
        assertOpens(OrderDetailActivity.class, String.valueOf(urgent));
        activity.findViewById(R.id.tv_more_urgent).performClick();
        // The urgent list and the search screen are started with no orderId extra.
        assertOpens(OrderUrgentListActivity.class, null);
        activity.findViewById(R.id.btn_search).performClick();
        assertOpens(SearchActivity.class, null);
    }

    @Test
    public void tilesOpenOnlyForRolesAllowed() {
        TestSupport.login("staff");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.rv_fun);
        // Runs posted work so the tiles are laid out before tap looks for them.
        shadowOf(Looper.getMainLooper()).idle();

        tap(tiles, "新订单");
        assertEquals("无下单权限", ShadowToast.getTextOfLatestToast());
        tap(tiles, "待下单");
        assertEquals("无查看权限", ShadowToast.getTextOfLatestToast());
        tap(tiles, "待制图");
        assertEquals("无查看权限", ShadowToast.getTextOfLatestToast());
        // None of the refused tiles started a screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The later stages have no role check: their list opens for everyone.
        tap(tiles, "待打印");
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("3", list.getStringExtra("orderStatus"));

        TestSupport.login("taker");
        tap(tiles, "新订单");
        assertOpens(OrderAddActivity.class, null);
        tap(tiles, "待下单");
        Intent awaiting = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderListActivity.class.getName(), awaiting.getComponent().getClassName());
        assertEquals("1", awaiting.getStringExtra("orderStatus"));
    }

    /**
     * Scans only the tile views that are laid out, matching on the shown name. It idles after the
     * click so posted work runs, and throws an AssertionError if no tile has that name.
     */
    static void tap(RecyclerView tiles, String name) {
        for (int i = 0; i < tiles.getChildCount(); i++) {
            android.view.View tile = tiles.getChildAt(i);
            if (name.equals(((android.widget.TextView) tile.findViewById(R.id.tv_fun_name)).getText().toString())) {
                tile.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /**
     * Reads the adapter's data, so rows that are not on screen are included.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (OrderEntity order : ((OrderListAdapter) list.getAdapter()).getData()) {
            names.add(order.getCustomerName());
        }
        return names;
    }

    /** The next screen started is the one given, for the order given, and it opens. */
    private static void assertOpens(Class<? extends Activity> screen, String orderId) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals(orderId, next.getStringExtra("orderId"));
        // The started screen must build from its intent and not finish during setup.
        Activity opened = Robolectric.buildActivity(screen, next).setup().get();
        assertFalse(opened.isFinishing());
    }
}
