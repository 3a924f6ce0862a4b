/*
 * Checks the print-record screen. Records are added through RegInfoAddActivity and deleted in edit
 * mode, and the order moves on to the next stage and back. Adding is refused by role and by stage.
 * Label printing finds the printer unconnected, connects it through the printer settings screen,
 * then sends chosen records, whose label text is read back from a file. The package-visible static
 * helpers at the end are shared with the other record screens' tests. open and fromDetail wait
 * through loaded until the screen has data, add fills the form and returns its result, and confirm
 * checks a dialog's message before pressing its positive button.
 */
package com.brirafen.hangyuhelper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.TestSupport;
import com.brirafen.hangyuhelper.helper.MyPrinterHelper;
import com.brirafen.hangyuhelper.response.OrderResponse;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import appserver.AppServer;

/**
 * The tests share the test server through TestSupport, and each creates its own order, so they do
 * not depend on one another.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterLogActivityTest {

    /** Job 1: the order detail opens its print records; add two, delete one, move on, step back. */
    @Test
    public void addsDeletesAndMovesThePrintStageOn() {
        // The order awaits printing with 120 m to print, shown below as the uncompleted total.
        int id = TestSupport.printAwaitOrder(120.0);
        TestSupport.login("printer");
        // Opening through the detail screen's button also checks that the button starts this
        // screen.
        PrinterLogActivity log = fromDetail(id, R.id.btn_print_edit, PrinterLogActivity.class);
        assertEquals("东岸纺织", text(log, R.id.tv_customer));
        assertEquals("120.00米", text(log, R.id.tv_printer_uncompleted));

        add(log, R.id.btn_print_add, R.id.et_printer_meter, "30", R.id.et_remark, "首批");
        add(log, R.id.btn_print_add, R.id.et_printer_meter, "20", R.id.et_remark, "");
        // Both records must be listed and the completed total must reach 30 + 20 = 50 m.
        TestSupport.await(() -> rows(log).getAdapter().getItemCount() == 2 && "50.00米".equals(text(log, R.id.tv_printer_completed)));
        assertEquals("打印中", text(log, R.id.tv_order_status));
        // The first record added sits in row 1, so the newest record is listed first.
        assertEquals("首批", ((TextView) row(log, 1).findViewById(R.id.tv_remark)).getText().toString());
        showsSideBySide(row(log, 1), R.id.tv_no, R.id.tv_print_num, R.id.tv_end_time, R.id.tv_completed_info, R.id.tv_remark);

        // Edit, tap the newest record's delete icon and confirm
        log.findViewById(R.id.btn_edit).performClick();
        // Row 0 is the newest, 20 m record; deleting it leaves the 30 m one on the server and in
        // the total.
        row(log, 0).findViewById(R.id.iv_check).performClick();
        confirm("确实删除该条记录?");
        TestSupport.await(() -> server().printRecords(id).size() == 1 && "30.00米".equals(text(log, R.id.tv_printer_completed)));
        assertEquals(30.0, server().printRecords(id).get(0).getAsJsonObject().get("nowLength").getAsDouble(), 0);
        // Pressing edit again leaves edit mode before moving on.
        log.findViewById(R.id.btn_edit).performClick();

        log.findViewById(R.id.btn_next).performClick();
        confirm("确认将打印完成?");
        TestSupport.await(log::isFinishing);
        // The stored orderStatus must now read 5, as written by moving the print stage on.
        assertEquals(5, order(id).get("orderStatus").getAsInt());

        PrinterLogActivity again = open(PrinterLogActivity.class, id);
        // Once printing is done, the same button offers the step back instead.
        assertEquals("退回", ((TextView) again.findViewById(R.id.btn_next)).getText().toString());
        again.findViewById(R.id.btn_next).performClick();
        confirm("确认将订单退回打印中？");
        TestSupport.await(again::isFinishing);
        assertEquals("订单已返回", ShadowToast.getTextOfLatestToast());
        // Stepping back returns orderStatus to 4.
        assertEquals(4, order(id).get("orderStatus").getAsInt());

        // completed, the order offers no next step, also once tag mode is left
        OrderResponse orders = OrderResponse.getInstance(again);
        // The order is moved through both stages by direct API calls, leaving the UI out of it.
        TestSupport.<Void>call(cb -> orders.nextStepPrint(id, cb));
        TestSupport.<Void>call(cb -> orders.nextStepCompleted(id, cb));
        PrinterLogActivity completed = open(PrinterLogActivity.class, id);
        // Only the 30 m record is left from earlier.
        TestSupport.await(() -> rows(completed).getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, completed.findViewById(R.id.btn_next).getVisibility());
        completed.findViewById(R.id.btn_tag_build).performClick();
        completed.findViewById(R.id.btn_cancel).performClick();
        // Entering and cancelling tag mode must not make the hidden next button visible again.
        assertEquals(View.GONE, completed.findViewById(R.id.btn_next).getVisibility());
    }

    /** Adding wants the print stages and a print role; the form wants its meters. */
    @Test
    public void addIsRefusedOutsideItsStagesAndRoles() {
        int id = TestSupport.printAwaitOrder(60.0);
        TestSupport.login("finisher");
        PrinterLogActivity log = open(PrinterLogActivity.class, id);
        log.findViewById(R.id.btn_print_add).performClick();
        // The finisher role is refused with a toast, and no form is opened.
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(log).getNextStartedActivity());

        // The role is switched without reopening the screen, so the permission is read again when
        // the button is clicked.
        TestSupport.login("printer");
        log.findViewById(R.id.btn_print_add).performClick();
        RegInfoAddActivity form = Robolectric.buildActivity(RegInfoAddActivity.class,
                shadowOf(log).getNextStartedActivityForResult().intent).setup().get();
        form.findViewById(R.id.view_simple_header_lin_right).performClick();
        assertEquals("打印米数不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_printer_meter)).setText(".");
        form.findViewById(R.id.view_simple_header_lin_right).performClick();
        assertEquals("打印米数只能为数字", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        OrderResponse orders = OrderResponse.getInstance(log);
        // With the print stage moved on, adding is refused for the stage, not the role.
        TestSupport.<Void>call(cb -> orders.nextStepPrint(id, cb));
        PrinterLogActivity done = open(PrinterLogActivity.class, id);
        done.findViewById(R.id.btn_print_add).performClick();
        assertEquals("当前步骤不可添加", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts reached the server.
        assertEquals(0, server().printRecords(id).size());
    }

    /**
     * Job 3 with job 4's caller: no printer leads to the printer screen, the bonded one picked there
     * is connected, and the chosen record's label reaches the printer.
     */
    @Test
    public void printsTheLabelOfChosenRecords() throws Exception {
        // The records below total 40 + 25 + 10 + 5 = 80 m of the 100 m order, leaving 20 m, as the
        // label must say.
        int id = TestSupport.printAwaitOrder(100.0);
        TestSupport.login("printer");
        OrderResponse orders = OrderResponse.getInstance(RuntimeEnvironment.getApplication());
        // The numbered remark lets the label text be matched to this run's record.
        String remark = "标签" + System.nanoTime() % 10000;
        TestSupport.<Void>call(cb -> orders.addPrintReg(id, 40.0, remark, cb));
        TestSupport.<Void>call(cb -> orders.addPrintReg(id, 25.0, "", cb));
        TestSupport.<Void>call(cb -> orders.addPrintReg(id, 10.0, "", cb));
        TestSupport.<Void>call(cb -> orders.addPrintReg(id, 5.0, "", cb));
        grantPrintPermissions();
        // Pointing the helper at this address before the screen opens means the first print
        // attempt below finds no connected printer.
        MyPrinterHelper.connect(RuntimeEnvironment.getApplication(), "00:00:00:00:00:00");
        PrinterLogActivity log = open(PrinterLogActivity.class, id);
        TestSupport.await(() -> rows(log).getAdapter().getItemCount() == 4);
        TestSupport.settle();

        log.findViewById(R.id.btn_tag_build).performClick();
        // The connection is checked before the selection: with nothing ticked, pressing enter
        // still raises the not-connected dialog.
        log.findViewById(R.id.btn_enter).performClick();
        confirm("当前打印机未连接");
        Intent settings = shadowOf(log).getNextStartedActivityForResult().intent;
        assertEquals(PrinterSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The bonded printer must exist before the settings screen is built, so that it appears at
        // position 0 in its list.
        BluetoothDevice printer = bondedPrinter("00:11:22:33:44:55");
        PrinterSettingActivity setting = Robolectric.buildActivity(PrinterSettingActivity.class, settings).setup().get();
        RecyclerView devices = setting.findViewById(R.id.bt_list);
        layout(devices);
        devices.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity shadowSetting = shadowOf(setting);
        assertEquals(Activity.RESULT_OK, shadowSetting.getResultCode());
        shadowOf(log).receiveResult(settings, Activity.RESULT_OK, shadowSetting.getResultIntent());
        TestSupport.await(() -> "设备连接成功".equals(ShadowToast.getTextOfLatestToast()));
        // MyPrinterHelper.status() must read 0 once the connection has been made.
        assertEquals(0, MyPrinterHelper.status());

        log.findViewById(R.id.btn_enter).performClick();
        // Now connected, the empty selection is what gets reported.
        assertEquals("没有选择待打印标签...", ShadowToast.getTextOfLatestToast());

        // The oldest record (40 m) is the last row; tick it and print
        File labels = new File("target", "printer-labels.txt");
        // The label file is appended to, so only the bytes after this offset belong to this print.
        long before = labels.exists() ? labels.length() : 0;
        // Newest first puts the oldest, 40 m record in row 3.
        row(log, 3).findViewById(R.id.iv_check).performClick();
        log.findViewById(R.id.btn_enter).performClick();
        confirm("确认打印这些标签？");
        TestSupport.await(() -> "打印完成！".equals(ShadowToast.getTextOfLatestToast()));
        byte[] all = Files.readAllBytes(labels.toPath());
        String label = new String(all, (int) before, all.length - (int) before, StandardCharsets.UTF_8);
        assertTrue(label, label.contains("客户名称：东岸纺织") && label.contains("花型名称：牡丹"));
        assertTrue(label, label.contains("订单：100.0 米") && label.contains("已打印：80.0 米 剩余：20.0 米"));
        assertTrue(label, label.contains("40.0米") && label.contains(remark) && !label.contains("25.0米"));
        // The label text must end with the PRINT command.
        assertTrue(label, label.trim().endsWith("PRINT"));

        // All at once: the label is as tall as its rows, the ones without a remark included
        int toasts = ShadowToast.shownToastCount();
        long second = labels.length();
        log.findViewById(R.id.btn_all_checked).performClick();
        log.findViewById(R.id.btn_enter).performClick();
        confirm("确认打印这些标签？");
        TestSupport.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("打印完成！", ShadowToast.getTextOfLatestToast());
        all = Files.readAllBytes(labels.toPath());
        String four = new String(all, (int) second, all.length - (int) second, StandardCharsets.UTF_8);
        assertTrue(four, four.contains("25.0米") && four.contains("10.0米") && four.contains(remark));
        // The label commands are separated by CRLF.
        String[] lines = four.split("\r\n");
        int bottom = 0;
        for (String line : lines) {
            if (line.startsWith("T ")) {
                // For each line starting "T ", the fifth space-separated field plus 32, taken as a
                // row's height, gives how far down that row reaches; the deepest is kept.
                bottom = Math.max(bottom, Integer.parseInt(line.split(" ")[4]) + 32);
            }
        }
        // The first line's fifth field must be at least that depth, so every row, including those
        // without a remark, fits on the label.
        assertTrue(four, bottom <= Integer.parseInt(lines[0].split(" ")[4]));
    }

    // ---- shared by the record screens' tests

    static AppServer server() {
        return TestSupport.server();
    }

    static JsonObject order(int id) {
        // Searches the server's orders one by one and throws AssertionError when the id is
        // missing.
        for (com.google.gson.JsonElement o : server().orders()) {
            if (o.getAsJsonObject().get("id").getAsInt() == id) {
                return o.getAsJsonObject();
            }
        }
        throw new AssertionError("no order " + id);
    }

    /** Opens the order detail, presses its record button and opens the screen it starts. */
    static <A extends Activity> A fromDetail(int id, int button, Class<A> screen) {
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderId", "" + id)).setup().get();
        // The detail screen must have loaded before the button is pressed.
        TestSupport.await(() -> ((TextView) detail.findViewById(R.id.tv_customer)).length() > 0);
        detail.findViewById(button).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return loaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    static <A extends Activity> A open(Class<A> screen, int id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("orderId", "" + id);
        return loaded(Robolectric.buildActivity(screen, intent).setup().get());
    }

    /**
     * Waits until the customer text has appeared and the most recent alert dialog is no longer
     * showing, so the screen's data is in place before a test acts on it.
     */
    private static <A extends Activity> A loaded(A screen) {
        TestSupport.await(() -> ((TextView) screen.findViewById(R.id.tv_customer)).length() > 0
                && !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return screen;
    }

    /** Presses the screen's add button, fills the form it opens, sends it and hands its result back. */
    static void add(Activity screen, int button, Object... fieldsAndValues) {
        screen.findViewById(button).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivityForResult().intent;
        RegInfoAddActivity form = Robolectric.buildActivity(RegInfoAddActivity.class, intent).setup().get();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            ((EditText) form.findViewById((Integer) fieldsAndValues[i])).setText((String) fieldsAndValues[i + 1]);
        }
        form.findViewById(R.id.view_simple_header_lin_right).performClick();
        TestSupport.await(form::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        shadowOf(screen).receiveResult(intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static void confirm(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Presses the positive button of the dialog whose message was just checked.
        TestSupport.press(DialogInterface.BUTTON_POSITIVE);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static RecyclerView rows(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.rv_printer);
        // Print screens use rv_printer; other record screens fall back to rv_product.
        return list != null ? list : screen.findViewById(R.id.rv_product);
    }

    static View row(Activity screen, int position) {
        RecyclerView list = rows(screen);
        // Laying out first makes the row's view holder exist.
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row's columns are laid out left to right, each with room for its text. */
    static void showsSideBySide(View row, int... columns) {
        int left = 0;
        for (int column : columns) {
            View view = row.findViewById(column);
            assertTrue(view.getWidth() > 0 && view.getLeft() >= left);
            left = view.getRight();
        }
    }

    /**
     * Measures exactly 1080 by 1920 and lays the view out at that size, enough for the rows these
     * tests click.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static void grantPrintPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The radio's part: a label printer the phone is paired with. */
    static BluetoothDevice bondedPrinter(String address) {
        // Marking the device bonded and setting it as the adapter's only bonded device lets the
        // settings screen list it.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("标签打印机");
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        return device;
    }
}
