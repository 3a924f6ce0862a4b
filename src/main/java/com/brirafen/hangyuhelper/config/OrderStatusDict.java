package com.brirafen.hangyuhelper.config;

/**
 * Values 1 to 8 match OrderStatusFlag; 0 (all) has no entry here.
 */
public enum OrderStatusDict {
    STATUS_ORDER_AWAIT(Integer.valueOf(1), "待下单"),
    STATUS_DRAW_AWAIT(Integer.valueOf(2), "待制图"),
    STATUS_PRINT_AWAIT(Integer.valueOf(3), "待打印"),
    STATUS_PRINT_WORKING(Integer.valueOf(4), "打印中"),
    STATUS_PRINT_COMPLETED(Integer.valueOf(5), "打印完成"),
    STATUS_STAMP_AWAIT(Integer.valueOf(6), "待印花"),
    STATUS_STAMP_WORKING(Integer.valueOf(7), "印花中"),
    STATUS_ORDER_COMPLETED(Integer.valueOf(8), "已完成");
    private Integer value;
    private String name;

    OrderStatusDict(Integer val, String name) {
        this.value = val;
        this.name = name;
    }

    /**
     * Exact, case-sensitive match on the display name. Returns null when nothing matches,
     * including for null.
     */
    public static Integer getValue(String n) {
        OrderStatusDict[] dicts = values();

        for (final OrderStatusDict i : dicts) {
            String name = i.getName();
            if (name.equals(n)) {
                return i.getValue();
            }
        }

        return null;
    }

    public static String getName(int v) {
        OrderStatusDict[] dicts = values();

        for (final OrderStatusDict i : dicts) {
            Integer value = i.getValue();
            // v is boxed to Integer, so equals compares values, not identity.
            if (value.equals(v)) {
                return i.getName();
            }
        }
        return null;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }
}
