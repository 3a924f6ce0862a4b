package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the order delete call: the order id.
 */
public class DeleteOrderForm {
    @SerializedName("id")
    private Integer id;

    public void setId(Integer id) {
        this.id = id;
    }
}
