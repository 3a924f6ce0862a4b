package com.brirafen.hangyuhelper.entity.response;

import com.brirafen.hangyuhelper.entity.PrintEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a paged list reply; only content, the rows of the page, is read.
 */
public class ResponsePrintReg {
    @SerializedName("content")
    private List<PrintEntity> content;

    public List<PrintEntity> getContent() {
        return this.content;
    }
}
