package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new print record: the order, the printed length and a remark.
 */
public class PrintAddForm {
    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("printNumber")
    private Double printNumber;

    @SerializedName("remark")
    private String remark;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setPrintNumber(Double printNumber) {
        this.printNumber = printNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
