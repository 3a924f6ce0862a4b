package com.brirafen.hangyuhelper.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the upload reply: the server path of the stored file.
 */
public class ResponseUpload {
    @SerializedName("path")
    private String path;

    public String getPath() {
        return this.path;
    }
}
