package com.brirafen.hangyuhelper.config;

/**
 * Maps FunTabUid strings to status values 1 to 8. The uid strings copy FunTabUid constants and
 * must match them.
 */
public enum OrderStatusUidDict {
    ORDER_AWAIT("fun_uid_002", Integer.valueOf(1)),
    DRAW_AWAIT("fun_uid_003", Integer.valueOf(2)),
    PRINT_AWAIT("fun_uid_004", Integer.valueOf(3)),
    PRINT_WORKING("fun_uid_005", Integer.valueOf(4)),
    PRINT_COMPLETED("fun_uid_006", Integer.valueOf(5)),
    STAMP_AWAIT("fun_uid_007", Integer.valueOf(6)),
    STAMP_WORKING("fun_uid_008", Integer.valueOf(7)),
    ORDER_COMPLETED("fun_uid_009", Integer.valueOf(8));
    private String name;
    private Integer value;

    private OrderStatusUidDict(String n, Integer v) {
        this.name = n;
        this.value = v;
    }

    /**
     * Returns null for a uid not listed, such as FUN_MORE or ORDER_ADD.
     */
    public static Integer getValue(String n) {
        OrderStatusUidDict[] dicts = values();
        int length = dicts.length;

        for (int index = 0; index < length; ++index) {
            OrderStatusUidDict i = dicts[index];
            String name = i.getName();
            if (name.equals(n)) {
                return i.getValue();
            }
        }

        return null;
    }

    /**
     * Searches OrderStatusDict, so it returns a status display name such as 待制图 for 2, not a uid.
     * Returns null if nothing matches.
     */
    public static String getName(Integer v) {
        OrderStatusDict[] dicts = OrderStatusDict.values();
        int length = dicts.length;

        for (int index = 0; index < length; ++index) {
            OrderStatusDict i = dicts[index];
            Integer value = i.getValue();
            if (value.equals(v)) {
                return i.getName();
            }
        }

        return null;
    }

    public String getName() {
        return this.name;
    }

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
