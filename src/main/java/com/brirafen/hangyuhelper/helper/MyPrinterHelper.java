/*
 * Lays out and prints order labels and log sheets on a Bluetooth printer through the static cpcl
 * PrinterHelper API, then reports the outcome to a caller's Handler as a Message. connect opens
 * the printer port, and none of the print methods opens one itself. Each print method sets the
 * shared static PrinterHelper.LanguageEncode to GBK, declares a print area, draws text and lines
 * at absolute dot coordinates, and ends with Print. The two log methods first estimate wrapped
 * line counts from GBK byte lengths so the area is tall enough for the table that follows.
 * Message.what is 0 or 2 on success and 1 when any command throws.
 */
package com.brirafen.hangyuhelper.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.brirafen.hangyuhelper.entity.PrintEntity;
import com.brirafen.hangyuhelper.entity.StampEntity;
import com.orhanobut.logger.Logger;

import cpcl.PrinterHelper;

import java.util.List;

/**
 * All members are static, and the only state shared between calls lives in PrinterHelper's static
 * fields such as LanguageEncode.
 */
@SuppressWarnings("unused")
public class MyPrinterHelper {
    @SuppressWarnings("unused")
    private static final Integer TAG_WIDTH = 640;
    @SuppressWarnings("unused")
    private static final Integer TAG_HEIGHT = 320;
    @SuppressWarnings("unused")
    private static final Integer ROW_HEIGHT = 32;
    @SuppressWarnings("unused")
    private static final Integer FONT_WEIGHT = 24;
    @SuppressWarnings("unused")

    // 打印字体大小
    private static final Integer FONT_SIZE = 8;
    // 打印宽度
    private static final Integer PRINT_WIDTH = 574;

    @SuppressWarnings("unused")
    private static String tagWidthText = TAG_WIDTH.toString();
    @SuppressWarnings("unused")
    private static String tagHeightText = TAG_HEIGHT.toString();

    /**
     * 打印机连接
     */
    @SuppressWarnings("UnusedReturnValue")
    public static boolean connect(Context ctx, String id) {
        try {
            int res = PrinterHelper.portOpenBT(ctx, id);
            Logger.d("打印机状态==" + res);
            // Only a return code of 0 counts as connected; any other code, or an exception that is
            // swallowed, yields false.
            if (res == 0) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 获取打印机状态
     */
    public static int status() {
        // Any exception from the library is swallowed and mapped to -1.
        try {
            return PrinterHelper.getstatus();
        } catch (Exception ignored) {
        }
        return -1;
    }

    /**
     * Prints one label with a fixed height of 320 dots for a single print record: order rows at y
     * 10 to 115, then the record's length, time and remark at y 150 to 255, 35 dots apart. The
     * result is delivered by calling h.handleMessage directly, so the handler code runs
     * synchronously on the calling thread instead of through the message queue; what is 0 on
     * success and 1 on any exception.
     */
    public static void print(OrderEntity order, PrintEntity printEntity, Handler h) {
        Message message = Message.obtain();
        try {
            // 设置文字输出编码
            PrinterHelper.LanguageEncode = "GBK";

            // Printed length is the order total minus the surplus, e.g. 100 and 30.5 give "69.5".
            String doneNumber = Double.toString(order.getNumber() - order.getSurplus());

            // The fourth argument is the area height, 320 here, the same value as TAG_HEIGHT. The
            // name, flower and remark lines go through AutLine with a 460-dot width, while the
            // numeric rows use Text.
            PrinterHelper.printAreaSize("0", "200", "200", "320", "1");
            // 客户名称
            PrinterHelper.AutLine("10", "10", 460, FONT_SIZE, false, false, String.format("客户名称：%s", order.getCustomerName()));
            // 花型名称
            PrinterHelper.AutLine("10", "45", 460, FONT_SIZE, false, false, String.format("花型名称：%s", order.getFlowerName()));

            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "80", String.format("订单：%s 米", (order.getNumber() + "")));
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "115", String.format("已打印：%s 米 剩余：%s 米", doneNumber, (order.getSurplus() + "")));

            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "150", "打印日志：");
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "185", String.format("打印长度：%s 米", printEntity.getNowLength()));
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "220", String.format("打印时间： %s", printEntity.getPrintTime()));
            PrinterHelper.AutLine("10", "255", 460, FONT_SIZE, false, false, String.format("备注：%s", printEntity.getRemark()));

            // Here Form is issued before Print; the log methods call Print alone.
            PrinterHelper.Form();
            PrinterHelper.Print();

            message.what = 0;
            h.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            h.handleMessage(message);
        }
    }

    /**
     * Same layout, delivery and result codes as the PrintEntity overload; only the three log rows
     * differ, showing the stamp record's complete number, sum number and remark.
     */
    public static void print(OrderEntity order, StampEntity stampEntity, Handler h) {
        Message message = Message.obtain();
        try {
            // 设置文字输出编码
            PrinterHelper.LanguageEncode = "GBK";

            String doneNumber = Double.toString(order.getNumber() - order.getSurplus());

            PrinterHelper.printAreaSize("0", "200", "200", "320", "1");
            // 客户名称
            PrinterHelper.AutLine("10", "10", 460, FONT_SIZE, false, false, String.format("客户名称：%s", order.getCustomerName()));
            // 花型名称
            PrinterHelper.AutLine("10", "45", 460, FONT_SIZE, false, false, String.format("花型名称：%s", order.getFlowerName()));

            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "80", String.format("订单：%s 米", (order.getNumber() + "")));
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "115", String.format("已打印：%s 米 剩余：%s 米", doneNumber, (order.getSurplus() + "")));

            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "150", "打印日志：");
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "185", String.format("印花数：%s 米", stampEntity.getCompleteNumber()));
            PrinterHelper.Text(PrinterHelper.TEXT, "8", "0", "10", "220", String.format("成品数： %s", stampEntity.getSumNumber()));
            PrinterHelper.AutLine("10", "255", 460, FONT_SIZE, false, false, String.format("备注：%s", stampEntity.getRemark()));

            PrinterHelper.Form();
            PrinterHelper.Print();

            message.what = 0;
            h.handleMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
            message.what = 1;
            h.handleMessage(message);
        }
    }

    /**
     * Prints a sheet whose height depends on its content: the order header, a centred title
     * between two rules, a four-column table header and one row per stamp entry in list order,
     * numbered from 1. Unlike the single-label prints, it posts the result with sendMessage, so
     * the handler runs later on its looper's thread; what is 2 on success and 1 on failure. An
     * empty list prints the headers only.
     */
    public static void printStampLog(OrderEntity order, List<StampEntity> list, Handler h) {
        Integer x = 5;
        Integer y = 10;

        Message message = Message.obtain();
        try {

            Integer rows = 0;

            String doneNumber = Double.toString(order.getNumber() - order.getSurplus());
            String customerNameRow = String.format("客户名称：%s", order.getCustomerName());
            String flowerNameRow = String.format("花型名称：%s", order.getFlowerName());
            String orderRow = String.format("订单：%s 米", (order.getNumber() + ""));
            String stampNumberRow = String.format("已印米数：%s 米", order.getFlowerCompleteNumber());

            // Rows are estimated as GBK bytes times 12 dots over the 574-dot width, rounded up,
            // and a CJK character is 2 GBK bytes, so it counts as 24 dots. For example, "客户名称：张三"
            // is 14 bytes and 168 dots, so 1 row; a 60-character name plus its 5-character prefix
            // is 130 bytes and 1560 dots, 2.72, so 3 rows.
            rows += (int) Math.ceil(doneNumber.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(customerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(flowerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(orderRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(stampNumberRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);

            // Each entry's height follows its remark wrapped at the 250-dot remark column, and an
            // empty or null remark counts as one row. This must match the y advance in the drawing
            // loop, or the area will not fit the drawn rows.
            for (int i = 0; i < list.size(); i++) {
                String remark = list.get(i).getRemark();
                if (remark != null && !remark.isEmpty()) {
                    rows += (int) Math.ceil(remark.getBytes("GBK").length * 12.0 / 250);
                } else {
                    rows = rows + 1;
                }
            }

            // 打印区域高度 = 客户名称 + 花型名称 + 订单 + 已打印 + 打印日志 + 分割线 + 表头 + n*(行高) + 内边距
            Integer printAreaHeight = (rows + 3) * ROW_HEIGHT + 80;

            // Three extra rows cover the title and table header, plus 80 dots of padding; e.g. 5
            // header rows and three entries without remarks give (8+3)*32+80 = 432.
            Log.d("MyPrinterHelper", "打印区域高度--->" + printAreaHeight);

            // 内边距
            PrinterHelper.printAreaSize("0", "200", "200", printAreaHeight.toString(), "1");

            // 设置文字输出编码
            PrinterHelper.LanguageEncode = "GBK";
            // 客户名称
            PrinterHelper.AutLine(x.toString(), y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, customerNameRow);
            // y advances by the same row estimate used for sizing, in 32-dot steps, so a name that
            // wraps to 3 rows pushes the next line down 96 dots.
            y += (int) Math.ceil(customerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());
            // 花型名称
            PrinterHelper.AutLine(x.toString(), y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, flowerNameRow);
            y += (int) Math.ceil(flowerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());
            // 打印的总长
            PrinterHelper.AutLine(x.toString(), y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, orderRow);
            y += (int) Math.ceil(orderRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());
            // 已印米数
            PrinterHelper.AutLine(x.toString(), y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, stampNumberRow);
            y += (int) Math.ceil(stampNumberRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());

            // 分割线
            PrinterHelper.Line("0", y.toString(), PRINT_WIDTH.toString(), y.toString(), "2");

            // 印花日志
            y += 10;
            // After the rule, y moves 10 dots down for the centred title, then 42 more for the
            // second rule. With four single-row header lines, y is 138 at the first rule, 148 at
            // the title and 190 at the second rule.
            PrinterHelper.AutCenter(PrinterHelper.TEXT, "8", y.toString(), PRINT_WIDTH, FONT_SIZE, "印花日志");

            // 分割线
            y += ROW_HEIGHT + 10;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());
            PrinterHelper.Line("0", y.toString(), PRINT_WIDTH.toString(), y.toString(), "2");

            // The column x and width pairs (5/60, 65/120, 185/120, 310/250) end at 560, inside the
            // 574-dot width, and the remark column's 250 is the divisor used in the row estimate.
            y += ROW_HEIGHT;
            // 设置偏移方向为左
            PrinterHelper.Align(PrinterHelper.LEFT);
            PrinterHelper.AutLine(x.toString(), y.toString(), 60, FONT_SIZE, false, false, "序号");
            PrinterHelper.AutLine("65", y.toString(), 120, FONT_SIZE, false, false, "公斤数");
            PrinterHelper.AutLine("185", y.toString(), 120, FONT_SIZE, false, false, "米数");
            PrinterHelper.AutLine("310", y.toString(), 250, FONT_SIZE, false, false, "备注");

            // The first data row starts one row height below the column headers, e.g. at y 254 in
            // the four-row case above.
            y += ROW_HEIGHT;
            // 遍历印花日志  内容
            for (int i = 0; i < list.size(); i++) {
                StampEntity stampEntity = list.get(i);
                String remark = stampEntity.getRemark();
                PrinterHelper.AutLine(x.toString(), y.toString(), 60, FONT_SIZE, false, false, "" + (i + 1));
                PrinterHelper.AutLine("65", y.toString(), 120, FONT_SIZE, false, false, "" + stampEntity.getSumNumber());
                PrinterHelper.AutLine("185", y.toString(), 120, FONT_SIZE, false, false, stampEntity.getCompleteNumber() + "米");
                // A null remark prints as an empty cell.
                PrinterHelper.AutLine("310", y.toString(), 250, FONT_SIZE, false, false, remark == null ? "" : remark);

                // Only the remark decides how far the next row moves: 30 CJK characters are 60
                // bytes, 720 dots, 2.88, so 3 rows or 96 dots.
                if (remark != null && !remark.isEmpty()) {
                    y += (int) Math.ceil(remark.getBytes("GBK").length * 12.0 / 250) * ROW_HEIGHT;
                } else {
                    y += ROW_HEIGHT;
                }
            }

            //执行打印
            PrinterHelper.Print();
            message.what = 2;
            h.sendMessage(message);
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
            message.what = 1;
            h.sendMessage(message);
        }
    }

    /**
     * Same flow as printStampLog for print records, with the printed and surplus row in the header
     * and a five-column table; the result goes through sendMessage, with 2 for success and 1 for
     * failure.
     */
    public static void printPrintLog(OrderEntity order, List<PrintEntity> list, Handler h) {
        Integer x = 5;
        Integer y = 10;
        Message message = Message.obtain();
        try {
            Integer rows = 0;

            String doneNumber = Double.toString(order.getNumber() - order.getSurplus());
            String customerNameRow = String.format("客户名称：%s", order.getCustomerName());
            String flowerNameRow = String.format("花型名称：%s", order.getFlowerName());
            String orderRow = String.format("订单：%s 米", (order.getNumber() + ""));
            String printedRow = String.format("已打印：%s 米 剩余：%s 米", doneNumber, (order.getSurplus() + ""));

            rows += (int) Math.ceil(doneNumber.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(customerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(flowerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(orderRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);
            rows += (int) Math.ceil(printedRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH);

            for (int i = 0; i < list.size(); i++) {
                String remark = list.get(i).getRemark();
                if (remark != null && !remark.isEmpty()) {
                    // Remarks wrap in the 124-dot remark column, so 20 CJK characters (40 bytes,
                    // 480 dots, 3.87) count as 4 rows.
                    rows += (int) Math.ceil(remark.getBytes("GBK").length * 12.0 / 124);
                } else {
                    // The y loop below gives a row without a remark two row heights.
                    rows = rows + 2;
                }
            }

            Logger.d(rows);

            // 打印区域高度 = 客户名称 + 花型名称 + 订单 + 已打印 + 打印日志 + 分割线 + 表头 + n*(行高) + 内边距
            Integer printAreaHeight = (rows + 3) * ROW_HEIGHT + 80;

            Logger.d("打印区域高度--->" + printAreaHeight);

            // 内边距
            PrinterHelper.printAreaSize("0", "200", "200", printAreaHeight.toString(), "1");

            // 设置文字输出编码
            PrinterHelper.LanguageEncode = "GBK";
            // 客户名称
            PrinterHelper.AutLine("5", y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, customerNameRow);
            y += (int) Math.ceil(customerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Logger.d("y方向坐标偏移量+=" + y.toString());
            // 花型名称
            PrinterHelper.AutLine("5", y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, flowerNameRow);
            y += (int) Math.ceil(flowerNameRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Logger.d("y方向坐标偏移量+=" + y.toString());
            // 订单
            PrinterHelper.AutLine("5", y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, orderRow);
            y += (int) Math.ceil(orderRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Logger.d("y方向坐标偏移量+=" + y.toString());
            // 已打印
            PrinterHelper.AutLine("5", y.toString(), PRINT_WIDTH, FONT_SIZE, false, false, printedRow);
            y += (int) Math.ceil(printedRow.getBytes("GBK").length * 12.0 / PRINT_WIDTH) * ROW_HEIGHT;
            Logger.d("y方向坐标偏移量+=" + y.toString());

            // 分割线
            PrinterHelper.Line("0", y.toString(), PRINT_WIDTH.toString(), y.toString(), "2");

            // 打印日志
            y += 10;
            PrinterHelper.AutCenter(PrinterHelper.TEXT, "8", y.toString(), PRINT_WIDTH, FONT_SIZE, "打印日志");

            // 分割线
            y += ROW_HEIGHT + 10;
            Log.d("TAG", "y方向坐标偏移量+=" + y.toString());
            PrinterHelper.Line("0", y.toString(), PRINT_WIDTH.toString(), y.toString(), "2");

            y += ROW_HEIGHT;
            // 设置偏移方向为左
            PrinterHelper.Align(PrinterHelper.LEFT);
            // The columns end at 449+124 = 573, one dot inside PRINT_WIDTH.
            PrinterHelper.AutLine("5", y.toString(), 60, FONT_SIZE, false, false, "序号");
            PrinterHelper.AutLine("65", y.toString(), 120, FONT_SIZE, false, false, "打印长度");
            PrinterHelper.AutLine("185", y.toString(), 132, FONT_SIZE, false, false, "打印时间");
            PrinterHelper.AutLine("317", y.toString(), 132, FONT_SIZE, false, false, "完成情况");
            PrinterHelper.AutLine("449", y.toString(), 124, FONT_SIZE, false, false, "备注");

            y += ROW_HEIGHT;
            // 遍历打印日志  内容
            for (int i = 0; i < list.size(); i++) {
                PrintEntity printEntity = list.get(i);
                String remark = printEntity.getRemark();
                PrinterHelper.AutLine("5", y.toString(), 60, FONT_SIZE, false, false, "" + (i + 1));
                PrinterHelper.AutLine("65", y.toString(), 120, FONT_SIZE, false, false, "" + printEntity.getNowLength() + "米");
                PrinterHelper.AutLine("185", y.toString(), 132, FONT_SIZE, false, false, printEntity.getPrintTime());
                // The completion flag prints as one of two fixed labels.
                PrinterHelper.AutLine("317", y.toString(), 132, FONT_SIZE, false, false, printEntity.getComplete() ? "打印完成" : "未完成");
                PrinterHelper.AutLine("449", y.toString(), 124, FONT_SIZE, false, false, remark == null ? "" : remark);

                // 文字断行时的y方向偏移量
                if (remark != null && !remark.isEmpty()) {
                    // Each entry advances by its wrapped remark height alone, and the other cells,
                    // such as the 132-dot time column, do not affect spacing.
                    y += (int) Math.ceil(remark.getBytes("GBK").length * 12.0 / 124) * ROW_HEIGHT;
                } else {
                    y += (ROW_HEIGHT * 2);
                }
            }
            //执行打印
            PrinterHelper.Print();
            message.what = 2;
            h.sendMessage(message);
        } catch (Exception e) {
            Logger.e(e.toString());
            e.printStackTrace();
            message.what = 1;
            h.sendMessage(message);
        }
    }

    /**
     * Sends a string as raw text lines through PrintData, each ending in CRLF. A string longer
     * than 19 characters is sent in ceil(length/19) pieces, each preceded by RowSetX to x and by
     * Setlp with FONT_SIZE and ROW_HEIGHT.
     */
    @SuppressWarnings("SameParameterValue")
    private static void printLine(String row, Integer x) throws Exception {
        if (row.length() > 19) {
            Integer lineCount = (int) Math.ceil(row.length() / 19.0);
            for (int loop = 0; loop < lineCount; ) {
                int start = loop * 20, end = Math.min(++loop * 20 - 1, row.length());
                PrinterHelper.RowSetX(x.toString());
                PrinterHelper.Setlp(FONT_SIZE.toString(), "0", ROW_HEIGHT.toString());
                PrinterHelper.PrintData(row.substring(start, end) + "\r\n");
            }
        } else {
            PrinterHelper.PrintData((row + "\r\n"));
        }
    }
}
