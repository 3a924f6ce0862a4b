package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the stamp record delete call: orderPrintFlower is the stamp record's id.
 */
public class DeleteStampLogForm {
    @SerializedName("orderPrintFlower")
    private Integer orderPrintFlower;

    public void setOrderPrintFlower(Integer orderPrintFlower) {
        this.orderPrintFlower = orderPrintFlower;
    }
}
