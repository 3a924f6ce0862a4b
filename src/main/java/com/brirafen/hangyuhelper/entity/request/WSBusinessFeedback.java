/*
 * Built after an order push arrives: setters fill each field, and Gson turns the object into the
 * JSON text that goes back over the WebSocket.
 */
package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * WebSocket acknowledgement of a pushed order, type 6; messageId and serialNumber echo the push.
 */
public class WSBusinessFeedback {
    @SerializedName("message")
    private String message;

    /**
     * resultCode and message carry the outcome; the class sets no defaults, so any field left
     * unset is null.
     */
    @SerializedName("resultCode")
    private Integer resultCode;

    @SerializedName("type")
    private Integer type;

    @SerializedName("messageId")
    private Integer messageId;

    @SerializedName("serialNumber")
    private String serialNumber;

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
