/*
 * Pairs the FunTabUid ids 002 to 009 with status values 1 to 8, the same numbers as
 * OrderStatusFlag. getValue(String) finds the value for an id and returns null for any other id,
 * such as ORDER_ADD.
 */
package com.brirafen.hangyuhelper.config;

public enum OrderStatusUidDict {
    ORDER_AWAIT("fun_uid_002", 1),
    DRAW_AWAIT("fun_uid_003", 2),
    PRINT_AWAIT("fun_uid_004", 3),
    PRINT_WORKING("fun_uid_005", 4),
    PRINT_COMPLETED("fun_uid_006", 5),
    STAMP_AWAIT("fun_uid_007", 6),
    STAMP_WORKING("fun_uid_008", 7),
    ORDER_COMPLETED("fun_uid_009", 8);
    private String name;
    private Integer value;

    private OrderStatusUidDict(String name, Integer value) {
        this.name = name;
        this.value = value;
    }

    public static Integer getValue(String name) {
        for (OrderStatusUidDict dict : values()) {
            if (dict.getName().equals(name)) {
                return dict.getValue();
            }
        }

        return null;
    }

    /**
     * Scans OrderStatusDict, not this enum, so it returns a status label rather than an id: 4
     * gives 打印中, and null or unknown values give null.
     */
    public static String getName(Integer value) {
        for (OrderStatusDict dict : OrderStatusDict.values()) {
            if (dict.getValue().equals(value)) {
                return dict.getName();
            }
        }

        return null;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Enum constants are single instances for the whole process, so this changes what
     * getValue(String) matches for every caller.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer value) {
        this.value = value;
    }
}
