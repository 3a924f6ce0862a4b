/*
 * Builds sample orders and maps names and codes to display labels, drawable resources and colours.
 * getOrderList fills each entity from the private name tables, indexed by i / 2 or i / 3. The
 * other lookups either index a fixed array or rebuild a HashMap on every call.
 */
package com.brirafen.hangyuhelper.config;

import com.brirafen.hangyuhelper.R;
import com.brirafen.hangyuhelper.entity.OrderEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DemoData {
    private static String customer(int index) {
        String[] customers = {"张老板", "赵老板", "黄老板", "李老板", "王老板", "刘老板"};
        return customers[index];
    }

    private static String pattern(int index) {
        String[] patterns = {"花型0", "花型1", "花型2", "花型3"};
        return patterns[index];
    }

    private static String drawer(int index) {
        String[] drawers = {"美工1", "美工2", "美工3", "美工4", "美工5"};
        return drawers[index];
    }

    private static String orderCategory(int index) {
        String[] categories = {"大货", "打样", "样板", "供稿", "售后"};
        // An index past the five categories falls back to the first, so index 7 gives 大货; a
        // negative index still throws.
        return index >= categories.length ? categories[0] : categories[index];
    }

    /**
     * count must be at most 12: pattern(i / 3) has four entries, so i = 12 would ask for index 4. Two
     * entries share each customer, and three share each pattern and drawer.
     */
    public static List<OrderEntity> getOrderList(int count, int orderStatus) {
        List<OrderEntity> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            OrderEntity entity = new OrderEntity();
            entity.setId(i);
            entity.setCreateTime("21/9/12 21:00");
            entity.setEstimateTime("09/12/21 18:00");
            // Integer division: i = 0 and 1 both give 张老板, and i = 11 gives index 5, 刘老板.
            entity.setCustomerName(customer(i / 2));
            entity.setFlowerName(pattern(i / 3));
            entity.setImgUrl("http://203.0.113.10:8080/file/toFindImg.do?imgUrl=/uploadImg/065ebcecf9ed4bd095317be821e3987e.jpg");
            entity.setZgrName(drawer(i / 3));
            entity.setNumber((i * 100 + 100) / 1.0);
            // Odd i gives 1 and even i gives 2, so i = 0 is 2 and i = 1 is 1.
            entity.setUrgent(i % 2 == 1 ? 1 : 2);
            // The entity keeps this value: i = 3 gives (3 * 50 + 50) / 1.0 = 200.0, the same as
            // flowerNumber.
            entity.setNumber((i * 50 + 50) / 1.0);
            entity.setFlowerNumber((i * 50 + 50) / 1.0);
            entity.setOrderStatus(orderStatus);
            OrderTypeDict.getName(i / 2);
            entity.setOrderType(i / 2);
            list.add(entity);
        }
        return list;
    }

    public static int getPatternRes(String name) {
        Integer value;
        Map<String, Integer> dict = new HashMap<>();
        dict.put("花型0", R.mipmap.sample_pattern_00);
        dict.put("花型1", R.mipmap.sample_pattern_01);
        dict.put("花型2", R.mipmap.sample_pattern_02);
        dict.put("花型3", R.mipmap.sample_pattern_03);
        value = dict.get(name);
        // Any name outside 花型0 to 花型3, including null, gets sample_pattern_00 instead of null.
        value = value != null ? value : R.mipmap.sample_pattern_00;
        return value;
    }

    /**
     * code is a zero-based index: 0 gives 待下单 and 7 gives 已完成, while 8 or a negative code throws
     * ArrayIndexOutOfBoundsException. OrderStatusDict numbers the same statuses from 1.
     */
    public static String getStatusByCode(int code) {
        String[] statuses = {"待下单", "待制图", "待打印", "打印中", "已打印", "待印花", "印花中", "已完成"};
        return statuses[code];
    }

    /**
     * Only 0 (普通) and 1 (加急) are valid; any other code throws ArrayIndexOutOfBoundsException.
     */
    public static String getTypeByCode(int code) {
        String[] types = {"普通", "加急"};
        return types[code];
    }


    /**
     * 获取uid对应的状态码
     */
    public static int transUidToCode(String uid) {
        Map<String, Integer> dict = new HashMap<>();
        dict.put(FunTabUid.ORDER_ADD, OrderStatusFlag.STATUS_ALL);
        dict.put(FunTabUid.ORDER_AWAIT, OrderStatusFlag.STATUS_FLAG_ORDER_AWAIT);
        dict.put(FunTabUid.DRAW_AWAIT, OrderStatusFlag.STATUS_FLAG_DRAW_AWAIT);
        dict.put(FunTabUid.PRINT_AWAIT, OrderStatusFlag.STATUS_FLAG_PRINT_AWAIT);
        dict.put(FunTabUid.PRINT_WORKING, OrderStatusFlag.STATUS_FLAG_PRINT_WORKING);
        dict.put(FunTabUid.PRINT_COMPLETED, OrderStatusFlag.STATUS_FLAG_PRINT_COMPLETED);
        dict.put(FunTabUid.STAMP_AWAIT, OrderStatusFlag.STATUS_FLAG_STAMP_AWAIT);
        dict.put(FunTabUid.STAMP_WORKING, OrderStatusFlag.STATUS_FLAG_STAMP_WORKING);
        dict.put(FunTabUid.ORDER_COMPLETED, OrderStatusFlag.STATUS_FLAG_ORDER_COMPLETED);
        // ORDER_ADD gives 0. An unmapped uid such as FunTabUid.FUN_MORE gives null, and unboxing
        // that to the int return throws NullPointerException.
        return dict.get(uid);
    }

    public static int getStatusBgColor(int code) {
        int[] colors = {
                R.color.order_await,
                R.color.draw_await,
                R.color.print_await,
                R.color.print_working,
                R.color.print_completed,
                R.color.stamp_await,
                R.color.stamp_working,
                R.color.print_completed
        };
        // Uses the same zero-based index as getStatusByCode; index 7 reuses the print_completed
        // colour.
        return colors[code];
    }
}
