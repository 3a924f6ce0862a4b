/*
 * Tests the order-entry screen from its empty form to an order saved on the test server. Small
 * helpers tap a field and answer its popup, either by typing into its EditText or by turning its
 * NumberPicker, then press the positive button. pickPattern runs PatternListActivity for real,
 * chooses 牡丹 and hands its result back, which fills the customer, pattern and image path. The test
 * walks the form one missing field at a time, checks each toast and confirms the order. It then
 * finds the new order on the server by its unique remark and checks the saved fields.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.App;
import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.entity.Drawer;
import com.brirafen.hangyuhelper.response.BaseDataResponse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each helper takes the activity under test and a view id from the screen's layout.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderAddActivityTest {

    private static String text(OrderAddActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the latest toast, which is an earlier one if the tap showed none.
     */
    private static String submitAndDraw(OrderAddActivity activity) {
        activity.findViewById(R.id.bt_order_added_draw).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Expects the field's popup to be the latest AlertDialog, with an EditText as its view.
     */
    private static void input(OrderAddActivity activity, int id, String text) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * The position is set directly on the popup's NumberPicker before the positive button is
     * pressed.
     */
    private static void pick(OrderAddActivity activity, int id, int position) {
        activity.findViewById(id).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(position);
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the pattern, chooses 牡丹 in the pattern list and hands the list's answer back. */
    private static void pickPattern(OrderAddActivity activity) {
        // The pattern field starts PatternListActivity for a result, and that intent is captured
        // to build the list screen.
        activity.findViewById(R.id.tv_pattern).performClick();
        Intent toList = shadowOf(activity).getNextStartedActivityForResult().intent;
        PatternListActivity patterns = Robolectric.buildActivity(PatternListActivity.class, toList).setup().get();
        TestSupport.settle();
        ((EditText) patterns.findViewById(R.id.et_search)).setText("牡丹");
        patterns.findViewById(R.id.btn_search).performClick();
        TestSupport.settle();
        RecyclerView list = patterns.findViewById(R.id.rv_pattern_list);
        // Measure and layout give the list a holder at position 0, without which
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Choosing a pattern opens a confirmation, which is accepted here.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        // The list's result code and intent are fed back to the add screen by hand, as Robolectric
        // keeps no real back stack.
        shadowOf(activity).receiveResult(toList, shadowOf(patterns).getResultCode(), shadowOf(patterns).getResultIntent());
    }

    /**
     * The checks are passed in a fixed order: customer, expected completion time, drawer name,
     * then order count. Each step fills only the field the previous toast asked for.
     */
    @Test
    public void placesAnOrderForDrawingWithItsChecks() {
        TestSupport.login("taker");
        // TestSupport.call runs the request with a callback and returns its result, here the
        // drawer list. It is put into preferences because this test opens the add screen without
        // MainActivity.
        List<Drawer> drawers = TestSupport.call(cb -> BaseDataResponse.getInstance(RuntimeEnvironment.getApplication()).getDrawerList(cb));
        App.getPreferencesHelper().putDrawers(drawers);
        OrderAddActivity activity = Robolectric.buildActivity(OrderAddActivity.class).setup().get();
        assertEquals("待下单", text(activity, R.id.tv_order_status));

        activity.findViewById(R.id.bt_order_added).performClick();
        // The plain add button and add-and-draw give the same first check.
        assertEquals("客户不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals("客户不能为空", submitAndDraw(activity));

        pickPattern(activity);
        assertEquals("东岸纺织", text(activity, R.id.tv_customer));
        assertEquals("牡丹", text(activity, R.id.tv_pattern));
        assertEquals("D:/花型/牡丹.tif", text(activity, R.id.tv_img_path));
        // The screen's picture must come to show the seeded image, checked by the colour of its
        // pixel (1, 1).
        int colour = TestSupport.imageColour("/upload/seed/1.png");
        ImageView picture = activity.findViewById(R.id.iv_pattern);
        TestSupport.await(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(1, 1) == colour);

        assertEquals("预计完成时间不能为空", submitAndDraw(activity));
        activity.findViewById(R.id.tv_completed_time).performClick();
        // The date popup is accepted as offered, and the shown text is kept to compare with the
        // saved estimateTime.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        String time = text(activity, R.id.tv_completed_time);
        assertEquals("制稿人姓名不能为空", submitAndDraw(activity));
        pick(activity, R.id.tv_drawer, 0);
        assertEquals("订单数不能为空", submitAndDraw(activity));
        // A non-numeric count is refused with a toast when it is entered.
        input(activity, R.id.tv_order_num, "abc");
        assertEquals("请输入数字！", ShadowToast.getTextOfLatestToast());
        // Zero passes the input popup but is refused on submit.
        input(activity, R.id.tv_order_num, "0");
        assertEquals("订单数不能为0", submitAndDraw(activity));
        input(activity, R.id.tv_order_num, "120");
        input(activity, R.id.tv_pattern_time, "1.5");
        input(activity, R.id.tv_piece, "三");
        // A non-digit piece count leaves the field at 1.
        assertEquals("1", text(activity, R.id.tv_piece));
        input(activity, R.id.tv_piece, "3");
        pick(activity, R.id.tv_order_type, 1);
        pick(activity, R.id.tv_order_category, 1);
        // nanoTime makes the remark unique, so the order can be found among all the server's
        // orders.
        String remark = "下单备注" + System.nanoTime();
        ((EditText) activity.findViewById(R.id.et_remark)).setText(remark);

        activity.findViewById(R.id.bt_order_added_draw).performClick();
        assertEquals("确认下单?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
        TestSupport.settle();
        assertEquals("订单提交成功", ShadowToast.getTextOfLatestToast());
        // After the success toast the screen closes itself.
        assertTrue(activity.isFinishing());

        JsonObject order = null;
        // Keeps the last order whose remarks match. If none matches, order stays null and the
        // asserts below throw.
        for (JsonElement o : TestSupport.server().orders()) {
            if (o.getAsJsonObject().has("remarks") && remark.equals(o.getAsJsonObject().get("remarks").getAsString())) {
                order = o.getAsJsonObject();
            }
        }
        // An order placed with add-and-draw is saved at status 2.
        assertEquals(2, order.get("orderStatus").getAsInt());
        assertEquals("东岸纺织", order.get("customerName").getAsString());
        assertEquals(1, order.get("customerId").getAsInt());
        assertEquals(1, order.get("flowerId").getAsInt());
        assertEquals("牡丹", order.get("flowerName").getAsString());
        assertEquals("D:/花型/牡丹.tif", order.get("imgPath").getAsString());
        assertEquals(time, order.get("estimateTime").getAsString());
        assertEquals("刘制图", order.get("zgrName").getAsString());
        // Drawer picker position 0 is 刘制图 with id 4.
        assertEquals(4, order.get("zgrId").getAsInt());
        assertEquals(120d, order.get("number").getAsDouble(), 0);
        assertEquals(1.5, order.get("useTime").getAsDouble(), 0);
        assertEquals(3, order.get("countNum").getAsInt());
        // Position 1 in both the type and category pickers is saved as 2.
        assertEquals(2, order.get("urgent").getAsInt());
        assertEquals(2, order.get("orderType").getAsInt());
    }
}
