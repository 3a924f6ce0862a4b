package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the print record delete call: the record id.
 */
public class DeletePrintRegForm {
    @SerializedName("orderPrintLogId")
    private Integer orderPrintLogId;

    public void setOrderPrintLogId(Integer orderPrintLogId) {
        this.orderPrintLogId = orderPrintLogId;
    }
}
