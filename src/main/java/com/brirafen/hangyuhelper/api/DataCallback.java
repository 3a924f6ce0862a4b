package com.brirafen.hangyuhelper.api;

/**
 * 数据请求回调
 */
public interface DataCallback<DATA> {
    /**
     * 请求成功
     *
     * @param data 数据对象
     */
    void onSuccess(DATA data);

    /**
     * 无数据
     */
    void onNoData();

    /**
     * 请求失败
     *
     * @param errMsg 错误信息
     */
    void onFailure(Object errMsg);

    /**
     * 发生异常，如链接错误
     */
    void onError(Exception e);
}
