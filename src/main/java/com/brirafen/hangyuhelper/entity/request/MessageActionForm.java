package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the message read and delete calls. orderId carries the message id, as MessageResponse
 * sets it.
 */
public class MessageActionForm {
    @SerializedName("orderId")
    private Integer orderId;

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
