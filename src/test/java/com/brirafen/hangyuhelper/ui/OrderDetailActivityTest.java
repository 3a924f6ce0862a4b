/*
 * Tests the order detail screen against the test server across stages and roles. It covers what is
 * shown, editing, deleting and sending an order to its next stage. open() starts the screen with
 * an orderId extra and waits for its fetch. order() reads an order back from the server, or null
 * once it is gone. toPrinting() moves an order on through the app's own OrderResponse calls rather
 * than the screen. Tests that switch roles log in again before they open the screen anew. The
 * results are read from toasts, dialog messages, view visibility and click listeners, and from the
 * server's stored orders.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders are placed fresh in each test with unique customer names, so tests sharing the server do
 * not see each other's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * The screen expects orderId as a string extra, so the int is converted here. The wait after
     * setup lets its fetch finish before callers read the views.
     */
    private static OrderDetailActivity open(int orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", String.valueOf(orderId));
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    private static String text(OrderDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a field and types into its input popup. */
    private static void input(OrderDetailActivity activity, int id, String text) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a field and turns its picker's wheel to a position. */
    private static void pick(OrderDetailActivity activity, int id, int position) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(position);
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Scans every order on the server by id. It returns null for an order that was deleted.
     */
    private static JsonObject order(int id) {
        for (JsonElement o : TestSupport.server().orders()) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) {
                return o.getAsJsonObject();
            }
        }
        return null;
    }

    /** Moves an order from 待制图 on through the app's own calls: 待打印, then a print record of 30 m. */
    private static void toPrinting(int id, boolean printed) {
        OrderEntity order = new OrderEntity();
        order.setId(id);
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        // The type witness is needed because the callback carries no value.
        TestSupport.<Void>call(cb -> orders.nextStepDrawAwait(order, cb));
        if (printed) {
            TestSupport.<Void>call(cb -> orders.addPrintReg(id, 30d, "", cb));
        }
    }

    /**
     * Seen as the printer, an order with a 30 m print record is 打印中 with a second chip for 待印花. It
     * has no next-step button, and its picture opens in a zoom overlay and closes again.
     */
    @Test
    public void showsTheOrderItsStagesAndZoomsItsPicture() {
        TestSupport.login("printer");
        String name = "详情客户" + System.nanoTime();
        int id = TestSupport.placeOrder(name, true, true);
        toPrinting(id, true);
        OrderDetailActivity activity = open(id);

        assertEquals(name, text(activity, R.id.tv_customer));
        assertEquals("牡丹", text(activity, R.id.tv_pattern));
        assertEquals("100.0", text(activity, R.id.tv_order_meter));
        // The 30 m print record from toPrinting is shown with a unit.
        assertEquals("30.0米", text(activity, R.id.tv_printer_num));
        assertEquals("加急", text(activity, R.id.tv_order_type));
        assertEquals("调色", text(activity, R.id.tv_order_category));
        assertEquals("打印中", text(activity, R.id.tv_order_status));
        assertEquals("待印花", text(activity, R.id.tv_order_status2));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_order_status2).getVisibility());
        // The printer gets no next-step button on this order.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());

        // the pattern's picture comes from the server
        int colour = TestSupport.imageColour(order(id).get("imgUrl").getAsString());
        ImageView picture = activity.findViewById(R.id.iv_pattern);
        TestSupport.await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1) == colour);

        // Tapping the picture shows the zoom overlay, which then loads the same image.
        picture.performClick();
        View zoom = activity.findViewById(R.id.view_zoom);
        ImageView zoomed = activity.findViewById(R.id.iv_pattern_zoom);
        assertEquals(View.VISIBLE, zoom.getVisibility());
        TestSupport.await(() -> zoomed.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) zoomed.getDrawable()).getBitmap().getPixel(1, 1) == colour);
        // The close button hides the overlay again.
        activity.findViewById(R.id.iv_zoom_close).performClick();
        assertEquals(View.GONE, zoom.getVisibility());
    }

    /**
     * Edits every editable field of a new order and saves it. It then checks each value on the
     * server and the screen's return to view mode.
     */
    @Test
    public void editsAnOrderAndSavesItOnTheServer() {
        TestSupport.login("taker");
        // the drawers, as MainActivity keeps them
        List<Drawer> drawers = TestSupport.call(cb -> BaseDataResponse.getInstance(RuntimeEnvironment.getApplication()).getDrawerList(cb));
        // Stored the way MainActivity keeps them, as the drawer picker is used below without
        // MainActivity running.
        App.getPreferencesHelper().putDrawers(drawers);
        int id = TestSupport.placeOrder("编辑客户" + System.nanoTime(), false, false);
        OrderDetailActivity activity = open(id);

        // Edit mode shows both the commit and the delete buttons.
        activity.findViewById(R.id.btn_edit).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_commit).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete).getVisibility());
        // A length with a unit is refused, and the field falls back to "0".
        input(activity, R.id.tv_order_meter, "12米");
        assertEquals("请输入数字！", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(activity, R.id.tv_order_meter));
        input(activity, R.id.tv_order_meter, "150");
        // Picker positions arrive one higher: type position 1 is saved as urgent 2, and category
        // position 3 as orderType 4.
        pick(activity, R.id.tv_order_type, 1);
        pick(activity, R.id.tv_order_category, 3);
        // Drawer position 1 is 陈制图 with id 5.
        pick(activity, R.id.tv_drawer, 1);
        input(activity, R.id.tv_piece, "4");
        input(activity, R.id.tv_pattern_time, "2.5");
        input(activity, R.id.tv_img_path, "D:/花型/牡丹2.tif");
        input(activity, R.id.tv_remark, "改为加急");
        activity.findViewById(R.id.tv_complete_time).performClick();
        // The date popup is accepted as offered; its text is kept to compare with estimateTime.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        String time = text(activity, R.id.tv_complete_time);

        activity.findViewById(R.id.btn_commit).performClick();
        assertEquals("确认修改订单信息?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.settle();
        assertEquals("订单更新成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = order(id);
        assertEquals(150d, saved.get("number").getAsDouble(), 0);
        assertEquals(2, saved.get("urgent").getAsInt());
        assertEquals(4, saved.get("orderType").getAsInt());
        assertEquals("陈制图", saved.get("zgrName").getAsString());
        assertEquals(5, saved.get("zgrId").getAsInt());
        assertEquals(4, saved.get("countNum").getAsInt());
        assertEquals(2.5, saved.get("useTime").getAsDouble(), 0);
        assertEquals("D:/花型/牡丹2.tif", saved.get("imgPath").getAsString());
        assertEquals("改为加急", saved.get("remarks").getAsString());
        assertEquals(time, saved.get("estimateTime").getAsString());
        // the screen shows the saved order again, out of edit mode
        assertEquals("150.0", text(activity, R.id.tv_order_meter));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
    }

    /**
     * Four orders are built at four stages. placed stays at status 1 and drawing at 2. toPrint is
     * moved on with no print record. printed gets a record and is then sent on by nextStepPrint.
     */
    @Test
    public void editAndNextStepFollowStageAndRole() {
        TestSupport.login("taker");
        String name = "规则客户" + System.nanoTime();
        int placed = TestSupport.placeOrder(name, false, false);
        int drawing = TestSupport.placeOrder(name, false, true);
        int toPrint = TestSupport.placeOrder(name, false, true);
        toPrinting(toPrint, false);
        int printed = TestSupport.placeOrder(name, false, true);
        toPrinting(printed, true);
        TestSupport.<Void>call(cb -> OrderResponse.getInstance(RuntimeEnvironment.getApplication()).nextStepPrint(printed, cb));

        // 待打印: only the order type and the remark can be changed, and it cannot be deleted
        OrderDetailActivity activity = open(toPrint);
        activity.findViewById(R.id.btn_edit).performClick();
        assertTrue(activity.findViewById(R.id.tv_order_type).hasOnClickListeners());
        assertTrue(activity.findViewById(R.id.tv_remark).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.tv_order_meter).hasOnClickListeners());
        assertFalse(activity.findViewById(R.id.tv_drawer).hasOnClickListeners());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_commit).getVisibility());

        // 打印完成 is not edited here
        activity = open(printed);
        activity.findViewById(R.id.btn_edit).performClick();
        // At this stage the edit button only shows a toast and leaves view mode in place.
        assertEquals("当前状态订单不可编辑", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());

        // the printer may neither edit nor send on an order before printing
        TestSupport.login("printer");
        for (int id : new int[]{placed, drawing}) {
            activity = open(id);
            activity.findViewById(R.id.btn_edit).performClick();
            assertEquals("无编辑权限", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, activity.findViewById(R.id.btn_commit).getVisibility());
            // Clears the toasts so the next assertion sees the next-step toast, not the edit one.
            ShadowToast.reset();
            activity.findViewById(R.id.btn_next).performClick();
            assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
            // Neither order moved: placed is still at 1 and drawing at 2.
            assertEquals(id == placed ? 1 : 2, order(id).get("orderStatus").getAsInt());
        }
    }

    /**
     * Runs once for an order placed without drawing and once with drawing. Both can be deleted
     * from edit mode after a confirmation.
     */
    @Test
    public void deletesAnOrderOfTheFirstTwoStagesAfterConfirmation() {
        TestSupport.login("taker");
        for (boolean drawing : new boolean[]{false, true}) {
            int id = TestSupport.placeOrder("删除客户" + System.nanoTime(), false, drawing);
            OrderDetailActivity activity = open(id);
            activity.findViewById(R.id.btn_edit).performClick();
            activity.findViewById(R.id.btn_delete).performClick();
            assertEquals("确认删除这个订单?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            TestSupport.press(DialogInterface.BUTTON_POSITIVE);
            TestSupport.settle();
            assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
            // The order is gone from the server.
            assertEquals(null, order(id));
            // The screen closes only after a delay, so the clock is moved on 2 s before checking.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(activity.isFinishing());
        }
    }

    /**
     * The taker sends a placed order on to 待制图 (status 2). The drawer then sends it to printing
     * (status 3), each after a confirmation and with the screen closing.
     */
    @Test
    public void movesAnOrderToDrawingAndThenToPrinting() {
        TestSupport.login("taker");
        int id = TestSupport.placeOrder("流转客户" + System.nanoTime(), false, false);
        OrderDetailActivity activity = open(id);
        assertEquals("下一步", text(activity, R.id.btn_next));
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals("确认发送订单至待制图?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(2, order(id).get("orderStatus").getAsInt());

        // the drawer sends it on to printing
        TestSupport.login("designer1");
        // Opened again as designer1, the order now shows 待制图.
        activity = open(id);
        assertEquals("待制图", text(activity, R.id.tv_order_status));
        activity.findViewById(R.id.btn_next).performClick();
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(3, order(id).get("orderStatus").getAsInt());
    }

    /**
     * The order is deleted before the screen opens, so the fetch fails.
     */
    @Test
    public void failedFetchClosesTheLoadingPopup() {
        TestSupport.login("taker");
        int id = TestSupport.placeOrder("已删客户" + System.nanoTime(), false, false);
        TestSupport.<Void>call(cb -> OrderResponse.getInstance(RuntimeEnvironment.getApplication()).deleteOrder(id, cb));
        open(id);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        // The latest dialog, the loading popup, must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
