package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * WebSocket login text, type 1: the user's token and the device serial number.
 */
public class WSLogin {
    @SerializedName("token")
    private String token;

    @SerializedName("serialNumber")
    private String serialNumber;

    @SerializedName("type")
    private Integer type;

    public void setToken(String token) {
        this.token = token;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
