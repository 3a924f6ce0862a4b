package com.brirafen.hangyuhelper.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Message filled by Gson from JSON. content is itself JSON text of a MessageContent; createTime
 * looks like "2022-08-01T09:30:00.000+08:00".
 */
public class MessageEntity {
    @SerializedName("id")
    private Integer id;

    @SerializedName("orderId")
    private Integer orderId;

    @SerializedName("title")
    private String title;

    /**
     * 2 is unread, which the list shows in red.
     */
    @SerializedName("readStatus")
    private Integer readStatus;

    @SerializedName("content")
    private String content;

    @SerializedName("createTime")
    private String createTime;

    public Integer getId() {
        return this.id;
    }

    public Integer getOrderId() {
        return this.orderId;
    }

    public String getTitle() {
        return this.title;
    }

    public Integer getReadStatus() {
        return this.readStatus;
    }

    public String getContent() {
        return this.content;
    }

    public String getCreateTime() {
        return this.createTime;
    }
}
