package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.Pattern;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponsePattern {
    @SerializedName("content")
    private List<Pattern> content;

    public List<Pattern> getContent() {
        return this.content;
    }
}
