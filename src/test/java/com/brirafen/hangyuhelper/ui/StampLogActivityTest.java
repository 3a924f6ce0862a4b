/*
 * Tests an order's stamp-record screen against the test server, read through the server() and
 * order() helpers of PrinterLogActivityTest. Orders come from printingOrder, which leaves the
 * "printer" user logged in, so each test logs in as "finisher" afterwards. Records are added
 * through the RegInfoAddActivity form and deleted in edit mode. The order is finished and then
 * returned with btn_next. The last test connects a printer through results from
 * PrinterSettingActivity and reads what the print appended to target/printer-labels.txt.
 */
package com.brirafen.hangyuhelper.ui;

import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.add;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.confirm;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.open;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.order;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.row;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.rows;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.server;
import static com.brirafen.hangyuhelper.ui.PrinterLogActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.helper.MyPrinterHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StampLogActivityTest {

    /** Job 2: the order detail opens its stamp records; add two, delete one, finish, step back. */
    @Test
    public void addsDeletesFinishesAndStepsBack() {
        int id = printingOrder(80.0);
        TestSupport.login("finisher");
        // Opened from the order detail's stamp edit button rather than started directly.
        StampLogActivity log = PrinterLogActivityTest.fromDetail(id, R.id.btn_stamp_edit, StampLogActivity.class);
        assertEquals("待印花", text(log, R.id.tv_order_status));

        add(log, R.id.btn_product_add, R.id.et_length, "30", R.id.et_weight, "12.5", R.id.et_remark2, "首卷");
        add(log, R.id.btn_product_add, R.id.et_length, "10", R.id.et_weight, "4", R.id.et_remark2, "");
        // The total 40.00米 is the two lengths, 30 plus 10, shown with two decimals.
        TestSupport.await(() -> rows(log).getAdapter().getItemCount() == 2 && "40.00米".equals(text(log, R.id.tv_stamp_completed)));
        // Row 1 holds the first record added, so the newest record sits at the top.
        assertEquals("首卷", ((TextView) row(log, 1).findViewById(R.id.tv_remark)).getText().toString());
        PrinterLogActivityTest.showsSideBySide(row(log, 1), R.id.tv_no, R.id.tv_length, R.id.tv_weight, R.id.tv_remark);

        log.findViewById(R.id.btn_edit).performClick();
        // Row 0 is the 10-metre record; in edit mode its check icon selects it for deletion.
        row(log, 0).findViewById(R.id.iv_check).performClick();
        confirm("确认删除该条记录?");
        // 30.00米 is 40 less the deleted 10, and the server keeps one record.
        TestSupport.await(() -> server().stampRecords(id).size() == 1 && "30.00米".equals(text(log, R.id.tv_stamp_completed)));
        JsonObject kept = server().stampRecords(id).get(0).getAsJsonObject();
        // The weight typed into et_weight is stored as sumNumber.
        assertEquals(12.5, kept.get("sumNumber").getAsDouble(), 0);
        assertEquals("首卷", kept.get("remark").getAsString());

        // Printing finished (打印完成): the stamp screen may finish the order
        OrderResponse orders = OrderResponse.getInstance(log);
        // The order is moved on through OrderResponse directly, and a freshly opened screen then
        // shows the new status.
        TestSupport.<Void>call(cb -> orders.nextStepPrint(id, cb));
        StampLogActivity working = open(StampLogActivity.class, id);
        assertEquals("印花中", text(working, R.id.tv_order_status));
        working.findViewById(R.id.btn_next).performClick();
        confirm("确认订单已完成打印？");
        TestSupport.await(working::isFinishing);
        // orderCompleteStatus becomes 1 once the confirmed finish is saved.
        assertEquals(1, order(id).get("orderCompleteStatus").getAsInt());

        StampLogActivity finished = open(StampLogActivity.class, id);
        // On a finished order btn_next reads 退回 and undoes the finish, which brings
        // orderCompleteStatus back to 0.
        assertEquals("退回", ((TextView) finished.findViewById(R.id.btn_next)).getText().toString());
        finished.findViewById(R.id.btn_next).performClick();
        confirm("确认将已完成订单返回？");
        TestSupport.await(finished::isFinishing);
        assertEquals(0, order(id).get("orderCompleteStatus").getAsInt());
    }

    /** Nothing is added before printing starts; the form checks its two numbers in turn. */
    @Test
    public void addIsRefusedBeforeStampingAndFormChecksItsNumbers() {
        // Before the print record that printingOrder adds exists, the add button only shows a
        // toast and starts no form.
        int waiting = TestSupport.printAwaitOrder(50.0);
        TestSupport.login("finisher");
        StampLogActivity log = open(StampLogActivity.class, waiting);
        log.findViewById(R.id.btn_product_add).performClick();
        assertEquals("当前步骤不可添加日志", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(log).getNextStartedActivity());

        int id = printingOrder(50.0);
        TestSupport.login("finisher");
        StampLogActivity stamping = open(StampLogActivity.class, id);
        stamping.findViewById(R.id.btn_product_add).performClick();
        RegInfoAddActivity form = Robolectric.buildActivity(RegInfoAddActivity.class,
                shadowOf(stamping).getNextStartedActivityForResult().intent).setup().get();
        // Each case gives a length, a weight and the expected toast. Blank input is refused first;
        // then the length and then the weight are checked as numbers, and both "." and "5." count
        // as not numbers.
        String[][] cases = {{"", "5", "内容不能为空"}, {".", "5", "印花长度只能为数字"}, {"5", "5.", "成品只能为数字"}};
        for (String[] c : cases) {
            ((EditText) form.findViewById(R.id.et_length)).setText(c[0]);
            ((EditText) form.findViewById(R.id.et_weight)).setText(c[1]);
            // The header's right button submits the form.
            form.findViewById(R.id.view_simple_header_lin_right).performClick();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // After every refusal the form stays open and the server holds no stamp record.
        assertFalse(form.isFinishing());
        assertEquals(0, server().stampRecords(id).size());
    }

    /** Job 3 for stamp records: a failed connection, then a good one; all rows chosen and printed. */
    @Test
    public void printsTheLabelOfAllRecords() throws Exception {
        int id = printingOrder(90.0);
        TestSupport.login("finisher");
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        // nanoTime % 10000 gives a remark of at most four digits, so the label text can be matched
        // to this run.
        String remark = "印花" + System.nanoTime() % 10000;
        // Records of 30 and 20 metres, with weights 11 and 7, are added through the API; their
        // lengths add up to the 50.0 checked on the label.
        TestSupport.<Void>call(cb -> orders.addStampLog(id, 30.0, 11.0, remark, cb));
        TestSupport.<Void>call(cb -> orders.addStampLog(id, 20.0, 7.0, "", cb));
        PrinterLogActivityTest.grantPrintPermissions();
        MyPrinterHelper.connect(RuntimeEnvironment.getApplication(), "00:00:00:00:00:00");
        StampLogActivity log = open(StampLogActivity.class, id);
        TestSupport.await(() -> rows(log).getAdapter().getItemCount() == 2);
        TestSupport.settle();

        // Label mode, every row chosen, then print; with no printer connected, a dialog leads to
        // PrinterSettingActivity.
        log.findViewById(R.id.btn_tag_build).performClick();
        log.findViewById(R.id.btn_all_checked).performClick();
        log.findViewById(R.id.btn_enter).performClick();
        confirm("当前打印机未连接");
        Intent settings = shadowOf(log).getNextStartedActivityForResult().intent;
        assertEquals(PrinterSettingActivity.class.getName(), settings.getComponent().getClassName());
        // A device that is not paired cannot be connected
        shadowOf(log).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("deviceAdd", "00:11:22:33:44:66"));
        TestSupport.await(() -> "设备连接失败".equals(ShadowToast.getTextOfLatestToast()));
        // Pairing the same address makes the second pick connect.
        PrinterLogActivityTest.bondedPrinter("00:11:22:33:44:66");
        log.findViewById(R.id.btn_enter).performClick();
        confirm("当前打印机未连接");
        settings = shadowOf(log).getNextStartedActivityForResult().intent;
        shadowOf(log).receiveResult(settings, Activity.RESULT_OK, new Intent().putExtra("deviceAdd", "00:11:22:33:44:66"));
        TestSupport.await(() -> "设备连接成功".equals(ShadowToast.getTextOfLatestToast()));

        File labels = new File("target", "printer-labels.txt");
        // The file's earlier length marks where this print's text starts, because text from
        // earlier prints stays in the file.
        long before = labels.exists() ? labels.length() : 0;
        log.findViewById(R.id.btn_enter).performClick();
        confirm("确认打印这些标签？");
        TestSupport.await(() -> "打印完成！".equals(ShadowToast.getTextOfLatestToast()));
        byte[] all = Files.readAllBytes(labels.toPath());
        String label = new String(all, (int) before, all.length - (int) before, StandardCharsets.UTF_8);
        // The header shows the order's 90.0 metres and the 50.0 stamped metres, 30 plus 20, not
        // the 90 of the print record.
        assertTrue(label, label.contains("客户名称：东岸纺织") && label.contains("订单：90.0 米") && label.contains("已印米数：50.0 米"));
        // Each record's weight and length appear in the label, along with the unique remark.
        assertTrue(label, label.contains("11.0") && label.contains("30.0米") && label.contains(remark));
        assertTrue(label, label.contains("7.0") && label.contains("20.0米"));
    }

    /** An order in 打印中 (4): taken to 待打印, then its first print record added as the printer does. */
    private static int printingOrder(double meters) {
        int id = TestSupport.printAwaitOrder(meters);
        // The print record is added as "printer", and that user is still logged in when this
        // returns.
        TestSupport.login("printer");
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        TestSupport.<Void>call(cb -> orders.addPrintReg(id, meters, "", cb));
        return id;
    }
}
