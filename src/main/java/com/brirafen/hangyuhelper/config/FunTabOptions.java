package com.brirafen.hangyuhelper.config;

/**
 * Action to take on a function tab: add it, remove it, or leave it.
 */
public enum FunTabOptions {

    /** 添加 **/
    ADD,
    /** 移除 **/
    REMOVE,
    /** 不操作 **/
    NONE,
}
