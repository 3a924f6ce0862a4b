package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the step-back calls: the order id and paging fields, which the callers send as 0.
 */
public class PrePrintCompletedForm {
    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("pageNum")
    private int pageNum;

    @SerializedName("pageSize")
    private int pageSize;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
