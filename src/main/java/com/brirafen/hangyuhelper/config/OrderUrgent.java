/*
 * Converts the urgency flag between its integer code and its display label, and falls back to the
 * non-urgent entry whenever a lookup finds no match.
 */
package com.brirafen.hangyuhelper.config;

public enum OrderUrgent {
    DIS_URGENT(1, "不加急"),
    URGENT(2, "加急");

    private Integer value;
    private String name;

    OrderUrgent(Integer value, String name) {
        this.value = value;
        this.name = name;
    }

    /**
     * An unknown or null label yields 1, the non-urgent code.
     */
    public static Integer getValue(String name) {
        for (OrderUrgent urgent : values()) {
            if (urgent.getName().equals(name))
                return urgent.getValue();
        }
        return 1;
    }

    /**
     * Any unmatched value, null included, yields "不加急".
     */
    public static String getName(Integer value) {
        for (OrderUrgent urgent : values()) {
            if (urgent.getValue() == value)
                return urgent.getName();
        }
        return "不加急";
    }

    public Integer getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
