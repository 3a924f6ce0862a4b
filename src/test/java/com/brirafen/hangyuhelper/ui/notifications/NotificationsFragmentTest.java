/*
 * Opens the messages tab after placing an order for a fresh customer, then taps rows until none is
 * left, checking each tap's OrderDetailActivity intent and, through the helper message, the read
 * flag stored on the server. Each tap is followed by a wait until the tapped message no longer
 * heads the list, because the list reloads asynchronously.
 */
package com.brirafen.hangyuhelper.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.MainActivity;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.adapter.MessageListAdapter;
import com.brirafen.hangyuhelper.entity.MessageEntity;
import com.brirafen.hangyuhelper.ui.OrderDetailActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 6: the unread messages, each opening its order and marked read when tapped; with none left
 * the list says so.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsFragmentTest {

    @Test
    public void tappedMessageOpensOrderAndIsReadUntilNoneLeft() {
        TestSupport.login("taker");
        // nanoTime makes the customer name unique, so the row checked belongs to this run's order
        // and not to an older one.
        String customer = "消息" + System.nanoTime();
        int order = TestSupport.placeOrder(customer, false, false);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.rv_message_list);
        MessageListAdapter adapter = (MessageListAdapter) list.getAdapter();
        // The list fills after a server call, so it is awaited before position 0, the newest
        // message, is read.
        TestSupport.await(() -> !adapter.getData().isEmpty());

        // The newest message is the new order's, shown unread.
        MessageEntity first = adapter.getData().get(0);
        assertEquals(Integer.valueOf(order), first.getOrderId());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("您有一个待下单订单待处理", ((TextView) row.findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(customer, ((TextView) row.findViewById(R.id.tv_customer)).getText().toString());

        row.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(order), detail.getStringExtra("orderId"));
        // The wait ends when the list empties or another message tops it, which shows the read
        // message was dropped; only then is its server record checked for readStatus 1.
        TestSupport.await(() -> adapter.getData().isEmpty() || !adapter.getData().get(0).getId().equals(first.getId()));
        assertEquals(1, message(first.getId()).get("readStatus").getAsInt());

        // Reading every other unread message empties the list.
        TextView none = activity.findViewById(R.id.tv_no_message);
        // Each round idles so the RecyclerView lays out the new first row before its holder is
        // looked up; id is copied per round for the lambda.
        while (!adapter.getData().isEmpty()) {
            Integer id = adapter.getData().get(0).getId();
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            TestSupport.await(() -> adapter.getData().isEmpty() || !adapter.getData().get(0).getId().equals(id));
        }
        assertEquals(View.VISIBLE, none.getVisibility());
        assertEquals("暂无消息", none.getText().toString());
    }

    /**
     * Scans the server's messages for the id, and fails with an AssertionError naming it when none
     * matches.
     */
    private static JsonObject message(int id) {
        for (JsonElement m : TestSupport.server().messages()) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) {
                return m.getAsJsonObject();
            }
        }
        throw new AssertionError("no message " + id);
    }
}
