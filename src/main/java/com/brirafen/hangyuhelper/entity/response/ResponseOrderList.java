package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.OrderEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponseOrderList {
    @SerializedName("content")
    private List<OrderEntity> content;

    public List<OrderEntity> getContent() {
        return this.content;
    }
}
