package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.MessageEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponseMessage {
    @SerializedName("content")
    private List<MessageEntity> content;

    public List<MessageEntity> getContent() {
        return this.content;
    }
}
