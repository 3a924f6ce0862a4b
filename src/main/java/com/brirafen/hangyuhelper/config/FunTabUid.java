/*
 * String ids for function tabs. Ids 002 to 009 match the OrderStatusUidDict names and map to
 * OrderStatusFlag codes through DemoData.transUidToCode; FUN_MORE has no mapping.
 */
package com.brirafen.hangyuhelper.config;

public interface FunTabUid {
    String FUN_MORE = "fun_uid_010";
    String ORDER_ADD = "fun_uid_001";
    String ORDER_AWAIT = "fun_uid_002";
    String DRAW_AWAIT = "fun_uid_003";
    String PRINT_AWAIT = "fun_uid_004";
    String PRINT_WORKING = "fun_uid_005";
    String PRINT_COMPLETED = "fun_uid_006";
    String STAMP_AWAIT = "fun_uid_007";
    String STAMP_WORKING = "fun_uid_008";
    String ORDER_COMPLETED = "fun_uid_009";


}
