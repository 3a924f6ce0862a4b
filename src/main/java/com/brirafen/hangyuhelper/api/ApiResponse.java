package com.brirafen.hangyuhelper.api;

import com.brirafen.hangyuhelper.config.AppConfig;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every server reply, {"code":"200","msg":"…","data":…}, filled by Gson. data is
 * whatever the call returns and stays null for calls that return none.
 */
public class ApiResponse<T> {

    @SerializedName("code")
    private String code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    /**
     * code is compared as text, so a missing code counts as failure.
     */
    public boolean isSuccess() {
        return AppConfig.ApiConfig.SUCCESS_CODE.equals(code);
    }

    public String getMsg() {
        return this.msg;
    }

    public T getData() {
        return this.data;
    }
}
