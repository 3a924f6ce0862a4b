/*
 * Pairs each order status value from 1 to 8 with its display name and looks up either side by a
 * linear scan over values().
 */
package com.brirafen.hangyuhelper.config;

public enum OrderStatusDict {
    STATUS_ORDER_AWAIT(1, "待下单"),
    STATUS_DRAW_AWAIT(2, "待制图"),
    STATUS_PRINT_AWAIT(3, "待打印"),
    STATUS_PRINT_WORKING(4, "打印中"),
    STATUS_PRINT_COMPLETED(5, "打印完成"),
    STATUS_STAMP_AWAIT(6, "待印花"),
    STATUS_STAMP_WORKING(7, "印花中"),
    STATUS_ORDER_COMPLETED(8, "已完成");
    private Integer value;
    private String name;

    OrderStatusDict(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    public static Integer getValue(String name) {
        for (OrderStatusDict dict : values()) {
            if (dict.getName().equals(name)) {
                return dict.getValue();
            }
        }

        // Also reached when name is null, since equals(null) is false.
        return null;
    }

    public static String getName(int value) {
        for (OrderStatusDict dict : values()) {
            // value is boxed to Integer, so equals compares values, not identity.
            if (dict.getValue().equals(value)) {
                return dict.getName();
            }
        }
        // Any value outside 1 to 8, such as OrderStatusFlag.STATUS_ALL (0), gives null.
        return null;
    }

    public Integer getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }
}
