/*
 * Holds the order details of a message: the flower name, the customer name and the quantity.
 * number is a boxed Double, so when the JSON text lacks it the getter returns null rather than 0.
 */
package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Filled by Gson from the JSON text in MessageEntity.content.
 */
public class MessageContent {
    @SerializedName("flowerName")
    private String flowerName;

    @SerializedName("customerName")
    private String customerName;

    @SerializedName("number")
    private Double number;

    public String getFlowerName() {
        return this.flowerName;
    }

    public String getCustomerName() {
        return this.customerName;
    }

    public Double getNumber() {
        return this.number;
    }
}
