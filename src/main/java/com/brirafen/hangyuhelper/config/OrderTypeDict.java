/*
 * Maps each order type between its integer code and its Chinese display label, using linear scans
 * over the six constants in both directions; both static lookups return null when nothing matches.
 */
package com.brirafen.hangyuhelper.config;

public enum OrderTypeDict {
    TYPE_COLOR_MIX(1, "调色"),
    TYPE_MASS_PRO(2, "大货"),
    TYPE_REWORK(3, "返工"),
    TYPE_TRACING(4, "描稿"),
    TYPE_INCREASE(5, "加做"),
    TYPE_CHANGE(6, "改动");

    private String name;
    private Integer value;

    OrderTypeDict(Integer value, String name) {
        this.name = name;
        this.value = value;
    }

    /**
     * Scans the constants for an exact label match, so "返工" gives 3, and a null or unknown label
     * yields null.
     */
    public static Integer getValue(String name) {
        for (OrderTypeDict dictType : OrderTypeDict.values()) {
            if (dictType.getName().equals(name)) {
                return dictType.getValue();
            }
        }
        return null;
    }

    /**
     * The int argument is boxed before equals, so 6 returns "改动" and 7 returns null.
     */
    public static String getName(int value) {
        for (OrderTypeDict dictType : OrderTypeDict.values()) {
            if (dictType.getValue().equals(value)) {
                return dictType.getName();
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
