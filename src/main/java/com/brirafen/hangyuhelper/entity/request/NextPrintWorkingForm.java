package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the print and completed next-step calls: only the order id.
 */
public class NextPrintWorkingForm {
    @SerializedName("orderId")
    private Integer orderId;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
