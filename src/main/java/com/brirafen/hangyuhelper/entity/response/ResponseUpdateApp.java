package com.brirafen.hangyuhelper.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The data of the update reply: the newest version ("1.2.3"), the apk path (appended to
 * HOST_APK) and the text shown to the user.
 */
public class ResponseUpdateApp {
    @SerializedName("editionNum")
    private String editionNum;

    @SerializedName("url")
    private String url;

    @SerializedName("message")
    private String message;

    public String getEditionNum() {
        return this.editionNum;
    }

    public String getUrl() {
        return this.url;
    }

    public String getMessage() {
        return this.message;
    }
}
