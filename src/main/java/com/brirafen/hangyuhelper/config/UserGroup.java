package com.brirafen.hangyuhelper.config;

/**
 * Role codes (UserRole, 1 to 9) allowed to do one thing, checked with CommonUtils.isContains.
 * 1 超级管理员, 2 管理员, 3 接单人员, 4 绘图人员, 5 跟单人员, 6 核算人员, 7 制版人员, 8 后道人员,
 * 9 普通员工.
 */
public interface UserGroup {
    // 下单、添加花型
    Integer[] USERS_ORDER_ADD = {1, 2, 3, 5};
    Integer[] USERS_PATTERN_ADD = {1, 2, 3, 5};
    // 待下单：查看、编辑、发送至待制图
    Integer[] USERS_ORDER_AWAIT = {1, 2, 3, 4, 5};
    // 待制图：查看；编辑；发送至待打印
    Integer[] USERS_DRAW_AWAIT_READ = {1, 2, 3, 4, 5};
    Integer[] USERS_DRAW_AWAIT_ACTION = {1, 2, 3, 4};
    Integer[] USERS_DRAW_AWAIT = {1, 2, 3, 4};
    // 待打印、打印中、打印完成退回；打印登记
    Integer[] USERS_PRINT_AWAIT = {1, 2, 3, 7};
    Integer[] USERS_PRINT_WORKING = {1, 2, 3, 7};
    Integer[] USERS_PRINT_COMPLETED = {1, 2, 3, 7};
    Integer[] USERS_PRINT_LOG_EDIT = {1, 2, 3, 7};
    // 待印花（含印花登记）、印花中
    Integer[] USERS_STAMP_AWAIT = {1, 2, 3, 4, 8};
    Integer[] USERS_STAMP_WORKING = {1, 2, 3, 4, 8};
    // 已完成：退回；查看
    Integer[] USERS_ORDER_COMPLETED = {1, 2, 3, 4, 8};
    Integer[] USERS_ORDER_COMPLETED_READ = {1, 2, 3, 5, 6};
}
