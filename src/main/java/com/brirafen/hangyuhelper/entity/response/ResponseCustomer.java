package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.Customer;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponseCustomer {
    @SerializedName("content")
    private List<Customer> content;

    public List<Customer> getContent() {
        return this.content;
    }
}
