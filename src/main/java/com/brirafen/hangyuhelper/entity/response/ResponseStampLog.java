package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.StampEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponseStampLog {
    @SerializedName("content")
    private List<StampEntity> content;

    public List<StampEntity> getContent() {
        return this.content;
    }
}
