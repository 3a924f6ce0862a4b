package com.brirafen.hangyuhelper.config;

/**
 * Interface fields are implicitly public static final. Codes 1 to 9 identify the roles.
 */
public interface UserRole {
    // 超级管理员
    Integer ROLE_SUPER_ADMIN = 1;
    // 管理员
    Integer ROLE_ADMIN = 2;
    // 接单人员
    Integer ROLE_ORDER_TAKE = 3;
    // 绘图人员
    Integer ROLE_DESIGNER = 4;
    // 跟单人员
    Integer ROLE_SALESMAN = 5;
    // 核算人员
    Integer ROLE_ACCOUNTANT = 6;
    // 制版人员
    Integer ROLE_PRINTER = 7;
    // 后道人员
    Integer ROLE_HOUDAO = 8;
    // 普通员工
    Integer ROLE_STAFF = 9;
}
