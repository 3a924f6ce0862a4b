/*
 * Heartbeat payload: the sender sets all three fields and Gson writes them as the JSON text.
 */
package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * WebSocket heartbeat text, type 3, sent every 3 s after login.
 */
public class WSHeart {
    /**
     * heart is a boxed Integer and stays null if setHeart is never called.
     */
    @SerializedName("heart")
    private Integer heart;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("type")
    private Integer type;

    public void setHeart(Integer heart) {
        this.heart = heart;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
