/*
 * Distinct int request codes, one per page or action named in its comment; values must stay
 * unique.
 */
package com.brirafen.hangyuhelper.config;

public interface MyRequestCode {
    /** 排单登记 **/
    int ORDER_ADDED = 53001;
    /** 排单列表页 **/
    int ORDER_LIST = 53002;
    /** 排单详情页 **/
    int ORDER_DETAIL = 53003;
    /** 排单搜索页 **/
    int ORDER_SEARCH = 53004;
    /** 更多功能页 **/
    int FUN_MORE = 53201;
    /** 排单登记-打印登记 **/
    int REG_ADD = 53301;
}
