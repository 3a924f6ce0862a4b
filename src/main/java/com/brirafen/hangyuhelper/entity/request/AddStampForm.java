package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a new stamp record: the order, the printed length (completeNumber), the finished amount
 * (sumNumber) and a remark.
 */
public class AddStampForm {
    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("completeNumber")
    private Double completeNumber;

    @SerializedName("sumNumber")
    private Double sumNumber;

    @SerializedName("remark")
    private String remark;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setCompleteNumber(Double completeNumber) {
        this.completeNumber = completeNumber;
    }

    public void setSumNumber(Double sumNumber) {
        this.sumNumber = sumNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
