/*
 * Login request body: the login screen sets account and password, and Gson writes them under those
 * keys, leaving out any that are still null.
 */
package com.brirafen.hangyuhelper.entity.request;

import com.google.gson.annotations.SerializedName;

/**
 * Login body, sent as JSON by Gson.
 */
public class LoginForm {
    @SerializedName("account")
    private String account;

    @SerializedName("password")
    private String password;

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
